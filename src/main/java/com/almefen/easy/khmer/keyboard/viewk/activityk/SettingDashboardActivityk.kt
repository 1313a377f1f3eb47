/*
 * Runs the app's main dashboard. On creation it loads a banner ad and a native ad, connects each
 * dashboard card to a screen, and sets keyboard preference defaults. Seven of the cards use one
 * pattern: if AdManager holds a loaded interstitial, the next screen starts from the callback
 * given to showAd, which also requests another interstitial; otherwise the screen starts at once.
 * The native ad arrives asynchronously through NativeAdLoader into the shared AdViewModel, and the
 * back button later reads it to fill an exit bottom sheet. The activity closes only from that
 * sheet's finish button, and onDestroy releases what BottomSheetManager holds for this activity.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import easy.common.app.prefs.PrefsHelper as PreferenceStore
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.ViewIds
import com.almefen.easy.khmer.keyboard.Utilsk.AdManager
import com.almefen.easy.khmer.keyboard.Utilsk.NativeAdLoader
import com.almefen.easy.khmer.keyboard.datak.getUserChangeSettingKey
import com.almefen.easy.khmer.keyboard.dictionaryk.DictionaryActivityk
import com.almefen.easy.khmer.keyboard.viewmodel.AdViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Holds the banner view and an AdViewModel supplied by Koin; the view model carries the native ad
 * from loadNativeAd to onBackPressed.
 */
class SettingDashboardActivityk : AppCompatActivity() {
    /**
     * Assigned in onCreate before any use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adView: AdView

    val viewModel: AdViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so the inflated layout picks
        // up its attributes.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maink)

        // Initialize AdView
        adView = findViewById(R.id.adViewM)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        // Starts the asynchronous native ad request now so the ad may be ready by the time the
        // user presses back.
        loadNativeAd()

        // Requests an interstitial up front; the card handlers below check
        // AdManager.interstitialAd to decide whether to show it.
        loadInterstitialAd()
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                // Once the banner has content, the loading label is removed and the frame's
                // placeholder background is cleared.
                findViewById<TextView>(ViewIds.loading_ad_labelM).visibility = View.GONE
                findViewById<FrameLayout>(R.id.adView_frame).background = null
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Load failures are ignored
            }
        })
        // Each card passes its view to a handler, but no handler reads that argument.
        findViewById<CardView>(ViewIds.btnThemes).setOnClickListener { onThemesClick(it) }
        findViewById<CardView>(ViewIds.btnTranslateme).setOnClickListener { onTranslateClick(it) }
        findViewById<CardView>(ViewIds.btnDeviceInfo).setOnClickListener { onDeviceInfoClick(it) }
        findViewById<CardView>(ViewIds.btnFeedBack).setOnClickListener { onFeedbackClick(it) }
        findViewById<CardView>(ViewIds.btnconversation).setOnClickListener { onChatClick(it) }
        findViewById<CardView>(ViewIds.btnTranslator).setOnClickListener { onDictionaryClick(it) }
        findViewById<CardView>(ViewIds.btnSettings).setOnClickListener { onSettingsClick(it) }
        findViewById<CardView>(ViewIds.btnAboutUs).setOnClickListener { onAboutUsClick(it) }
        findViewById<TextView>(ViewIds.aboutUsTitle).setOnClickListener { onAboutUsTitleClick(it) }
        findViewById<CardView>(ViewIds.btnTestKeyboard).setOnClickListener { onTestKeyboardClick(it) }

        //initially enable the keyboard prediction and key preview
        if (!PreferenceStore.getInstance(this).getBoolean(getUserChangeSettingKey())) {
            // This runs only while the user-change flag reads false. Nothing in this activity sets
            // that flag, so both defaults are written again on every creation while it stays
            // false.
            enableDefaultPreferences()
        }
    }

    private fun enableDefaultPreferences() {
        PreferenceStore.getInstance(this).putBoolean("prefKeyPreview", true)
        PreferenceStore.getInstance(this).putBoolean("prefPrediction", true)
    }

    private fun onNativeAdLoaded(nativeAd: NativeAd) {
        // The ad is kept in the view model rather than the activity so that onBackPressed can find
        // it later, including after a configuration change.
        viewModel.nativeAd = nativeAd
    }

    private fun loadInterstitialAd() {
        AdManager.loadInterstitial(getString(R.string.intrestitial_ad), this)
    }

    /**
     * Back does not leave at once; it shows an exit sheet, and the activity closes only through
     * onExitConfirmed.
     */
    override fun onBackPressed() {
        // Inflate the exit bottom sheet layout
        val bottomSheetView = layoutInflater.inflate(R.layout.exit_bottom_sheet, null, false)
        // Load native ad into the layout
        val nativeAd = viewModel.nativeAd
        // If the native ad has not arrived yet, the ad area is set to GONE, so the sheet shows
        // only the exit controls.
        if (nativeAd != null) {
            val ad_layout = bottomSheetView.findViewById<View>(ViewIds.adLayout)
            val adView = ad_layout.findViewById<NativeAdView>(ViewIds.uniform_above_bottom)
            bindNativeAdView(nativeAd, adView)
        } else {
            bottomSheetView.findViewById<View>(ViewIds.adLayout).visibility = View.GONE
        }
        // Set up click listener for the finish button
        val btnFinish: TextView = bottomSheetView.findViewById(ViewIds.btnFinish)
        btnFinish.setOnClickListener { onExitConfirmed(it) }

        // Show the bottom sheet dialog
        val bottomSheetManager = BottomSheetManager.initialize(this)
        // initialize may return null; in that case no sheet is shown and pressing back does
        // nothing.
        bottomSheetManager?.createDialog(bottomSheetView, true)?.showDialog()
    }

