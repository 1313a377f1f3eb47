/*
 * Declares the Room database contract: four abstract accessors, one per DAO kind, which
 * MyDatabase_Impl implements by creating each DAO on first use.
 */
package com.almefen.easy.khmer.keyboard.datak.roomk;

import androidx.room.RoomDatabase;

import com.almefen.easy.khmer.keyboard.datak.roomk.daok.BookmarkDao;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.ConversationDao;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.DFavoriteDao;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.DTranslationDao;

/**
 * Being abstract, it is obtained through Room's database builder rather than constructed directly.
 */
public abstract class MyDatabase extends RoomDatabase {
    public abstract BookmarkDao getBookmarkDao();

    public abstract DTranslationDao getTranslationDao();

    public abstract ConversationDao getConversationDao();

    public abstract DFavoriteDao getFavoriteDao();
}
