/*
 * Shows the user's saved favourite translations in a list, with a native ad above it, and lets the
 * user either pick one entry to send back to the calling screen or delete them all. onCreate sets
 * up the back button and requests an ad; when the ad arrives, showNativeAd inflates an ad view,
 * populateNativeAd fills it, and the view replaces whatever the ad frame held. onCreate then
 * builds the adapter and asks the view model for the favourites. Both the load callback and the
 * delete callback switch between the delete button with the list and the empty-state text. Picking
 * a row puts the record into this activity's own intent, sets the result and then closes the
 * screen.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk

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
import com.almefen.easy.khmer.keyboard.ViewIds
import com.almefen.easy.khmer.keyboard.Utilsk.NativeAdLoader
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.TranslationRecord
import com.almefen.easy.khmer.keyboard.ui.adapter.TranslationHistoryAdapter
import com.almefen.easy.khmer.keyboard.viewmodel.SavedTranslationsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DFavoriteTranslationActivityk : AppCompatActivity() {
    /**
     * Supplied by Koin and created lazily on first access, so the first use is the loadFavorites
     * call in onCreate.
     */
    val viewModel: SavedTranslationsViewModel by viewModel()
    /**
     * Readable from outside but only assigned here; it stays null until onCreate runs, which is
     * why callers use ?. on it.
     */
    var adapter: TranslationHistoryAdapter? = null
        private set
    /**
     * The child views must be registered as the ad's asset views before setNativeAd is called. A
     * missing body or call-to-action keeps its space through INVISIBLE, while a missing icon
     * collapses through GONE. The headline is always written, even when it is null.
     */
    private fun populateNativeAd(nativeAd: NativeAd?, adView: NativeAdView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
        adView.setBodyView(adView.findViewById(R.id.ad_body))
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
        adView.setIconView(adView.findViewById(R.id.ad_app_icon))
        adView.setAdvertiserView(adView.findViewById(R.id.tvSponsored))


        (adView.headlineView as TextView).text = nativeAd?.headline

        if (nativeAd?.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd?.body
        }

        if (nativeAd?.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd?.callToAction
        }

        if (nativeAd?.icon == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd?.icon!!.drawable
            )
            adView.iconView!!.visibility = View.VISIBLE
        }

        adView.setNativeAd(nativeAd)


    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun showNativeAd(nativeAd: NativeAd?) {
        // The view is inflated with no parent, so it only gets real layout params when it is added
        // to the frame below.
        val adView = layoutInflater.inflate(R.layout.new_native_admob, null) as NativeAdView
        populateNativeAd(nativeAd, adView)
        findViewById<TextView>(ViewIds.loading_ad_labelF).visibility =
            View.GONE
        // Clearing the frame first means a repeated ad callback replaces the old ad instead of
        // stacking a second one.
        findViewById<FrameLayout>(ViewIds.nativeAd_FrameF).removeAllViews()
        findViewById<FrameLayout>(ViewIds.nativeAd_FrameF).addView(adView)
    }

    private fun onDeleteClicked(view: View) {
        // The UI changes only inside the callback, so the list is cleared after the view model
        // reports the delete. setItems(null) empties the adapter.
        viewModel.deleteAllFavorites {
            findViewById<ImageView>(ViewIds.btnDelete).visibility =
                View.GONE
            findViewById<TextView>(
                ViewIds.tvNoBookmarkFound).visibility = View.VISIBLE
            adapter?.setItems(null)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorite_translationk)

        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener { onBackClicked(it) }


        val nativeAdId = getString(R.string.native_advance)
        NativeAdLoader.loadNativeAd(this, 1, nativeAdId) { nativeAd -> showNativeAd(nativeAd) }

        // The first lambda runs on a row tap. It stores the TranslationRecord under the "history"
        // extra of the intent that started this screen and returns that intent as the result.
        adapter = TranslationHistoryAdapter(
            { item, position ->

                intent.putExtra("history", item)
                // The result has to be set before onBackPressed finishes the activity, or the
                // caller would not receive it.
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()
            },
            MoreOptionsHandler
        )
        // The favourites list reuses the rvThemes RecyclerView id from the layout.
        findViewById<RecyclerView>(ViewIds.rvThemes).layoutManager =
            LinearLayoutManager(this@DFavoriteTranslationActivityk)
        findViewById<RecyclerView>(ViewIds.rvThemes).adapter = adapter
        // A null list and an empty list are both shown as the empty state, and the adapter is left
        // untouched in that case.
        viewModel.loadFavorites { items ->
            if (items != null && items.isNotEmpty()) {
                findViewById<ImageView>(ViewIds.btnDelete).visibility =
                    View.VISIBLE
                findViewById<TextView>(
                    ViewIds.tvNoBookmarkFound).visibility = View.GONE
                adapter?.setItems(items)
            } else {
                findViewById<ImageView>(ViewIds.btnDelete).visibility =
                    View.GONE
                findViewById<TextView>(
                    ViewIds.tvNoBookmarkFound).visibility = View.VISIBLE
            }
        }
        findViewById<ImageView>(ViewIds.btnDelete).setOnClickListener { onDeleteClicked(it) }

    }

    /**
     * A stateless singleton of the (View, TranslationRecord, Int) callback type, passed to the
     * adapter as its second constructor argument.
     */
    object MoreOptionsHandler : Function3<View, TranslationRecord, Int, Unit> {
        override fun invoke(view: View, item: TranslationRecord, position: Int) {

        }
    }
 }
