/*
 * Lists saved translations and shows a native ad while the list loads. onCreate sets the layout,
 * starts the ad request, builds the adapter and attaches it to the RecyclerView, then asks the
 * view model for history. The load and clear callbacks switch between the delete button and the
 * empty-state label. Tapping a record returns it to the calling screen as a result.
 */
package com.almefen.easy.khmer.keyboard.view.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.Utilsk.NativeAdLoader
import com.almefen.easy.khmer.keyboard.ViewIds
import com.almefen.easy.khmer.keyboard.ui.adapter.TranslationHistoryAdapter
import com.almefen.easy.khmer.keyboard.viewmodel.SavedTranslationsViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class DTranslationHistoryActivityk : AppCompatActivity() {
    /**
     * Koin supplies this view model, and it handles both loading and clearing the history.
     */
    val viewModel : SavedTranslationsViewModel by viewModel()
    /**
     * It is assigned once in onCreate, so callbacks reach it with safe calls.
     */
    var adapter: TranslationHistoryAdapter? = null
        private set

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Each asset view is registered on the NativeAdView by id before it is filled. A missing body
     * or call-to-action is made INVISIBLE and keeps its layout space, while a missing icon is set
     * to GONE. setNativeAd comes last, once all views are bound.
     */
    private fun populateNativeAd(nativeAd: NativeAd?, adView: NativeAdView) {
        adView?.headlineView = adView?.findViewById(R.id.ad_headline)
        adView?.bodyView = adView?.findViewById(R.id.ad_body)
        adView?.callToActionView = adView?.findViewById(R.id.ad_call_to_action)
        adView?.iconView = adView?.findViewById(R.id.ad_app_icon)
        adView?.advertiserView = adView?.findViewById(R.id.tvSponsored)
        (adView?.headlineView as TextView).setText(nativeAd?.headline)

        if (nativeAd?.body == null) {
            adView?.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView?.bodyView!!.visibility = View.VISIBLE
            (adView?.bodyView as TextView).setText(nativeAd?.body)
        }
        if (nativeAd?.callToAction == null) {
            adView?.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView?.callToActionView!!.visibility = View.VISIBLE
            (adView?.callToActionView as Button).setText(nativeAd?.callToAction)
        }
        if (nativeAd?.icon == null) {
            adView?.iconView!!.visibility = View.GONE
        } else {
            (adView?.iconView as ImageView).setImageDrawable(nativeAd?.icon?.drawable)
            adView?.iconView?.visibility = View.VISIBLE
        }
        adView?.setNativeAd(nativeAd)
    }

    private fun navigateBack(view: View) {
        onBackPressed()
    }

    private fun showNativeAd(nativeAd: NativeAd?) {
        // The view is inflated without a parent so that it can be added to the ad frame below.
        val adView: NativeAdView = layoutInflater.inflate(
            R.layout.new_native_admob,
            null
        ) as NativeAdView
        populateNativeAd(nativeAd, adView)
            findViewById<TextView>(ViewIds.loading_ad_labelH).setVisibility(View.GONE)
            // The frame is cleared first, so a repeated callback replaces the shown ad instead of
            // stacking a second one.
            findViewById<FrameLayout>(ViewIds.nativeAd_FrameH).removeAllViews()
            findViewById<FrameLayout>(ViewIds.nativeAd_FrameH).addView(adView)
    }

    private fun onClearHistoryClick(view: View) {
        // The views change only inside the callback, after the view model reports that clearing is
        // done.
        viewModel.clearHistory {
            findViewById<ImageView>(ViewIds.btnDelete).visibility = View.GONE
            findViewById<TextView>(ViewIds.tvNoBookmarkFound).visibility = View.VISIBLE
            adapter?.setItems(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_translation_historyk)
        findViewById<ImageView>(ViewIds.btnBack)
            .setOnClickListener {
                navigateBack(it)
            }
        NativeAdLoader.loadNativeAd(this, 1, getString(R.string.native_advance)) { nativeAd ->
            showNativeAd(nativeAd)
        }


        adapter = TranslationHistoryAdapter({ record, position ->
            intent.putExtra("history", record)
            setResult(Activity.RESULT_OK, intent)
            onBackPressed()
        },{ record ,view,position->

        })
        // Inside run, a bare adapter means the RecyclerView's own property, so the activity's
        // field must be named with a qualified this.
        findViewById<RecyclerView>(ViewIds.rvThemes).run {
            layoutManager = LinearLayoutManager(this@DTranslationHistoryActivityk)
            adapter = this@DTranslationHistoryActivityk.adapter
        }


        viewModel.loadHistory {
            // A null list and an empty list are handled the same way: the delete button is hidden,
            // the empty label is shown, and the adapter is left unchanged.
            if (it != null && it.isNotEmpty()) {
                findViewById<ImageView>(ViewIds.btnDelete).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.tvNoBookmarkFound).visibility = View.GONE
                adapter?.setItems(it)
            } else {
                findViewById<ImageView>(ViewIds.btnDelete).visibility = View.GONE
                findViewById<TextView>(ViewIds.tvNoBookmarkFound).visibility = View.VISIBLE
            }
        }
        // The delete button gets its listener whether it is visible or not, but it can only be
        // tapped after a load that found records.
        findViewById<ImageView>(ViewIds.btnDelete).setOnClickListener {
            onClearHistoryClick(it)
        }
    }
}
