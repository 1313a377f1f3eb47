/*
 * Loads the recents from one preference string of space-separated emoji and writes the whole list
 * back after each add.
 */
package com.almefen.easy.khmer.keyboard.viewk.emojiconk

import android.content.Context
import com.almefen.easy.khmer.keyboard.viewk.emojiconk.emoji.Emojicon
import easy.common.app.prefs.PrefsHelper

/** The emoji used last, newest first, kept in the app's preferences so they outlive the popup. */
class EmojiconRecents(context: Context) {
    private val prefs = PrefsHelper.getInstance(context)
    /**
     * A missing key reads as empty, and empty pieces are dropped, so no blank emoji appear.
     */
    val list: MutableList<Emojicon> =
        prefs.getString(KEY, "")!!.split(" ").filter { it.isNotEmpty() }.map { Emojicon(it) }.toMutableList()

    fun add(emoji: Emojicon) {
        // Removing the old copy first keeps each emoji once: adding 😀 to [😂, 😀] gives [😀, 😂].
        list.removeAll { it.emoji == emoji.emoji }
        list.add(0, Emojicon(emoji.emoji))
        // Beyond 40 entries, the oldest ones at the end are dropped.
        while (list.size > MAX) list.removeAt(list.size - 1)
        prefs.putString(KEY, list.joinToString(" "))
    }

    companion object {
        private const val KEY = "emoji_recents"
        private const val MAX = 40
    }
}
