/*
 * Covers three screens: device info, feedback and exit. PathImageStore is a content provider for
 * picked images. It answers with a file path column under one authority and with only a display
 * name under "gallery.cloud", so the feedback test can check how each kind of image reaches the
 * sent mail. The rows helper binds every adapter position into a fresh view holder and reads
 * title-to-description pairs. pickImage answers the image chooser. Each test stops the app
 * afterwards.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.database.MatrixCursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.ViewIds
import com.almefen.easy.khmer.keyboard.stopApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/** An image store whose rows carry a file path (MediaStore's DATA column), as a gallery's do; a cloud one's carry only a name. */
class PathImageStore : ContentProvider() {
    override fun onCreate() = true
    /**
     * Authority gallery.cloud yields one row with only DISPLAY_NAME, and any other authority it is
     * created under yields one row whose DATA is shot.png under external storage; gallery.nopaths,
     * used below, is served by no provider at all.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
        if (uri.authority == "gallery.cloud") MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("shot.png")) }
        else MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(File(Environment.getExternalStorageDirectory(), "shot.png").path)) }
    /**
     * The store is only queried; every other operation returns null or zero rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class InfoFeedbackExitTest {
    @After
    fun tearDown() = stopApp()

    /**
     * Binds each position into a newly created holder of view type 1 instead of laying the list
     * out, then maps each row's title to its description; a repeated title keeps the last row's
     * description.
     */
    private fun rows(list: RecyclerView): Map<String, String> {
        val adapter = list.adapter!!
        return (0 until adapter.itemCount).associate { position ->
            val row = adapter.createViewHolder(list, 1).also { adapter.bindViewHolder(it, position) }.itemView
            row.findViewById<TextView>(R.id.tvTitle).text.toString() to row.findViewById<TextView>(R.id.tvDescription).text.toString()
        }
    }

    @Test
    fun deviceInfoListsSpecsAndBuildFields() {
        // Robolectric's StatFs uses 4096-byte blocks. 31,250,000 blocks are 128,000,000,000 bytes,
        // which is 119.2 after dividing by 1024 three times, hence the expected 119 GB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 31_250_000, 0, 0)
        // 4 shl 30 is 4,294,967,296 bytes, exactly 4 GiB, expected as 4 GB.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java)).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 4L shl 30 })
        val activity = Robolectric.buildActivity(DeviceInfoActivityk::class.java).setup().get()

        val rows = rows(activity.findViewById(ViewIds.rvDeviceInfo))
        // 320X470 matches Robolectric's default screen size.
        assertEquals("320X470", rows["Resolution"])
        assertEquals("4 GB", rows["RAM"])
        assertEquals("119 GB", rows["Internal Memory"])
        assertEquals(Build.VERSION.RELEASE, rows["Android Version"])
        assertEquals("3.6 inches", rows["Display"])
        assertEquals(listOf(Build.DEVICE, Build.MODEL, Build.MANUFACTURER, Build.BOARD, Build.BRAND),
            listOf("Device Name", "Model", "Manufacturer", "Board", "Brand").map { rows[it] })
    }

    private fun pickImage(activity: Activity, uri: Uri) {
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The picker is a chooser whose wrapped EXTRA_INTENT must be GET_CONTENT; the picked URI
        // is returned as the result's data.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun feedbackWithTopicImagesAndText() {
        // Both providers are the same class; only the authority decides which column a query
        // returns.
        Robolectric.buildContentProvider(PathImageStore::class.java).create("gallery.paths")
        Robolectric.buildContentProvider(PathImageStore::class.java).create("gallery.cloud")
        val activity = Robolectric.buildActivity(FeedBackActivityk::class.java).setup().get()
        val mailApp = ComponentName("mail.example", "mail.example.Compose")
        // A mail app accepting SEND_MULTIPLE for any type is registered so the multi-attachment
        // intent has an activity to resolve to.
        shadowOf(activity.packageManager).addActivityIfNotPresent(mailApp)
        shadowOf(activity.packageManager).addIntentFilterForActivity(mailApp,
            IntentFilter(Intent.ACTION_SEND_MULTIPLE).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("*/*") })
        // Choosing the third topic is expected to change the message hint.
        activity.findViewById<View>(ViewIds.rOption3).performClick()
        val message = activity.findViewById<EditText>(ViewIds.etMessage)
        assertEquals("Please send us screen shots of bad ads.", message.hint)

