package com.almefen.easy.khmer.keyboard.Modelk

import java.io.InputStream

/** The keyboard's word list (res/raw/dict: one word a line, the most used first), read once. */
class DictionaryModelk private constructor(private val words: List<String>) {

    /**
     * Words that start with [prefix], best first: the prefix itself when it is a word, then by
     * rank. The list is new on every call, so the caller may change it.
     */
    fun complete(prefix: String): MutableList<String> =
        words.filter { it.startsWith(prefix) }.sortedByDescending { it == prefix }.take(MAX_WORDS).toMutableList()

    companion object {
        private const val MAX_WORDS = 8
        private var instance: DictionaryModelk? = null

        @JvmStatic
        @Synchronized
        fun getInstance(input: InputStream): DictionaryModelk = input.bufferedReader().use { reader ->
            instance ?: DictionaryModelk(reader.readLines().map { it.trim() }.filter { it.isNotEmpty() }).also { instance = it }
        }
    }
}
