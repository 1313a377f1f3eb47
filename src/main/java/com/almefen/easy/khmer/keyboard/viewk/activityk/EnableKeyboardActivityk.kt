/*
 * Guides the user to enable this keyboard as an input method and moves them on once it is enabled.
 * onCreate starts an interstitial load, wires the enable card and sets default preferences. It
 * also watches the view model flag that decides whether a native ad is requested through
 * loadNativeAd and shown by populateNativeAdView. Each onResume checks KeyboardStatus and, when it
 * reports true, replaces the task with SelectKeyboardActivityk. A tap on the enable card shows the
 * interstitial if AdManager holds one and then opens the system input method settings. Without an
 * interstitial it opens those settings at once, or shows a toast when the keyboard is already
 * enabled.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.Utilsk.AdManager
import com.almefen.easy.khmer.keyboard.Utilsk.KeyboardStatus
import com.almefen.easy.khmer.keyboard.ViewIds
import com.almefen.easy.khmer.keyboard.datak.userChangeSettingKey
import com.almefen.easy.khmer.keyboard.viewmodel.EnableKeyboardViewModel

import easy.common.app.prefs.PrefsHelper as PreferenceStore

import org.koin.androidx.viewmodel.ext.android.viewModel

class EnableKeyboardActivityk : AppCompatActivity(),View.OnClickListener {
    /**
     * Supplied lazily by Koin's viewModel delegate, scoped to this activity; its
     * enableKeyboardNative LiveData is the only thing that triggers a native ad request here.
     */
    val viewModel : EnableKeyboardViewModel by viewModel()

    // Registered while the activity is created; registering once it is started throws.
    private val inputMethodSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be applied before super.onCreate and setContentView so the inflated
        // layout picks up AppTheme.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enablek)
        // The interstitial load starts as early as possible; onClick reads
        // AdManager.interstitialAd and takes the no-ad path while it is still null.
        loadInterstitialAd()
        findViewById<CardView>(ViewIds.btnEnableKeyboard).setOnClickListener(this)
        // The observer is tied to this activity's lifecycle; every emitted true asks for one more
        // native ad, and false does nothing.
        viewModel.enableKeyboardNative.observe(this) { flag ->
            onNativeAdRequested(this, flag)
        }
        // The two defaults are written on each create for as long as the stored
        // userChangeSettingKey flag reads false; once it reads true they are left alone.
        if (!PreferenceStore.getInstance(this).getBoolean(userChangeSettingKey)) {
            setDefaultPreferences()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from the system settings screen, so
        // enabling the keyboard there moves the user straight on. NEW_TASK with CLEAR_TASK starts
        // the next activity in a fresh task and drops this one from the back stack.
        if (KeyboardStatus.isKeyboardOnSettings(this)) {
            val intent = Intent(this, SelectKeyboardActivityk::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }
    private fun loadInterstitialAd() {
        AdManager.loadInterstitial(getString(R.string.intrestitial_ad), this)

    }

    private fun onNativeAdRequested(activity: EnableKeyboardActivityk, isRequested: Boolean) {
        if (isRequested) {
            // Requests a single ad with the AdChoices badge in the top-left corner; the lambda
            // runs once for each ad delivered.
            activity.loadNativeAd(
                activity,
                1,
                activity.getString(R.string.native_advance),
                NativeAdOptions.ADCHOICES_TOP_LEFT
            ) { nativeAd ->
                Log.d("Admob_", "Admob Native Loaded.")
                // Only a non-null ad is bound and revealed; both log lines run either way.
                if (nativeAd != null) {
                    activity.populateNativeAdView(nativeAd)
                    findViewById<NativeAdView>(ViewIds.nativeAdview_enable_activity).visibility =
                        View.VISIBLE
                }
                Log.d("Admob_", "Admob Native Shown.")
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        // If v is null, no branch matches and the click is ignored.
        when (v?.id) {
            R.id.btnEnableKeyboard -> {
                if (AdManager.interstitialAd != null) {
                    // The lambda runs when showAd invokes it. It queues the next interstitial
                    // first, then opens settings only if the keyboard is still disabled.
                    AdManager.showAd(AdManager.interstitialAd!!, 1000, this) {
                        loadInterstitialAd()
                        val imeManager =
                            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        // The enabled list is rendered to text and searched for this app's package
                        // name; if any enabled input method's text contains it, no settings screen
                        // opens.
                        if (!imeManager.enabledInputMethodList.toString().contains(packageName)) {
                            inputMethodSettingsLauncher.launch(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
                        }


                    }


                } else {
                    val imeManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    if (!imeManager.enabledInputMethodList.toString().contains(packageName)) {
                        startActivityForResult(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0)
                    } else {
                        // Reached only when no interstitial is loaded and the keyboard is already
                        // enabled.
                        Toast.makeText(this, R.string.enable_mesage, Toast.LENGTH_SHORT).show()
                        Log.d("TAG", "The interstitial ad wasn't ready yet.")

                    }
                }
            }
        }
    }

    fun loadNativeAd(
        context: Context,
        adCount: Int,
        adUnitId: String,
        adChoices: Int,
        onAdLoadedListener: NativeAd.OnNativeAdLoadedListener
    ) {
        // Builds an AdLoader for adUnitId that passes each native ad to the listener, allows any
        // media aspect ratio, puts AdChoices in the given corner, and loads adCount ads with a
        // default request.
        val adLoaderBuilder = AdLoader.Builder(context, adUnitId)
        adLoaderBuilder.forNativeAd(onAdLoadedListener)

        val nativeAdOptions = NativeAdOptions.Builder()
            .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY)
            .setAdChoicesPlacement(adChoices)
            .build()
        adLoaderBuilder.withNativeAdOptions(nativeAdOptions)


        val adLoader = adLoaderBuilder.build()
        adLoader.loadAds(AdRequest.Builder().build(), adCount)
    }

    /**
     * Every asset view is registered on the NativeAdView before setNativeAd is called last, so the
     * SDK attaches impression and click tracking to those views.
     */
    private fun populateNativeAdView(nativeAd: NativeAd) {
        val adView = findViewById<View>(R.id.nativeAdview_enable_activity) as NativeAdView
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        (adView.headlineView as TextView).text = nativeAd.headline
        adView.mediaView.setMediaContent(nativeAd.mediaContent!!)
        // A missing body or call to action becomes INVISIBLE and keeps its layout space, while a
        // missing icon becomes GONE and collapses.
        if (nativeAd.body == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon!!.drawable
            )
            adView.iconView.visibility = View.VISIBLE
        }
        adView.setNativeAd(nativeAd)
        // Hides the loading label only after the ad has been bound.
        findViewById<TextView>(ViewIds.loading_ad_label).visibility = View.GONE

    }
    /**
     * Turns on the key preview and prediction preferences.
     */
    private fun setDefaultPreferences(){
        PreferenceStore.getInstance(this).putBoolean("prefKeyPreview", true)
        PreferenceStore.getInstance(this).putBoolean("prefPrediction", true)
    }

}
