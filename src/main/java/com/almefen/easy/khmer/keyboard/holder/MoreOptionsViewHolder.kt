package com.almefen.easy.khmer.keyboard.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.Bookmark

/**
 * One row of the bookmarks list (item_bookmark_ds): the saved text and a menu button. A tap on
 * the row hands the bookmark to onClick, a tap on the menu button to onMoreOptions with that
 * button as the menu's anchor.
 */
class MoreOptionsViewHolder(
    view: View,
    private val onClick: (Bookmark, Int) -> Unit,
    private val onMoreOptions: (View, Bookmark, Int) -> Unit
) : RecyclerView.ViewHolder(view) {

    fun bind(bookmark: Bookmark, position: Int) {
        itemView.findViewById<TextView>(R.id.tvTitle).text = bookmark.text
        itemView.setOnClickListener { onClick(bookmark, position) }
        itemView.findViewById<ImageView>(R.id.ivMenu).setOnClickListener { onMoreOptions(it, bookmark, position) }
    }
}
