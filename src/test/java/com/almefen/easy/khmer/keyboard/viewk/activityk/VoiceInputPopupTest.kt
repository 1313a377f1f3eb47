/*
 * Robolectric checks on the voice input popup, shown over a FrameLayout set as a plain activity's
 * content. The space, dot and comma buttons call the listeners set on the popup, and eng closes it
 * and sets voiceActive back to true. Each theme from 0 to 19 builds without error. The message and
 * start-button colours follow the keyboard's theme, and keyboardHeight is derived from the visible
 * frame less the status bar. voiceActive and KeyboardTheme.style are static and changed by these
 * cases, so tearDown puts them back to true and 0 before stopping the app.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.stopApp
import com.almefen.easy.khmer.keyboard.viewk.emojiconk.emoji.KeyboardTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VoiceInputPopupTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * A new activity and anchor are built for each instance, so each case starts from a fresh
     * content view.
     */
    private val anchor = FrameLayout(activity).also { activity.setContentView(it) }

    @After
    fun tearDown() {
        VoiceInputPopup.voiceActive = true
        KeyboardTheme.style = 0
        stopApp()
    }

    @Test
    fun spaceDotAndCommaCallTheirListenersAndEngCloses() {
        val popup = VoiceInputPopup(anchor, activity, 0, "English")
        val typed = StringBuilder()
        popup.setSpaceListener { typed.append(' ') }
        popup.setDotListener { typed.append('.') }
        popup.setCommaListener { typed.append(',') }
        popup.showAtAnchor()
        // Set false only after showing, so the true checked later can only come from tapping eng.
        VoiceInputPopup.voiceActive = false
        shadowOf(Looper.getMainLooper()).idle()
        for (id in listOf(R.id.space, R.id.dot, R.id.comma)) popup.contentView.findViewById<View>(id).performClick()
        assertEquals(" .,", typed.toString())
        popup.contentView.findViewById<View>(R.id.eng).performClick()
        assertTrue(VoiceInputPopup.voiceActive)
        assertFalse(popup.isShowing)
    }

    @Test
    fun everyThemeHasItsLayoutAndTheMessageFollowsTheKeyboardsTheme() {
        // the constructor wires every button of the theme's layout, so a missing id would throw here
        for (theme in 0..19) VoiceInputPopup(anchor, activity, theme, "English")
        // The message colour follows KeyboardTheme.style, not the theme given to the constructor.
        // Theme 0 is passed here, but style 1 selects the neon text colour.
        KeyboardTheme.style = 1
        val popup = VoiceInputPopup(anchor, activity, 0, "English")
        popup.setMessage(false, "Listening")
        val message = popup.contentView.findViewById<TextView>(R.id.message)
        assertEquals(activity.getColor(R.color.keyboard_neon_text_color), message.currentTextColor)
    }

    @Test
    fun afterAResultTheStartButtonIsBackInTheThemesTextColour() {
        // Pairs of theme and expected text colour. Each theme is set both as the static style and
        // as the constructor argument, so the two agree.
        for ((theme, colour) in listOf(0 to R.color.keyboard_1_text_color, 3 to R.color.keyboard_18_text_color, 10 to R.color.black)) {
            KeyboardTheme.style = theme
            val popup = VoiceInputPopup(anchor, activity, theme, "English")
            popup.showListening()
            // showListening followed by applyThemeState(true) stands for a finished result. The
            // start button returns and the recognition view is hidden.
            popup.applyThemeState(true)
            assertEquals(View.VISIBLE, popup.contentView.findViewById<View>(R.id.start).visibility)
            assertEquals(View.GONE, popup.recognitionView.visibility)
            assertEquals(activity.getColor(colour), popup.contentView.findViewById<TextView>(R.id.message).currentTextColor)
        }
    }

    @Test
    fun theKeyboardHeightLeavesOutTheStatusBar() {
        val screen = activity.resources.displayMetrics.heightPixels
        val anchor = object : FrameLayout(activity) {
            // Reports a visible frame 900 pixels shorter than the screen, so the keyboard and
            // status bar together take 900 pixels.
            override fun getWindowVisibleDisplayFrame(r: Rect) = r.set(0, 0, 320, screen - 900)
        }
        activity.setContentView(anchor)
        val popup = VoiceInputPopup(anchor, activity, 0, "English")
        popup.registerLayoutListener()
        // Fires the global-layout callback added by registerLayoutListener. Registration has to
        // come first for this to reach the popup.
        anchor.viewTreeObserver.dispatchOnGlobalLayout()
        val statusBar = activity.resources.getDimensionPixelSize(activity.resources.getIdentifier("status_bar_height", "dimen", "android"))
        assertTrue(statusBar > 0)
        // Worked number: a 24 px status bar would give 900 - 24 = 876.
        assertEquals(900 - statusBar, popup.keyboardHeight)
    }
}
