package com.almefen.easy.khmer.keyboard.di;

import com.google.firebase.remoteconfig.g_2;
import com.almefen.easy.khmer.keyboard.Utilsk.RemoteConfigHelper;

import i.e0.c.p;
import i.e0.d.i_2;
import i.e0.d.j_2;

final class RemoteConfigProvider extends j_2<g_2> implements p<l.b.c.m.a, l.b.c.j.a, g_2> {
    public static final RemoteConfigProvider INSTANCE = new RemoteConfigProvider();

    RemoteConfigProvider() {
        super(2);
    }

    @Override
    public final g_2 z(l.b.c.m.a scope, l.b.c.j.a parameters) {
        i_2.e(scope, "$this$single");
        i_2.e(parameters, "it");
        return RemoteConfigHelper.INSTANCE.getRemoteConfig();
    }
}
