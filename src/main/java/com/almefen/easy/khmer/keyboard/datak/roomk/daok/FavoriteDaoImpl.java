/*
 * Stores, reads and removes translation entries in the DFavoriteTable table of a Room database,
 * mapping each row to a TranslationItem or TranslationRecord. The constructor builds four reusable
 * write statements up front: an insert-or-replace, a delete by id, a favorite-flag update and a
 * delete-all. The write methods run these inside a transaction that commits only if the statement
 * returns normally. The three read methods each acquire a pooled RoomSQLiteQuery, walk a Cursor
 * and copy the nine columns into objects by column name. Each DAO method first calls
 * assertNotSuspendingTransaction, and booleans are written as 1 or 0 and read back as true for any
 * nonzero value.
 */
package com.almefen.easy.khmer.keyboard.datak.roomk.daok;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.almefen.easy.khmer.keyboard.datak.roomk.entity.TranslationItem;
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.TranslationRecord;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteDaoImpl implements DFavoriteDao {
    /**
     * Database that every adapter, shared statement, query and transaction in this class runs
     * against; it is passed in once and never replaced.
     */
    private final RoomDatabase __db;

    /**
     * Writes a whole TranslationItem as one row; because of OR REPLACE, a row that conflicts with
     * the bound id is overwritten rather than causing an error.
     */
    private final EntityInsertionAdapter<TranslationItem> __insertAdapterOfTranslationItem;

    /**
     * Used by both delete overloads; it matches rows by id alone.
     */
    private final EntityDeletionOrUpdateAdapter<TranslationItem> __deletionAdapterOfTranslationItem;

    /**
     * One compiled update reused across calls, so each use must pair acquire() with release() as
     * updateFAv does.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateFav;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllHistory;

    public FavoriteDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfTranslationItem = new EntityInsertionAdapter<TranslationItem>(__db) {
            @Override
            public String createQuery() {
                // The nine placeholders follow the column order in the list, and bind() below must
                // fill them in that same order. nullif(?, 0) stores NULL for an id of 0 instead of
                // 0: an item with id 0 goes in with a NULL id, while an item with id 7 replaces
                // whatever row conflicts with id 7.
                return "INSERT OR REPLACE INTO `DFavoriteTable` (`id`,`inputLanguage`,`outputLanguage`,`inputStr`,`outputStr`,`favorite`,`sourceLanCode`,`destLanCode`,`isChek`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TranslationItem value) {
                // Slot 1 is the argument of nullif, so an id of 0 bound here becomes NULL in the
                // row.
                statement.bindLong(1, value.id);
                // Each nullable string is bound as SQL NULL when the field is null, so the readers
                // below get null back from getString for that column.
                if (value.inputLanguage == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.inputLanguage);
                }
                if (value.outputLanguage == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.outputLanguage);
                }
                if (value.inputStr == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.inputStr);
                }
                if (value.outputStr == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.outputStr);
                }
                final int _tmp;
                // The boolean is stored as 1 or 0; getAllFavItems relies on this by matching
                // favorite against exactly 1 or 0.
                _tmp = value.favorite ? 1 : 0;
                statement.bindLong(6, _tmp);
                // The language codes are reached through getters, while the other columns are read
                // as fields directly.
                if (value.getSourceLanCode() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getSourceLanCode());
                }
                if (value.getDestLanCode() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getDestLanCode());
                }
                final int _tmp_1;
                // The checked field is written to the column named isChek, and the readers map it
                // back the same way.
                _tmp_1 = value.checked ? 1 : 0;
                statement.bindLong(9, _tmp_1);
            }
        };
        this.__deletionAdapterOfTranslationItem = new EntityDeletionOrUpdateAdapter<TranslationItem>(__db) {
            @Override
            public String createQuery() {
                // Only the id decides which row goes; the other fields of the passed item are
                // never compared.
                return "DELETE FROM `DFavoriteTable` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TranslationItem value) {
                // An item whose id matches no row deletes nothing and does not throw.
                statement.bindLong(1, value.id);
            }
        };
        this.__preparedStmtOfUpdateFav = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The favorite value is the first parameter and the id the second; updateFAv binds
                // them in that order.
                return "update DFavoriteTable set favorite=? where id=?";
            }
        };
        this.__preparedStmtOfDeleteAllHistory = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row in DFavoriteTable is removed, favorites and
                // non-favorites alike.
                return "delete  from DFavoriteTable";
            }
        };
    }

    /**
     * setTransactionSuccessful() is reached only if the insert returns normally. endTransaction()
     * sits in finally, so it runs on both success and failure.
     */
    @Override
    public void insert(TranslationItem item) {
        // Fails fast when called inside a suspending Room transaction, because this method blocks
        // the calling thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertAdapterOfTranslationItem.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes the single row whose id equals item.id, inside its own transaction.
     */
    @Override
    public void delete(TranslationItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfTranslationItem.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(List<TranslationItem> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows of the list are deleted within one transaction, so if one delete throws,
            // none of the deletions are committed; an empty list commits an empty transaction.
            __deletionAdapterOfTranslationItem.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Sets the favorite flag of the row with the given id to 1 or 0; if no row has that id,
     * nothing changes.
     */
    @Override
    public void updateFAv(boolean isFav, int id) {
        __db.assertNotSuspendingTransaction();
        // Takes the shared compiled statement; the matching release in finally returns it for the
        // next call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFav.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = isFav ? 1 : 0;
        // Parameters are bound before the transaction opens, using the order fixed by the query
        // text: favorite at 1, id at 2.
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Runs after endTransaction() and in finally, so the statement is handed back even when the
            // update throws.
            __preparedStmtOfUpdateFav.release(_stmt);
        }
    }

    /**
     * Empties DFavoriteTable in one transaction using the shared delete-all statement.
     */
    @Override
    public void deleteAllHistory() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHistory.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // In finally and after endTransaction(), so the statement goes back for reuse even
            // when the delete throws.
            __preparedStmtOfDeleteAllHistory.release(_stmt);
        }
    }

    /**
     * The id arrives as a String and is bound as text; a null argument binds SQL NULL, and since
     * "id = NULL" is never true in SQL, that call returns null.
     */
    @Override
    public TranslationItem getFavoriteRecord(String fvId) {
        final String _sql = "select * from DFavoriteTable where id =?";
        final int _argCount = 1;
        // Borrows a pooled query sized for one argument; it is handed back in finally via
        // release().
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (fvId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fvId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before reading rows, and a missing
            // column makes the lookup throw rather than read a wrong position.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfInputLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inputLanguage");
            final int _cursorIndexOfOutputLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "outputLanguage");
            final int _cursorIndexOfInputStr = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inputStr");
            final int _cursorIndexOfOutputStr = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "outputStr");
            final int _cursorIndexOfFavorite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfSourceLanCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLanCode");
            final int _cursorIndexOfDestLanCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "destLanCode");
            final int _cursorIndexOfIsChek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isChek");
            final TranslationItem _result;
            // Only the first matching row is mapped; if no row matches, the method returns null
            // instead of throwing.
            if (_cursor.moveToFirst()) {
                _result = new TranslationItem();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.inputLanguage = _cursor.getString(_cursorIndexOfInputLanguage);
                _result.outputLanguage = _cursor.getString(_cursorIndexOfOutputLanguage);
                _result.inputStr = _cursor.getString(_cursorIndexOfInputStr);
                _result.outputStr = _cursor.getString(_cursorIndexOfOutputStr);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
                _result.favorite = _tmp != 0;
                _result.setSourceLanCode(_cursor.getString(_cursorIndexOfSourceLanCode));
                _result.setDestLanCode(_cursor.getString(_cursorIndexOfDestLanCode));
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsChek);
                _result.checked = _tmp_1 != 0;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned even when mapping a column throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns favorite rows for true (favorite = 1) or non-favorite rows for false (favorite = 0).
     */
    @Override
    public List<TranslationItem> getAllFavItems(boolean isFav) {
        final String _sql = "select * from DFavoriteTable where favorite=?";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        final int _tmp;
        _tmp = isFav ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfInputLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inputLanguage");
            final int _cursorIndexOfOutputLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "outputLanguage");
            final int _cursorIndexOfInputStr = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inputStr");
            final int _cursorIndexOfOutputStr = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "outputStr");
            final int _cursorIndexOfFavorite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfSourceLanCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLanCode");
            final int _cursorIndexOfDestLanCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "destLanCode");
            final int _cursorIndexOfIsChek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isChek");
            // The list is presized to the row count; with no matching rows it stays empty and is
            // returned, never null.
            final List<TranslationItem> _result = new ArrayList<TranslationItem>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext() lands on row one
            // and the loop ends after the last.
            while (_cursor.moveToNext()) {
                final TranslationItem _item;
                _item = new TranslationItem();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.inputLanguage = _cursor.getString(_cursorIndexOfInputLanguage);
                _item.outputLanguage = _cursor.getString(_cursorIndexOfOutputLanguage);
                _item.inputStr = _cursor.getString(_cursorIndexOfInputStr);
                _item.outputStr = _cursor.getString(_cursorIndexOfOutputStr);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
                _item.favorite = _tmp_1 != 0;
                _item.setSourceLanCode(_cursor.getString(_cursorIndexOfSourceLanCode));
                _item.setDestLanCode(_cursor.getString(_cursorIndexOfDestLanCode));
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsChek);
                _item.checked = _tmp_2 != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads every row of DFavoriteTable into TranslationRecord objects rather than
     * TranslationItem, using the same column mapping; without ORDER BY, row order is whatever
     * SQLite returns.
     */
    @Override
    public List<TranslationRecord> getAllTranslations() {
        final String _sql = "select * from DFavoriteTable";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfInputLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inputLanguage");
            final int _cursorIndexOfOutputLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "outputLanguage");
            final int _cursorIndexOfInputStr = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inputStr");
            final int _cursorIndexOfOutputStr = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "outputStr");
            final int _cursorIndexOfFavorite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfSourceLanCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLanCode");
            final int _cursorIndexOfDestLanCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "destLanCode");
            final int _cursorIndexOfIsChek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isChek");
            // Presized from getCount(); an empty table yields an empty list.
            final List<TranslationRecord> _result = new ArrayList<TranslationRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TranslationRecord _item;
                _item = new TranslationRecord();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.inputLanguage = _cursor.getString(_cursorIndexOfInputLanguage);
                _item.outputLanguage = _cursor.getString(_cursorIndexOfOutputLanguage);
                _item.inputStr = _cursor.getString(_cursorIndexOfInputStr);
                _item.outputStr = _cursor.getString(_cursorIndexOfOutputStr);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                // Nonzero means favorite; for example, a stored 1 sets true and a stored 0 sets
                // false.
                _item.favorite = _tmp != 0;
                _item.setSourceLanCode(_cursor.getString(_cursorIndexOfSourceLanCode));
                _item.setDestLanCode(_cursor.getString(_cursorIndexOfDestLanCode));
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsChek);
                _item.checked = _tmp_1 != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
