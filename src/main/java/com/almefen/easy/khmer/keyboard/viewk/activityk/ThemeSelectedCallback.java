/*
 * Passed to AdManager.showAd when a theme is tapped; its invoke shows the "Theme Selected" toast,
 * then calls ThemesActivityk.onThemeAdClosed, which loads another interstitial.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ThemeSelectedCallback extends Lambda implements Function0 {
    final ThemesActivityk themesActivityk;

    ThemeSelectedCallback(ThemesActivityk themesActivityk) {
        // super(0) declares a lambda that takes no arguments.
        super(0);
        this.themesActivityk = themesActivityk;
    }


    public final void showToast() {
        Toast.makeText(this.themesActivityk, "Theme Selected", Toast.LENGTH_SHORT).show();
        ThemesActivityk.onThemeAdClosed(this.themesActivityk);
    }

    @Override
    public Object invoke() {
        showToast();
        return Unit.INSTANCE;
    }
}
