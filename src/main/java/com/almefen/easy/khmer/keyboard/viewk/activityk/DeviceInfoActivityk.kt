/*
 * Shows the device's hardware and build details as label/value rows in a RecyclerView, with a
 * native ad and an overflow popup menu. onCreate applies the app theme, creates the adapter, and
 * only then calls loadDeviceInfo, because that method hands its rows to the adapter through ?. and
 * they would be dropped if the adapter were still null. After that it requests the ad, whose
 * callback inflates, fills and shows the ad view in the same way as the favourites screen, and it
 * wires up the menu and back buttons. The menu opens links to the developer's store page and the
 * privacy site, starts a feedback email, or shares an install message.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk

import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.ViewIds
import com.almefen.easy.khmer.keyboard.Modelk.DeviceInfo
import com.almefen.easy.khmer.keyboard.Modelk.ThemeModelk
import com.almefen.easy.khmer.keyboard.Utilsk.DeviceSpecs
import com.almefen.easy.khmer.keyboard.Utilsk.NativeAdLoader
import com.almefen.easy.khmer.keyboard.datak.developerName
import com.almefen.easy.khmer.keyboard.datak.email
import com.almefen.easy.khmer.keyboard.datak.siteUrl
import com.almefen.easy.khmer.keyboard.ui.adapter.DeviceInfoAdapter
import org.jetbrains.anko.browse
import org.jetbrains.anko.email
import org.jetbrains.anko.share

class DeviceInfoActivityk : AppCompatActivity() {

    /**
     * Assigned in onCreate before loadDeviceInfo runs and null before that.
     */
    private var adapter: DeviceInfoAdapter? = null

    /**
     * Builds every row in display order. Each value goes through a string template, so a null
     * result from DeviceSpecs shows up as text rather than failing.
     */
    private fun loadDeviceInfo() {
        val data = ArrayList<DeviceInfo>()
        val resolution: String? = DeviceSpecs.resolution(this)
        data.add(DeviceInfo(1, "Resolution", "$resolution"))


        val ram: String? = DeviceSpecs.ram(this)
        data.add(DeviceInfo(2, "RAM", "$ram"))


        val internalStorage =
            DeviceSpecs.internalMemory(this)
        data.add(DeviceInfo(3, "Internal Memory", "$internalStorage"))


        // Appending "" forces the release name into a plain String for the row.
        data.add(DeviceInfo(3, "Android Version", (Build.VERSION.RELEASE) + ""))


        // The Display row is added only on API 30 (R) and above, so older devices show one row
        // fewer.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            data.add(DeviceInfo(4, "Display", "${DeviceSpecs.screenInches(this)} inches"))
        }
        data.add(DeviceInfo(5, "Device Name", "${Build.DEVICE}"))
        data.add(DeviceInfo(6, "Model", "${Build.MODEL}"))
        data.add(DeviceInfo(7, "Manufacturer", "${Build.MANUFACTURER}"))
        data.add(DeviceInfo(8, "Board", "${Build.BOARD}"))
        data.add(DeviceInfo(9, "Brand", "${Build.BRAND}"))

        // The whole list is handed over in a single call once all rows are built.
        adapter?.setItems(data)
    }

    /**
     * Registers the layout's child views as the ad's asset views, then fills them. A missing body
     * or call-to-action stays INVISIBLE and keeps its space, a missing icon becomes GONE, and
     * setNativeAd comes last.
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

    /**
     * Uses this screen's D-suffixed loading label and frame ids. Clearing the frame first stops
     * repeated callbacks from stacking ads.
     */
    private fun showNativeAd(nativeAd: NativeAd?) {
        val adView = layoutInflater.inflate(R.layout.new_native_admob, null) as NativeAdView
        populateNativeAd(nativeAd, adView)
        findViewById<TextView>(ViewIds.loading_ad_labelD).visibility =
            View.GONE
        findViewById<FrameLayout>(ViewIds.nativeAd_FrameD).removeAllViews()
        findViewById<FrameLayout>(ViewIds.nativeAd_FrameD).addView(adView)

    }

    private fun onMoreOptionsClicked(view: View) {
        showPopupMenu()
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * The ContextThemeWrapper styles only the popup with R.style.YOURSTYLE, not the activity. The
     * popup is anchored to the more-options button.
     */
    private fun showPopupMenu() {
        val wrapper = ContextThemeWrapper(this@DeviceInfoActivityk, R.style.YOURSTYLE)

        val myPopupMenu = PopupMenu(wrapper, findViewById<ImageView>(ViewIds.btnMoreOption))
        myPopupMenu.menuInflater.inflate(R.menu.main_activity__new, myPopupMenu.menu)
        myPopupMenu.setOnMenuItemClickListener { menuItem -> onMenuItemSelected(menuItem) }
        myPopupMenu.show()
    }

    /**
     * Returns true for the four known items and false for anything else. The share branch returns
     * early, and the other handled items reach the final return true.
     */
    private fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {

            // The developer store page URL is built from developerName.
            R.id.moreapp1 -> browse("https://play.google.com/store/apps/developer?id=${developerName}")
            R.id.privacy -> browse(siteUrl)
            // Uses Anko's email helper with the app name as the subject and "Feedback" as the
            // body.
            R.id.Feedback -> email(email, resources.getString(R.string.app_name), "Feedback")
            R.id.shareapp -> {
                val appName = getString(R.string.app_name)
                // The package name in the share link is a fixed string, not read from the running
                // app's packageName.
                val shareMessage = "\nInstall this amazing application\n\n" +
                        "https://play.google.com/store/apps/details?id=" +
                        "com.almefen.easy.cambodia.keyboard" + "\n\n"
                share(shareMessage, "$appName App")
                return true
            }
            else -> return false
        }
        return true
    }

    /**
     * A stateless singleton of the ThemeModelk callback type, passed to DeviceInfoAdapter as its
     * second constructor argument.
     */
    object ThemeSelectHandler : Function1<ThemeModelk, Unit> {
        override fun invoke(theme: ThemeModelk) {
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme must come before super.onCreate and setContentView so the theme applies to the
        // window and the inflated layout.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_infok)

        findViewById<RecyclerView>(ViewIds.rvDeviceInfo).layoutManager =
            LinearLayoutManager(this@DeviceInfoActivityk)
        adapter = DeviceInfoAdapter("", ThemeSelectHandler)
        findViewById<RecyclerView>(ViewIds.rvDeviceInfo).adapter = adapter

        // Must run after the adapter is assigned above, or the rows would be silently dropped.
        loadDeviceInfo()


        val nativeAdId = getString(R.string.native_advance)
        // The ad loads independently of the list, and its callback may arrive after the rows are
        // already shown.
        NativeAdLoader.loadNativeAd(this, 1, nativeAdId) { nativeAd -> showNativeAd(nativeAd) }


        findViewById<ImageView>(ViewIds.btnMoreOption).setOnClickListener { onMoreOptionsClicked(it) }


        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener { onBackClicked(it) }
    }


}
