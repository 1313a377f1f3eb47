/*
 * Loads and shows one full-screen interstitial ad through a shared singleton. loadInterstitial
 * checks connectivity and requests an ad, and AdLoadCallback stores the result in interstitialAd
 * or clears it. showAd puts up a waiting dialog the user cannot cancel and attaches
 * AdDismissCallback. After a delay it shows the ad it was given and closes the dialog. The
 * callback runs the caller's continuation once the ad is closed or fails to show. showAd acts only
 * on its parameter, not on the stored field.
 */
package com.almefen.easy.khmer.keyboard.Utilsk

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

object AdManager {

    var logTag = "Ad_Interstatial_Helper"
        private set
    /**
     * Set when a load succeeds. Cleared when a load fails, once an ad has shown and when it fails to
     * show, so a spent ad is not kept.
     */
    var interstitialAd: InterstitialAd? = null

    /**
     * Receives the outcome of the request made in loadInterstitial and keeps at most one loaded ad
     * in the singleton.
     */
    class AdLoadCallback : InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            Log.i(logTag, loadAdError.message)
            interstitialAd = null

        }

        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            // The parameter shadows the field, so the field must be named through AdManager or the
            // ad would never be stored.
            AdManager.interstitialAd = interstitialAd
            Log.i(logTag,"onAdLoaded")

        }
    }

    class AdDismissCallback(private val callback: () -> Unit) : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            Log.d(logTag, "Ad was dismissed.")
            // The caller's continuation runs once the user closes the ad, or once it fails to show.
            callback()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            Log.d("TAG", "Ad failed to show.")
            // The failed ad is dropped, and the caller goes on as if it had been closed.
            interstitialAd = null
            callback()
        }

        override fun onAdShowedFullScreenContent() {
            Log.d("TAG", "Ad showed fullscreen content.")
            interstitialAd = null
        }
    }

    /**
     * Before Android M this relies on the connected flag of the active network. From M on, the
     * active network must report a Wi-Fi, cellular or Ethernet transport, and any other transport
     * returns false.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val networkInfo = connectivityManager.activeNetworkInfo
            // A missing active network on old versions falls through to false.
            if (networkInfo != null) {
                return networkInfo.isConnected
            }
        } else {
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> return true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> return true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> return true
            }
        }

        return false
    }

    fun loadInterstitial(interId:String?, activity: Activity?) {

        // A null activity throws here, and without a network no request is made, so interstitialAd
        // keeps its earlier value.
        if (isNetworkAvailable(activity!!)) {
            val adRequest =  AdRequest.Builder().build()

            InterstitialAd.load(
                activity,
                interId,
                adRequest,
                AdLoadCallback()
            )
        }
    }

    /**
     * ads_time is the delay in milliseconds before the ad is shown, since it goes straight to
     * postDelayed.
     */
    fun showAd(mInterstitialAd: InterstitialAd?, ads_time: Int, activity: Activity?, callbackdismiss: () -> Unit)
    {
        val adDialog = ProgressDialog(activity)
        adDialog.setTitle("Please Wait...!")
        adDialog.setMessage("Full Screen Ad is going to Show.")
        adDialog.setCancelable(false)
        adDialog.show()

        // The callback is attached before the delayed show so that closing or failing reaches
        // callbackdismiss. If mInterstitialAd is null, nothing shows, the callback never runs and
        // the dialog still closes after the delay.
        mInterstitialAd?.setFullScreenContentCallback(AdDismissCallback(callbackdismiss))

        // Show the ad after the delay, then close the waiting dialog
        Handler().postDelayed({
            mInterstitialAd?.show(activity)
            adDialog.dismiss()
        }, ads_time.toLong())
    }

}
