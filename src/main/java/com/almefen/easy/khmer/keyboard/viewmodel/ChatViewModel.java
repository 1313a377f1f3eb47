/*
 * Passes conversation-screen actions to DataRepository. It appends messages to the repository's
 * history LiveData, reads and writes the two saved language choices, and forwards speech and
 * translation requests. The history list belongs to the repository, so every observer of that
 * LiveData sees the same list.
 */
package com.almefen.easy.khmer.keyboard.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.almefen.easy.khmer.keyboard.Modelk.DataListener;
import com.almefen.easy.khmer.keyboard.Modelk.TranslationRequest;
import com.almefen.easy.khmer.keyboard.datak.DataRepository;
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.Conversation;

import java.util.ArrayList;

public final class ChatViewModel extends ViewModel {
    private DataRepository repository;

    public ChatViewModel(DataRepository dataRepository) {
        super();
        repository = dataRepository;
    }

    public final void insertMessage(Conversation chatMessage) {
        // For the first message there is no list yet, so a new one is created and set, and
        // setValue notifies observers by itself.
        if (repository.getHistoryLiveData().getValue() == null) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(chatMessage);
            repository.getHistoryLiveData().setValue(arrayList);
            return;
        }
        // Adding to the list in place changes nothing LiveData can detect, so refreshLiveData sets
        // the value again to notify observers.
        repository.getHistoryLiveData().getValue().add(chatMessage);
        refreshLiveData(repository.getHistoryLiveData());
    }

    // Re-assigns the current value so observers are notified again.
    private final <T> void refreshLiveData(MutableLiveData<T> liveData) {
        // setValue must run on the main thread, so insertMessage and refreshMessages must be
        // called there.
        liveData.setValue(liveData.getValue());
    }

    public final MutableLiveData<ArrayList<Conversation>> getMessages() {
        return repository.getHistoryLiveData();
    }

    public final int getFlagId(String code) {
        return repository.getFlagId(code);
    }

    public final String getLanguageName(String code) {
        return repository.getLanguageName(code);
    }

    public final String getSourceLang() {
        // Source here reads the repository's dest setting and target reads its source setting. The
        // setters use the same mapping, so reads and writes stay paired.
        return repository.getLastSelectedConverDestLanPos();
    }

    public final String getTargetLang() {
        return repository.getLastSelectedConverSourceLanPos();
    }

    public final void refreshMessages() {
        refreshLiveData(repository.getHistoryLiveData());
    }

    public final void speak(String lang, String text) {
        repository.stopSpeaking();
        repository.speakText(lang, text);
    }

    public final void setSourceLang(String value) {
        repository.setLastSelectedConverDestLanPos(value);
    }

    public final void setTargetLang(String value) {
        repository.setLastSelectedConverSourceLanPos(value);
    }

    public final void translate(TranslationRequest postObj, boolean skipHistory, DataListener callBack) {
        // The result comes back through callBack; skipHistory is passed to the repository
        // unchanged.
        repository.translateText(postObj, skipHistory, callBack);
    }
}
