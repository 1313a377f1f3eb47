package com.almefen.easy.khmer.keyboard.di;

import com.almefen.easy.khmer.keyboard.datak.DataRepository;
import com.almefen.easy.khmer.keyboard.viewmodel.SelectKeyboardViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Despite its name, this builds a SelectKeyboardViewModel from the scope's DataRepository;
 * ModuleDefinitions registers it as e_2.Factory.
 */
final class SettingsViewModelProvider extends Lambda<SelectKeyboardViewModel>
        implements Function2<Scope, DefinitionParameters, SelectKeyboardViewModel> {
    public static final SettingsViewModelProvider INSTANCE = new SettingsViewModelProvider();

    SettingsViewModelProvider() {
        super(2);
    }

    @Override
    public final SelectKeyboardViewModel invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        DataRepository repository = (DataRepository) scope.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null);
        return new SelectKeyboardViewModel(repository);
    }
}