        val images = activity.findViewById<RecyclerView>(ViewIds.rvImages)
        // Idles the main looper so pending adapter changes are laid out before the holder at
        // [position] is fetched.
        fun tile(position: Int): View {
            shadowOf(Looper.getMainLooper()).idle()
            return images.findViewHolderForAdapterPosition(position)!!.itemView
        }
        // The first add asks for the permission to read images, the second finds it granted.
        tile(0).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        // An all-zero IntArray reports every permission as granted, since PERMISSION_GRANTED is 0.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        // Three kinds of image: one the provider maps to a file path, one under an authority with
        // no provider, and one with only a display name.
        val withPath = Uri.parse("content://gallery.paths/images/1")
        val withoutPath = Uri.parse("content://gallery.nopaths/images/2")
        val fromCloud = Uri.parse("content://gallery.cloud/images/3")
        val png = File("src/main/res/drawable/feedback_add_image.png").readBytes()
        // Every URI opens to the same PNG bytes, and each supplier call gives a fresh stream.
        listOf(withPath, withoutPath, fromCloud).forEach { shadowOf(activity.contentResolver).registerInputStreamSupplier(it) { png.inputStream() } }
        pickImage(activity, withPath)
        tile(0).performClick()
        pickImage(activity, withoutPath)
        tile(0).performClick()
        pickImage(activity, fromCloud)

        message.setText("Too many ads")
        fun send(): Intent {
            activity.findViewById<View>(ViewIds.btnSend).performClick()
            // nextStartedActivity removes the intent from the queue, so each send() returns the
            // intent from its own click.
            return shadowOf(activity).nextStartedActivity
        }
        val sent = send()
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.action)
        assertEquals("examplestudio@mail.example", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        // The body places the device name and SDK level ahead of the typed message.
        assertEquals("Device= ${Build.DEVICE}\nSDK= ${Build.VERSION.SDK_INT}\nToo many ads", sent.getStringExtra(Intent.EXTRA_TEXT))
        val fileUri = Uri.parse("content://com.almefen.easy.cambodia.keyboard.provider/external/shot.png")
        // The path-backed image is sent as a provider URI naming shot.png under external, while
        // the other two keep their own URIs, all in pick order.
        assertEquals(listOf(fileUri, withoutPath, fromCloud), sent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM))

        // Tile 0 is the one clicked to add, so position 2 holds the second picked image, and
        // cancelling it drops withoutPath from the next send.
        tile(2).findViewById<View>(R.id.ivCancel).performClick()
        assertEquals(listOf(fileUri, fromCloud), send().getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun emptyFeedbackSendsTheTopicByMail() {
        val activity = Robolectric.buildActivity(FeedBackActivityk::class.java).setup().get()
        activity.findViewById<View>(ViewIds.rOption2).performClick()
        activity.findViewById<View>(ViewIds.btnSend).performClick()

        val mail = shadowOf(activity).nextStartedActivity
        // With no image added, the test expects ACTION_SENDTO rather than SEND_MULTIPLE, and the
        // second topic's text forms the body.
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("examplestudio@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("Device= ${Build.DEVICE}\nSDK= ${Build.VERSION.SDK_INT}\nI want a new theme", mail.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun exitBackToAppShareAndRate() {
        val activity = Robolectric.buildActivity(ExitAppActivityk::class.java).setup().get()
        val storePage = "https://play.google.com/store/apps/details?id=com.almefen.easy.cambodia.keyboard"
        // Rating opens the store page through ACTION_VIEW, and the shared text must end with that
        // same page.
        activity.findViewById<View>(ViewIds.btnRateUs).performClick()
        val rate = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals(storePage, rate.dataString)
        activity.findViewById<View>(ViewIds.btnShare).performClick()
        // Sharing starts a chooser, so the shared intent is read from its EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(storePage))

        activity.findViewById<View>(ViewIds.btnBackToApp).performClick()
        assertTrue(activity.isFinishing)
        // A new activity is built because the first one is already finishing.
        val exiting = Robolectric.buildActivity(ExitAppActivityk::class.java).setup().get()
        exiting.findViewById<View>(ViewIds.btnExit).performClick()
        assertTrue(exiting.isFinishing)
    }
}
