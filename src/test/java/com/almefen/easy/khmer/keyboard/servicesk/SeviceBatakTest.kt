/*
 * Types on the keyboard service as a user would, through Kb's tap by key label. It checks the
 * field's text, the labels of the page shown and the service's views. Options and the theme are
 * set through PrefsHelper on the app's default preferences, either before a Kb is made or while it
 * runs. The tests cover English and Khmer typing, shift and caps lock, symbol pages, the number
 * pad, word prediction and editor completions, language switching, theme layouts, the enter action
 * and the email domain keys.
 */
package com.almefen.easy.khmer.keyboard.servicesk

import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.os.Looper
import android.os.SystemClock
import android.text.InputType
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.CompletionInfo
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.Kb
import com.almefen.easy.khmer.keyboard.stopApp
import com.almefen.easy.khmer.keyboard.viewk.emojiconk.emoji.KeyboardTheme
import easy.common.app.prefs.PrefsHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SeviceBatakTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A new helper on each use, all over the same default preferences the service reads.
     */
    private val prefs get() = PrefsHelper.getInstance(app)

    @After
    fun tearDown() = stopApp()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun typesEnglishAndKhmerWordsWithSpaceAndDelete() {
        // With auto-complete on, a Khmer vowel sign or COENG must not end the word.
        prefs.putBoolean("prefPrediction", true)
        prefs.putBoolean("prefAutoComplate", true)
        val kb = Kb()
        // The first letter is capitalised and ⌫ removes the x, giving "Good ".
        kb.tap("g", "o", "o", "d", "␣", "x", "⌫")
        kb.service.languageButton.performClick()
        // The ⇧ presses move between Khmer pages to reach ញ and ំ. The space then ends the word
        // and leaves the page with ក showing.
        kb.tap("ខ", "្", "⇧", "ញ", "ុ", "⇧", "ំ", "␣")
        assertEquals("Good ខ្ញុំ ", kb.text)
        assertTrue(kb.labels.contains("ក"))
    }

    @Test
    fun shiftOnceAndCapsLockInEnglish() {
        val kb = Kb()
        // One ⇧ capitalises only the next letter (C, then d). Two in a row lock capitals for E and
        // F, with Q shown while locked.
        kb.tap("a", "b", "⇧", "C", "d", "⇧", "⇧", "E", "F")
        assertTrue(kb.labels.contains("Q"))
        // A third ⇧ releases the lock, so g comes out lower case: "AbCdEFg".
        kb.tap("⇧", "g")
        assertEquals("AbCdEFg", kb.text)
    }

    @Test
    fun symbolPagesAndBack() {
        val kb = Kb()
        // ?123 opens the symbols, =\< opens the second symbol page, and ABC returns to the
        // letters.
        kb.tap("?123", "1", "=\\<", "~", "ABC")
        assertTrue(kb.labels.contains("q"))
        kb.service.languageButton.performClick()
        // Going by the expected text, ៙ and one of the two 😀 taps only change the page. The keys
        // that type give 1, ~, ១, ៚, ក and one 😀.
        kb.tap("១២៣", "១", "៙", "៚", "កខគ", "ក", "១២៣", "=\\<", "😀", "😀", "ខ្មែរ")
        assertTrue(kb.labels.contains("ឆ"))
        assertEquals("1~១៚ក😀", kb.text)
    }

    @Test
    fun numberFieldGetsTheNumberPad() {
        val kb = Kb(InputType.TYPE_CLASS_NUMBER)
        // A number field gets the number pad, whose first row starts 1, 2, 3, -.
        assertEquals(listOf("1", "2", "3", "-"), kb.labels.take(4))
        kb.tap("4", "2")
        assertEquals("42", kb.text)
    }

    @Test
    fun predictionTurnedOnShowsSuggestionsAndTappingOneCommitsItCasedWithASpace() {
        val kb = Kb()
        // Prediction is turned on after the service has started, and the idle lets the change
        // reach it.
        prefs.putBoolean("prefPrediction", true)
        idle()
        kb.tap("h", "e", "l")
        idle()
        val list = kb.service.predictionView
        assertEquals(View.VISIBLE, list.visibility)
        val words = (0 until list.childCount).map { list.getChildAt(it) as TextView }
        // Suggestions for "Hel" follow the typed word's capital: Help, Hello.
        assertEquals(listOf("Help", "Hello"), words.map { it.text.toString() })
        words[1].performClick()
        // Tapping a suggestion replaces the typed letters with the word and a space.
        assertEquals("Hello ", kb.text)
    }

    @Test
    @Config(qualifiers = "land")
    fun inFullscreenATappedCompletionOfTheEditorIsInsertedOnce() {
        prefs.putBoolean("prefPrediction", true)
        // an editor that puts a picked completion in place of its text, as an auto-complete field does
        val field = object : EditText(app) {
            override fun onCommitCompletion(completion: CompletionInfo) = setText(completion.text)
        }
        val kb = Kb(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE, field = field)
        // started again with the keyboard shown, as when the field takes focus again: now it is in fullscreen
        kb.service.onStartInput(kb.info, true)
        kb.tap("h", "e")
        // The editor's own completion is handed in as the system does for an auto-complete field,
        // and its view sits at index 0.
        kb.service.onDisplayCompletions(arrayOf(CompletionInfo(0, 0, "Hello")))
        idle()
        (kb.service.predictionView.getChildAt(0) as TextView).performClick()
        // The field holds "Hello" once, with no space: the pick goes through onCommitCompletion,
        // which sets the whole text.
        assertEquals("Hello", kb.text)
    }

    @Test
    fun switchingLanguageSwapsLayoutAndLabelAndSurvivesANewService() {
        val kb = Kb()
        assertTrue(kb.labels.contains("q"))
        assertEquals("ខ្មែរ", kb.service.languageButton.text.toString())
        kb.service.languageButton.performClick()
        // A brand-new Kb also starts in Khmer, so the choice is stored rather than held only by
        // the first service.
        for (service in listOf(kb, Kb())) {
            assertTrue(service.labels.contains("ក"))
            assertEquals("English", service.service.languageButton.text.toString())
        }
    }

    @Test
    fun eachStoredThemeIndexInflatesItsLayout() {
        // Index i of this list is the layout that selected_theme = i must inflate: 20 themes, 0 to
        // 19.
        val layouts = listOf(R.layout.input, R.layout.input_nion, R.layout.input_11, R.layout.input_18, R.layout.input16,
            R.layout.input_10, R.layout.input_19, R.layout.input_1, R.layout.input_2, R.layout.input_3, R.layout.input_4,
            R.layout.input_5, R.layout.input_6, R.layout.input_7, R.layout.input_8, R.layout.input_9, R.layout.input_12,
            R.layout.input_13, R.layout.input14, R.layout.input17)
        val kb = Kb()
        layouts.forEachIndexed { index, layout ->
            prefs.putInt("selected_theme", index)
            // Starting the input view again makes the service read the stored theme and inflate
            // that layout.
            kb.service.onStartInputView(kb.info, false)
            // Layouts are told apart by their root's background colour, compared with the same
            // layout inflated here.
            val expected = LayoutInflater.from(app).inflate(layout, null).background as ColorDrawable
            assertEquals(expected.color, (kb.service.inputLayout.background as ColorDrawable).color)
            // KeyboardTheme.style must hold the stored index afterwards.
            assertEquals(index, KeyboardTheme.style)
        }
    }

    @Test
    fun enterPerformsTheEditorsAction() {
        // With IME_ACTION_SEND, the enter key is labelled "Send".
        val kb = Kb(imeOptions = EditorInfo.IME_ACTION_SEND)
        var action = -1
        kb.edit.setOnEditorActionListener { _, id, _ -> action = id; true }
        kb.tap("Send")
        assertEquals(EditorInfo.IME_ACTION_SEND, action)
    }

    @Test
    fun domainKeyLeavesTheCursorAfterItsText() {
        val kb = Kb(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        kb.tap("a", "@", "b", ".com")
        assertEquals("a@b.com", kb.text)
        assertEquals(7, kb.edit.selectionStart)
    }

    @Test
    fun longPressOnDotComOffersTheOtherDomains() {
        val kb = Kb(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        val view = kb.service.keyboardView
        // Touches the centre of the key, offset by the view's padding because key coordinates
        // start inside it.
        fun touch(on: View, action: Int, key: Keyboard.Key) = on.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(),
            action, (on.paddingLeft + key.x + key.width / 2).toFloat(), (on.paddingTop + key.y + key.height / 2).toFloat(), 0))
        fun domain(label: String) {
            val com = view.keyboard.keys.first { it.label == ".com" }
            assertEquals(R.xml.email_domains, com.popupResId)
            touch(view, MotionEvent.ACTION_DOWN, com)
            // Holding for a second passes the long-press timeout, so the view opens the key's mini
            // keyboard from email_domains in a popup window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val popup = shadowOf(app).latestPopupWindow
            assertTrue(popup.isShowing)
            // The mini keyboard's KeyboardView is found by the platform's internal id
            // keyboardView.
            val mini = popup.contentView.findViewById<KeyboardView>(Resources.getSystem().getIdentifier("keyboardView", "id", "android"))
            val key = mini.keyboard.keys.first { it.label == label }
            touch(mini, MotionEvent.ACTION_DOWN, key)
            touch(mini, MotionEvent.ACTION_UP, key)
            idle()
        }
        kb.tap("a", "@", "b")
        domain(".org")
        kb.tap("␣", "c")
        domain(".net")
        // Each picked domain is committed at the cursor: .org after a@b, .net after c.
        assertEquals("a@b.org c.net", kb.text)
    }
}
