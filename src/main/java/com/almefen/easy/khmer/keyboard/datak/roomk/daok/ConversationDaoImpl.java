/*
 * Builds Room's SQL for the DConversationTable table from a Room database passed to the
 * constructor. It prepares five things: an insert-or-replace that maps every persisted
 * Conversation field to a column, a delete keyed on pmKey, and three delete statements that clear
 * all rows, rows matching a pmKey, or rows matching a savedID. The bind code reads fields and
 * getters from Conversation and from the TranslationRecord it extends, so any added or renamed
 * field must be matched in both the column list and the bind indexes.
 */
package com.almefen.easy.khmer.keyboard.datak.roomk.daok;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.almefen.easy.khmer.keyboard.datak.roomk.entity.Conversation;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationDaoImpl implements ConversationDao {

    public ConversationDaoImpl(RoomDatabase __db) {
        // Each bind writes one value for each placeholder, in the column order of createQuery.
        new androidx.room.EntityInsertionAdapter<Conversation>(__db) {
            @Override
            public String createQuery() {
                // Twenty-three placeholders, filled by index in bind; this column list and those
                // indexes must change together. Only pmKey, placeholder 16, passes through nullif,
                // so id is stored as given, 0 included.
                return "INSERT OR REPLACE INTO `DConversationTable` (`id`,`inputLanguage`,`outputLanguage`,`inputStr`,`outputStr`,`favorite`,`isChek`,`conversation`,`total`,`conversationName`,`isChecked`,`lanToSpeak`,`flagId`,`flagIdFrom`,`savedID`,`pmKey`,`chatId`,`isMe`,`message`,`userId`,`dateTime`,`sourceLanCode`,`destLanCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Conversation value) {
                // id is bound unchanged, so 0 is written as 0, unlike pmKey.
                stmt.bindLong(1, value.id);
                // Every string field follows the same rule: null is bound as SQL NULL, and any
                // other value is bound as text.
                if (value.inputLanguage == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.inputLanguage);
                }
                if (value.outputLanguage == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.outputLanguage);
                }
                if (value.inputStr == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.inputStr);
                }
                if (value.outputStr == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.outputStr);
                }
                final int _tmp;
                // SQLite has no boolean type, so flags are stored as integers; favorite true binds
                // 1, and false binds 0.
                _tmp = value.favorite ? 1 : 0;
                stmt.bindLong(6, _tmp);
                final int _tmp_1;
                // The checked field fills the isChek column, while isChecked, at index 11, fills
                // the isChecked column; the two are separate fields.
                _tmp_1 = value.checked ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
                if (value.conversation == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.conversation);
                }
                // int values such as total, flagId and flagIdFrom are widened to long for bindLong
                // without changing their value.
                stmt.bindLong(9, value.total);
                if (value.conversationName == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.conversationName);
                }
                final int _tmp_2;
                _tmp_2 = value.isChecked ? 1 : 0;
                stmt.bindLong(11, _tmp_2);
                if (value.lanToSpeak == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.lanToSpeak);
                }
                stmt.bindLong(13, value.flagId);
                stmt.bindLong(14, value.flagIdFrom);
                if (value.savedID == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.savedID);
                }
                // This is placeholder 16, wrapped in nullif, so a pmKey of 0 reaches the table as
                // NULL.
                stmt.bindLong(16, value.getPmKey());
                if (value.getChatId() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getChatId());
                }
                final int _tmp_3;
                _tmp_3 = value.isMe() ? 1 : 0;
                stmt.bindLong(18, _tmp_3);
                if (value.getMessage() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getMessage());
                }
                // userId is already a long and is bound as is.
                stmt.bindLong(20, value.getUserId());
                if (value.getDateTime() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getDateTime());
                }
                if (value.getSourceLanCode() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getSourceLanCode());
                }
                if (value.getDestLanCode() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getDestLanCode());
                }
            }
        };
        new androidx.room.EntityDeletionOrUpdateAdapter<Conversation>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched only by pmKey; the other fields of the passed Conversation play
                // no part in the delete.
                return "DELETE FROM `DConversationTable` WHERE `pmKey` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Conversation value) {
                stmt.bindLong(1, value.getPmKey());
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so it clears the whole table.
                final String _query = "delete  from DConversationTable";
                return _query;
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Takes one bound value, compared with the pmKey column by LIKE.
                final String _query = "delete  from DConversationTable where pmKey like ?";
                return _query;
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Takes one bound value, compared with the savedID column by LIKE.
                final String _query = "delete from DConversationTable where savedID like ?";
                return _query;
            }
        };
    }
}
