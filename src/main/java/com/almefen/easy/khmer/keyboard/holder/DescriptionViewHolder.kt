package com.almefen.easy.khmer.keyboard.holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.Modelk.DeviceInfo
import com.almefen.easy.khmer.keyboard.Modelk.ThemeModelk

/**
 * One row of the device info list (item_device_info): the spec's title and its value. The rows
 * are not themes, so the theme callback the adapter hands over is not used.
 */
class DescriptionViewHolder(view: View, onThemeClick: (ThemeModelk) -> Unit) : RecyclerView.ViewHolder(view) {

    fun bind(data: DeviceInfo, position: Int) {
        itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
        itemView.findViewById<TextView>(R.id.tvDescription).text = data.description
    }
}
