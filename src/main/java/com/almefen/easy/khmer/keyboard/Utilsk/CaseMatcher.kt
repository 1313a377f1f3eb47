package com.almefen.easy.khmer.keyboard.Utilsk

/** Gives a suggested word the capitals of what was typed ("He" gives "Hello", "HE" gives "HELLO"). */
object CaseMatcher {
    @JvmStatic
    fun matchCase(typed: String, word: String): String = when {
        typed.length > 1 && typed == typed.uppercase() && typed != typed.lowercase() -> word.uppercase()
        typed.isNotEmpty() && Character.isUpperCase(typed[0]) -> word.replaceFirstChar { it.uppercaseChar() }
        else -> word
    }
}
