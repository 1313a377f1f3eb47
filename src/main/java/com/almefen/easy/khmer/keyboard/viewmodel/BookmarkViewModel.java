/*
 * Gives the bookmark screen deletion by id and loading of the full list, both answered through
 * callbacks.
 */
package com.almefen.easy.khmer.keyboard.viewmodel;

import androidx.lifecycle.ViewModel;

import com.almefen.easy.khmer.keyboard.datak.DataRepository;
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.Bookmark;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Passes calls to DataRepository; callbacks are handed on unchanged, so when they run depends on
 * the repository.
 */
public final class BookmarkViewModel extends ViewModel {
    private DataRepository repository;

    public BookmarkViewModel(DataRepository dataRepository) {
        super();
        repository = dataRepository;
    }

    /**
     * The caller decides what follows a deletion; the bookmark screen's callback, for one, reloads
     * the list.
     */
    public final void deleteBookmark(int id, Function0<Unit> onResult) {
        repository.deleteBookmark(id, onResult);
    }
    /**
     * onResult receives the bookmark list that getAllBookmarks produces.
     */
    public final void loadBookmarks(Function1<? super List<Bookmark>, Unit> onResult) {
        repository.getAllBookmarks(onResult);
    }
}
