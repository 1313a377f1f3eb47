/*
 * Gives the screen the repository's getEnableKeyboardNative Boolean LiveData without wrapping it.
 * It holds no state beyond the repository reference.
 */
package com.almefen.easy.khmer.keyboard.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.almefen.easy.khmer.keyboard.datak.DataRepository;

public final class EnableKeyboardViewModel extends ViewModel {
    private DataRepository repository;

    public EnableKeyboardViewModel(DataRepository dataRepository) {
        super();
        repository = dataRepository;
    }

    public final MutableLiveData<Boolean> getEnableKeyboardNative() {
        return repository.getEnableKeyboardNative();
    }
}
