/*
 * Gives the screen the repository's getSetKeyboardNative Boolean LiveData without wrapping it. It
 * keeps nothing but the repository reference.
 */
package com.almefen.easy.khmer.keyboard.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.almefen.easy.khmer.keyboard.datak.DataRepository;

public final class SelectKeyboardViewModel extends ViewModel {
    private DataRepository repository;

    public SelectKeyboardViewModel(DataRepository dataRepository) {
        super();
        repository = dataRepository;
    }

    public final MutableLiveData<Boolean> getSetKeyboardNative() {
        return repository.getSetKeyboardNative();
    }

}
