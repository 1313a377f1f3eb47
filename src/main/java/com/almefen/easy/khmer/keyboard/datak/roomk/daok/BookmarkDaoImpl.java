/*
 * Stores and reads Bookmark rows in the DBookmarkTable table through a Room database passed to the
 * constructor. The constructor prepares the SQL objects once. insert and deleteById then reuse
 * them, each inside its own transaction. getAll runs a fresh query for each call and maps every
 * row into a new Bookmark. The methods must not run inside a suspending Room transaction, and each
 * method checks this before it touches the database.
 */
package com.almefen.easy.khmer.keyboard.datak.roomk.daok;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.almefen.easy.khmer.keyboard.datak.roomk.entity.Bookmark;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDaoImpl implements BookmarkDao {
    // Shared by every method; it supplies the transactions and runs the queries.
    private final RoomDatabase __db;

    // Writes the id into the first placeholder and the text into the second, so the SQL column
    // order and the bind indexes must change together.
    private final androidx.room.EntityInsertionAdapter<Bookmark> __insertionAdapterOfBookmark;

    // One reusable delete statement; each call must acquire it and release it afterwards.
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;


    public BookmarkDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBookmark = new androidx.room.EntityInsertionAdapter<Bookmark>(__db) {
            @Override
            public String createQuery() {
                // An id of 0 goes through nullif and is stored as NULL, so the column's own
                // default or automatic key applies. Any other id is written as given, and OR
                // REPLACE replaces a row that conflicts on a unique key.
                return "INSERT OR REPLACE INTO `DBookmarkTable` (`id`,`text`) VALUES (nullif(?, 0),?)";
            }


            @Override
            public void bind(SupportSQLiteStatement stmt, Bookmark value) {
                stmt.bindLong(1, value.getId());
                // A null text is bound as SQL NULL, because bindString cannot take null.
                if (value.getText() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getText());
                }
            }
        };
        new androidx.room.EntityDeletionOrUpdateAdapter<Bookmark>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `DBookmarkTable` WHERE `id` = ?";
            }


            @Override
            public void bind(SupportSQLiteStatement stmt, Bookmark value) {
                stmt.bindLong(1, value.getId());
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete  from DBookmarkTable";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete  from DBookmarkTable where id like ?";
                return _query;
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from DBookmarkTable where id like ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final Bookmark bookmark) {
        // Room throws here if the call comes from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBookmark.insert(bookmark);
            // Marks the write to be committed; if the insert throws, this step is skipped and
            // endTransaction rolls the write back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteById(final int id) {
        __db.assertNotSuspendingTransaction();
        // Takes the shared statement, which stays held until release in the finally block returns
        // it for the next call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // Placeholder 1 is the only argument; deleteById(5), for example, binds 5 there.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releases after the transaction ends, even when the delete throws, so later calls can
            // acquire the statement again.
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public List<Bookmark> getAll() {
        final String _sql = "select * from DBookmarkTable";
        // The query takes no arguments, so it asks for zero bind slots; the pooled query object is
        // released in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // Looks up the column positions once, before the loop, and throws if the result lacks
            // an id or text column.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            // Sized from the row count, so an empty table gives an empty list, never null.
            final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Bookmark _item;
                _item = new Bookmark();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpText;
                // A NULL text in the row comes back as a null string on the Bookmark.
                _tmpText = _cursor.getString(_cursorIndexOfText);
                _item.setText(_tmpText);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor before releasing the statement, on every path, including when
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
