/*
 * Gives callers the repository's list of Country entries; the repository reference is its only
 * state.
 */
package com.almefen.easy.khmer.keyboard.viewmodel;

import androidx.lifecycle.ViewModel;

import com.almefen.easy.khmer.keyboard.Modelk.Country;
import com.almefen.easy.khmer.keyboard.datak.DataRepository;

import java.util.ArrayList;

public final class LanguageSelectionViewModel extends ViewModel {
    private DataRepository repository;

    public LanguageSelectionViewModel(DataRepository dataRepository) {
        super();
        this.repository = dataRepository;
    }

    /**
     * Hands back whatever list getLanguages returns, with no copy made here.
     */
    public final ArrayList<Country> getLanguages() {
        return this.repository.getLanguages();
    }
}
