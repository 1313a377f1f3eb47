/*
 * Gives Koin a new TranslationViewModel on every lookup, each one holding the shared
 * DataRepository.
 */
package com.almefen.easy.khmer.keyboard.di;

import com.almefen.easy.khmer.keyboard.datak.DataRepository;
import com.almefen.easy.khmer.keyboard.viewmodel.TranslationViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds a TranslationViewModel from the scope's DataRepository; ModuleDefinitions registers it as
 * Kind.Factory.
 */
final class TranslationViewModelProvider extends Lambda<TranslationViewModel>
        implements Function2<Scope, DefinitionParameters, TranslationViewModel> {
    public static final TranslationViewModelProvider INSTANCE = new TranslationViewModelProvider();

    TranslationViewModelProvider() {
        super(2);
    }

    /**
     * Lookup parameters are checked and ignored, so the repository is the only input. Example: two
     * lookups yield two distinct view models but one repository, built on the first lookup if
     * nothing earlier needed it.
     */
    @Override
    public final TranslationViewModel invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        DataRepository repository = (DataRepository) scope.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null);
        return new TranslationViewModel(repository);
    }
}