    /**
     * Each asset view is registered on the NativeAdView before setNativeAd so the SDK knows which
     * view holds which asset.
     */
    private fun bindNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = adView.findViewById<View>(R.id.ad_media_bottom) as MediaView
        adView.mediaView = mediaView
        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline_bottom)
        adView.bodyView = adView.findViewById(R.id.ad_body_bottom)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action_bottom)
        adView.iconView = adView.findViewById(R.id.ad_app_icon_bottom)

        (adView.headlineView as TextView).text = nativeAd.headline
        // Headline and media are filled in every case; mediaContent is force-unwrapped, so an ad
        // without media content throws here.
        adView.mediaView!!.setMediaContent(nativeAd.mediaContent!!)

        // Assets that are missing from the ad are hidden.
        if (nativeAd.body == null) {
            // A missing body or call to action uses INVISIBLE, which keeps its layout space, while
            // a missing icon below uses GONE and collapses its slot.
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon!!.drawable
            )
            adView.iconView!!.visibility = View.VISIBLE
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd)
        // The view is made visible only after the ad is attached and every asset is set.
        adView.visibility = View.VISIBLE
    }

    private fun onExitConfirmed(view: View?) {
        val bottomSheetManager = BottomSheetManager.initialize(this)
        bottomSheetManager?.dismissDialog()
        // Calls the superclass back handling directly, skipping this class's override, so the exit
        // sheet is not shown again.
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Matches the initialize calls in onBackPressed and onExitConfirmed by releasing what
        // BottomSheetManager holds for this activity.
        BottomSheetManager.release(this)
        super.onDestroy()
    }

    /**
     * This shows the pattern shared by the interstitial-gated handlers. With an ad loaded,
     * navigation waits for the showAd callback, which first requests the next interstitial. With
     * no ad, the screen opens at once and no reload is requested.
     */
    private fun onThemesClick(view: View?) {
        if (AdManager.interstitialAd != null) {
            AdManager.showAd(AdManager.interstitialAd, 1000, this) {
                loadInterstitialAd()
                startActivity(Intent(this, ThemesActivityk::class.java))
            }
        } else {
            startActivity(Intent(this, ThemesActivityk::class.java))
        }
    }

    private fun onTranslateClick(view: View?) {
        if (AdManager.interstitialAd != null) {
            AdManager.showAd(AdManager.interstitialAd, 1000, this) {
                // Only this handler clears AdManager.interstitialAd before requesting a new one.
                AdManager.interstitialAd = null
                loadInterstitialAd()
                startActivity(Intent(this, DTranslateActivityk::class.java))
            }
        } else {
            startActivity(Intent(this, DTranslateActivityk::class.java))
        }
    }

    private fun onDeviceInfoClick(view: View?) {
        if (AdManager.interstitialAd != null) {
            AdManager.showAd(AdManager.interstitialAd, 1000, this) {
                loadInterstitialAd()
                startActivity(Intent(this, DeviceInfoActivityk::class.java))
            }
        } else {
            startActivity(Intent(this, DeviceInfoActivityk::class.java))
        }
    }

    private fun onFeedbackClick(view: View?) {
        if (AdManager.interstitialAd != null) {
            AdManager.showAd(AdManager.interstitialAd, 1000, this) {
                loadInterstitialAd()
                startActivity(Intent(this, FeedBackActivityk::class.java))
            }
        } else {
            startActivity(Intent(this, FeedBackActivityk::class.java))
        }
    }

    private fun onChatClick(view: View?) {
        if (AdManager.interstitialAd != null) {
            AdManager.showAd(AdManager.interstitialAd, 1000, this) {
                loadInterstitialAd()
                startActivity(Intent(this, DChatActivityk::class.java))
            }
        } else {
            startActivity(Intent(this, DChatActivityk::class.java))
        }
    }

    private fun onDictionaryClick(view: View?) {
        if (AdManager.interstitialAd != null) {
            AdManager.showAd(AdManager.interstitialAd!!, 1000, this) {
                loadInterstitialAd()
                startActivity(Intent(this, DictionaryActivityk::class.java))
            }
        } else {
            startActivity(Intent(this, DictionaryActivityk::class.java))
        }
    }

    private fun onSettingsClick(view: View?) {
        if (AdManager.interstitialAd != null) {
            AdManager.showAd(AdManager.interstitialAd, 1000, this) {
                loadInterstitialAd()
                val intent = Intent(this, SettingsActivityk::class.java)
                startActivity(intent)
            }
        } else {
            startActivity(Intent(this, SettingsActivityk::class.java))
        }
    }

    /**
     * Opens the page with an implicit VIEW intent; startActivity throws ActivityNotFoundException
     * if no app on the device handles it.
     */
    private fun onAboutUsClick(view: View?) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse("https://about.example/home")
        startActivity(intent)
    }

    /**
     * Tapping the title text opens the same page as the About Us card.
     */
    private fun onAboutUsTitleClick(view: View?) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse("https://about.example/home")
        startActivity(intent)
    }

    private fun onTestKeyboardClick(view: View?) {
        // Shows the system input method picker so the user can switch keyboards and try one out.
        val imeManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imeManager.showInputMethodPicker()
    }

    /**
     * Requests a native ad through NativeAdLoader with the native_advance unit string; each ad the
     * callback delivers replaces viewModel.nativeAd through onNativeAdLoaded.
     */
    fun loadNativeAd() {
        NativeAdLoader.load(
            this,
            1,
            getString(R.string.native_advance)) { nativeAd ->
            onNativeAdLoaded(nativeAd)
        }
    }
}
