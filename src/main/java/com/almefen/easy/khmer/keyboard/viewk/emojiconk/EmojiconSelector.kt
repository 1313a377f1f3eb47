package com.almefen.easy.khmer.keyboard.viewk.emojiconk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.GridView
import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.viewk.emojiconk.emoji.Emojicon

/** One page of the emoji popup: a grid of emoji; a tap hands the tapped emoji to [onSelect]. */
class EmojiconSelector(context: Context, emojis: List<Emojicon>, private val onSelect: (Emojicon) -> Unit) {
    interface OnSelectListener {
        fun onEmojiconSelected(emoji: Emojicon)
    }

    val view: View = LayoutInflater.from(context).inflate(R.layout.emojicon_grid, null)
    private val adapter = ArrayAdapter(context, R.layout.emojicon_item, R.id.emojicon_icon, emojis)

    init {
        val grid = view.findViewById<GridView>(R.id.Emoji_GridView)
        grid.adapter = adapter
        grid.setOnItemClickListener { _, _, position, _ -> onSelect(adapter.getItem(position)!!) }
    }

    /** Shows the list again after it changed (the recents page). */
    fun refresh() = adapter.notifyDataSetChanged()
}
