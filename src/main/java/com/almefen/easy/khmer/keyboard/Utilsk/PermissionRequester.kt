/*
 * Skips the dialog when every permission is already held. Otherwise it registers a one-off
 * launcher under a fixed key, launches the system request and routes the answer to onGranted or
 * onDenied.
 */
package com.almefen.easy.khmer.keyboard.Utilsk

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/** Asks for runtime permissions from an activity and calls back once the user has answered. */
object PermissionRequester {
    @JvmStatic
    fun requestPermission(activity: ComponentActivity, context: Context, onGranted: () -> Unit, onDenied: () -> Unit, vararg permissions: String) {
        // all() is true on an empty list, so passing no permissions also calls onGranted at once.
        if (permissions.all { PermissionChecker.hasPermission(context, it) }) return onGranted()
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // The callback unregisters its own launcher, which frees the fixed key for the next
        // request.
        launcher = activity.activityResultRegistry.register("permission_request", ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            if (result.isNotEmpty() && result.values.all { it }) onGranted() else onDenied()
        }
        launcher.launch(arrayOf(*permissions))
    }
}
