package com.almefen.easy.khmer.keyboard.viewk.emojiconk.emoji;

/**
 * The keyboard's current theme index (0..19), written by the service when it builds its views and
 * read by the popups that follow the theme.
 */
public class KeyboardTheme {
    public static int style;
}
