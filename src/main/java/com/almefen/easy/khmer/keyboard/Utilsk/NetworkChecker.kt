package com.almefen.easy.khmer.keyboard.Utilsk

import android.content.Context

/**
 * Tells whether the device is online, with the same test AdManager applies before loading an ad.
 */
object NetworkChecker {
    fun isNetworkAvailable(context: Context): Boolean = AdManager.isNetworkAvailable(context)
}
