/*
 * Runs a text translation screen: the user picks source and target languages, types, pastes or
 * dictates text, and gets a result that can be copied, shared, spoken, bookmarked or marked
 * favorite. onCreate reads the language codes from the view model's sourceLang and targetLang, and
 * the language pickers write new choices back there through onActivityResult. A translation goes
 * from onTranslateClick through requestTranslation and a 400 ms delay into translate, which calls
 * the view model's translateText; its DataListener callback then fills or hides the result panel.
 * The language picker, history, favorites, chat, bookmark and speech screens are started for a
 * result, and onActivityResult sends each reply to the input box, the language views or the
 * current record by its request code. Interstitial and native ads are requested in onCreate, and a
 * loaded interstitial is handed to AdManager.showAd before a language picker opens.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import android.view.inputmethod.InputMethodManager
import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.Modelk.DataListener
import com.almefen.easy.khmer.keyboard.Modelk.TranslationRequest
import com.almefen.easy.khmer.keyboard.Utilsk.AdManager
import com.almefen.easy.khmer.keyboard.Utilsk.NativeAdLoader
import com.almefen.easy.khmer.keyboard.Utilsk.NetworkChecker
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.TranslationRecord
import com.almefen.easy.khmer.keyboard.viewmodel.MainViewModel
import com.almefen.easy.khmer.keyboard.view.activity.DTranslationHistoryActivityk

import org.jetbrains.anko.share
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The selected language codes, the record being shown and the favorite flag are plain fields that
 * are not put into savedInstanceState. After the activity is recreated, onCreate reloads the codes
 * from the view model, while the record and flag start from null and false again.
 */
class DTranslateActivityk : AppCompatActivity() {

