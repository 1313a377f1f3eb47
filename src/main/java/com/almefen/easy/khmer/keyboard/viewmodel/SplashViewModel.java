/*
 * Lets the splash screen read and set the terms-agreement flag kept by the repository and observe
 * its getSplashCloseInterstitial Boolean LiveData. isAgreedWithTerms asks the repository on every
 * call and caches nothing here.
 */
package com.almefen.easy.khmer.keyboard.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.almefen.easy.khmer.keyboard.datak.DataRepository;

public final class SplashViewModel extends ViewModel {
    private DataRepository repository;

    public SplashViewModel(DataRepository dataRepository) {
        super();
        repository = dataRepository;
    }

    public final boolean isAgreedWithTerms() {
        return repository.isAgreedWithTerms();
    }

    public final MutableLiveData<Boolean> getSplashCloseInterstitial() {
        return repository.getSplashCloseInterstitial();
    }

    public final void setAgreedWithTerms() {
        repository.setAgreedWithTerms();
    }
}
