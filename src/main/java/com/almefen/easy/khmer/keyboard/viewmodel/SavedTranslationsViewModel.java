/*
 * Serves the history and favourites lists. Two bulk deletions report completion through a
 * no-argument function. Two loads deliver TranslationRecord lists through wrappers that forward
 * each list unchanged to the caller's function.
 */
package com.almefen.easy.khmer.keyboard.viewmodel;

import androidx.lifecycle.ViewModel;

import com.almefen.easy.khmer.keyboard.datak.DataRepository;
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.TranslationRecord;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SavedTranslationsViewModel extends ViewModel {
    private DataRepository repository;

    public SavedTranslationsViewModel(DataRepository dataRepository) {
        super();
        repository = dataRepository;
    }

    /**
     * Completion is reported only through the given function.
     */
    public final void deleteAllFavorites(Function0<Unit> function) {
        repository.deleteAllFavorites(function);
    }
    public final void clearHistory(Function0<Unit> function) {
        // clearHistory maps to deleteAllHistory; completion is likewise reported only through the
        // function.
        repository.deleteAllHistory(function);
    }

    /**
     * Wraps onResult so the repository's untyped Function1 delivers a typed list.
     */
    public final void loadHistory(Function1<? super List<? extends TranslationRecord>, Unit> onResult) {
        // A new wrapper is made per call, so each load delivers to the function passed with it.
        repository.getAllTranslations(new HistoryListCallback(onResult));
    }

    /**
     * Same wrapping as loadHistory, using FavoritesListCallback.
     */
    public final void loadFavorites(Function1<? super List<? extends TranslationRecord>, Unit> onResult) {
        repository.getAllFavorites(new FavoritesListCallback(onResult));
    }
}
