/*
 * Extension functions on Activity that turn device facts into display strings: real screen size in
 * pixels, total size of the data partition and total RAM. Storage and RAM share one scheme. The
 * byte total is divided into KB, MB, GB and TB with base 1024, each is rounded to a whole number,
 * and the largest unit whose rounded value is above 1 is chosen. Because values are rounded before
 * formatting, the "#.##" pattern shows no decimals. For example, 1.4 GB rounds to 1, which is not
 * above 1, so about 1434 MB is reported.
 */
package com.almefen.easy.khmer.keyboard.Utilsk

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.util.DisplayMetrics
import android.view.WindowManager
import java.text.DecimalFormat

/**
 * getRealMetrics includes the area under the system bars, and width comes first in the current
 * orientation, giving for example "1080X2400".
 */
fun Activity.screenResolution(): String {
    val displayMetrics = DisplayMetrics()
    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(
        displayMetrics
    )
    return Integer.toString(displayMetrics.widthPixels) + "X" + Integer.toString(displayMetrics.heightPixels)
}


fun Activity.totalStorage(): String? {
    val path = Environment.getDataDirectory()
    val stat = StatFs(path.path)

    // Both values become Long before multiplying so that a large partition cannot overflow Int.
    val blockSize = stat.blockSize.toLong()
    val totalBlocks = stat.blockCount.toLong()
    val totalSize = blockSize * totalBlocks

    var roundOff = "#.##"

    var suffix: String? = null

    // Dividing by a Double keeps the fraction so that rounding to the nearest unit works.
    val sizeInKb = totalSize / 1024.toDouble()
    val roundKb = Math.round(sizeInKb).toDouble()
    val sizeInMb = totalSize / (1024 * 1024).toDouble()
    val roundMb = Math.round(sizeInMb).toDouble()
    val sizeInGb = totalSize / (1024 * 1024 * 1024).toDouble()
    val roundGb = Math.round(sizeInGb).toDouble()
    // 1024 to the fourth power does not fit in an Int, so this product starts from a Double.
    val sizeInTb = totalSize / (1024.0 * 1024 * 1024 * 1024)
    val roundTb = Math.round(sizeInTb).toDouble()
    val df = DecimalFormat(roundOff)
    var result = ""

    if (roundTb > 1) {
        suffix = " TB"
        result = df.format(roundTb)
    } else if (roundGb > 1)
    {
        suffix = " GB"
        result = df.format(roundGb)
    } else if (roundMb > 1)
    {
        suffix = " MB"
        result = df.format(roundMb)
    } else if (roundKb > 1)
    {
        suffix = " KB"
        result = df.format(roundKb)
    } else {
        suffix = " Bytes"
        // Below 2 KB after rounding, the raw byte count is shown.
        result = df.format(totalSize)
    }
    return  result + suffix
}


fun Activity.totalRam(): String {

    val mi = ActivityManager.MemoryInfo()
    val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    var roundOff = "#.##"

    // getMemoryInfo fills mi in place, so totalMem is only valid after this call.
    activityManager.getMemoryInfo(mi)
    var totalSize = mi.totalMem
    val formatRam = DecimalFormat(roundOff)

    val sizeInKb = totalSize / 1024.toDouble()
    val roundKb = Math.round(sizeInKb).toDouble()
    val sizeInMb = totalSize / (1024 * 1024).toDouble()
    val roundMb = Math.round(sizeInMb).toDouble()
    val sizeInGb = totalSize / (1024 * 1024 * 1024).toDouble()
    val roundGb = Math.round(sizeInGb).toDouble()
    val sizeInTb = totalSize / (1024.0 * 1024 * 1024 * 1024)
    // roundTb stays a Long here, unlike the others, and compares to 1 as a whole number.
    val roundTb = Math.round(sizeInTb)
    var result = ""
    var suffix =""

    when {
        roundTb > 1 -> {
            result = formatRam.format(roundTb)
            suffix = " TB"
        }
        roundGb > 1 -> {
            result = formatRam.format(roundGb)
            suffix = " GB"
        }
        roundMb > 1 -> {
            result = formatRam.format(roundMb)
            suffix = " MB"
        }
        roundKb > 1 -> {
            result = formatRam.format(roundKb)
            suffix = " KB"
        }
        else -> {
            result = formatRam.format(totalSize)
            suffix = " Bytes"
        }
    }
    return result + suffix
}
