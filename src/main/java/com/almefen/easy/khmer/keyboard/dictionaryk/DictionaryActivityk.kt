/*
 * Runs a dictionary look-up screen. The search action on the input field calls lookUp, which
 * fetches entries off the main thread. Back on the UI thread, it either reports a failure in a
 * toast or passes the first entry to show. show fills the word, parts of speech, numbered
 * definitions, examples and synonyms. It also stores the word and the definition text in the two
 * fields that the speak, copy and share buttons read, so those buttons act on the last entry
 * shown, not on what is typed in the field.
 */
package com.almefen.easy.khmer.keyboard.dictionaryk

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.Modelk.dictionaryModelk.MyDictionary
import com.almefen.easy.khmer.keyboard.Utilsk.TextToSpeachHelperk
import com.almefen.easy.khmer.keyboard.ViewIds
import com.almefen.easy.khmer.keyboard.dictionaryk.synonyms.SynonymAdapter
import com.almefen.easy.khmer.keyboard.network.DictionaryService

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.share
import org.jetbrains.anko.uiThread
import org.koin.android.ext.android.get

/**
 * Looks an English word up on the dictionary server (network/DictionaryService) and shows its
 * word, parts of speech, definitions, examples and synonyms. The word found can be spoken, and
 * the word with its definitions copied or shared.
 */
class DictionaryActivityk : AppCompatActivity() {

    /**
     * Kept for the activity's life; show replaces its items on each successful look-up.
     */
    private val synonymAdapter = SynonymAdapter()
    private lateinit var speaker: TextToSpeachHelperk
    /**
     * Word and numbered definitions of the last entry shown; both stay empty until show first
     * runs, so copy or share before then puts out only a line break.
     */
    private var word = ""
    private var definitions = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dictionaryk)
        // Made now, so the speech engine is ready by the time a word is spoken.
        speaker = get()

        val synonyms = findViewById<RecyclerView>(ViewIds.list_synonyms)
        synonyms.layoutManager = LinearLayoutManager(this)
        synonyms.adapter = synonymAdapter

        val input = findViewById<EditText>(ViewIds.et_input_dictionary)
        // The search key of the keyboard, or Enter (once, on its key press), starts the look-up.
        input.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.action == KeyEvent.ACTION_DOWN) {
                // Surrounding spaces are trimmed, so input of only spaces counts as empty in
                // lookUp.
                lookUp(input.text.toString().trim())
            }
            // Returning true for every action, including ones that start no look-up, marks each of
            // them as handled.
            true
        }
        findViewById<View>(ViewIds.iv_arrow_back_dic).setOnClickListener { finish() }
        findViewById<View>(ViewIds.iv_speak_dictionary_word).setOnClickListener { speaker.setLangAndSpeakOut("en", word) }
        findViewById<View>(ViewIds.iv_copy_dictionary_word).setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip's label is the word; its text is the word, a line break, then the numbered
            // definitions.
            clipboard.setPrimaryClip(ClipData.newPlainText(word, "$word\n$definitions"))
            Toast.makeText(this, R.string.dictionary_copied, Toast.LENGTH_SHORT).show()
        }
        // Shares the same text as the copy button, with the word as the subject.
        findViewById<View>(ViewIds.iv_share_dictionary_word).setOnClickListener { share("$word\n$definitions", word) }
    }

    private fun lookUp(query: String) {
        // An empty query stops here with a toast and sends no request.
        if (query.isEmpty()) {
            Toast.makeText(this, R.string.dictionary_enter_word, Toast.LENGTH_SHORT).show()
            return
        }
        // The previous result is hidden while the request runs, so old details never sit beside
        // the progress view.
        findViewById<View>(ViewIds.layout_detail_dictionary).visibility = View.GONE
        findViewById<View>(ViewIds.layout_progress).visibility = View.VISIBLE
        // execute is a blocking call, so it runs on a background thread, and views are touched
        // only inside uiThread.
        doAsync {
            // No response when the server cannot be reached; an unknown word is answered with 404,
            // which has no entries.
            val response = try {
                // The query is percent-encoded into the path: "ice cream" becomes
                // api/v2/entries/en/ice%20cream.
                DictionaryService.fetchDefinitions("api/v2/entries/en/" + Uri.encode(query)).execute()
            } catch (e: Exception) {
                // Any exception from the request becomes null, which the branch below reports as
                // unreachable.
                null
            }
            uiThread {
                findViewById<View>(ViewIds.layout_progress).visibility = View.GONE
                // body() is null for an error status such as 404, and firstOrNull is null for an
                // empty list; both give no entry. Of several entries, only the first is shown.
                val entry = response?.body()?.firstOrNull()
                // The null response is tested first, so a failed call is never reported as a word
                // not found.
                when {
                    response == null -> Toast.makeText(it, R.string.dictionary_unreachable, Toast.LENGTH_SHORT).show()
                    entry == null -> Toast.makeText(it, getString(R.string.dictionary_not_found, query), Toast.LENGTH_SHORT).show()
                    else -> show(entry)
                }
            }
        }
    }

    private fun show(entry: MyDictionary) {
        // Null meanings or definitions lists are treated as empty, so a sparse entry shows blank
        // fields.
        val meanings = entry.meanings.orEmpty()
        val allDefinitions = meanings.flatMap { it.definitions.orEmpty() }
        word = entry.word.orEmpty()
        // Numbering runs across all meanings: a noun with two definitions and a verb with one give
        // 1., 2. and 3., one per line.
        definitions = allDefinitions.mapIndexed { i, d -> "${i + 1}. ${d.definition}" }.joinToString("\n")
        findViewById<TextView>(ViewIds.tv_word_original).text = word
        // Each part of speech is listed once, in first-seen order: noun, verb, noun gives "noun,
        // verb".
        findViewById<TextView>(ViewIds.tv_word_type).text = meanings.mapNotNull { it.partOfSpeech }.distinct().joinToString(", ")
        findViewById<TextView>(ViewIds.tv_definition_word).text = definitions

        // Only definitions that carry an example contribute, and at most the first two are shown.
        val examples = allDefinitions.mapNotNull { it.example }
        // getOrNull gives null when there are fewer examples, which clears text left from an
        // earlier entry.
        findViewById<TextView>(ViewIds.tv_sample_sentence_first).text = examples.getOrNull(0)
        findViewById<TextView>(ViewIds.tv_sample_sentence_second).text = examples.getOrNull(1)
        findViewById<View>(ViewIds.tv_sample_sentence_second).visibility = if (examples.size > 1) View.VISIBLE else View.GONE
        findViewById<View>(ViewIds.layout_sample_sentences).visibility = if (examples.isEmpty()) View.GONE else View.VISIBLE

        // Synonyms are taken from the meaning level and deduplicated before they reach the
        // adapter.
        val synonyms = meanings.flatMap { it.synonyms.orEmpty() }.distinct()
        synonymAdapter.setItems(synonyms)
        findViewById<View>(ViewIds.layout_synonyms).visibility = if (synonyms.isEmpty()) View.GONE else View.VISIBLE
        // The details are revealed only after every field is filled.
        findViewById<View>(ViewIds.layout_detail_dictionary).visibility = View.VISIBLE
    }
}
