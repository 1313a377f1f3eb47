package com.almefen.easy.khmer.keyboard.viewk.activityk;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Callback passed to deleteBookmark; each invoke shows a short "Deleted" toast on the bookmark
 * screen and reloads its list.
 */
final class BookmarkDeletedCallback extends Lambda implements Function0 {
    final BookmarkActivity activity;
    BookmarkDeletedCallback(BookmarkActivity bookmarkActivity) {
        super(0);
        this.activity = bookmarkActivity;
    }



    public final void showDeletedToast()
    {
        Toast.makeText(activity, "Deleted", Toast.LENGTH_SHORT).show();
    }

    @Override
    public Object invoke() {
        showDeletedToast();
        activity.getViewModel().loadBookmarks(activity.new BookmarksLoadedCallback());
        return Unit.INSTANCE;
    }
}
