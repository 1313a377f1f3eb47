/*
 * Checks whether this app's input method is turned on in system settings and whether it is the
 * current default keyboard. The two Activity extensions read the system state directly, and
 * KeyboardStatus maps the setup checks onto them.
 */
package com.almefen.easy.khmer.keyboard.Utilsk

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import com.almefen.easy.khmer.keyboard.servicesk.SeviceBatak

fun Activity.isKeyboardEnabled(): Boolean {
    val ownPackage = this.packageName
    val inputMethodManager: InputMethodManager =
        this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val enabledInputMethodList = inputMethodManager.getEnabledInputMethodList()
    for (i in enabledInputMethodList.indices) {
        // Only the package is compared, so any input method from this package counts as enabled.
        if (enabledInputMethodList.get(i).packageName == ownPackage) {
            return true
        }
    }
    return false
}

fun Activity.isDefaultKeyboard(): Boolean {
    // The default keyboard is stored as a flattened component name. If it cannot be parsed,
    // unflattenFromString gives null and the equality is false.
    if (ComponentName(this, SeviceBatak::class.java) == ComponentName.unflattenFromString(
            Settings.Secure.getString(
                getContentResolver(),
                "default_input_method"
            )
        )
    ) {
        return true
    }
    return false
}

/**
 * The checks the setup screens call: enabled = this app's input method is listed, selected = it is
 * the default one, on settings = enabled, active = enabled and selected.
 */
object KeyboardStatus {
    fun isKeyboardEnabled(activity: Activity) = activity.isKeyboardEnabled()

    fun isKeyboardSelected(activity: Activity) = activity.isDefaultKeyboard()

    fun isKeyboardOnSettings(activity: Activity) = activity.isKeyboardEnabled()

    fun isKeyboardActive(activity: Activity) = activity.isKeyboardEnabled() && activity.isDefaultKeyboard()
}
