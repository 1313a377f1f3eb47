/*
 * Passes main translation-screen actions to DataRepository. These cover language lookups by code,
 * the two saved language codes, bookmarks, speech, translation and favourite updates, plus the
 * repository's getBtnTestInterstitial LiveData. It keeps no state beyond the repository reference,
 * so every value read comes straight from the repository.
 */
package com.almefen.easy.khmer.keyboard.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.almefen.easy.khmer.keyboard.Modelk.Country;
import com.almefen.easy.khmer.keyboard.Modelk.DataListener;
import com.almefen.easy.khmer.keyboard.Modelk.TranslationRequest;
import com.almefen.easy.khmer.keyboard.datak.DataRepository;
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.TranslationRecord;

public final class MainViewModel extends ViewModel {
    private DataRepository repository;

    public MainViewModel(DataRepository dataRepository) {
        super();
        repository = dataRepository;
    }

    public final MutableLiveData<Boolean> getBtnTestInterstitial() {
        return repository.getBtnTestInterstitial();
    }

    public final Country findLanguageByCode(String code) {
        return repository.findLanguageByCode(code);
    }
    public final int getFlagId(String code) {
        return repository.getFlagId(code);
    }

    public final String getLanguageName(String code) {
        return repository.getLanguageName(code);
    }

    public final String getSourceLang() {
        // getSourceLang reads the repository's dest code and getTargetLang its source code.
        // setSourceLang and setTargetLang write with the same mapping, so a value set is the value
        // read back.
        return repository.getLastSelectedDestLanCode();
    }

    public final String getTargetLang() {
        return repository.getLastSelectedSourceLanCode();
    }

    /**
     * Records word through addBookmark.
     */
    public final void addBookmark(String word) {
        repository.addBookmark(word);
    }

    public final void speak(String lang, String text) {
        // Speech already in progress is stopped before the new text is spoken.
        repository.stopSpeaking();
        repository.speakText(lang, text);
    }

    public final void setSourceLang(String value) {
        repository.setLastSelectedDestLanCode(value);
    }

    public final void setTargetLang(String value) {
        repository.setLastSelectedSourceLanCode(value);
    }

    public final void translateText(TranslationRequest postObj, boolean skipHistory, DataListener callBack) {
        // The translation result is delivered through callBack rather than returned; skipHistory
        // is passed unchanged.
        repository.translateText(postObj, skipHistory, callBack);
    }

    public final void updateFavorite(TranslationRecord record) {
        repository.updateFavorite(record);
    }
}
