/*
 * A Koin definition function. invoke pulls DataRepository from the given scope and returns a new
 * MainViewModel built on it on every call. INSTANCE is the single object a module registers.
 */
package com.almefen.easy.khmer.keyboard.di;

import com.almefen.easy.khmer.keyboard.datak.DataRepository;
import com.almefen.easy.khmer.keyboard.viewmodel.MainViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds a MainViewModel from the scope's DataRepository; ModuleDefinitions registers it as
 * Kind.Factory.
 */
final class MainViewModelProvider extends Lambda<MainViewModel>
        implements Function2<Scope, DefinitionParameters, MainViewModel> {
    public static final MainViewModelProvider INSTANCE = new MainViewModelProvider();

    MainViewModelProvider() {
        // Arity 2 matches Function2: the scope and the definition parameters.
        super(2);
    }

    @Override
    public final MainViewModel invoke(Scope scope, DefinitionParameters parameters) {
        // Throws for a null scope or null parameters before any resolution.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // No qualifier and no parameters select the unqualified DataRepository binding; a missing
        // binding makes Koin throw.
        DataRepository repository = (DataRepository) scope.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null);
        return new MainViewModel(repository);
    }
}
