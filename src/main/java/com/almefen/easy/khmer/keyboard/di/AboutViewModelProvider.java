package com.almefen.easy.khmer.keyboard.di;

import com.almefen.easy.khmer.keyboard.datak.DataRepository;
import com.almefen.easy.khmer.keyboard.viewmodel.BookmarkViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Despite its name, this builds a BookmarkViewModel from the scope's DataRepository;
 * ModuleDefinitions registers it as e_2.Factory.
 */
final class AboutViewModelProvider extends Lambda<BookmarkViewModel>
        implements Function2<Scope, DefinitionParameters, BookmarkViewModel> {
    public static final AboutViewModelProvider INSTANCE = new AboutViewModelProvider();

    AboutViewModelProvider() {
        super(2);
    }

    @Override
    public final BookmarkViewModel invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        DataRepository repository = (DataRepository) scope.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null);
        return new BookmarkViewModel(repository);
    }
}
