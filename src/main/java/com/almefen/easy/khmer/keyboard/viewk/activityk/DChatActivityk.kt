/*
 * Runs a two-way spoken translation chat in which each side has its own language and microphone
 * button. Recognized speech is cleaned, translated through ChatViewModel, added to the
 * conversation list and then spoken aloud. Language pickers and the speech recognizer are launched
 * for a result, and onActivityResult uses the request code to either update
 * inputLanguage/outputLanguage (mirrored into the view model) or pass the reply to
 * handleSpeechResult. The message list lives in viewModel.messages, and the activity only observes
 * it, so the RecyclerView and the empty-state views refresh from that LiveData. Interstitial and
 * native ads are loaded at start, and a cached interstitial is shown before a language picker
 * opens.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.Modelk.DataListener
import com.almefen.easy.khmer.keyboard.Modelk.TranslationRequest
import com.almefen.easy.khmer.keyboard.Utilsk.AdManager
import com.almefen.easy.khmer.keyboard.Utilsk.NativeAdLoader
import com.almefen.easy.khmer.keyboard.ViewIds
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.Conversation
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.TranslationRecord
import com.almefen.easy.khmer.keyboard.ui.adapter.ChatAdapter
import com.almefen.easy.khmer.keyboard.viewmodel.ChatViewModel

import androidx.core.view.ViewCompat

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.ArrayList
import java.util.UUID

class DChatActivityk : AppCompatActivity() {

    /**
     * Injected by Koin; holds the message LiveData, the stored language pair, translation and
     * speech output.
     */
    val viewModel: ChatViewModel by viewModel()

    private var adapter: ChatAdapter? = null

    /**
     * The most recent recognized utterance; the translation callback reads its message when the
     * result arrives, not when the request is sent.
     */
    var lastMessage: Conversation? = null


    /**
     * Set once the first native ad arrives; loadNativeAdIfEmpty skips loading while it is
     * non-null.
     */
    var nativeAd: NativeAd? = null

    // ───────────────────────────────────────
    // Language Request Codes
    // ───────────────────────────────────────

    val inputLangRequestCode = 1

    /**
     * The four request codes 1–4 must stay distinct, since onActivityResult tells the two pickers
     * and the two microphones apart only by these values.
     */
    val outputLangRequestCode = 2
    // ───────────────────────────────────────
    // State
    // ───────────────────────────────────────

    var inputLanguage: String = ""
        private set

    /**
     * Language codes for the first (input) and second (output) speaker; only onCreate and
     * onActivityResult change them, and every change made in onActivityResult is copied into the
     * view model.
     */
    var outputLanguage: String = ""
        private set

    val sourceMicRequestCode = 3

    val targetMicRequestCode = 4





    // ───────────────────────────────────────
    // Lifecycle
    // ───────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_chat_dsk)

        // inputLanguage is seeded from the view model's targetLang and outputLanguage from
        // sourceLang; onActivityResult writes them back with the same crossed pairing, so both
        // places must change together.
        inputLanguage = viewModel.targetLang
        outputLanguage = viewModel.sourceLang

        loadInterstitialAd()

        updateLanguageLabels()

        val rvConversation = findViewById<RecyclerView>(ViewIds.rvConversation)!!
        ViewCompat.setNestedScrollingEnabled(rvConversation, true)
        // The adapter must exist before observeConversations registers, since
        // onConversationsChanged pushes each list into it.
        adapter = ChatAdapter()
        findViewById<RecyclerView>(ViewIds.rvConversation).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.rvConversation).adapter = adapter

        // Applies the current list once right away, so the empty label and delete button are
        // correct before the first LiveData delivery; the native ad is requested only if that list
        // is empty.
        updateEmptyState(viewModel.messages.value)
        loadNativeAdIfEmpty(viewModel.messages.value)
        // Delete button – clears the conversation list
        findViewById<ImageView>(ViewIds.btnDelete).setOnClickListener { onClearConversationsClicked(it) }

        observeConversations()

        findViewById<LinearLayout>(ViewIds.llInputLanguage).setOnClickListener { onInputLanguageClicked(it) }
        findViewById<LinearLayout>(ViewIds.llOutputLanguage).setOnClickListener { onOutputLanguageClicked(it) }
        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener { onBackClicked(it) }
        findViewById<FloatingActionButton>(ViewIds.btnSourceMic).setOnClickListener { onSourceMicClicked(it) }
        findViewById<FloatingActionButton>(ViewIds.btnTargetMic).setOnClickListener { onTargetMicClicked(it) }

    }

    // ───────────────────────────────────────
    // Click Handlers
    // ───────────────────────────────────────

    private fun onSourceMicClicked(v: View) {
        // The source mic recognizes in inputLanguage and tags its reply with sourceMicRequestCode;
        // the target mic uses outputLanguage with targetMicRequestCode.
        startSpeechRecognition(inputLanguage, sourceMicRequestCode)
    }

    private fun onTargetMicClicked(v: View) {
        startSpeechRecognition(outputLanguage, targetMicRequestCode)
    }

    /**
     * Passes the currently chosen code to the picker; its answer comes back in onActivityResult
     * under the key "lnguage_code".
     */
    private fun openLanguageSelection(requestCode: Int, sourceLanguageCode: String) {
        val intent = Intent(this, LanguageSelectionActivityk::class.java)
        intent.putExtra("source_language_code", sourceLanguageCode)
        startActivityForResult(intent, requestCode)
    }
    /**
     * Two catch levels: a missing recognizer app raises ActivityNotFoundException and shows
     * language_is_not_supported, while any other failure while building or starting the intent
     * shows speech_not_supported.
     */
    private fun startSpeechRecognition(language: String, requestCode: Int){
        try {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, language)
            putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt))
        }

        try {
            startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            val notSupported = getString(R.string.language_is_not_supported)
            Toast.makeText(this, notSupported + "", Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        val notSupported = getString(R.string.speech_not_supported)
        Toast.makeText(this, notSupported, Toast.LENGTH_SHORT).show()
    }
    }


    /**
     * Converts a recognizer reply into a Conversation and sends it for translation. Only the first
     * candidate, result[0], is used. If data or its result list is null, no new message is built,
     * so lastMessage keeps its earlier value and that message goes to translation.
     */
    fun handleSpeechResult(data: Intent?, isFirstLang: Boolean) {
        data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.let { result ->
            val id = UUID.randomUUID()
            lastMessage = if (isFirstLang) {
                // The speaker's language comes first. Both names come from getLanguageName, while the
                // reply bubble in onResult stores the raw codes.
                Conversation(viewModel.getLanguageName(inputLanguage), viewModel.getLanguageName(outputLanguage), result[0], "", id.toString())
            } else {
                Conversation(viewModel.getLanguageName(outputLanguage), viewModel.getLanguageName(inputLanguage), result[0], "", id.toString())
            }
            // Each message gets a fresh UUID, used both as the constructor id and as the chat id;
            // isMe records which side spoke.
            lastMessage?.setIsMe(isFirstLang)
            lastMessage!!.setChatId(id.toString())
        }

        lastMessage?.let { last ->
            try {
                val request = buildTranslationRequest(last.message, isFirstLang, false)
                request?.let {
                    // Strip special characters and collapse whitespace before translating
                    val regex = "[|?*#<]".toRegex()
                    val text = it.encodedTxt.replace(regex, "")
                    val finaltext = text.replace("\\s+".toRegex(), " ");
                    it.encodedTxt = finaltext
                    viewModel.translate(it, true, object : DataListener {
                        override fun onResult(dataModel: TranslationRecord?) {
                            try {
                                val id = UUID.randomUUID()
                                // The reply Conversation keeps the raw codes, the spoken text and
                                // the translated output. setLanToSpeak picks the language
                                // translated into, so a first-speaker message is spoken in
                                // outputLanguage and a second-speaker one in inputLanguage.
                                val conResponse = Conversation(inputLanguage, outputLanguage, lastMessage?.message, dataModel?.outputStr, id.toString())
                                conResponse.setFlagId(conResponse.flagId)
                                conResponse.setIsMe(isFirstLang)
                                conResponse.setChatId(id.toString())
                                conResponse.setLanToSpeak(if (isFirstLang) outputLanguage else inputLanguage)
                                addMessage(conResponse);
                                viewModel.speak(conResponse.lanToSpeak, conResponse.outputStr)

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }

                        // A message containing "Bad language pair:" is replaced by a readable note
                        // that both languages match. Any other message is shown as is, and a null
                        // message appears as "null" because of the string concatenation.
                        override fun onMessage(message: String?) {
                            val msg = if (message?.contains("Bad language pair:") == true)
                                Toast.makeText(this@DChatActivityk, "Source and target languages should not be same", Toast.LENGTH_SHORT)
                            else Toast.makeText(this@DChatActivityk, message + "", Toast.LENGTH_SHORT)
                            msg.show()
                        }
                    })
                }
            } catch (e: Exception) { e.printStackTrace() }
        }
    }


    /**
     * With an interstitial cached, the picker opens only in the ad's completion callback, after a
     * new interstitial load has been started; without one the picker opens at once.
     */
    private fun onInputLanguageClicked(v: View) {
        if (AdManager.interstitialAd != null) {
            AdManager.showAd(
                AdManager.interstitialAd!!, 1500, this
            ) {
                loadInterstitialAd()
                openLanguageSelection(
                    inputLangRequestCode,
                    inputLanguage
                )
            }
        } else {
            openLanguageSelection(inputLangRequestCode, inputLanguage)
        }
    }


    /**
     * Same flow as onInputLanguageClicked, but for the second speaker's language and request code.
     */
    private fun onOutputLanguageClicked(v: View) {
        if (AdManager.interstitialAd != null) {
            AdManager.showAd(
                AdManager.interstitialAd!!, 1500, this
            ) {
                loadInterstitialAd()
                openLanguageSelection(
                    outputLangRequestCode,
                    outputLanguage
                )
            }
        } else {
            openLanguageSelection(outputLangRequestCode, outputLanguage)
        }
    }

    /**
     * Sends the toolbar back button through the normal back path.
     */
    private fun onBackClicked(v: View) {
        onBackPressed()
    }

    // ───────────────────────────────────────
    // Result
    // ───────────────────────────────────────

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each branch ignores anything but RESULT_OK, so a cancelled picker or recognizer leaves
        // all state unchanged. A picker reply without the extra falls back to "en" for the input
        // side and "es" for the output side.
        if (requestCode == inputLangRequestCode) {
            if (resultCode != RESULT_OK) return
            inputLanguage = data?.getStringExtra("lnguage_code") ?: "en"
            viewModel.targetLang = inputLanguage
            // Refreshes only the side that changed, on the same views that updateLanguageLabels
            // sets.
            findViewById<TextView>(ViewIds.tvInputLanguage).text = viewModel.getLanguageName(inputLanguage)
            findViewById<ImageView>(ViewIds.ivInputLanguageFlag).setImageResource(viewModel.getFlagId(inputLanguage))
        } else if (requestCode == outputLangRequestCode) {
            if (resultCode != RESULT_OK) return
            outputLanguage = data?.getStringExtra("lnguage_code") ?: "es"
            viewModel.sourceLang = outputLanguage
            findViewById<TextView>(ViewIds.tvOutputLanguage).text = viewModel.getLanguageName(outputLanguage)
            findViewById<ImageView>(ViewIds.ivOutputLanguageFlag).setImageResource(viewModel.getFlagId(outputLanguage))
        } else if (requestCode == sourceMicRequestCode) {
            if (resultCode != RESULT_OK) return
            // true marks the first speaker, false the second, which decides translation direction
            // and speech language downstream.
            handleSpeechResult(data, true)
        } else if (requestCode == targetMicRequestCode) {
            if (resultCode != RESULT_OK) return
            handleSpeechResult(data, false)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun observeConversations() {
        // Bound to this activity's lifecycle, so updates stop when it is destroyed.
        viewModel.messages.observe(this) { list -> onConversationsChanged(list) }
    }

    private fun onConversationsChanged(list: ArrayList<Conversation>?) {
        adapter?.setItems(list)
        updateEmptyState(list)
    }

    /**
     * A null or empty list hides the delete button and shows the no-conversation label; any other
     * list does the reverse.
     */
    fun updateEmptyState(list: ArrayList<Conversation>?) {
        if (list == null || list.size == 0) {
        findViewById<ImageView>(ViewIds.btnDelete).visibility = View.GONE
        findViewById<TextView>(ViewIds.tvNoConversationFound).visibility = View.VISIBLE

        } else {
            findViewById<ImageView>(ViewIds.btnDelete).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.tvNoConversationFound).visibility = View.GONE
        }
    }

    /**
     * Empties the LiveData's list in place and then asks the view model to refresh, because
     * mutating the held list alone does not notify LiveData observers.
     */
    private fun onClearConversationsClicked(v: View) {
        val list = viewModel.messages.value
        list?.clear()
        viewModel.refreshMessages()
    }

    private fun updateLanguageLabels() {
    findViewById<TextView>(ViewIds.tvInputLanguage).text = viewModel.getLanguageName(inputLanguage)
        findViewById<ImageView>(ViewIds.ivInputLanguageFlag).setImageResource(viewModel.getFlagId(inputLanguage))
    findViewById<TextView>(ViewIds.tvOutputLanguage).text = viewModel.getLanguageName(outputLanguage)
        findViewById<ImageView>(ViewIds.ivOutputLanguageFlag).setImageResource(viewModel.getFlagId(outputLanguage))
    }

    // ───────────────────────────────────────
    // Helpers
    // ───────────────────────────────────────

    private fun scrollToLastMessage() {
        // Scrolls to index itemCount - 1, for example position 4 when there are five items;
        // failures are caught and logged.
        try {
            findViewById<RecyclerView>(ViewIds.rvConversation).scrollToPosition(adapter?.itemCount!! - 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null and shows a toast on null or empty text. For the first speaker the request goes
     * from inputLanguage to outputLanguage, and for the second speaker the pair is reversed; the
     * pair is passed twice in the same order.
     */
    fun buildTranslationRequest(text: String?, isFirstLang: Boolean, isSpeechEnable: Boolean): TranslationRequest? {
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this@DChatActivityk, "translating field should not be empty", Toast.LENGTH_SHORT).show()
            return null
        }
        if (isFirstLang) {
            return TranslationRequest(inputLanguage, outputLanguage, text, false, inputLanguage, outputLanguage)
        } else return TranslationRequest(outputLanguage, inputLanguage, text, false, outputLanguage, inputLanguage)
    }

    /**
     * Shows the list and hides the empty label directly, then stores the message through the view
     * model and scrolls to the end; any exception is logged rather than thrown.
     */
    fun addMessage(conversation: Conversation?) {
        try {
            if (findViewById<RecyclerView>(ViewIds.rvConversation) != null) {
                findViewById<RecyclerView>(ViewIds.rvConversation).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.tvNoConversationFound)!!.visibility = View.GONE
            }
            if (conversation != null) viewModel.insertMessage(conversation)
            scrollToLastMessage()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each child view is registered under its ad role before setNativeAd attaches the ad to the
     * view. A missing body or call to action is made INVISIBLE, which keeps its space, while a
     * missing icon is made GONE.
     */
    private fun bindNativeAd(ad: NativeAd?, nativeAdView: NativeAdView) {
        nativeAdView.headlineView = nativeAdView.findViewById(R.id.ad_headline)
        nativeAdView.bodyView = nativeAdView.findViewById(R.id.ad_body)
        nativeAdView.callToActionView = nativeAdView.findViewById(R.id.ad_call_to_action)
        nativeAdView.iconView = nativeAdView.findViewById(R.id.ad_app_icon)
        nativeAdView.advertiserView = nativeAdView.findViewById(R.id.tvSponsored)

        (nativeAdView.headlineView as TextView).text = ad?.headline

        if (ad?.body == null) {
            nativeAdView.bodyView!!.visibility = View.INVISIBLE
        } else {
            nativeAdView.bodyView.visibility = View.VISIBLE
            (nativeAdView.bodyView as TextView).text = ad.body
        }

        if (ad?.callToAction == null) {
            nativeAdView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            nativeAdView.callToActionView!!.visibility = View.VISIBLE
            (nativeAdView.callToActionView as Button).text = ad.callToAction
        }

        if (ad?.icon == null) {
            nativeAdView.iconView!!.visibility = View.GONE
        } else {
            (nativeAdView.iconView!! as ImageView).setImageDrawable(ad.icon!!.drawable)
            nativeAdView.iconView.visibility = View.VISIBLE
        }

        nativeAdView.setNativeAd(ad)
    }

    /**
     * Starts loading an interstitial into AdManager so the language buttons can show it later.
     */
    private fun loadInterstitialAd(){
        AdManager.loadInterstitial(getString(R.string.intrestitial_ad),this)
    }
    /**
     * Loads one native ad only while the conversation is empty and no ad has been loaded yet. The
     * callback inflates the ad layout, binds the ad, hides the loading label and replaces whatever
     * the frame held.
     */
    private fun loadNativeAdIfEmpty(list: ArrayList<Conversation>?) {
        if ((list?.size ?: 0) == 0 && nativeAd == null) {
            val adUnitId = getString(R.string.native_advance)
            NativeAdLoader.loadNativeAd(this, 1, adUnitId) { ad ->
                val nativeAdView = layoutInflater.inflate(R.layout.new_native_admob, null) as NativeAdView
                nativeAd = ad

                bindNativeAd(nativeAd, nativeAdView)

                findViewById<TextView>(ViewIds.loading_ad_label).visibility = View.GONE
                findViewById<FrameLayout>(ViewIds.nativeAd_Frame).removeAllViews()
                findViewById<FrameLayout>(ViewIds.nativeAd_Frame).addView(nativeAdView)
            }

        }
    }

}
