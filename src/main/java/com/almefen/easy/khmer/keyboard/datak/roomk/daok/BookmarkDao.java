/*
 * Declares the bookmark store: add one bookmark, remove one by id, and read every stored bookmark.
 */
package com.almefen.easy.khmer.keyboard.datak.roomk.daok;

import com.almefen.easy.khmer.keyboard.datak.roomk.entity.Bookmark;

import java.util.List;

public interface BookmarkDao {

    void insert(Bookmark bookmark);

    void deleteById(int id);

    List<Bookmark> getAll();
}
