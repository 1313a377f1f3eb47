package com.almefen.easy.khmer.keyboard.holder

import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.almefen.easy.cambodia.keyboard.R

/**
 * One tile of the feedback images (item_feedback_image). Position 0 is the "add image" tile;
 * the others show a picked image with a remove control. A tap reports (position, false), the
 * remove control (position, true).
 */
class ImagePickerViewHolder(view: View, private val onSelect: (Int, Boolean) -> Unit) : RecyclerView.ViewHolder(view) {

    fun bind(uri: Uri, position: Int) {
        val image = itemView.findViewById<ImageView>(R.id.iv_image)
        val isAddTile = position == 0
        if (isAddTile) {
            image.setImageResource(R.drawable.feedback_add_image)
        } else {
            image.setImageURI(uri)
        }
        itemView.findViewById<View>(R.id.tvName).visibility = if (isAddTile) View.VISIBLE else View.GONE
        itemView.findViewById<View>(R.id.ivCancel).visibility = if (isAddTile) View.GONE else View.VISIBLE
        itemView.setOnClickListener { onSelect(position, false) }
        itemView.findViewById<View>(R.id.ivCancel).setOnClickListener { onSelect(position, true) }
    }
}
