/*
 * Drives the conversation screen under Robolectric against a local translation server, which is
 * started with each test instance and stopped after each test together with the app. Before each
 * test the ChatViewModel from Koin gets target "en" and source "km". A test taps a mic, and speak
 * checks the recognizer request and feeds it a phrase. The test then waits with idleUntil for the
 * list to grow, and bubble checks the new row's side, text and translation. Other tests cover
 * text-to-speech on a bubble, the language picker, clearing the list and a failed translation.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.widget.TextView
import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.idleUntil
import com.almefen.easy.khmer.keyboard.startTranslationServer
import com.almefen.easy.khmer.keyboard.stopApp
import com.almefen.easy.khmer.keyboard.viewmodel.ChatViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ConversationScreenTest {
    private val server = startTranslationServer()

    @Before
    fun languages() {
        // The languages are set in @Before, so they are already in place when each test body
        // launches the activity.
        val viewModel = KoinContextHandler.get().get<ChatViewModel>()
        viewModel.targetLang = "en"
        viewModel.sourceLang = "km"
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopApp()
    }

    private fun chat() = launch(DChatActivityk::class.java)

    /** Taps [mic], checks the language the recognizer is asked for and hands it [spoken]. */
    private fun DChatActivityk.speak(mic: Int, language: String, spoken: String) {
        click(mic)
        // nextStartedActivityForResult takes the request off Robolectric's queue, so a second
        // speak reads the next recognizer request rather than this one.
        val started = shadowOf(this).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.action)
        assertEquals(language, started.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        val result = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(spoken))
        // Delivers RESULT_OK with the phrase as the only EXTRA_RESULTS entry, addressed with the
        // same intent so it answers the request the activity made.
        shadowOf(this).receiveResult(started.intent, Activity.RESULT_OK, result)
    }

    /**
     * Checks row [position] of the conversation list: the [side] bubble view must exist in it, and
     * its message and translation fields must read exactly as given.
     */
    private fun DChatActivityk.bubble(position: Int, side: Int, message: String, translation: String) {
        val row = row(R.id.rvConversation, position)
        assertNotNull(row.findViewById<View>(side))
        assertEquals(message, row.requireViewById<TextView>(R.id.txtMessage).text.toString())
        assertEquals(translation, row.requireViewById<TextView>(R.id.targetTrans).text.toString())
    }

    @Test
    fun eachSideSpeaksAndGetsItsTranslationOnItsSide() {
        val activity = chat()
        // With source km and target en set in languages(), the source mic is expected to ask the
        // recognizer for en and the target mic for km.
        activity.speak(R.id.btnSourceMic, "en", "hello")
        // The translation arrives asynchronously from the server, so the test waits on the row
        // count instead of asserting at once.
        idleUntil { activity.rows(R.id.rvConversation) == 1 }
        activity.bubble(0, R.id.chat_bubble_left, "hello", "សួស្តី")
        assertEquals(View.GONE, activity.view(R.id.tvNoConversationFound).visibility)
        activity.speak(R.id.btnTargetMic, "km", "សួស្តី")
        idleUntil { activity.rows(R.id.rvConversation) == 2 }
        activity.bubble(1, R.id.chat_bubble_right, "សួស្តី", "hello")
    }

    @Test
    fun aBubbleSpeaksItsTranslationInItsLanguage() {
        val activity = chat()
        activity.speak(R.id.btnSourceMic, "en", "hello")
        idleUntil { activity.rows(R.id.rvConversation) == 1 }
        // Takes the latest TextToSpeech instance and clears its last text, so the assertion below
        // sees only what the bubble's speak button says.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.clearLastSpokenText()
        activity.row(R.id.rvConversation, 0).requireViewById<View>(R.id.speak).performClick()
        assertEquals("សួស្តី", tts.lastSpokenText)
        assertEquals(Locale.forLanguageTag("km"), tts.currentLanguage)
    }

    @Test
    fun swapsALanguageThroughThePicker() {
        val activity = chat()
        activity.click(R.id.llOutputLanguage)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LanguageSelectionActivityk::class.java.name, started.intent.component!!.className)
        // The picker receives the current source code under source_language_code, and its answer
        // is returned under the key lnguage_code exactly as written.
        assertEquals("km", started.intent.getStringExtra("source_language_code"))
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("lnguage_code", "es"))
        assertEquals("Spanish (Español)", activity.text(R.id.tvOutputLanguage))
        // A second launch still shows the Spanish label, so the choice outlives the first
        // activity, and its target mic now asks for es.
        val reopened = chat()
        assertEquals("Spanish (Español)", reopened.text(R.id.tvOutputLanguage))
        reopened.speak(R.id.btnTargetMic, "es", "hola")
        idleUntil { reopened.rows(R.id.rvConversation) == 1 }
        reopened.bubble(0, R.id.chat_bubble_right, "hola", "hello")
    }

    @Test
    fun clearsTheConversation() {
        val activity = chat()
        activity.speak(R.id.btnSourceMic, "en", "hello")
        idleUntil { activity.rows(R.id.rvConversation) == 1 }
        activity.click(R.id.btnDelete)
        assertEquals(0, activity.rows(R.id.rvConversation))
        assertEquals(View.VISIBLE, activity.view(R.id.tvNoConversationFound).visibility)
        assertEquals(View.GONE, activity.view(R.id.btnDelete).visibility)
    }

    @Test
    fun aFailedTranslationShowsItsMessage() {
        // Stopping the server before launch makes the translation fail, so the screen is expected
        // to show its toast and add no row.
        server.stop(0)
        val activity = chat()
        activity.speak(R.id.btnSourceMic, "en", "hello")
        idleUntil { ShadowToast.getTextOfLatestToast() == "failed to translate" }
        assertEquals(0, activity.rows(R.id.rvConversation))
    }
}
