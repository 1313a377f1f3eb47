package com.almefen.easy.khmer.keyboard.Utilsk

import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.Locale

/**
 * Speaks text aloud with the platform's text-to-speech engine, in the language given by its code.
 */
class TextToSpeachHelperk(context: Context) : TextToSpeech.OnInitListener {

    private val textToSpeech = TextToSpeech(context.applicationContext, this)

    override fun onInit(status: Int) {
    }

    fun setLangAndSpeakOut(lang: String, text: String) {
        textToSpeech.language = Locale.forLanguageTag(lang)
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
    }

    fun stopTTS() {
        textToSpeech.stop()
    }
}
