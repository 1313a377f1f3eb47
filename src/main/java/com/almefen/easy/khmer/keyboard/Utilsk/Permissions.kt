package com.almefen.easy.khmer.keyboard.Utilsk

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

fun Context.isAlreadyGrantedPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Asks for [permissions] at run time through [activity]'s result registry: onGranted runs when
 * every one is granted, onDenied otherwise. The activity must be a ComponentActivity.
 */
fun Activity.requestPermission(activity: Activity, onGranted: () -> Unit, onDenied: () -> Unit, vararg permissions: String) {
    var launcher: ActivityResultLauncher<Array<String>>? = null
    launcher = (activity as ComponentActivity).activityResultRegistry.register(
        "requestPermission", ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
        launcher?.unregister()
        if (results.isNotEmpty() && results.values.all { it }) onGranted() else onDenied()
    }
    launcher.launch(arrayOf(*permissions))
}