    // ViewModel is resolved lazily on first use
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        // Koin's getViewModel is called with the class, no qualifier and no parameters. NONE skips
        // locking, which is only sound while every access comes from the main thread.
        getViewModel(MainViewModel::class, null, null)
    }

    /**
     * Request codes 1 to 5 tell apart the replies onActivityResult handles. Code 3 is also used
     * for the chat and favorites screens, so replies from all three are read as a history record.
     */
    private val historyRequestCode = 3

    /**
     * Both codes are empty until onCreate copies them from the view model. They go into every
     * TranslationRequest, pick the names and flags shown, and set the speech recognizer's
     * language.
     */
    private var inputLanguageCode: String = ""
    private var outputLanguageCode: String = ""
    /**
     * The record shown in the result panel, set by a translation callback or a history reply.
     * onFavoriteClick only writes to the view model when it is non-null.
     */
    private var currentTranslation: TranslationRecord? = null
    private val inputLanguageRequestCode = 1
    private val outputLanguageRequestCode = 2
    /**
     * Follows the favorite icon: reset to false on each new translation and taken from the record
     * on a history reply.
     */
    private var favorite: Boolean = false

    private val speechRequestCode = 5
    private val bookmarkRequestCode = 4

    fun getHistoryRequestCode(): Int {
        return historyRequestCode
    }

    /**
     * Puts the text of the first clip item into the input box. If there is no clip, the !! throws,
     * the exception is caught and the input is left unchanged.
     */
    fun pasteFromClipboard() {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        try {
            findViewById<EditText>(R.id.etText).setText(clipboard.primaryClip!!.getItemAt(0).text)
        } catch (ex: Exception) {
            // Nothing to paste when the clipboard is empty or unreadable
        }
    }

    // Function to copy text to clipboard
    fun copyToClipboard(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label is only a description; the plain-text clip replaces whatever the system
        // clipboard held before.
        val clip = ClipData.newPlainText("label", text)
        clipboard.setPrimaryClip(clip)
    }

    fun getInputLanguageRequestCode(): Int {
        return inputLanguageRequestCode
    }

    fun getOutputLanguageRequestCode(): Int {
        return outputLanguageRequestCode
    }

    fun getFavorite(): Boolean {
        return favorite
    }

    fun setFavorite(favorite: Boolean) {
        this.favorite = favorite
    }

    private fun getSpeechRequestCode(): Int {
        return speechRequestCode
    }

    fun getBookmarkRequestCode(): Int {
        return bookmarkRequestCode
    }

    fun getInputLanguageCode(): String {
        return inputLanguageCode
    }

    fun getOutputLanguageCode(): String {
        return outputLanguageCode
    }

    fun getCurrentTranslation(): TranslationRecord? {
        return currentTranslation
    }

    fun setCurrentTranslation(record: TranslationRecord?) {
        currentTranslation = record
    }

    fun setInputLanguageCode(langCode: String) {
        inputLanguageCode = langCode
    }

    fun setOutputLanguageCode(langCode: String) {
        outputLanguageCode = langCode
    }

    /**
     * Every access goes through the lazy holder, so the first call (from onCreate) creates the
     * view model.
     */
    fun getViewModel(): MainViewModel {
        return viewModelLazy.value
    }

    // UI Visibility
    fun showLoading() {
        // Swaps the translate button for the progress bar, so the hidden button cannot be tapped
        // again while a request is pending; hideLoadingState undoes both changes.
        try {
            findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
            findViewById<AppCompatButton>(R.id.btnTranslate)?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hideLoadingState() {
        try {
            findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
            findViewById<AppCompatButton>(R.id.btnTranslate)?.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideResult() {
        findViewById<ConstraintLayout>(R.id.clResult)?.visibility = View.GONE
    }

    /**
     * Both translation callbacks call this, so the button comes back whether a result or a message
     * arrives.
     */
    fun finishLoading() {
        hideLoadingState()
        findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById below. The interstitial request is made
        // first so an ad has the most time to load before a language picker is tapped.
        setContentView(R.layout.activity_translatek)
        loadInterstitialAd()
        // Initialize language codes from view model
        inputLanguageCode = getViewModel().sourceLang
        outputLanguageCode = getViewModel().targetLang
        // Both codes must be set first, because this looks up a name and a flag for each of them.
        updateLanguageViews()

        observeViewModel()


        val nativeAdId = getString(R.string.native_advance)
        // showNativeAd accepts a null ad; populateNativeAdView then hides the body, button and
        // icon instead of filling them.
        NativeAdLoader.loadNativeAd(this, 1, nativeAdId) { nativeAd ->
            showNativeAd(nativeAd)
        }

        // UI Click Listeners
        findViewById<LinearLayout>(R.id.llInputLanguage).setOnClickListener { onInputLanguageClick(it) }
        findViewById<LinearLayout>(R.id.llOutputLanguage).setOnClickListener { onOutputLanguageClick(it) }
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { onBackClick(it) }
        // One tap first saves the current input as a bookmark (only if it is non-empty) and then
        // opens the bookmark list, whose chosen text comes back under request code 4.
        findViewById<ImageView>(R.id.ivBookmark).setOnClickListener { onSaveBookmarkClick(it); onBookmarkClick(it) }
        findViewById<ImageView>(R.id.ivCopy).setOnClickListener { onCopyClick(it) }
        findViewById<ImageView>(R.id.ivPaste).setOnClickListener { pasteFromClipboard() }
        findViewById<ImageView>(R.id.ivClear).setOnClickListener { onClearClick(it) }
        findViewById<ImageView>(R.id.ivVoice).setOnClickListener { onMicClick(it) }
        findViewById<ImageView>(R.id.ivShare).setOnClickListener { onShareClick(it) }

        findViewById<ImageView>(R.id.ivFavorite).setOnClickListener { onFavoriteClick(it) }

        findViewById<ImageView>(R.id.ivSpeak).setOnClickListener { onSpeakClick(it) }

        findViewById<AppCompatButton>(R.id.btnTranslate).setOnClickListener { onTranslateClick(it) }
        findViewById<TextView>(R.id.btnConversation).setOnClickListener { onConversationClick(it) }
        findViewById<TextView>(R.id.btnHistory).setOnClickListener { onHistoryClick(it) }
        findViewById<TextView>(R.id.btnFavorite).setOnClickListener { onFavoriteListClick(it) }
    }

    private fun loadInterstitialAd() {
        AdManager.loadInterstitial(getString(R.string.intrestitial_ad), this)
    }

    private fun showNativeAd(nativeAd: NativeAd?) {
        // Inflated without a parent; the frame below becomes its parent after its old children,
        // including any earlier ad, are removed.
        val adView = layoutInflater.inflate(R.layout.new_native_admob, null) as NativeAdView
        populateNativeAdView(nativeAd, adView)

        findViewById<TextView>(R.id.loading_ad_label).visibility = View.GONE
        findViewById<FrameLayout>(R.id.nativeAd_Frame).apply {
            removeAllViews()
            addView(adView)
        }
    }

    private fun observeViewModel() {
        getViewModel().btnTestInterstitial.observe(this) { flag ->
            onStateChanged(flag)
        }
    }

    fun onStateChanged(flag: Boolean) {

    }


    /**
     * Checks the input twice (raw, then trimmed), checks the network, cleans the text and hands
     * the request to the view model with a listener. In the code shown its only caller is
     * translateWithDelay, which passes this.
     */
    private fun translate(activity: DTranslateActivityk) {
        val translateButton = activity.findViewById<AppCompatButton>(R.id.btnTranslate)
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(translateButton.windowToken, 0)

        // The first check catches an empty box; the second, after trimming, catches a box that
        // holds only spaces or control characters. Example: "  \n" passes here but trims to "" and
        // is rejected below.
        if (TextUtils.isEmpty(activity.findViewById<EditText>(R.id.etText)?.text.toString())) {
            Toast.makeText(activity, "Enter  text to translate", Toast.LENGTH_SHORT).show()
            activity.findViewById<EditText>(R.id.etText).requestFocus()
            return
        }

        // Trim input
        val inputText = activity.findViewById<EditText>(R.id.etText)?.text.toString()
            .trim { it <= ' ' }

        if (TextUtils.isEmpty(inputText)) {
            Toast.makeText(activity, "Enter  text to translate", Toast.LENGTH_SHORT).show()
            activity.findViewById<EditText>(R.id.etText).requestFocus()
            return
        }

        // The loading state starts before the network check, so every early return after this
        // point must call hideLoadingState, as the offline branch does.
        activity.showLoading()

        // Create translation request
        val translationRequest = TranslationRequest(
            activity.getInputLanguageCode(),
            activity.getOutputLanguageCode(),
            inputText,
            false,
            activity.getInputLanguageCode(),
            activity.getOutputLanguageCode()
        )

        try {
            if (!NetworkChecker.isNetworkAvailable(activity)) {
                Toast.makeText(activity, "Turn on Internet Connection", Toast.LENGTH_SHORT).show()
                activity.hideLoadingState()
                return
            }

            activity.findViewById<ProgressBar>(R.id.progressBar)?.apply {
                visibility = View.VISIBLE
            }

            // Removes the characters | ? * # < and collapses each run of whitespace into one
            // space. Example: "a?b  c" becomes "ab c". The cleaned text is written back into the
            // same request before it is sent.
            val sanitizedText = translationRequest.encodedTxt.replace("[|?*#<]".toRegex(), "").replace("\\s+".toRegex(), " ")
            translationRequest.encodedTxt = sanitizedText

            // The listener can fire after this method has returned. The surrounding try only
            // covers starting the request, not the callbacks, which have their own try.
            activity.getViewModel().translateText(translationRequest, false, object : DataListener {
                override fun onResult(record: TranslationRecord?) {
                    activity.finishLoading()

                    try {
                        // Only a non-null record with empty output counts as no result. A null
                        // record is stored as the current translation, and the panel is shown with
                        // its text set to null.
                        if (record != null && record.outputStr.isEmpty()) {
                            Toast.makeText(activity, "Sorry!No result found!", Toast.LENGTH_SHORT).show()
                            resetResult(activity)
                            return
                        }
                        // Keep reference to current translation
                        activity.setCurrentTranslation(record)
                        activity.findViewById<ConstraintLayout>(R.id.clResult)?.visibility = View.VISIBLE
                        activity.findViewById<TextView>(R.id.tvResut)?.text = record?.outputStr
                        // A new result always starts as not favorite, so the flag and the icon are
                        // reset together and onFavoriteClick's next toggle starts from false.
                        activity.setFavorite(false)
                        activity.findViewById<ImageView>(R.id.ivFavorite).setImageResource(R.drawable.ic_favorite_unfill)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onMessage(message: String?) {
                    resetResult(activity)
                    activity.finishLoading()
                    // A message containing "Bad language pair:" is shown as the same-language
                    // warning; any other message is shown unchanged. A null message is shown as
                    // the text "null", because Kotlin's string concatenation turns a null String?
                    // into "null".
                    val toast = if (message?.contains("Bad language pair:") == true) {
                        Toast.makeText(activity, "Source and target languages should not be same", Toast.LENGTH_SHORT)
                    } else {
                        Toast.makeText(activity, message + "", Toast.LENGTH_SHORT)
                    }
                    toast.show()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun resetResult(translateActivity: DTranslateActivityk) {
        translateActivity.hideResult()
    }
    private fun startSpeechRecognition() {
        try {
            // Uses the literal action and extra names of the platform speech recognizer. The
            // spoken language is the current input code, so dictation follows the chosen source
            // language, and the matches come back under request code 5.
            val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
            intent.putExtra("android.speech.extra.LANGUAGE", inputLanguageCode)
            intent.putExtra("android.speech.extra.PROMPT", getString(R.string.speech_prompt))
            try {
                // ActivityNotFoundException means no installed app handles the intent and gets the
                // language message; any other failure while building or starting the intent goes
                // to the outer catch.
                startActivityForResult(intent, getSpeechRequestCode())
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    this,
                    getString(R.string.language_is_not_supported) + "",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show()
        }
    }

    private fun startLanguageSelection(requestCode: Int, lang: String) {
        // The current code is sent as source_language_code; onActivityResult reads the chosen code
        // back under the key lnguage_code.
        val intent = Intent(this, LanguageSelectionActivityk::class.java)
        intent.putExtra("source_language_code", lang)
        startActivityForResult(intent, requestCode)
    }

    private fun translateWithDelay() {
        try {
            // The no-argument Handler uses the calling thread's looper (the main thread for a
            // click), so translate runs on the main thread 400 ms later. The catch only covers
            // posting; exceptions thrown inside translate are not caught here.
            Handler().postDelayed({
                translate(this)
            }, 400)
        } catch (e: Exception) {
            finishLoading()
            e.printStackTrace()
        }
    }

    private fun openLanguageSelector(requestCode: Int, langCode: String) {
        startLanguageSelection(requestCode, langCode)
    }

    fun requestTranslation(request: Boolean) {
        translateWithDelay()
    }

    private fun loadNextInterstitialAd() {
        loadInterstitialAd()
    }

    private fun onBackClick(it: View) {
        onBackPressed()
    }

    private fun onTranslateClick(view: View) {
        // This only rejects a box that is completely empty. Text made only of spaces passes here
        // and is rejected later inside translate, after trimming.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.etText)?.text.toString())) {
            Toast.makeText(this, "Enter  text to translate", Toast.LENGTH_SHORT).show()
            findViewById<EditText>(R.id.etText).requestFocus()
        } else {
            requestTranslation(true)
        }
    }

    private fun onInputLanguageClick(view: View) {
        // When an interstitial is loaded, the callback given to showAd requests the next ad and
        // then opens the picker; when none is loaded, the picker opens at once.
        if (AdManager.interstitialAd != null) {
            AdManager.showAd(AdManager.interstitialAd!!, 1500,this) {
                loadNextInterstitialAd()
                openLanguageSelector(getInputLanguageRequestCode(), getInputLanguageCode())
            }
        } else {
            openLanguageSelector(getInputLanguageRequestCode(), getInputLanguageCode())
        }
    }

    private fun onOutputLanguageClick(view: View) {
        if (AdManager.interstitialAd != null) {
            // Same flow as the input selector, using the output request code and the current
            // output code.
            AdManager.showAd(AdManager.interstitialAd!!, 1500,this) {
                loadNextInterstitialAd()
                openLanguageSelector(getOutputLanguageRequestCode(), getOutputLanguageCode())
            }
        } else {
            openLanguageSelector(getOutputLanguageRequestCode(), getOutputLanguageCode())
        }
    }

    private fun onCopyClick(view: View) {
        // isNullOrEmpty also covers a result view that has never been filled; otherwise the text
        // is read again and copied.
        val text = findViewById<TextView>(R.id.tvResut).text
        if (text.isNullOrEmpty()) {
            Toast.makeText(this, "No text found to copy!", Toast.LENGTH_SHORT).show()
        } else {
            copyToClipboard(findViewById<TextView>(R.id.tvResut).text.toString())
        }
    }

    private fun onClearClick(view: View) {
        // Only the input is cleared and the panel hidden. The result text, the current record and
        // the favorite flag stay as they were, so copy, share and favorite still act on the
        // previous result.
        findViewById<EditText>(R.id.etText).text.clear()
        hideResult()
    }

    private fun onMicClick(view: View) {
        startSpeechRecognition()
    }

    private fun onSaveBookmarkClick(view: View) {
        // Only non-empty input is passed to addBookmark.
        if (findViewById<EditText>(R.id.etText).text.length > 0) {
            getViewModel().addBookmark(findViewById<EditText>(R.id.etText).text.toString())
        }
    }

    private fun onShareClick(view: View) {
        // Anko's share opens a send chooser with the result text and the subject "Translation
        // result"; an empty result is sent as an empty string.
        share(
            findViewById<TextView>(R.id.tvResut).text.toString(),
            "Translation result"
        )
    }

    /**
     * The icon and the flag toggle even when no translation is loaded. Only an existing record
     * gets the new favorite value and is saved.
     */
    private fun onFavoriteClick(view: View) {
        // Example: with the flag false, a tap sets it to true, shows the filled icon and, if a
        // record exists, saves it with favorite true; a second tap reverses all three.
        var isFavorite = false
        if (getFavorite()) {
            setFavorite(false)
            findViewById<ImageView>(R.id.ivFavorite).setImageResource(R.drawable.ic_favorite_unfill)
        } else {
            findViewById<ImageView>(R.id.ivFavorite).setImageResource(R.drawable.ic_favorite_filled)
            isFavorite = true
            setFavorite(true)
        }
        val translationRecord = getCurrentTranslation() ?: return
        translationRecord.favorite = isFavorite
        getViewModel().updateFavorite(translationRecord)
    }

    private fun onBookmarkClick(view: View) {
        startActivityForResult(Intent(this, BookmarkActivity::class.java), getBookmarkRequestCode())
    }

    private fun onSpeakClick(it: View) {
        // The check looks at the input box, but the text spoken is the result view's text, in the
        // output language. If the view model finds no language for the output code, "es" is used
        // as the speech code.
        if (findViewById<EditText>(R.id.etText).text.isNullOrEmpty()) {
            Toast.makeText(this, "Enter text first", Toast.LENGTH_SHORT).show()
        } else {
            val countryCode = getViewModel().findLanguageByCode(getOutputLanguageCode())?.code ?: "es"
            getViewModel().speak(countryCode, findViewById<TextView>(R.id.tvResut).text.toString())
        }
    }

    // Language Helper Methods
    private fun updateLanguageViews() {
        // Used by onCreate and the history reply; the language picker branches of onActivityResult
        // update only their own side inline.
        findViewById<TextView>(R.id.tvInputLanguage).text = getViewModel().getLanguageName(inputLanguageCode)
        findViewById<ImageView>(R.id.ivInputLanguageFlag).setImageResource(getViewModel().getFlagId(inputLanguageCode))
        findViewById<TextView>(R.id.tvOutputLanguage).text = getViewModel().getLanguageName(outputLanguageCode)
        findViewById<ImageView>(R.id.ivOutputLanguageFlag).setImageResource(getViewModel().getFlagId(outputLanguageCode))
    }

    private fun onConversationClick(view: View) {
        // Chat, history and favorites all use the history request code, so a RESULT_OK reply from
        // any of them is read as a TranslationRecord under the key history.
        startActivityForResult(Intent(this, DChatActivityk::class.java), getHistoryRequestCode())
    }

    private fun onHistoryClick(view: View) {
        startActivityForResult(Intent(this, DTranslationHistoryActivityk::class.java), getHistoryRequestCode())
    }

    private fun onFavoriteListClick(view: View) {
        startActivityForResult(Intent(this, DFavoriteTranslationActivityk::class.java), getHistoryRequestCode())
    }

    /**
     * The branches compare against the fixed codes 1 to 5 in order; a code that matches none is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == getInputLanguageRequestCode() -> {
                if (resultCode != RESULT_OK) return
                // A reply without the extra falls back to "en" here and "es" for the output side.
                // The choice is also written to sourceLang, the property onCreate reads.
                val langCode = data?.getStringExtra("lnguage_code") ?: "en"
                inputLanguageCode = langCode
                getViewModel().sourceLang = inputLanguageCode
                findViewById<TextView>(R.id.tvInputLanguage).text = getViewModel().getLanguageName(inputLanguageCode)
                findViewById<ImageView>(R.id.ivInputLanguageFlag).setImageResource(getViewModel().getFlagId(inputLanguageCode))
            }
            requestCode == getOutputLanguageRequestCode() -> {
                if (resultCode != RESULT_OK) return
                val langCode = data?.getStringExtra("lnguage_code") ?: "es"
                outputLanguageCode = langCode
                getViewModel().targetLang = outputLanguageCode
                findViewById<TextView>(R.id.tvOutputLanguage).text = getViewModel().getLanguageName(outputLanguageCode)
                findViewById<ImageView>(R.id.ivOutputLanguageFlag).setImageResource(getViewModel().getFlagId(outputLanguageCode))
            }
            requestCode == getHistoryRequestCode() -> {
                if (resultCode != RESULT_OK) return
                // currentTranslation is replaced even when the extra is missing, so a reply
                // without a record clears it before the method returns.
                val translation = data?.getParcelableExtra<TranslationRecord>("history")
                currentTranslation = translation
                if (translation == null) return
                // The record's own languages replace the selected ones in this activity, but
                // unlike the picker branches they are not written to sourceLang or targetLang.
                setInputLanguageCode(translation.inputLanguage)
                setOutputLanguageCode(translation.outputLanguage)
                updateLanguageViews()
                findViewById<EditText>(R.id.etText).setText(translation.inputStr)
                findViewById<ConstraintLayout>(R.id.clResult)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvResut)?.text = translation.outputStr
                // The flag and icon follow the stored record, so the next favorite toggle starts
                // from its saved state.
                setFavorite(translation.favorite)
                val favoriteIconRes = if (getFavorite()) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_unfill
                findViewById<ImageView>(R.id.ivFavorite).setImageResource(favoriteIconRes)
            }
            requestCode == getBookmarkRequestCode() -> {
                if (resultCode == RESULT_OK) {
                    findViewById<EditText>(R.id.etText).setText(data?.getStringExtra("bookmark_text") ?: "en")
                }
            }
            requestCode == getSpeechRequestCode() -> {
                if (resultCode != RESULT_OK) return
                // A missing list ends the branch. Only the first entry is used; recognizer results
                // are ordered with the best match first.
                val matches = data?.getStringArrayListExtra("android.speech.extra.RESULTS") ?: return
                findViewById<EditText>(R.id.etText).setText(matches[0])
            }
        }
    }

    private fun populateNativeAdView(nativeAd: NativeAd?, adView: NativeAdView) {
        // Registers each asset view with the NativeAdView so the ad SDK can track clicks on them;
        // this must happen before setNativeAd at the end.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.advertiserView = adView.findViewById(R.id.tvSponsored)

        (adView.headlineView as TextView).text = nativeAd?.headline

        // A missing body or call-to-action is made INVISIBLE and keeps its space in the layout,
        // while a missing icon is made GONE and gives its space up.
        if (nativeAd?.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd?.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        if (nativeAd?.icon == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            adView.iconView!!.visibility = View.VISIBLE
        }

        // Called last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd)
    }
}
