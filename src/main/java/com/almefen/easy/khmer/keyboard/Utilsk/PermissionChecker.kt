/*
 * Gives true only when ContextCompat reports the permission as PERMISSION_GRANTED for this app
 * right now.
 */
package com.almefen.easy.khmer.keyboard.Utilsk

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Whether the app holds a runtime permission. */
object PermissionChecker {
    @JvmStatic
    fun hasPermission(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
