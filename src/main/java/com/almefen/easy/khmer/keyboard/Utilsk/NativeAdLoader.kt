/*
 * Builds one AdMob native-ad request and starts it. load binds an AdLoader to the ad unit,
 * attaches the listener, allows any media aspect ratio, puts AdChoices top left, then asks for
 * adCount ads. loadNativeAd and the Activity extension only forward to load, so each entry point
 * sends the same request.
 */
package com.almefen.easy.khmer.keyboard.Utilsk

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

/**
 * Requests native ads for the screens, the same request EnableKeyboardActivityk.loadNativeAd
 * builds; the listener receives each ad that loads.
 */
object NativeAdLoader {
    @JvmStatic
    fun load(context: Context, adCount: Int, adUnitId: String, onAdLoadedListener: NativeAd.OnNativeAdLoadedListener) {
        val adLoaderBuilder = AdLoader.Builder(context, adUnitId)
        adLoaderBuilder.forNativeAd(onAdLoadedListener)
        val nativeAdOptions = NativeAdOptions.Builder()
            .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY)
            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
            .build()
        adLoaderBuilder.withNativeAdOptions(nativeAdOptions)
        // Asks for up to adCount ads in a single call, with a request built with no extra options;
        // each ad reaches the listener on its own.
        adLoaderBuilder.build().loadAds(AdRequest.Builder().build(), adCount)
    }

    @JvmStatic
    fun loadNativeAd(context: Context, adCount: Int, adUnitId: String, onAdLoadedListener: NativeAd.OnNativeAdLoadedListener) =
        load(context, adCount, adUnitId, onAdLoadedListener)
}

fun Activity.loadNativeAd(adCount: Int, adUnitId: String, onAdLoadedListener: NativeAd.OnNativeAdLoadedListener) =
    NativeAdLoader.load(this, adCount, adUnitId, onAdLoadedListener)
