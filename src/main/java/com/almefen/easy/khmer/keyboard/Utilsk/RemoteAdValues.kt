/*
 * On/off flags for each ad placement, with defaults used when a value is not supplied. @Keep stops
 * code shrinking from renaming the fields.
 */
package com.almefen.easy.khmer.keyboard.Utilsk

import androidx.annotation.Keep

@Keep
data class RemoteAdValues (

    val splash_screen_native:Boolean = true,
    val splash_close_interstitial:Boolean = true,
    val enableKeyboardNative:Boolean = true,
    val setKeyboardNative:Boolean = true,
    val exitAppInterstitial:Boolean = true,
    val themesListNative:Boolean = true,
    val btnSettingInterstitial:Boolean = false,
    val btnAboutInterstitial:Boolean = true,
    val btnTestInterstitial:Boolean = true,
)
