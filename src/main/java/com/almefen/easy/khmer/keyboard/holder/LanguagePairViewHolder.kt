package com.almefen.easy.khmer.keyboard.holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.TranslationRecord

/**
 * One row of the history and favourites lists (item_translation_history_ds): both languages with
 * their texts. A tap hands the record to onClick; the screens pass a no-op as onMoreOptions, and no
 * view of the row calls it.
 */
class LanguagePairViewHolder(
    view: View,
    private val onClick: (TranslationRecord, Int) -> Unit,
    @Suppress("UNUSED_PARAMETER") onMoreOptions: (View, TranslationRecord, Int) -> Unit
) : RecyclerView.ViewHolder(view) {

    fun bind(record: TranslationRecord, position: Int) {
        itemView.findViewById<TextView>(R.id.langNameSource).text = record.inputLanguage
        itemView.findViewById<TextView>(R.id.inputlangTV).text = record.inputStr
        itemView.findViewById<TextView>(R.id.langNamedest).text = record.outputLanguage
        itemView.findViewById<TextView>(R.id.outputlangTV).text = record.outputStr
        itemView.setOnClickListener { onClick(record, position) }
    }
}
