package com.almefen.easy.khmer.keyboard.Utilsk

import android.app.Activity
import android.content.Context

import androidx.activity.ComponentActivity

fun Context.isAlreadyGrantedPermission(permission: String): Boolean =
    PermissionChecker.hasPermission(this, permission)

/**
 * Asks for [permissions] at run time through [activity] (a ComponentActivity): onGranted runs when
 * every one is granted, onDenied otherwise.
 */
fun Activity.requestPermission(activity: Activity, onGranted: () -> Unit, onDenied: () -> Unit, vararg permissions: String) =
    PermissionRequester.requestPermission(activity as ComponentActivity, this, onGranted, onDenied, *permissions)
