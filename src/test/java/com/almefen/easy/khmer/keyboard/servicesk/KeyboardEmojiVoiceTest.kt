/*
 * Checks the keyboard service's emoji popup and its voice input. Each test uses a Kb whose field
 * sits in a focused activity window and whose package manager offers a speech recognition service.
 * Emoji are tapped through the popup's ViewPager grid and the backspace through touch events.
 * Speech results and errors are fed in through Robolectric's shadow of the service's
 * SpeechRecognizer. The RECORD_AUDIO permission decides whether the mic opens the speech popup or
 * starts the permission screen, and the last test walks that screen's deny and allow paths.
 */
package com.almefen.easy.khmer.keyboard.servicesk

import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.MotionEvent
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.Kb
import com.almefen.easy.khmer.keyboard.stopApp
import com.almefen.easy.khmer.keyboard.viewk.activityk.PermissonActivityk
import com.almefen.easy.khmer.keyboard.viewk.activityk.VoiceInputPopup
import com.almefen.easy.khmer.keyboard.viewk.emojiconk.EmojiconPopup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class KeyboardEmojiVoiceTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // VoiceInputPopup.voiceActive is static, so it is put back to true after each test,
        // whatever the test left it at.
        VoiceInputPopup.voiceActive = true
        stopApp()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The keyboard on a phone with a speech recognizer, its field on screen (a DEL key needs a window). */
    private fun kb(): Kb {
        // Registering a service for RecognitionService.SERVICE_INTERFACE is what makes a speech
        // recognizer look available.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(RecognitionService.SERVICE_INTERFACE),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "speech"; name = "speech.Recognizer" } })
        val kb = Kb()
        // Gives the field a window that has focus, since Kb on its own never attaches the EditText
        // to one.
        Robolectric.buildActivity(Activity::class.java).setup().windowFocusChanged(true).get().setContentView(kb.edit)
        kb.edit.requestFocus()
        idle()
        return kb
    }

    /** Taps the emoji at [position] of the page the popup shows, as its grid reports a tap. */
    private fun tapEmoji(popup: EmojiconPopup, emoji: String? = null, position: Int = 0) {
        idle()
        val pager = popup.contentView.findViewById<ViewPager>(R.id.emojis_pager)
        // ViewPager keeps neighbouring pages as children too. The page on screen is the one whose
        // left edge equals the pager's scroll offset.
        val grid = (0 until pager.childCount).map { pager.getChildAt(it) as GridView }.single { it.left == pager.scrollX }
        // When an emoji is given, its position is found by matching the adapter items' text.
        // Otherwise position is used as it is, for example 0 for the first cell.
        val at = if (emoji == null) position else (0 until grid.adapter.count).first { grid.adapter.getItem(it).toString() == emoji }
        // Clicks the cell view at the same index, so that position must be among the grid's
        // laid-out children.
        grid.performItemClick(grid.getChildAt(at), at, 0)
    }

    private fun click(popup: VoiceInputPopup, vararg ids: Int) = ids.forEach { popup.contentView.findViewById<View>(it).performClick() }

    private fun Kb.mic() {
        service.keyboardContainer.findViewById<View>(R.id.mic).performClick()
        idle()
    }

    /**
     * Takes a fresh shadow on each call; it exposes the last recognizer intent and lets results
     * and errors be delivered.
     */
    private fun Kb.recognizer() = shadowOf(service.speechRecognizer)

    private fun Kb.message() =
        service.speechPopup.contentView.findViewById<TextView>(R.id.message).text.toString()

    /**
     * Shaped as onResults receives it: a single best match under RESULTS_RECOGNITION.
     */
    private fun heard(text: String) = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) }

    @Test
    fun emojiKeyAndButtonOpenThePopupWhoseEmojiAndBackspaceEditTheFieldAndRecentsComeFirstNextTime() {
        val kb = kb()
        // At the start of the field the letter comes out as "A", and the ☺ key then opens the
        // emoji popup.
        kb.tap("a", "☺")
        val popup = kb.service.emojiPopup
        assertTrue(popup.isShowing)
        tapEmoji(popup, "😂")
        tapEmoji(popup, "😎")
        assertEquals("A😂😎", kb.text)
        val backspace = popup.contentView.findViewById<View>(R.id.emojis_backspace)
        val now = SystemClock.uptimeMillis()
        // A down and an up 10 ms apart make one backspace. It removes the whole last emoji, a
        // surrogate pair, not half of it.
        backspace.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        backspace.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idle()
        assertEquals("A😂", kb.text)

        // the next keyboard's emoji button opens the popup on recents, the last used first
        val next = kb()
        next.service.keyboardContainer.findViewById<View>(R.id.btn_insert_emoticon).performClick()
        idle()
        assertTrue(next.service.emojiPopup.isShowing)
        tapEmoji(next.service.emojiPopup, position = 0)
        // Recents outlive the first service: the newest, 😎, is cell 0 even though the backspace
        // removed it from the field.
        assertEquals("😎", next.text)
    }

    @Test
    fun micWithThePermissionListensAndCommitsWhatIsHeardInEnglishAndKhmer() {
        shadowOf(app).grantPermissions(RECORD_AUDIO)
        val kb = kb()
        kb.mic()
        val popup = kb.service.speechPopup
        assertTrue(popup.isShowing)
        // While the keyboard is on English, the recognizer listens in US English.
        assertEquals("en-US", kb.recognizer().lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        kb.recognizer().triggerOnResults(heard("hello"))
        click(popup, R.id.space, R.id.dot, R.id.comma)
        // The heard text is committed with a trailing space, so the popup's space key makes two:
        // "hello" + " " + " " + "." + ",".
        assertEquals("hello  .,", kb.text)
        // After a result, the popup's message goes back to the press-to-listen prompt.
        assertEquals(app.getString(R.string.press_listn), kb.message())

        // the mic closes the popup; in Khmer (Robolectric's network looks connected) it listens in Khmer
        kb.mic()
        // Pressing the mic again while the popup shows closes it.
        assertFalse(popup.isShowing)
        kb.service.languageButton.performClick()
        kb.mic()
        assertEquals("km-KH", kb.recognizer().lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        kb.recognizer().triggerOnResults(heard("សួស្តី"))
        // The Khmer result is appended after the earlier text, again followed by a space.
        assertEquals("hello  .,សួស្តី ", kb.text)
    }

    @Test
    fun aRecognitionErrorShowsItsMessage() {
        shadowOf(app).grantPermissions(RECORD_AUDIO)
        val kb = kb()
        kb.mic()
        // ERROR_NO_MATCH puts the recognition-error text in the popup and commits nothing.
        kb.recognizer().triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        assertEquals(app.getString(R.string.error_recogniz), kb.message())
        assertEquals("", kb.text)
    }

    @Test
    fun micWithoutThePermissionOpensThePermissionScreenWhoseAllowLetsItListen() {
        val kb = kb()
        kb.mic()
        val intent = shadowOf(kb.service).nextStartedActivity
        assertEquals(PermissonActivityk::class.java.name, intent.component!!.className)
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service context,
        // not from an activity.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertFalse(kb.service.speechPopup.isShowing)

        val cancelled = Robolectric.buildActivity(PermissonActivityk::class.java, intent).setup().get()
        // The negative button finishes the permission screen without asking, so the next mic press
        // starts it again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(cancelled.isFinishing)
        kb.mic()
        assertEquals(PermissonActivityk::class.java.name, shadowOf(kb.service).nextStartedActivity.component!!.className)

        val screen = Robolectric.buildActivity(PermissonActivityk::class.java, intent).setup().get()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val request = shadowOf(screen).lastRequestedPermission
        // The grant is recorded on the app as well as passed in the result array, because the next
        // mic press relies on the app holding RECORD_AUDIO.
        shadowOf(app).grantPermissions(RECORD_AUDIO)
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_GRANTED))
        assertTrue(screen.isFinishing)
        kb.mic()
        assertTrue(kb.service.speechPopup.isShowing)
    }
}
