/*
 * Provides the preferences helper through Koin by taking a Context from the scope and passing it
 * to PrefsHelper.getInstance; the result feeds DataRepository.
 */
package com.almefen.easy.khmer.keyboard.di;

import android.content.Context;

import easy.common.app.prefs.PrefsHelper;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class PreferenceHelperProvider extends Lambda<PrefsHelper> implements Function2<Scope, DefinitionParameters, PrefsHelper> {
    public static final PreferenceHelperProvider INSTANCE = new PreferenceHelperProvider();

    PreferenceHelperProvider() {
        super(2);
    }

    /**
     * A failed Context lookup throws before getInstance is reached; once a value is returned, Koin
     * reuses it for every later PrefsHelper lookup, so this provider does not call getInstance
     * again.
     */
    @Override
    public final PrefsHelper invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Needs a Context bound in the scope; the PrefsHelper that getInstance(context) returns is
        // registered as Kind.Single.
        Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return PrefsHelper.getInstance(context);
    }
}
