package com.almefen.easy.khmer.keyboard.datak.roomk.daok;

import android.database.Cursor;

import androidx.room.j_2;
import androidx.room.m_2;
import androidx.room.p;

import com.almefen.easy.khmer.keyboard.datak.roomk.entity.Bookmark;

import java.util.ArrayList;
import java.util.List;

import d.r.a.f_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDaoImpl implements BookmarkDao {
    private final j_2 __db;

    private final androidx.room.c_2<Bookmark> __insertionAdapterOfBookmark;

    private final p __preparedStmtOfDeleteById;


    public BookmarkDaoImpl(j_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfBookmark = new androidx.room.c_2<Bookmark>(__db) {
            @Override
            public String d() {
                // nullif turns id 0 into NULL, so a new Bookmark never writes id 0, while OR
                // REPLACE overwrites any row with the same nonzero id.
                return "INSERT OR REPLACE INTO `DBookmarkTable` (`id`,`text`) VALUES (nullif(?, 0),?)";
            }


            @Override
            public void g(f_2 stmt, Bookmark value) {
                stmt.bindLong(1, value.getId());
                // A null text is stored as SQL NULL instead of being passed to bindString.
                if (value.getText() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getText());
                }
            }
        };
        new androidx.room.b<Bookmark>(__db) {
            @Override
            public String d() {
                return "DELETE FROM `DBookmarkTable` WHERE `id` = ?";
            }


            @Override
            public void g(f_2 stmt, Bookmark value) {
                stmt.bindLong(1, value.getId());
            }
        };
        new p(__db) {
            @Override
            public String d() {
                final String _query = "delete  from DBookmarkTable";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new p(__db) {
            @Override
            public String d() {
                // LIKE with an integer argument has no wildcards, so this matches the id's text
                // form exactly.
                final String _query = "delete  from DBookmarkTable where id like ?";
                return _query;
            }
        };
        new p(__db) {
            @Override
            public String d() {
                final String _query = "delete from DBookmarkTable where id like ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final Bookmark bookmark) {
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfBookmark.h(bookmark);
            __db.r();
        } finally {
            __db.g();
        }
    }

    @Override
    public void deleteById(final int id) {
        __db.b();
        final f_2 _stmt = __preparedStmtOfDeleteById.a();
        int _argIndex = 1;
        // Placeholders are 1-based; the id fills the single one at index 1.
        _stmt.bindLong(_argIndex, id);
        __db.c();
        try {
            _stmt.executeUpdateDelete();
            __db.r();
        } finally {
            __db.g();
            __preparedStmtOfDeleteById.f(_stmt);
        }
    }

    @Override
    public List<Bookmark> getAll() {
        // Columns are looked up by name below, so their order in the table does not matter to the
        // mapping.
        final String _sql = "select * from DBookmarkTable";
        final m_2 _statement = m_2.n(_sql, 0);
        __db.b();
        final Cursor _cursor = androidx.room.s.c_2.c(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.s.b.b(_cursor, "id");
            final int _cursorIndexOfText = androidx.room.s.b.b(_cursor, "text");
            // Sized from the row count; an empty table gives an empty list, never null.
            final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Bookmark _item;
                _item = new Bookmark();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpText;
                _tmpText = _cursor.getString(_cursorIndexOfText);
                _item.setText(_tmpText);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            _cursor.close();
            _statement.v();
        }
    }
}
