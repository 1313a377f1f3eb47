/*
 * Exit screen shown before the app closes. It loads one native ad through NativeAdLoader and binds
 * it into the layout's NativeAdView. Back and back-to-app finish only this screen, while exit
 * finishes the whole affinity. Rate and share send the app's store listing, built from the runtime
 * package name. A popup menu adds a store link, a privacy page, another share and a feedback
 * email, each through Anko helpers.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView

import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.Utilsk.NativeAdLoader
import com.almefen.easy.khmer.keyboard.ViewIds
import com.almefen.easy.khmer.keyboard.datak.developerName
import com.almefen.easy.khmer.keyboard.datak.email
import com.almefen.easy.khmer.keyboard.datak.siteUrl

import org.jetbrains.anko.browse
import org.jetbrains.anko.email
import org.jetbrains.anko.share

class ExitAppActivityk : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exitk)

        // Asks for one ad; the callback binds it, and the ad view is only made visible at the end
        // of binding.
        NativeAdLoader.loadNativeAd(this, 1, getString(R.string.native_advance)){ nativeAd ->
            onNativeAdLoaded(this, nativeAd)
        }
        findViewById<ImageView>(ViewIds.btnMoreOption).setOnClickListener{ view ->
            onMoreOptionClick(this, view)
        }
        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener{ view ->
            onBackClick(this, view)
        }
        findViewById<CardView>(ViewIds.btnBackToApp).setOnClickListener{ view ->
            onBackToAppClick(this, view)
        }
        findViewById<CardView>(ViewIds.btnExit).setOnClickListener{view ->
            onExitClick(this, view)
        }
        findViewById<CardView>(ViewIds.btnRateUs).setOnClickListener{ view ->
            onRateUsClick(this, view)
        }
        findViewById<CardView>(ViewIds.btnShare).setOnClickListener{ view ->
            onShareClick(this, view)
        }
    }

    private fun onNativeAdLoaded(activity: ExitAppActivityk, nativeAd: NativeAd) {
        activity.populateNativeAdView(nativeAd)
    }

    private fun onMoreOptionClick(activity: ExitAppActivityk, view: View) {
        activity.showMoreOptionsMenu()
    }

    private fun onBackClick(activity: ExitAppActivityk, view: View) {
        // Back and back-to-app both call finish, which closes only this activity and returns to
        // whatever sits below it.
        activity.finish()
    }

    private fun onBackToAppClick(activity: ExitAppActivityk, view: View) {
        activity.finish()
    }

    private fun onExitClick(activity: ExitAppActivityk, view: View) {
        // finishAffinity closes this activity and every activity below it in the task that shares
        // its affinity.
        activity.finishAffinity()
    }

    private fun onRateUsClick(activity: ExitAppActivityk, view: View) {
        // Anko's browse opens the URL with a VIEW intent; false means no new-task flag is added.
        activity.browse(
            "https://play.google.com/store/apps/details?id=" + activity.packageName,
            false
        )
    }

    private fun onShareClick(activity: ExitAppActivityk, view: View) {
        // Anko's share takes the text first and the subject second and opens a share chooser.
        activity.share(
            "Hey lets check it this amazing keyboard\n https://play.google.com/store/apps/details?id=" + activity.packageName,
            "Voice Typing Keyboard "
        )
    }

    private fun showMoreOptionsMenu() {
        // The ContextThemeWrapper styles only the popup, which is anchored to the more-options
        // button.
        val popupMenu = PopupMenu(
            ContextThemeWrapper(this, R.style.YOURSTYLE),
            findViewById<ImageView>(ViewIds.btnMoreOption)
        )
        val menu = popupMenu.menu
        popupMenu.menuInflater.inflate(R.menu.main_activity__new, menu)
        popupMenu.setOnMenuItemClickListener { item -> onMenuItemSelected(this, item) }
        popupMenu.show()
    }

    /**
     * Returns true when the item is handled and false otherwise. The moreapp1 and privacy items
     * assign url and fall through to browse, share and Feedback return early, and any other item
     * returns false.
     */
    private fun onMenuItemSelected(activity: ExitAppActivityk, item: MenuItem): Boolean {
        val url: String
        when (item.itemId) {
            R.id.moreapp1 -> url = "https://play.google.com/store/apps/developer?id=" + developerName
            R.id.privacy -> url = siteUrl
            R.id.shareapp -> {
                val appName = activity.getString(R.string.app_name)
                val shareMessage = "\nInstall this amazing application\n\n" +
                        "https://play.google.com/store/apps/details?id=" +
                        "com.almefen.easy.cambodia.keyboard" + "\n\n"
                activity.share(shareMessage, "$appName App")
                return true
            }

            R.id.Feedback -> {
                // Anko's email takes the address, the subject (here the app name) and the body
                // text "Feedback".
                activity.email(
                    email,
                    activity.resources.getString(R.string.app_name),
                    "Feedback"
                )
                return true
            }

            else -> return false
        }
        activity.browse(url, false)
        return true
    }

    /**
     * Same binding order as on the enable screen but with this layout's ids. Views are registered
     * before setNativeAd, a missing body or call to action turns INVISIBLE, a missing icon turns
     * GONE, and the view is shown only after binding.
     */
    private fun populateNativeAdView(nativeAd: NativeAd) {
        val adView = findViewById<NativeAdView>(R.id.nativeAdview)
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.headlineView = adView.findViewById(R.id.tvAdTitle)
        adView.bodyView = adView.findViewById(R.id.tvAdBody)
        adView.callToActionView = adView.findViewById(R.id.btnAdCallToAction)
        adView.iconView = adView.findViewById(R.id.ivAdIcon)
        (adView.headlineView as TextView).text = nativeAd.headline
        adView.mediaView.setMediaContent(nativeAd.mediaContent!!)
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
        findViewById<NativeAdView>(ViewIds.nativeAdview).visibility = View.VISIBLE
    }
}
