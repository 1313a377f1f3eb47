package com.almefen.easy.khmer.keyboard.viewk.customViewsk

import android.content.Context
import android.content.res.Resources
import android.inputmethodservice.Keyboard
import android.view.inputmethod.EditorInfo
import com.almefen.easy.cambodia.keyboard.R

/** A keyboard from one of the layouts in res/xml. */
class CustomKeyboard(context: Context, xmlLayoutResId: Int) : Keyboard(context, xmlLayoutResId) {

    /**
     * Labels the Enter key (code 10) with the editor's action. The mask is the one the service
     * uses to pick the action, so a field with IME_FLAG_NO_ENTER_ACTION keeps the plain Enter.
     */
    fun applyImeOptions(res: Resources, options: Int) {
        val enter = keys.firstOrNull { it.codes[0] == 10 } ?: return
        enter.label = res.getString(when (options and (EditorInfo.IME_MASK_ACTION or EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            EditorInfo.IME_ACTION_GO -> R.string.keyboard_enter_go
            EditorInfo.IME_ACTION_NEXT -> R.string.keyboard_enter_next
            EditorInfo.IME_ACTION_SEARCH -> R.string.keyboard_enter_search
            EditorInfo.IME_ACTION_SEND -> R.string.keyboard_enter_send
            EditorInfo.IME_ACTION_DONE -> R.string.keyboard_enter_done
            else -> R.string.keyboard_enter
        })
    }
}
