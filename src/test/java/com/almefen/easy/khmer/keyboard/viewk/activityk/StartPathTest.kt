/*
 * Follows the start path: splash screen with terms, enable screen, select screen, and the
 * dashboard with its exit sheet. On first run the splash waits for acceptance. After its
 * waitMillis it opens the enable, select or dashboard screen, depending on whether this app's
 * keyboard is enabled and default. keyboard() sets that state through the input method manager and
 * secure settings. pass() advances the main looper's clock, and opened() reads the next started
 * screen. An interstitial that fails to show is cleared and does not stop the hand-off.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.text.style.ClickableSpan
import android.text.Spanned
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.almefen.easy.khmer.keyboard.Utilsk.AdManager
import com.almefen.easy.khmer.keyboard.ViewIds
import com.almefen.easy.khmer.keyboard.dictionaryk.DictionaryActivityk
import com.almefen.easy.khmer.keyboard.servicesk.SeviceBatak
import com.almefen.easy.khmer.keyboard.stopApp
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import easy.common.app.prefs.PrefsHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartPathTest {
    /**
     * A getter, so the application is read again on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopApp()

    /** Lists this app's keyboard among the enabled ones and, when [selected], makes it the default. */
    private fun keyboard(selected: Boolean) {
        val ime = InputMethodInfo(app.packageName, SeviceBatak::class.java.name, "Khmer", null)
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(listOf(ime))
        // other/.Ime names a component that isn't this service, so the keyboard counts as enabled
        // but not chosen.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
            if (selected) ComponentName(app, SeviceBatak::class.java).flattenToString() else "other/.Ime")
    }

    /**
     * Runs every main-looper task that falls due within [ms] of simulated time.
     */
    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Takes the next started intent off the queue, so each call reports a screen only once; it
     * returns null when nothing was started.
     */
    private fun opened(activity: android.app.Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun firstRunShowsTermsWithLinksAndAcceptAndWaitsForIt() {
        val splash = Robolectric.buildActivity(SplashActivityk::class.java).setup().get()
        val terms = splash.findViewById<TextView>(ViewIds.tvTermsAndConditions)
        assertEquals(View.VISIBLE, splash.findViewById<View>(ViewIds.btnAccept).visibility)
        assertEquals(View.GONE, splash.findViewById<View>(ViewIds.avi).visibility)
        assertTrue(terms.text.contains("Terms of Use"))
        // The terms text is expected to carry exactly two clickable spans.
        assertEquals(2, (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java).size)
        // Ten seconds pass without acceptance, and no screen may open.
        pass(10000)
        assertNull(opened(splash))
    }

    @Test
    fun acceptStoresTheAgreementAndOpensTheEnableScreenAfterTheWait() {
        val splash = Robolectric.buildActivity(SplashActivityk::class.java).setup().get()
        splash.findViewById<View>(ViewIds.btnAccept).performClick()
        assertTrue(PrefsHelper.getInstance(app).getBoolean("agreed_with_terms"))
        assertEquals(View.VISIBLE, splash.findViewById<View>(ViewIds.avi).visibility)
        // Stops 100 ms short of waitMillis to show the hand-off is not early, then crosses it.
        pass(splash.waitMillis - 100)
        assertNull(opened(splash))
        pass(100)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(EnableKeyboardActivityk::class.java.name, next.component!!.className)
        // Masking with both flags checks that both are set, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    @Test
    fun anAdThatFailsToShowIsDroppedAndTheSplashGoesOn() {
        PrefsHelper.getInstance(app).putBoolean("agreed_with_terms", true)
        val splash = Robolectric.buildActivity(SplashActivityk::class.java).setup().get()
        // The ad is installed only after 100 ms of the wait have passed.
        pass(100)
        // This ad keeps the callback it is given and, when shown, reports a failure to show.
        AdManager.interstitialAd = object : InterstitialAd() {
            lateinit var callback: FullScreenContentCallback
            override fun setFullScreenContentCallback(c: FullScreenContentCallback) { callback = c }
            override fun show(activity: Activity) = callback.onAdFailedToShowFullScreenContent(AdError(0, "not in the foreground", AdError.UNDEFINED_DOMAIN))
        }
        // waitMillis plus 1500 ms leaves room past the wait; with no keyboard enabled the splash
        // still reaches the enable screen, and the failed ad is cleared.
        pass(splash.waitMillis + 1500)
        assertEquals(EnableKeyboardActivityk::class.java.name, opened(splash))
        assertNull(AdManager.interstitialAd)
    }

    @Test
    fun onceAgreedTheSplashOpensSelectOrDashboardAsTheKeyboardStands() {
        PrefsHelper.getInstance(app).putBoolean("agreed_with_terms", true)
        // Each pass sets the keyboard state, builds a new splash and waits exactly waitMillis.
        for ((selected, screen) in listOf(false to SelectKeyboardActivityk::class.java, true to SettingDashboardActivityk::class.java)) {
            keyboard(selected)
            val splash = Robolectric.buildActivity(SplashActivityk::class.java).setup().get()
            pass(splash.waitMillis)
            assertEquals(screen.name, opened(splash))
        }
    }

    @Test
    fun enableThenSelectHandOnOnceTheKeyboardIsEnabledThenChosen() {
        val enable = Robolectric.buildActivity(EnableKeyboardActivityk::class.java).setup()
        enable.get().findViewById<View>(ViewIds.btnEnableKeyboard).performClick()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(enable.get()).nextStartedActivity.action)
        keyboard(false)
        // Pausing and resuming makes the enable screen check again; enabled but not default leads
        // on to the select screen.
        enable.pause().resume()
        assertEquals(SelectKeyboardActivityk::class.java.name, opened(enable.get()))

        val select = Robolectric.buildActivity(SelectKeyboardActivityk::class.java).setup()
        // Gaining window focus makes the select screen check; 500 ms later nothing has opened
        // while another keyboard is default.
        select.windowFocusChanged(true)
        pass(500)
        assertNull(opened(select.get()))
        keyboard(true)
        select.windowFocusChanged(true)
        pass(500)
        assertEquals(SettingDashboardActivityk::class.java.name, opened(select.get()))
    }

    @Test
    fun eachDashboardCardOpensItsScreen() {
        val dashboard = Robolectric.buildActivity(SettingDashboardActivityk::class.java).setup().get()
        val cards = mapOf(ViewIds.btnThemes to ThemesActivityk::class.java, ViewIds.btnTranslateme to DTranslateActivityk::class.java,
            ViewIds.btnconversation to DChatActivityk::class.java, ViewIds.btnTranslator to DictionaryActivityk::class.java,
            ViewIds.btnSettings to SettingsActivityk::class.java, ViewIds.btnDeviceInfo to DeviceInfoActivityk::class.java,
            ViewIds.btnFeedBack to FeedBackActivityk::class.java)
        // opened() consumes each click's intent, so every card is checked against its own screen
        // only.
        for ((card, screen) in cards) {
            dashboard.findViewById<View>(card).performClick()
            assertEquals(screen.name, opened(dashboard))
        }
        // Both the about card and its title are expected to open a page through ACTION_VIEW.
        for (about in listOf(ViewIds.btnAboutUs, ViewIds.aboutUsTitle)) {
            dashboard.findViewById<View>(about).performClick()
            assertEquals(Intent.ACTION_VIEW, shadowOf(dashboard).nextStartedActivity.action)
        }
    }

    @Test
    fun backOnTheDashboardShowsTheExitSheetAndFinishClosesIt() {
        val controller = Robolectric.buildActivity(SettingDashboardActivityk::class.java).setup()
        val dashboard = controller.get()
        // Back shows the sheet instead of finishing; the dashboard keeps running until the sheet's
        // finish button is pressed.
        dashboard.onBackPressed()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        assertFalse(dashboard.isFinishing)
        sheet.findViewById<View>(ViewIds.btnFinish).performClick()
        assertFalse(sheet.isShowing)
        assertTrue(dashboard.isFinishing)
        // once destroyed, the dashboard is no longer held for the next sheet
        controller.destroy()
        assertNull(BottomSheetManager.activity)
    }
}
