package com.almefen.easy.khmer.keyboard.Utilsk

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

/**
 * The app's remote config, with the app's own ad settings as defaults for "ads_settings_vc_9".
 */
object RemoteConfigHelper {
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance().apply {
        setDefaultsAsync(mapOf<String, Any>("ads_settings_vc_9" to Gson().toJson(RemoteAdValues())))
    }
}
