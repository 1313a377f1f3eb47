/*
 * A Koin definition for the language catalog. invoke checks its two arguments and returns a new
 * LanguageCatalog, built with no arguments.
 */
package com.almefen.easy.khmer.keyboard.di;

import com.almefen.easy.khmer.keyboard.Modelk.LanguageCatalog;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class LanguageCatalogProvider extends Lambda<LanguageCatalog>
        implements Function2<Scope, DefinitionParameters, LanguageCatalog> {
    public static final LanguageCatalogProvider INSTANCE = new LanguageCatalogProvider();

    LanguageCatalogProvider() {
        // Arity 2 matches Function2: the scope and the definition parameters.
        super(2);
    }

    @Override
    public final LanguageCatalog invoke(Scope scope, DefinitionParameters parameters) {
        // The receiver name marks the body of a single definition; a null argument throws before
        // the catalog is built.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Created with no arguments; nothing is taken from the scope, so this binding depends on
        // no other.
        return new LanguageCatalog();
    }
}
