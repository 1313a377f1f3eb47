/*
 * Shows the keyboard's settings screen, where five switches (vibrate, key preview, prediction,
 * sound, autocompletion) mirror boolean preferences, plus a native ad below them. Tapping a row's
 * layout flips its switch in onClick. The flip fires onCheckedChanged, which is the one place that
 * writes each preference, so both taps and direct switch changes are saved by the same path.
 * Autocompletion depends on prediction: it cannot be turned on while prediction is off, and
 * changing prediction while autocompletion is on clears autocompletion. Changes to the key preview
 * and prediction settings also set the flag named by getUserChangeSettingKey.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk

import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.ViewIds
import com.almefen.easy.khmer.keyboard.Utilsk.NativeAdLoader
import com.almefen.easy.khmer.keyboard.datak.getUserChangeSettingKey

import easy.common.app.prefs.PrefsHelper as PreferenceStore

class SettingsActivityk : AppCompatActivity(),
    View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Chooses which of two message strings the dependency toasts show; it starts false, which
     * selects the autocompletion_erro and prediction_err strings.
     */
    private var fallbackMessages = false
    override fun onCreate( savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settingk)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.let { it.setDisplayHomeAsUpEnabled(true) }
        supportActionBar?.let { it.setHomeAsUpIndicator(R.drawable.ic_arrow_white_black_24dp) }
        // Listeners are bound before syncCheckboxes sets the stored states. So any switch whose
        // stored value differs from its current state runs onCheckedChanged, which writes that
        // value back to the store.
        bindListeners()
        syncCheckboxes()

        // The ad is shown only when the loader calls back, and until then the loading label stays
        // visible.
        NativeAdLoader.loadNativeAd(this, 1, getString(R.string.native_advance)) { nativeAd ->
            showNativeAd(nativeAd)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
    /**
     * Returns true for every item, so the activity reports all menu items as handled, not only the
     * home arrow.
     */
    override fun onOptionsItemSelected( item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }


    private fun syncCheckboxes() {
        // Registers this activity for preference changes before the switches are set, so the
        // writes caused by setting them also reach onSharedPreferenceChanged.
        PreferenceStore.getInstance(this).registerListener(this)
        // Prediction is set before autocompletion, so while the prediction listener runs, the
        // autocompletion switch has not yet been loaded from the store.
        findViewById<SwitchCompat>(ViewIds.vibrate_checkbox).isChecked = PreferenceStore.getInstance(this).getBoolean("prefVibrate")
        findViewById<SwitchCompat>(ViewIds.key_preview_checkbox).isChecked = PreferenceStore.getInstance(this).getBoolean("prefKeyPreview")
        findViewById<SwitchCompat>(ViewIds.prediction_checkbox).isChecked = PreferenceStore.getInstance(this).getBoolean("prefPrediction")
        findViewById<SwitchCompat>(ViewIds.sound_checkbox).isChecked = PreferenceStore.getInstance(this).getBoolean("prefSound")
        findViewById<SwitchCompat>(ViewIds.autocompletion_checkbox).isChecked = PreferenceStore.getInstance(this).getBoolean("prefAutoComplate")
    }

    //============================================
    //                    ADMOB
    //=============================================

    /**
     * Takes a [NativeAd] and maps its assets into a [NativeAdView]. This layout can
     * then be shown to the user.
     */
    private fun populateAdView(nativeAd: NativeAd?, adView: NativeAdView) {
        // Each asset view is registered with the ad view before it is filled, so the ad view knows
        // which children show which assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.setAdvertiserView(adView.findViewById(R.id.tvSponsored))

        // Set the headline view
        (adView.headlineView as TextView).text = nativeAd?.headline

        // Set the body view
        if (nativeAd?.body == null) {
            // INVISIBLE keeps the body's space in the layout, while a missing icon below uses GONE
            // and frees its space.
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        // Set the call to action view
        if (nativeAd?.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        // Set the icon view
        if (nativeAd?.icon == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd?.icon!!.drawable)
            adView.iconView!!.visibility = View.VISIBLE
        }

        // Assign native ad object to the native view
        adView.setNativeAd(nativeAd)
    }

    private fun showNativeAd(nativeAd: NativeAd?) {
        // Inflates with no parent, so the new ad view has no layout parent until it is added to
        // the frame below.
        val adView = layoutInflater.inflate(R.layout.new_native_admob, null) as NativeAdView
        populateAdView(nativeAd, adView)
        findViewById<TextView>(ViewIds.loading_ad_labelS).visibility = View.GONE
        // Clears the frame first, so a later ad replaces the earlier one instead of stacking
        // beside it.
        findViewById<FrameLayout>(ViewIds.nativeAd_FrameS).removeAllViews()
        findViewById<FrameLayout>(ViewIds.nativeAd_FrameS).addView(adView)
    }

    private fun bindListeners() {
        findViewById<LinearLayout>(ViewIds.key_preview_layout).setOnClickListener(this)
        findViewById<LinearLayout>(ViewIds.vibrate_layout).setOnClickListener(this)
        findViewById<LinearLayout>(ViewIds.prediction_layout).setOnClickListener(this)
        findViewById<LinearLayout>(ViewIds.sound_layout).setOnClickListener(this)
        findViewById<LinearLayout>(ViewIds.autocompletion_layout).setOnClickListener(this)
        findViewById<SwitchCompat>(ViewIds.key_preview_checkbox).setOnCheckedChangeListener(this)
        findViewById<SwitchCompat>(ViewIds.vibrate_checkbox).setOnCheckedChangeListener(this)
        findViewById<SwitchCompat>(ViewIds.prediction_checkbox).setOnCheckedChangeListener(this)
        findViewById<SwitchCompat>(ViewIds.sound_checkbox).setOnCheckedChangeListener(this)
        findViewById<SwitchCompat>(ViewIds.autocompletion_checkbox).setOnCheckedChangeListener(this)
    }

    /*
 -----------------------------------------
        METHODS
  -----------------------------------------
   */

    override fun onClick(v: View) {
        when (v.id) {
            R.id.key_preview_layout -> {
                // Marks that the user changed a setting before flipping the switch. The flip
                // itself is saved by onCheckedChanged.
                PreferenceStore.getInstance(this).putBoolean(getUserChangeSettingKey(), true)
                val checked = !findViewById<SwitchCompat>(ViewIds.key_preview_checkbox).isChecked
                findViewById<SwitchCompat>(ViewIds.key_preview_checkbox).isChecked = checked
            }
            R.id.vibrate_layout -> {
                val checked = !findViewById<SwitchCompat>(ViewIds.vibrate_checkbox).isChecked
                findViewById<SwitchCompat>(ViewIds.vibrate_checkbox).isChecked = checked
            }
            R.id.prediction_layout -> {
                PreferenceStore.getInstance(this).putBoolean(getUserChangeSettingKey(), true)
                val autoCompleteChecked = findViewById<SwitchCompat>(ViewIds.autocompletion_checkbox).isChecked
                // With autocompletion off, this only flips prediction. With it on, this branch
                // flips prediction and also clears autocompletion.
                if (!autoCompleteChecked) {
                    val checked = !findViewById<SwitchCompat>(ViewIds.prediction_checkbox).isChecked
                    findViewById<SwitchCompat>(ViewIds.prediction_checkbox).isChecked = checked
                } else {
                    findViewById<SwitchCompat>(ViewIds.prediction_checkbox).isChecked = !findViewById<SwitchCompat>(ViewIds.prediction_checkbox).isChecked
                    // Setting autocompletion to false here runs onCheckedChanged for that switch,
                    // which stores false for prefAutoComplate.
                    findViewById<SwitchCompat>(ViewIds.autocompletion_checkbox).isChecked = false
                }
            }
            R.id.sound_layout -> {
                val checked = !findViewById<SwitchCompat>(ViewIds.sound_checkbox).isChecked
                findViewById<SwitchCompat>(ViewIds.sound_checkbox).isChecked = checked
            }

            R.id.autocompletion_layout -> {
                val prediction = findViewById<SwitchCompat>(ViewIds.prediction_checkbox).isChecked
                // Autocompletion can only be toggled while prediction is on. Otherwise the switch
                // is left as it is and a toast explains why.
                if (prediction) {
                    val checked = !findViewById<SwitchCompat>(ViewIds.autocompletion_checkbox).isChecked
                    findViewById<SwitchCompat>(ViewIds.autocompletion_checkbox).isChecked = checked
                } else {
                    if (fallbackMessages) {
                        Toast.makeText(this, R.string.autocompletion_erro_oth, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, R.string.autocompletion_erro, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }


    /**
     * Fires for every change to a bound switch, both from onClick and from assignments in
     * syncCheckboxes, and saves the new state under that switch's key.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.key_preview_checkbox -> {
                PreferenceStore.getInstance(this).putBoolean(getUserChangeSettingKey(), true)
                PreferenceStore.getInstance(this).putBoolean("prefKeyPreview", isChecked)
            }
            R.id.vibrate_checkbox -> PreferenceStore.getInstance(this).putBoolean("prefVibrate", isChecked)
            R.id.prediction_checkbox -> {
                PreferenceStore.getInstance(this).putBoolean(getUserChangeSettingKey(), true)
                val autoCompleteChecked = findViewById<SwitchCompat>(ViewIds.autocompletion_checkbox).isChecked
                if (!autoCompleteChecked) {
                    PreferenceStore.getInstance(this).putBoolean("prefPrediction", isChecked)
                } else {
                    // If autocompletion is on when prediction changes, autocompletion is turned
                    // off both in the UI and in the store. For example, turning prediction off
                    // with autocompletion on leaves prefPrediction and prefAutoComplate both
                    // false.
                    PreferenceStore.getInstance(this).putBoolean("prefPrediction", isChecked)
                    findViewById<SwitchCompat>(ViewIds.autocompletion_checkbox)?.let {
                        it.isChecked = false
                    }
                    PreferenceStore.getInstance(this).putBoolean("prefAutoComplate", false)
                }
            }
            R.id.sound_checkbox -> PreferenceStore.getInstance(this).putBoolean("prefSound", isChecked)
            R.id.autocompletion_checkbox -> {
                val predictionSwitch = findViewById<SwitchCompat>(ViewIds.prediction_checkbox)
                // Turning autocompletion on while prediction is off is undone at once. Resetting
                // the switch re-enters this method with isChecked false, and that call takes the
                // else branch and stores false.
                if (isChecked && !predictionSwitch.isChecked) {
                    findViewById<SwitchCompat>(ViewIds.autocompletion_checkbox).isChecked = false
                    if (fallbackMessages) {
                        Toast.makeText(this, R.string.prediction_err_oth, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, R.string.prediction_err, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // Reached for any change to autocompletion except an attempt to turn it on
                    // without prediction, including turning it off.
                    PreferenceStore.getInstance(this).putBoolean("prefAutoComplate", isChecked)
                }
            }
        }
    }

    private fun readPreferences(prefs: SharedPreferences) {
        prefs.getBoolean("prefVibrate", true)
    }

    /**
     * Called for changes made through the store registered in syncCheckboxes. It passes the
     * changed preferences on to readPreferences.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        readPreferences(sharedPreferences)
    }
}
