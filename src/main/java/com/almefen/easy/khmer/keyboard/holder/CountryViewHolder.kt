package com.almefen.easy.khmer.keyboard.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.Modelk.Country

/**
 * One row of the language picker (item_language): the flag, the name and a mark on the language
 * in use. A tap hands the language to onClick.
 */
class CountryViewHolder(view: View, private val onClick: (Country, Int) -> Unit) : RecyclerView.ViewHolder(view) {

    fun bind(country: Country, position: Int) {
        itemView.findViewById<ImageView>(R.id.ivFlag).setImageResource(country.id)
        itemView.findViewById<TextView>(R.id.tvName).text = country.name
        // Rows are recycled, so the mark is set both ways on every bind.
        itemView.findViewById<ImageView>(R.id.ivSelection).visibility = if (country.isSelected) View.VISIBLE else View.INVISIBLE
        itemView.setOnClickListener { onClick(country, position) }
    }
}
