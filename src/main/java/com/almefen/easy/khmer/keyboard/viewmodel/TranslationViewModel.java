/*
 * Offers one lookup taken from DataRepository, the display name for a language code. It holds
 * nothing but the repository reference.
 */
package com.almefen.easy.khmer.keyboard.viewmodel;

import androidx.lifecycle.ViewModel;

import com.almefen.easy.khmer.keyboard.datak.DataRepository;

public final class TranslationViewModel extends ViewModel {
    private DataRepository repository;

    public TranslationViewModel(DataRepository dataRepository) {
        super();
        repository = dataRepository;
    }

    public final String getLanguageName(String code) {
        return repository.getLanguageName(code);
    }

}
