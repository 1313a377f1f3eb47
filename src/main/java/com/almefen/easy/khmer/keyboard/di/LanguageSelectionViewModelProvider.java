/*
 * A Koin definition function. invoke resolves DataRepository from the scope it runs in and returns
 * a new LanguageSelectionViewModel built on it. The static INSTANCE is the object a module keeps
 * for this definition.
 */
package com.almefen.easy.khmer.keyboard.di;

import com.almefen.easy.khmer.keyboard.datak.DataRepository;
import com.almefen.easy.khmer.keyboard.viewmodel.LanguageSelectionViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds a LanguageSelectionViewModel from the scope's DataRepository; ModuleDefinitions
 * registers it as Kind.Factory.
 */
final class LanguageSelectionViewModelProvider extends Lambda<LanguageSelectionViewModel>
        implements Function2<Scope, DefinitionParameters, LanguageSelectionViewModel> {
    public static final LanguageSelectionViewModelProvider INSTANCE = new LanguageSelectionViewModelProvider();

    LanguageSelectionViewModelProvider() {
        // Arity 2 matches Function2: the scope and the definition parameters.
        super(2);
    }

    @Override
    public final LanguageSelectionViewModel invoke(Scope scope, DefinitionParameters parameters) {
        // A null scope or null parameters throw at this point, before the repository is requested.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // With no qualifier and no parameters, this takes the unqualified DataRepository binding;
        // Koin throws if it is missing.
        DataRepository repository = (DataRepository) scope.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null);
        return new LanguageSelectionViewModel(repository);
    }
}
