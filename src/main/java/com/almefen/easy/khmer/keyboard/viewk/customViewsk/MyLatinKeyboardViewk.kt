package com.almefen.easy.khmer.keyboard.viewk.customViewsk

import android.content.Context
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet

/**
 * The keyboard's key area, declared in each theme's input layout, whose attributes give it the
 * theme's key background and text colour.
 */
class MyLatinKeyboardViewk : KeyboardView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
