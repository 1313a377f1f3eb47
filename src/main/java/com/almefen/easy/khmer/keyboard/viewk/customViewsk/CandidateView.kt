package com.almefen.easy.khmer.keyboard.viewk.customViewsk

import android.content.Context
import android.view.View
import com.almefen.easy.khmer.keyboard.servicesk.SeviceBatak

/**
 * The strip the service puts in its words bar (the candidates area). The suggestions themselves
 * show in the input view's prediction list.
 */
class CandidateView(context: Context) : View(context) {
    private var service: SeviceBatak? = null

    fun setService(service: SeviceBatak) {
        this.service = service
    }

    /** Redraws the strip after the editor took a completion. */
    fun refresh() {
        invalidate()
    }
}
