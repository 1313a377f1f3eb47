/*
 * A ViewModel with no state or behaviour. Its constructor takes a DataRepository like the other
 * view models but does not keep it.
 */
package com.almefen.easy.khmer.keyboard.viewmodel;

import androidx.lifecycle.ViewModel;

import com.almefen.easy.khmer.keyboard.datak.DataRepository;

public final class EmptyViewModel extends ViewModel {
    public EmptyViewModel(DataRepository dataRepository) {
        super();
    }
}
