package com.almefen.easy.khmer.keyboard.di;

import android.content.Context;

import com.almefen.easy.khmer.keyboard.Utilsk.TextToSpeachHelperk;

import i.e0.c.p;
import i.e0.d.i_2;
import i.e0.d.j_2;

final class TextToSpeechProvider extends j_2<TextToSpeachHelperk>
        implements p<l.b.c.m.a, l.b.c.j.a, TextToSpeachHelperk> {
    public static final TextToSpeechProvider INSTANCE = new TextToSpeechProvider();

    TextToSpeechProvider() {
        super(2);
    }

    @Override
    public final TextToSpeachHelperk z(l.b.c.m.a scope, l.b.c.j.a parameters) {
        i_2.e(scope, "$this$single");
        i_2.e(parameters, "it");
        // Needs a Context bound in the scope; the helper is registered as e_2.Single and reaches
        // DataRepository through RepositoryProvider.
        Context context = (Context) scope.g(i.e0.d.p.a(Context.class), null, null);
        return new TextToSpeachHelperk(context);
    }
}
