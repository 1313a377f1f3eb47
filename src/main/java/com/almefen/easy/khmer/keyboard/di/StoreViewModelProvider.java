package com.almefen.easy.khmer.keyboard.di;

import com.almefen.easy.khmer.keyboard.datak.DataRepository;
import com.almefen.easy.khmer.keyboard.viewmodel.ChatViewModel;

import i.e0.c.p;
import i.e0.d.i_2;
import i.e0.d.j_2;

/**
 * Despite its name, this builds a ChatViewModel from the scope's DataRepository; ModuleDefinitions
 * registers it as e_2.Factory.
 */
final class StoreViewModelProvider extends j_2<ChatViewModel>
        implements p<l.b.c.m.a, l.b.c.j.a, ChatViewModel> {
    public static final StoreViewModelProvider INSTANCE = new StoreViewModelProvider();

    StoreViewModelProvider() {
        super(2);
    }

    @Override
    public final ChatViewModel z(l.b.c.m.a scope, l.b.c.j.a parameters) {
        i_2.e(scope, "$this$viewModel");
        i_2.e(parameters, "it");
        DataRepository repository = (DataRepository) scope.g(i.e0.d.p.a(DataRepository.class), null, null);
        return new ChatViewModel(repository);
    }
}
