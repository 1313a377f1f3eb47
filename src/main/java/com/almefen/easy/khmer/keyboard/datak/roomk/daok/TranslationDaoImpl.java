/*
 * Saves, reads and removes translation records in the DTranslationTable table of a Room database,
 * mapping each row to a TranslationRecord. The constructor prepares an insert-or-replace, a delete
 * by id, a favorite-flag update and a delete-all statement; the write methods run them in
 * transactions that commit only when the statement returns normally. insert reports the row id
 * that was written, deletion works on a list of records, and the favorite update accepts a
 * nullable Boolean. Reads borrow a pooled query, copy the nine columns by name from a Cursor and
 * always close it and release the query afterwards. Booleans are written as 1 or 0 and read back
 * as true for any nonzero value.
 */
package com.almefen.easy.khmer.keyboard.datak.roomk.daok;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.almefen.easy.khmer.keyboard.datak.roomk.entity.TranslationRecord;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class TranslationDaoImpl  implements DTranslationDao{

    /**
     * Database behind every statement and transaction in this class; set once in the constructor.
     */
    private final RoomDatabase __db;

    /**
     * Writes a full TranslationRecord as one row and can report the id of the row it wrote.
     */
    private final EntityInsertionAdapter<TranslationRecord> __insertAdapterOfTranslationRecord;

    /**
     * Deletes rows matched by id only, one per record in the passed list.
     */
    private final EntityDeletionOrUpdateAdapter<TranslationRecord> __deletionAdapterOfTranslationRecord;

    /**
     * Compiled once and shared between calls, so each use must acquire it and release it again.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateFav;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllHistory;

    public TranslationDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfTranslationRecord = new EntityInsertionAdapter<TranslationRecord>(__db) {
            @Override
            public String createQuery() {
                // Placeholder order matches the column list, and bind() below fills them in that
                // order. An id of 0 becomes NULL through nullif(?, 0), while a nonzero id such as
                // 12 replaces whatever row conflicts with id 12 because of OR REPLACE.
                return "INSERT OR REPLACE INTO `DTranslationTable` (`id`,`inputLanguage`,`outputLanguage`,`inputStr`,`outputStr`,`favorite`,`sourceLanCode`,`destLanCode`,`isChek`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TranslationRecord value) {
                // Slot 1 feeds nullif, so a record with id 0 is written with a NULL id.
                statement.bindLong(1, value.id);
                // A null string field is bound as SQL NULL, and the readers get null back for that
                // column.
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
                // Stored as 1 or 0 so getAllFavItems can select on favorite = 1 or favorite = 0.
                _tmp = value.favorite ? 1 : 0;
                statement.bindLong(6, _tmp);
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
                // The checked field is stored in the column isChek and read back into checked by
                // the readers.
                _tmp_1 = value.checked ? 1 : 0;
                statement.bindLong(9, _tmp_1);
            }
        };
        this.__deletionAdapterOfTranslationRecord = new EntityDeletionOrUpdateAdapter<TranslationRecord>(__db) {
            @Override
            public String createQuery() {
                // Only the id is compared; a record whose id matches no row removes nothing.
                return "DELETE FROM `DTranslationTable` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TranslationRecord value) {
                statement.bindLong(1, value.id);
            }
        };
        this.__preparedStmtOfUpdateFav = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Favorite is the first parameter and id the second; updateFAv binds them in this
                // order.
                return "update DTranslationTable SET favorite=? where id=?";
            }
        };
        this.__preparedStmtOfDeleteAllHistory = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Without a WHERE clause this clears the entire DTranslationTable.
                return "delete  from DTranslationTable";
            }
        };
    }

    @Override
    public long insert(TranslationRecord translationRecord) {
        // Throws when called inside a suspending Room transaction, since this method blocks its
        // thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertAdapterOfTranslationRecord.insertAndReturnId(translationRecord);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(List<TranslationRecord> translationRecord) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every record in the list is deleted in one transaction, so either all deletions
            // commit or, if one throws, none do.
            __deletionAdapterOfTranslationRecord.handleMultiple(translationRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes the favorite column for the row with the given id: true stores 1, false stores 0, and
     * null stores SQL NULL. A row with NULL there matches neither favorite = 1 nor favorite = 0,
     * so getAllFavItems will not return it for either argument.
     */
    @Override
    public void updateFAv(Boolean isFav, int id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFav.acquire();
        int _argIndex = 1;
        final Integer _tmp;
        if (isFav == null) {
            _tmp = null;
        } else {
            // Unboxes the non-null Boolean; the null case was handled just above so this cannot
            // throw.
            _tmp = isFav ? 1 : 0;
        }
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        // The id is the second placeholder, after favorite, as fixed by the update text.
        _stmt.bindLong(_argIndex, id);
        // Binding happens before the transaction opens; only the execution runs inside it.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // In finally and after endTransaction(), so the statement is handed back even when
            // execution throws.
            __preparedStmtOfUpdateFav.release(_stmt);
        }
    }

    @Override
    public void deleteAllHistory() {
        __db.assertNotSuspendingTransaction();
        // Takes the shared delete-all statement; release in finally returns it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHistory.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Runs in finally after endTransaction(), so the statement is returned even when the
            // delete throws.
            __preparedStmtOfDeleteAllHistory.release(_stmt);
        }
    }

    /**
     * The id is bound as text from a String, and a null argument binds SQL NULL, which no row's id
     * equals, so the result is then null.
     */
    @Override
    public TranslationRecord getTranslationRecord(String idStr) {
        final String _sql = "select * from DTranslationTable where id =?";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (idStr == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, idStr);
        }
        __db.assertNotSuspendingTransaction();
        // The cursor is closed and the pooled query released in finally, on success and failure.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are located once by name; a column missing from the result makes this throw
            // instead of mapping wrong values.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfInputLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inputLanguage");
            final int _cursorIndexOfOutputLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "outputLanguage");
            final int _cursorIndexOfInputStr = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inputStr");
            final int _cursorIndexOfOutputStr = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "outputStr");
            final int _cursorIndexOfFavorite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfSourceLanCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLanCode");
            final int _cursorIndexOfDestLanCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "destLanCode");
            final int _cursorIndexOfIsChek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isChek");
            final TranslationRecord _result;
            // Only the first row is used; when no row matches, null is returned.
            if (_cursor.moveToFirst()) {
                _result = new TranslationRecord();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.inputLanguage = _cursor.getString(_cursorIndexOfInputLanguage);
                _result.outputLanguage = _cursor.getString(_cursorIndexOfOutputLanguage);
                _result.inputStr = _cursor.getString(_cursorIndexOfInputStr);
                _result.outputStr = _cursor.getString(_cursorIndexOfOutputStr);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                // Any nonzero stored value becomes true, so 1 gives true and 0 gives false.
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
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows with favorite = 1 when isFav is true and rows with favorite = 0 when it is
     * false.
     */
    @Override
    public List<TranslationRecord> getAllFavItems(boolean isFav) {
        final String _sql = "select * from DTranslationTable where favorite=?";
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
            // Presized to the number of rows; no matching rows gives an empty list rather than
            // null.
            final List<TranslationRecord> _result = new ArrayList<TranslationRecord>(_cursor.getCount());
            // Starting before the first row, moveToNext() visits each row once and returns false
            // after the last.
            while (_cursor.moveToNext()) {
                final TranslationRecord _item;
                _item = new TranslationRecord();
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
     * Reads every row in DTranslationTable into a new list, in whatever order SQLite returns since
     * the query has no ORDER BY.
     */
    @Override
    public List<TranslationRecord> getAllTranslations() {
        final String _sql = "select * from DTranslationTable";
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
            // Capacity comes from getCount(); an empty table returns an empty list.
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
                _item.favorite = _tmp != 0;
                _item.setSourceLanCode(_cursor.getString(_cursorIndexOfSourceLanCode));
                _item.setDestLanCode(_cursor.getString(_cursorIndexOfDestLanCode));
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsChek);
                // Maps the isChek column back into checked, nonzero meaning true.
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
