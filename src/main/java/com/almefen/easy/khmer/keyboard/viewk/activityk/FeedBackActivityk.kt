/*
 * Gathers user feedback: a radio option that sets the message hint, free text and images picked
 * through a chooser, then sends it all by email. The list imageUris is shared by every step: picks
 * are appended in onActivityResult, close clicks remove entries, and each change is passed back to
 * the adapter with setItems. On send, the entries after index 0 become stream attachments of a
 * multi-send intent, and a plain email is used when there are none. A native ad is inflated into a
 * frame once it loads, and a popup menu offers feedback, store, privacy and share actions.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.Utilsk.isAlreadyGrantedPermission
import com.almefen.easy.khmer.keyboard.Utilsk.loadNativeAd
import com.almefen.easy.khmer.keyboard.Utilsk.requestPermission
import com.almefen.easy.khmer.keyboard.datak.getDeveloperName
import com.almefen.easy.khmer.keyboard.datak.getEmail
import com.almefen.easy.khmer.keyboard.datak.getSitePrivacy
import com.almefen.easy.khmer.keyboard.ui.adapter.FeedbackImageAdapter

import com.almefen.easy.khmer.keyboard.ViewIds

import java.io.File

import org.jetbrains.anko.browse
import org.jetbrains.anko.email
import org.jetbrains.anko.share

class FeedBackActivityk : AppCompatActivity() {
    /**
     * Tags the picker request so onActivityResult handles only the result it started.
     */
    private val requestCode: Int = 100
    /**
     * Index 0 holds the placeholder, so real images sit at 1 and above; send and the click handler
     * both rely on this layout.
     */
    var imageUris = ArrayList<Uri>()
        private set
    var adapter: FeedbackImageAdapter? = null
        private set
    /**
     * Each getter calls findViewById on every access, so these work only after setContentView in
     * onCreate.
     */
    private val rvImages get() = findViewById<RecyclerView>(ViewIds.rvImages)
    private val loading_ad_labelF get() = findViewById<TextView>(ViewIds.loading_ad_labelF)
    private val nativeAd_FrameF get() = findViewById<FrameLayout>(ViewIds.nativeAd_FrameF)
    private val radioGroup get() = findViewById<RadioGroup>(ViewIds.radioGroup)
    private val rOption1 get() = findViewById<RadioButton>(ViewIds.rOption1)
    private val etMessage get() = findViewById<EditText>(ViewIds.etMessage)
    private val btnMoreOption get() = findViewById<ImageView>(ViewIds.btnMoreOption)
    private val btnBack get() = findViewById<ImageView>(ViewIds.btnBack)
    private val btnSend get() = findViewById<Button>(ViewIds.btnSend)
    // Reading picked images needs READ_MEDIA_IMAGES from Android 13 on, where READ_EXTERNAL_STORAGE
    // is never granted.
    private val imagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) android.Manifest.permission.READ_MEDIA_IMAGES
        else android.Manifest.permission.READ_EXTERNAL_STORAGE

    /**
     * ACTION_GET_CONTENT hands back one Uri in data.data, which arrives in onActivityResult with
     * this requestCode.
     */
    private fun openImagePicker() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT

        startActivityForResult(
            Intent.createChooser(intent, "Select Picture"),
            requestCode
        )
    }

    /**
     * Looks up the file path of a content Uri through the DATA column. contentUri must be
     * non-null, and a null cursor gives null.
     */
    fun getRealPathFromUri(contentUri: Uri?): String? {
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val cursor: Cursor = contentResolver.query(contentUri!!, proj, null, null, null)
            ?: return null
        cursor.use {
            // A provider with no file path column (as most cloud ones) or no row gives no path.
            val column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            return if (column_index < 0 || !cursor.moveToFirst()) null else cursor.getString(column_index)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other requests are ignored; picking the same image twice adds it
        // twice.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            val uri = data?.data
            uri?.let {
                imageUris.add(it)
                adapter?.setItems(imageUris)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to every view inflated after
        // it.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_feed_backk)

        // Placeholder item at position 0 acts as the "add image" button
        imageUris.add(Uri.parse("test"))
        rvImages.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // The callback gets the tapped position and whether the close icon was hit. A close
        // removes that entry; a plain tap does something only at position 0.
        adapter = FeedbackImageAdapter("") { position, isCloseClick ->
            if (isCloseClick) {
                imageUris.removeAt(position)
                adapter?.setItems(imageUris)
            } else {
                if (position == 0) {
                    // If the permission is already held, the picker opens at once. Otherwise
                    // requestPermission gets two lambdas: the first opens the picker and the
                    // second shows a toast.
                    if (this@FeedBackActivityk.isAlreadyGrantedPermission(
                            imagePermission
                        )
                    ) {
                        openImagePicker()
                    } else {
                        this@FeedBackActivityk.requestPermission(
                            this@FeedBackActivityk,
                            {
                                openImagePicker()
                            },
                            {
                                Toast.makeText(
                                    this,
                                    "Need permission to selct image",
                                    Toast.LENGTH_SHORT
                                ).show()
                            },
                            imagePermission
                        )
                    }
                }
            }
        }
        // The adapter starts with only the placeholder in the list.
        adapter?.setItems(imageUris)
        rvImages.adapter = adapter
        // When the ad arrives, the loading label is hidden and the frame's old children are
        // removed first, so the frame holds only the newest ad view.
        loadNativeAd(
            1,
            getString(R.string.native_advance)
        ) { nativeAd ->
            val adView =
                this.layoutInflater.inflate(R.layout.new_native_admob, null) as NativeAdView
            populateNativeAdView(nativeAd, adView)
            loading_ad_labelF.visibility = View.GONE
            nativeAd_FrameF.removeAllViews()
            nativeAd_FrameF.addView(adView)
        }
        // Each option sets its own hint. Ids not listed leave the hint as it is.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rOption1 -> {
                    etMessage.hint = "Please tell us which one theme is not best for typing."
                }
                R.id.rOption2 -> {
                    etMessage.hint = "Please send us reference theme which you want."
                }
                R.id.rOption3 -> {
                    etMessage.hint = "Please send us screen shots of bad ads."
                }
                R.id.rOption4 -> {
                    etMessage.hint = "Plesae write suggestions here."
                }
            }
        }
        // Checking the first option fires the listener, so a hint is set from the start. It also
        // leaves a checked id for send to read when the message is empty.
        radioGroup.check(rOption1.id)
        btnMoreOption.setOnClickListener {
            showPopupMenu()
        }
        btnBack.setOnClickListener {
            finish()
        }
        btnSend.setOnClickListener {
            // Example: an empty message with the second option checked gives "Device=
            // <device>\nSDK= 33\n" followed by that option's label.
            var textMessage = "Device= ${Build.DEVICE}\n"
            textMessage += "SDK= ${Build.VERSION.SDK_INT}\n"

            textMessage += if (etMessage.text.isEmpty()) {
                findViewById<RadioButton>(radioGroup.checkedRadioButtonId).text.toString()
            } else {
                etMessage.text
            }

            // Every picked image is attached, so the intent carries a list of streams.
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            val streams = ArrayList<Uri>()
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getEmail()))
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback")
            intent.putExtra(Intent.EXTRA_TEXT, textMessage)
            // A size above 1 means at least one real image. With size 3, indices 1 and 2 become
            // two streams and the placeholder is skipped.
            if (imageUris.size > 1) {
                imageUris.forEachIndexed { index, imageUri ->
                    if (index > 0) {
                        val path = getRealPathFromUri(imageUri)
                        // The authority must match the FileProvider declared for this package, or
                        // getUriForFile throws.
                        // An image with no file path (what most pickers give today) is attached by
                        // the Uri it was picked as.
                        val stream =
                            if (path == null) imageUri else FileProvider.getUriForFile(
                                this,
                                applicationContext.packageName + ".provider",
                                File(path)
                            )
                        streams.add(stream)
                    }
                }
                intent.type = "image/*"
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams)
                // Lets the receiving mail app read the content Uris it is given.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // If no app can take the intent, nothing is started and the user gets no message.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            } else {
                // Without images, the text goes as a plain email to the same address.
                email(
                    getEmail(),
                    "Feedback",
                    textMessage
                )
            }
        }
    }

    private fun showPopupMenu() {
        val popupMenu: PopupMenu
        // The ContextThemeWrapper applies the given style to the popup rather than the activity
        // theme.
        popupMenu = PopupMenu(ContextThemeWrapper(this, R.style.YOURSTYLE), btnMoreOption)
        popupMenu.menuInflater.inflate(R.menu.main_activity__new, popupMenu.menu)
        // Feedback and shareapp act at once and return true. moreapp1 and privacy only set uri and
        // fall through to browse. Any other id returns false, leaving the click unhandled. So uri
        // is assigned exactly once on each path that reaches browse.
        popupMenu.setOnMenuItemClickListener { item ->
            val itemId = item.itemId
            val uri: String
            if (itemId == R.id.Feedback) {
                val feedbackEmail = getEmail()
                val feedbackSubject = resources.getString(R.string.app_name)
                val feedbackText = "Feedback"
                email(
                    feedbackEmail,
                    feedbackSubject,
                    feedbackText
                )

                return@setOnMenuItemClickListener true
            }
            if (itemId == R.id.moreapp1) {
                uri = "https://play.google.com/store/apps/developer?id=" + getDeveloperName()

            } else if (itemId == R.id.privacy) {
                uri = getSitePrivacy()

            } else if (itemId == R.id.shareapp) {

                val appName = getString(R.string.app_name)
                // The store link uses this fixed id, not the running package name.
                val appPackageName: String = "com.almefen.easy.cambodia.keyboard"
                var shareMessage: String
                shareMessage = "\n" + "Install this amazing application" + "\n\n"
                shareMessage =
                    shareMessage + "https://play.google.com/store/apps/details?id=" + appPackageName + "\n\n"

                share(
                    shareMessage,
                    "$appName App"

                )
                return@setOnMenuItemClickListener true

            } else {
                return@setOnMenuItemClickListener false
            }

            browse(uri)
            true
        }

        popupMenu.show()
    }

    /**
     * The asset views are registered on adView before they are filled, and setNativeAd comes last,
     * once every view is in place. advertiserView is registered but never filled here.
     */
    private fun populateNativeAdView(nativeAd: NativeAd?, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.advertiserView = adView.findViewById(R.id.tvSponsored)

        // Some assets are guaranteed to be in every NativeAd.
        (adView.headlineView as TextView).text = nativeAd?.headline

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd?.body == null) {
            // A missing body or call to action stays INVISIBLE and keeps its layout space, while a
            // missing icon is GONE and collapses.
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
                nativeAd?.icon?.drawable
            )
            adView.iconView!!.visibility = View.VISIBLE
        }
        adView.setNativeAd(nativeAd)
    }
}
