/*
 * Gives the theme screen the repository's getThemesListNative Boolean LiveData without wrapping
 * it. It holds only the repository reference.
 */
package com.almefen.easy.khmer.keyboard.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.almefen.easy.khmer.keyboard.datak.DataRepository;

public final class ThemeViewModel extends ViewModel {
    private DataRepository repository;

    public ThemeViewModel(DataRepository dataRepository) {
        super();
        repository = dataRepository;
    }

    public final MutableLiveData<Boolean> getThemesListNative() {
        return repository.getThemesListNative();
    }
}
