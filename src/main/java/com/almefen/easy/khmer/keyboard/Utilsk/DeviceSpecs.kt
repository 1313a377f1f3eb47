package com.almefen.easy.khmer.keyboard.Utilsk

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import kotlin.math.sqrt

/**
 * The device specs the device info screen lists, from the functions of DeviceInfo.kt.
 */
object DeviceSpecs {
    fun resolution(activity: Activity): String? = activity.screenResolution()

    fun ram(activity: Activity): String? = activity.totalRam()

    fun internalMemory(activity: Activity): String? = activity.totalStorage()

    /** The screen's diagonal in inches, one decimal, from its real size and pixel densities. */
    fun screenInches(activity: Activity): String {
        val metrics = DisplayMetrics()
        (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(metrics)
        val width = metrics.widthPixels / metrics.xdpi
        val height = metrics.heightPixels / metrics.ydpi
        return "%.1f".format(sqrt(width * width + height * height))
    }
}
