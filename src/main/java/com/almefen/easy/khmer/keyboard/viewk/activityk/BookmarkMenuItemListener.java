package com.almefen.easy.khmer.keyboard.viewk.activityk;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.almefen.easy.cambodia.keyboard.R;
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.Bookmark;

public final class BookmarkMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final Bookmark bookmark;
    final BookmarkActivity activity;
    BookmarkMenuItemListener(Bookmark bookmark, BookmarkActivity bookmarkActivity) {
        this.bookmark = bookmark;
        this.activity = bookmarkActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Bookmark bookmark;
        // Only the delete item acts, and a null bookmark is skipped. Every click returns true,
        // even ignored ones. BookmarkDeletedCallback is passed along as the deletion callback.
        if(menuItem != null && menuItem.getItemId() == R.id.action_delete) {
            bookmark = this.bookmark;
            if(bookmark != null) {
                activity.getViewModel().deleteBookmark(bookmark.getId(),
                        new BookmarkDeletedCallback(this.activity));

            }
        }
        return true;
    }
}
