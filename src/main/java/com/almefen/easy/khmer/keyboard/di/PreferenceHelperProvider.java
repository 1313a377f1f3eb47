package com.almefen.easy.khmer.keyboard.di;

import android.content.Context;

import e.c.a.e.b;

import i.e0.c.p;
import i.e0.d.i_2;
import i.e0.d.j_2;

final class PreferenceHelperProvider extends j_2<b> implements p<l.b.c.m.a, l.b.c.j.a, b> {
    public static final PreferenceHelperProvider INSTANCE = new PreferenceHelperProvider();

    PreferenceHelperProvider() {
        super(2);
    }

    @Override
    public final b z(l.b.c.m.a scope, l.b.c.j.a parameters) {
        i_2.e(scope, "$this$single");
        i_2.e(parameters, "it");
        // Needs a Context bound in the scope; the b returned by b.d(context) is registered as
        // e_2.Single.
        Context context = (Context) scope.g(i.e0.d.p.a(Context.class), null, null);
        return b.d(context);
    }
}
