/*
 * Drives the dictionary screen against a local HTTP dictionary server loaded from a TSV file. Each
 * test starts the server on a free port and points the dictionary.server property at it before the
 * activity is first touched. search types a word and fires the field's search action. The asserts
 * then wait on the detail layout or a toast, because lookups finish in the background. One test
 * checks a found entry with its speak, copy and share buttons; the other checks the blank, unknown
 * and unreachable cases.
 */
package com.almefen.easy.khmer.keyboard.dictionaryk

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.ViewIds
import com.almefen.easy.khmer.keyboard.idleUntil
import com.almefen.easy.khmer.keyboard.stopApp
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import standin.server.DictionaryServer
import java.net.ServerSocket
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class DictionaryActivitykTest {
    private lateinit var server: HttpServer

    /** The dictionary stand-in on a free loopback port, with the app's setting pointing at it. */
    @Before
    fun startDictionaryServer() {
        server = DictionaryServer.start(0, Paths.get("stubs/standin/server/dictionary.tsv"))
        System.setProperty("dictionary.server", "http://localhost:${server.address.port}")
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopApp()
    }

    /**
     * Lazy, so the activity is created inside the test, after startDictionaryServer has set the
     * server property.
     */
    private val activity by lazy { Robolectric.buildActivity(DictionaryActivityk::class.java).setup().get() }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    private fun search(word: String) {
        val input = activity.findViewById<EditText>(ViewIds.et_input_dictionary)
        input.setText(word)
        // Sends IME_ACTION_SEARCH through the EditText, as the keyboard's search key does, which
        // reaches the activity's editor-action listener.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun knownWordShowsItsEntryAndIsSpokenCopiedShared() {
        // Typed as "Book" while the entry comes back as "book", so the lookup does not depend on
        // the typed case.
        search("Book")
        idleUntil { activity.findViewById<View>(ViewIds.layout_detail_dictionary).visibility == View.VISIBLE }
        assertEquals("book", text(ViewIds.tv_word_original))
        assertEquals("noun, verb", text(ViewIds.tv_word_type))
        val definitions = "1. A set of printed pages bound together between covers.\n" +
            "2. To arrange to have a seat, room or ticket in advance."
        assertEquals(definitions, text(ViewIds.tv_definition_word))
        assertEquals("She borrowed a book from the library.", text(ViewIds.tv_sample_sentence_first))
        val synonyms = activity.findViewById<RecyclerView>(ViewIds.list_synonyms)
        val adapter = synonyms.adapter!!
        // Each synonym is read by creating and binding a fresh holder for its position, not from
        // the RecyclerView's laid-out children.
        assertEquals(listOf("volume", "title", "reserve", "order"), (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(synonyms, 0).also { adapter.bindViewHolder(it, position) }
            holder.itemView.findViewById<TextView>(R.id.tv_synonyms_item).text.toString()
        })

        click(ViewIds.iv_speak_dictionary_word)
        assertEquals("book", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
        click(ViewIds.iv_copy_dictionary_word)
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // Copy and share both send the word, a newline, then the numbered definitions.
        assertEquals("book\n$definitions", clipboard.primaryClip!!.getItemAt(0).text.toString())
        click(ViewIds.iv_share_dictionary_word)
        // The share button starts a chooser, and the send intent travels inside it as
        // EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("book\n$definitions", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun emptyFieldIsRefusedUnknownWordAndNoServerAreReported() {
        // A blank word is refused with a toast and no request is made, so the progress layout
        // stays hidden.
        search("  ")
        assertEquals("Type a word to look up", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds.layout_progress).visibility)

        search("xyzzy")
        idleUntil { ShadowToast.getTextOfLatestToast() == "No definition found for \"xyzzy\"" }
        // After the reply for an unknown word, both the detail layout and the progress layout are
        // hidden.
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds.layout_detail_dictionary).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds.layout_progress).visibility)

        // Opens and closes a socket on a free port, so connections to that port are refused. The
        // test relies on the next search reading the new setting.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("dictionary.server", "http://localhost:$closedPort")
        search("book")
        idleUntil { ShadowToast.getTextOfLatestToast() == "The dictionary cannot be reached" }
    }
}
