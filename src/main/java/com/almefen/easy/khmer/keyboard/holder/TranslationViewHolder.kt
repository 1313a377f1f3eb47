/*
 * Binds one Conversation to a list row: it shows the message and its translation, highlights
 * checked rows, and sends speaker taps to the hosting chat screen's view model for speech. Row
 * taps do nothing, and long presses are consumed without any other effect.
 */
package com.almefen.easy.khmer.keyboard.holder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.Conversation
import com.almefen.easy.khmer.keyboard.viewk.activityk.DChatActivityk

class TranslationViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(data: Conversation, position: Int) {
        itemView.findViewById<TextView>(R.id.txtMessage).text = data.message
        itemView.findViewById<TextView>(R.id.targetTrans).text = data.outputStr
        // The background is set on every bind, either yellow or transparent, so a recycled row
        // never keeps the highlight of the item it showed before.
        itemView.setBackgroundColor(if (data.isChecked) ContextCompat.getColor(itemView.context, R.color.yellow) else Color.TRANSPARENT)
        itemView.findViewById<ImageView>(R.id.speak).setOnClickListener { onSpeakClick(data, it) }
        itemView.setOnClickListener { onItemClick(it) }
        itemView.setOnLongClickListener { onItemLongClick(it) }
    }

    private fun onItemClick(view: View) {
    }

    private fun onItemLongClick(view: View): Boolean {
        // Returning true marks the long press as handled, so no regular click follows it.
        return true
    }

    private fun onSpeakClick(data: Conversation, view: View) {
        try {
            // The cast works only when the row is hosted by DChatActivityk; in any other host it
            // throws, the catch below prints the error, and the tap has no effect.
            val chatActivity = itemView.context as DChatActivityk
            val viewModel = chatActivity.viewModel
            viewModel.speak(data.lanToSpeak,"${data.outputStr}")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
