package com.almefen.easy.khmer.keyboard.Modelk;

/**
 * One keyboard theme tile. The device info screen only names the type (its row callback takes a
 * theme); the themes screen gives it its members.
 */
public class ThemeModelk {
}
