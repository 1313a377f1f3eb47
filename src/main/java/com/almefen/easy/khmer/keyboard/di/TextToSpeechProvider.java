/*
 * Creates the text-to-speech helper for Koin from a Context resolved in the scope;
 * ModuleDefinitions binds it under TextToSpeachHelperk.
 */
package com.almefen.easy.khmer.keyboard.di;

import android.content.Context;

import com.almefen.easy.khmer.keyboard.Utilsk.TextToSpeachHelperk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class TextToSpeechProvider extends Lambda<TextToSpeachHelperk>
        implements Function2<Scope, DefinitionParameters, TextToSpeachHelperk> {
    public static final TextToSpeechProvider INSTANCE = new TextToSpeechProvider();

    TextToSpeechProvider() {
        super(2);
    }

    /**
     * The helper is built with new here, so each Koin app gets exactly one instance from this
     * provider, made on first lookup; a missing Context binding makes the get throw before
     * construction.
     */
    @Override
    public final TextToSpeachHelperk invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Needs a Context bound in the scope; the helper is registered as Kind.Single and reaches
        // DataRepository through RepositoryProvider.
        Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return new TextToSpeachHelperk(context);
    }
}
