/*
 * Checks the keyboard settings screen against PrefsHelper. Tapping a row or a switch writes that
 * setting's boolean key and sets userChangeSetting. A newly opened screen checks its switches from
 * the stored values. Auto-completion depends on prediction: it cannot be turned on while
 * prediction is off, and it is turned off when prediction is.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.ViewIds
import com.almefen.easy.khmer.keyboard.stopApp
import easy.common.app.prefs.PrefsHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsActivitykTest {
    /**
     * keys, rows and switches are matched by index, so entry i in each names the same setting;
     * their orders must stay aligned.
     */
    private val keys = listOf("prefKeyPreview", "prefVibrate", "prefPrediction", "prefSound", "prefAutoComplate")
    private val rows = listOf(ViewIds.key_preview_layout, ViewIds.vibrate_layout, ViewIds.prediction_layout, ViewIds.sound_layout, ViewIds.autocompletion_layout)
    private val switches = listOf(ViewIds.key_preview_checkbox, ViewIds.vibrate_checkbox, ViewIds.prediction_checkbox, ViewIds.sound_checkbox, ViewIds.autocompletion_checkbox)

    private fun open() = Robolectric.buildActivity(SettingsActivityk::class.java).setup().get()

    @After
    fun tearDown() = stopApp()

    @Test
    fun rowsAndSwitchesStoreTheirKeysAndTheScreenShowsThemAgain() {
        var screen = open()
        val prefs = PrefsHelper.getInstance(screen)
        // Before any change every key reads false, so one tap on each row is expected to turn it
        // on.
        assertFalse(prefs.getBoolean("userChangeSetting"))
        rows.forEach { screen.findViewById<View>(it).performClick() }
        keys.forEach { assertTrue(it, prefs.getBoolean(it)) }
        assertTrue(prefs.getBoolean("userChangeSetting"))

        screen = open()
        switches.forEach { assertTrue(screen.findViewById<SwitchCompat>(it).isChecked) }
        // Reversed order turns auto-completion off before prediction, so each click toggles only
        // its own setting and never meets the prediction dependency.
        switches.reversed().forEach { screen.findViewById<SwitchCompat>(it).performClick() }
        keys.forEach { assertFalse(it, prefs.getBoolean(it)) }

        screen = open()
        switches.forEach { assertFalse(screen.findViewById<SwitchCompat>(it).isChecked) }
    }

    @Test
    fun autoCompletionStaysOffWhilePredictionIsOff() {
        val screen = open()
        val prefs = PrefsHelper.getInstance(screen)
        val auto = screen.findViewById<SwitchCompat>(ViewIds.autocompletion_checkbox)
        // With prediction off, the row and the switch report the blocked change with different
        // messages, autocompletion_erro and prediction_err.
        screen.findViewById<View>(ViewIds.autocompletion_layout).performClick()
        assertEquals(screen.getString(R.string.autocompletion_erro), ShadowToast.getTextOfLatestToast())
        auto.performClick()
        assertEquals(screen.getString(R.string.prediction_err), ShadowToast.getTextOfLatestToast())
        assertFalse(auto.isChecked)
        assertFalse(prefs.getBoolean("prefAutoComplate"))

        // prediction going off takes auto-completion with it
        screen.findViewById<View>(ViewIds.prediction_layout).performClick()
        // Prediction is now on, so the same switch click succeeds.
        auto.performClick()
        assertTrue(prefs.getBoolean("prefAutoComplate"))
        screen.findViewById<View>(ViewIds.prediction_layout).performClick()
        assertFalse(auto.isChecked)
        assertFalse(prefs.getBoolean("prefPrediction"))
        assertFalse(prefs.getBoolean("prefAutoComplate"))
    }
}
