/*
 * Walks the user through making SeviceBatak the active input method while showing ads. onCreate
 * preloads an interstitial, wires the select button, starts native ad loading whenever the view
 * model's flag turns true, and writes default preferences unless the user has changed settings.
 * Each time the window regains focus, a delayed check moves on to SettingDashboardActivityk once
 * KeyboardStatus reports the keyboard active. The select button shows the interstitial when one is
 * loaded, either first or directly without one. It then opens the system input method picker
 * unless this service is already the default.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.ViewIds
import com.almefen.easy.khmer.keyboard.Utilsk.AdManager
import com.almefen.easy.khmer.keyboard.Utilsk.KeyboardStatus
import com.almefen.easy.khmer.keyboard.datak.getUserChangeSettingKey
import com.almefen.easy.khmer.keyboard.servicesk.SeviceBatak
import com.almefen.easy.khmer.keyboard.viewmodel.SelectKeyboardViewModel
import easy.common.app.prefs.PrefsHelper as PreferenceStore
import org.jetbrains.anko.intentFor
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SelectKeyboardActivityk : AppCompatActivity(), View.OnClickListener {
    private var cardView: CardView? = null

    /**
     * Created lazily on first access without locking; it is first read in onCreate on the main
     * thread.
     */
    val viewModelk: SelectKeyboardViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SelectKeyboardViewModel>()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and setContentView so the inflated layout
        // uses it.
        this.setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_set_keyboardk)
        this.cardView = findViewById(R.id.crd2)
        // Loaded early so that AdManager.interstitialAd may already hold an ad by the time
        // btnSelectKeyboard is tapped.
        this.loadInterstitialAd()
        findViewById<CardView>(ViewIds.btnSelectKeyboard).setOnClickListener(this)
        // The observer is tied to this activity's lifecycle; every true value starts a new native
        // ad request, while false does nothing.
        this.viewModelk.getSetKeyboardNative().observe(
            this
        ) { flag ->
            this.onNativeAdFlagChanged(
                this,
                flag
            )
        }

        // While the user-changed flag is not set, both default preferences are written again on
        // every launch.
        if (!PreferenceStore.getInstance(this@SelectKeyboardActivityk)
                .getBoolean(getUserChangeSettingKey())
        ) {
            this.setDefaultPreferences()
        }
    }

    public override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Runs on every focus gain, for example when the input method picker closes, so the
            // check repeats each time the user comes back. The 500 ms delay counts from that focus
            // change.
            Handler().postDelayed({ this.openSettingsIfEnabled(this) }, 500)
        }
    }

    private fun loadInterstitialAd() {
        AdManager.loadInterstitial(
            this@SelectKeyboardActivityk.getString(R.string.intrestitial_ad),
            this@SelectKeyboardActivityk
        )
    }

    private fun onNativeAdFlagChanged(activity: SelectKeyboardActivityk, flag: Boolean) {
        if (flag) {
            // Requests one ad, with the AdChoices mark at the top left.
            activity.loadNativeAd(
                activity,
                1,
                this@SelectKeyboardActivityk.getString(R.string.native_advance),
                NativeAdOptions.ADCHOICES_TOP_LEFT,
                object : NativeAd.OnNativeAdLoadedListener {
                    public override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        Log.d("Admob_", "Admob Native Loaded.")
                        if (nativeAd != null) {
                            activity.populateNativeAd(nativeAd)
                        }
                        (findViewById<NativeAdView?>(ViewIds.nativeAdview_select_language) as NativeAdView).setVisibility(
                            View.VISIBLE
                        )
                        Log.d("Admob_", "Admob Native Shown.")
                    }
                })
        }
    }

    private fun openSettingsIfEnabled(activity: SelectKeyboardActivityk) {
        if (KeyboardStatus.isKeyboardActive(activity)) {
            val intent: Intent =
                activity.intentFor<SettingDashboardActivityk>()
            // NEW_TASK with CLEAR_TASK starts the dashboard in a fresh task and removes this
            // screen from the back stack, so back does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
    }

    private fun populateNativeAd(nativeAd: NativeAd) {
        // Asset views are registered with the NativeAdView and filled first, and setNativeAd is
        // called at the end, so the ad is bound to views that already hold its content.
        val adView =
            findViewById<NativeAdView?>(R.id.nativeAdview_select_language) as NativeAdView
        val mediaView: MediaView =
            adView.findViewById<View?>(R.id.ad_media) as MediaView
        adView.setMediaView(mediaView)
        adView.setHeadlineView(adView.findViewById<View?>(R.id.ad_headline))
        adView.setBodyView(adView.findViewById<View?>(R.id.ad_body))
        adView.setCallToActionView(adView.findViewById<View?>(R.id.ad_call_to_action))
        adView.setIconView(adView.findViewById<View?>(R.id.ad_app_icon))
        (adView.getHeadlineView() as TextView).setText(nativeAd.getHeadline())
        adView.getMediaView()!!.setMediaContent(nativeAd.getMediaContent()!!)
        // A missing body or call to action becomes INVISIBLE and keeps its layout space, while a
        // missing icon becomes GONE and frees its space.
        if (nativeAd.getBody() == null) {
            adView.getBodyView()!!.setVisibility(View.INVISIBLE)
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE)
            (adView.getBodyView() as TextView).setText(nativeAd.getBody())
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView()!!.setVisibility(View.INVISIBLE)
        } else {
            adView.getCallToActionView()!!.setVisibility(View.VISIBLE)
            (adView.getCallToActionView() as Button).setText(nativeAd.getCallToAction())
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView()!!.setVisibility(View.GONE)
        } else {
            (adView.getIconView() as ImageView).setImageDrawable(nativeAd.getIcon().getDrawable())
            adView.getIconView().setVisibility(View.VISIBLE)
        }
        adView.setNativeAd(nativeAd)
        // The loading label is hidden only after the ad is bound.
        findViewById<TextView?>(ViewIds.loading_ad_labels)!!.setVisibility(View.GONE)
    }

    public override fun onBackPressed() {
        super.onBackPressed()
    }

    public override fun onClick(view: View?) {
        val message: Int
        when (view?.id) {
            R.id.btnEnableKeyboard -> {
                // Looks for this package name in the text form of the enabled input method list.
                // If found, a toast says so. If not, the input method settings screen opens with
                // request code 0 and the method returns before the toast.
                message =
                    if ((getSystemService("input_method") as InputMethodManager).enabledInputMethodList.toString()
                            .contains(getPackageName())
                    ) {
                        R.string.enable_mesage
                    } else {
                        this.startActivityForResult(
                            Intent("android.settings.INPUT_METHOD_SETTINGS"),
                            0
                        )
                        return
                    }
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }

            R.id.btnSelectKeyboard -> {
                // With an interstitial ready, the picker check runs inside the callback passed to
                // AdManager.showAd, which also preloads the next ad. The return keeps the no-ad
                // path below from running as well.
                if (AdManager.interstitialAd != null) {
                    AdManager.showAd(AdManager.interstitialAd, 1000, this) {
                        this@SelectKeyboardActivityk.loadInterstitialAd()
                        // default_input_method holds a flattened component string. It is parsed
                        // and compared with the SeviceBatak component in this package, and the
                        // picker opens only when they differ.
                        if (ComponentName.unflattenFromString(
                                Settings.Secure.getString(
                                    this@SelectKeyboardActivityk.getContentResolver(),
                                    "default_input_method"
                                )
                            ) != ComponentName(
                                this@SelectKeyboardActivityk.getApplicationContext(),
                                SeviceBatak::class.java
                            )
                        ) {
                            val inputMethodManager =
                                getSystemService("input_method") as InputMethodManager
                            inputMethodManager.showInputMethodPicker()
                        }
                    }
                    return
                }

                if (ComponentName.unflattenFromString(
                        Settings.Secure.getString(
                            this@SelectKeyboardActivityk.getContentResolver(),
                            "default_input_method"
                        )
                    ) != ComponentName(
                        this@SelectKeyboardActivityk.getApplicationContext(),
                        SeviceBatak::class.java
                    )
                ) {
                    val inputMethodManager =
                        getSystemService("input_method") as InputMethodManager
                    inputMethodManager.showInputMethodPicker()
                } else {
                    // This service is already the default, so a toast is shown instead of the
                    // picker.
                    Toast.makeText(this, R.string.set_mesage, Toast.LENGTH_SHORT).show()
                }
                return
            }
            else -> return
        }
    }

    /**
     * Builds an AdLoader for adUnitId that reports each loaded ad to listener. It allows any media
     * aspect ratio, puts the AdChoices mark at adChoicesPlacement and requests numAds ads with a
     * plain AdRequest.
     */
    fun loadNativeAd(
        context: Context,
        numAds: Int, adUnitId: String, adChoicesPlacement: Int,
        listener: NativeAd.OnNativeAdLoadedListener
    ) {
        val builder = AdLoader
            .Builder(context, adUnitId)
        builder.forNativeAd(listener)
        val adOptions = NativeAdOptions.Builder()
        adOptions.setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY)
        adOptions.setAdChoicesPlacement(adChoicesPlacement)
        builder.withNativeAdOptions(adOptions.build())
        val adLoader: AdLoader = builder.build()
        adLoader
            .loadAds(AdRequest.Builder().build(), numAds)
    }

    private fun setDefaultPreferences() {
        val sharedPreferences =
            PreferenceStore.getInstance(this@SelectKeyboardActivityk)
        // Both keys are set to true; they are written only from onCreate's branch for a user who
        // has not changed settings.
        sharedPreferences.putBoolean("prefKeyPreview", true)
        sharedPreferences.putBoolean("prefPrediction", true)
    }
}
