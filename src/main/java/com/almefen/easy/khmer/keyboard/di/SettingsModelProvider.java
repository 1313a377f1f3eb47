package com.almefen.easy.khmer.keyboard.di;

import com.almefen.easy.khmer.keyboard.Modelk.LanguageCatalog;

import i.e0.c.p;
import i.e0.d.i_2;
import i.e0.d.j_2;

final class SettingsModelProvider extends j_2<LanguageCatalog>
        implements p<l.b.c.m.a, l.b.c.j.a, LanguageCatalog> {
    public static final SettingsModelProvider INSTANCE = new SettingsModelProvider();

    SettingsModelProvider() {
        super(2);
    }

    @Override
    public final LanguageCatalog z(l.b.c.m.a scope, l.b.c.j.a parameters) {
        i_2.e(scope, "$this$single");
        i_2.e(parameters, "it");
        // Created with no arguments; nothing is taken from the scope, so this binding depends on
        // no other.
        return new LanguageCatalog();
    }
}
