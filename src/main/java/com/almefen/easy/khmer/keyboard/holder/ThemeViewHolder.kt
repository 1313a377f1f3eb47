package com.almefen.easy.khmer.keyboard.holder

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.almefen.easy.khmer.keyboard.Modelk.ThemeModelk
import com.almefen.easy.khmer.keyboard.ViewIds

/** One theme tile of item_theme: the preview, a mark on the chosen theme, and a tap that picks it. */
class ThemeViewHolder(view: View, private val onThemeClick: (ThemeModelk) -> Unit) : RecyclerView.ViewHolder(view) {

    fun bind(theme: ThemeModelk, position: Int) {
        itemView.findViewById<ImageView>(ViewIds.iv_image).setImageResource(theme.getimage_resouce())
        itemView.findViewById<View>(ViewIds.ivSelection).visibility = if (theme.boolean_selected) View.VISIBLE else View.GONE
        itemView.setOnClickListener { onThemeClick(theme) }
    }
}
