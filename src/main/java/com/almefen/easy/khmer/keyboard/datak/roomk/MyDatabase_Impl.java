/*
 * Implements the Room database over four tables. It supplies the open helper, whose callback
 * creates the tables on a fresh file, drops them on a destructive migration, checks their shapes
 * against the expected schema and, on open, stores the connection and starts change tracking
 * before any registered callback runs. It also provides the invalidation tracker that watches
 * those tables, a method that empties all of them, and one lazily built DAO per kind. Each DAO is
 * built with this database object, and all four getters share it as their lock.
 */
package com.almefen.easy.khmer.keyboard.datak.roomk;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.almefen.easy.khmer.keyboard.datak.roomk.daok.BookmarkDao;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.BookmarkDaoImpl;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.ConversationDao;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.ConversationDaoImpl;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.DFavoriteDao;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.DTranslationDao;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.FavoriteDaoImpl;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.TranslationDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class MyDatabase_Impl extends MyDatabase {
  /**
   * Lazily built DAO instances; volatile so a thread that reads a non-null value outside the lock
   * sees a fully constructed object, which the double-checked getters below rely on.
   */
  private volatile BookmarkDao _bookmarkDao;

  private volatile DTranslationDao _translationDao;

  private volatile DFavoriteDao _favoriteDao;

  private volatile ConversationDao _conversationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 1. The first of the two trailing hash strings must equal the value that
    // createAllTables writes into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each CREATE uses IF NOT EXISTS so a rerun on a partly built file does not fail; these
        // column lists must match onValidateSchema below, or the check there reports a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBookmarkTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DTranslationTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inputLanguage` TEXT, `outputLanguage` TEXT, `inputStr` TEXT, `outputStr` TEXT, `favorite` INTEGER NOT NULL, `sourceLanCode` TEXT, `destLanCode` TEXT, `isChek` INTEGER NOT NULL)");
        // Here the primary key is pmKey, not id; id is only a NOT NULL integer, unlike in the
        // other three tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DConversationTable` (`id` INTEGER NOT NULL, `inputLanguage` TEXT, `outputLanguage` TEXT, `inputStr` TEXT, `outputStr` TEXT, `favorite` INTEGER NOT NULL, `isChek` INTEGER NOT NULL, `conversation` TEXT, `total` INTEGER NOT NULL, `conversationName` TEXT, `isChecked` INTEGER NOT NULL, `lanToSpeak` TEXT, `flagId` INTEGER NOT NULL, `flagIdFrom` INTEGER NOT NULL, `savedID` TEXT, `pmKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` TEXT, `isMe` INTEGER NOT NULL, `message` TEXT, `userId` INTEGER NOT NULL, `dateTime` TEXT, `sourceLanCode` TEXT, `destLanCode` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DFavoriteTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inputLanguage` TEXT, `outputLanguage` TEXT, `inputStr` TEXT, `outputStr` TEXT, `favorite` INTEGER NOT NULL, `sourceLanCode` TEXT, `destLanCode` TEXT, `isChek` INTEGER NOT NULL)");
        // INSERT OR REPLACE keeps a single bookkeeping row even if this runs again, so the stored
        // identity hash is overwritten rather than duplicated.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a5006758c9cba235fb9672c5fa2fee4a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped; room_master_table stays, and createAllTables
        // overwrites its row when the tables are rebuilt.
        _db.execSQL("DROP TABLE IF EXISTS `DBookmarkTable`");
        _db.execSQL("DROP TABLE IF EXISTS `DTranslationTable`");
        _db.execSQL("DROP TABLE IF EXISTS `DConversationTable`");
        _db.execSQL("DROP TABLE IF EXISTS `DFavoriteTable`");
        // Registered callbacks are told of the destructive migration only after all four drops, in
        // the order they were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Notifies registered callbacks, in list order, that the file has just been created.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection must be stored and the invalidation tracker set up before callbacks run,
        // so a callback that queries or observes tables finds both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before the migration steps run, so those steps do not trip
        // over them while altering tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table, reads the real one with TableInfo.read and
        // compares them; the first table that differs ends the check with a message showing both.
        // Column arguments are name, type, NOT NULL flag, primary-key position (0 means not in the
        // key) and default. For example, id is INTEGER, NOT NULL and key column 1, while text is
        // nullable and not a key. Each map's initial capacity equals the table's column count.
        final HashMap<String, TableInfo.Column> _columnsDBookmarkTable = new HashMap<String, TableInfo.Column>(2);
        _columnsDBookmarkTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDBookmarkTable.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBookmarkTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBookmarkTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBookmarkTable = new TableInfo("DBookmarkTable", _columnsDBookmarkTable, _foreignKeysDBookmarkTable, _indicesDBookmarkTable);
        final TableInfo _existingDBookmarkTable = TableInfo.read(_db, "DBookmarkTable");
        if (! _infoDBookmarkTable.equals(_existingDBookmarkTable)) {
          return new RoomOpenHelper.ValidationResult(false, "DBookmarkTable(com.almefen.easy.khmer.keyboard.datak.roomk.entityk.DBookmarkTable).\n"
                  + " Expected:\n" + _infoDBookmarkTable + "\n"
                  + " Found:\n" + _existingDBookmarkTable);
        }
        // DTranslationTable and DFavoriteTable declare the same nine columns but are checked as
        // separate tables.
        final HashMap<String, TableInfo.Column> _columnsDTranslationTable = new HashMap<String, TableInfo.Column>(9);
        _columnsDTranslationTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDTranslationTable.put("inputLanguage", new TableInfo.Column("inputLanguage", "TEXT", false, 0, null, 1));
        _columnsDTranslationTable.put("outputLanguage", new TableInfo.Column("outputLanguage", "TEXT", false, 0, null, 1));
        _columnsDTranslationTable.put("inputStr", new TableInfo.Column("inputStr", "TEXT", false, 0, null, 1));
        _columnsDTranslationTable.put("outputStr", new TableInfo.Column("outputStr", "TEXT", false, 0, null, 1));
        _columnsDTranslationTable.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
        _columnsDTranslationTable.put("sourceLanCode", new TableInfo.Column("sourceLanCode", "TEXT", false, 0, null, 1));
        _columnsDTranslationTable.put("destLanCode", new TableInfo.Column("destLanCode", "TEXT", false, 0, null, 1));
        _columnsDTranslationTable.put("isChek", new TableInfo.Column("isChek", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDTranslationTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDTranslationTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDTranslationTable = new TableInfo("DTranslationTable", _columnsDTranslationTable, _foreignKeysDTranslationTable, _indicesDTranslationTable);
        final TableInfo _existingDTranslationTable = TableInfo.read(_db, "DTranslationTable");
        if (! _infoDTranslationTable.equals(_existingDTranslationTable)) {
          return new RoomOpenHelper.ValidationResult(false, "DTranslationTable(com.almefen.easy.khmer.keyboard.datak.roomk.entityk.DTranslationTable).\n"
                  + " Expected:\n" + _infoDTranslationTable + "\n"
                  + " Found:\n" + _existingDTranslationTable);
        }
        final HashMap<String, TableInfo.Column> _columnsDConversationTable = new HashMap<String, TableInfo.Column>(23);
        // Here id has key position 0 and pmKey has position 1, matching the CREATE statement;
        // swapping them would make every existing file fail this check.
        _columnsDConversationTable.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsDConversationTable.put("inputLanguage", new TableInfo.Column("inputLanguage", "TEXT", false, 0, null, 1));
        _columnsDConversationTable.put("outputLanguage", new TableInfo.Column("outputLanguage", "TEXT", false, 0, null, 1));
        _columnsDConversationTable.put("inputStr", new TableInfo.Column("inputStr", "TEXT", false, 0, null, 1));
        _columnsDConversationTable.put("outputStr", new TableInfo.Column("outputStr", "TEXT", false, 0, null, 1));
        _columnsDConversationTable.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
        _columnsDConversationTable.put("isChek", new TableInfo.Column("isChek", "INTEGER", true, 0, null, 1));
        _columnsDConversationTable.put("conversation", new TableInfo.Column("conversation", "TEXT", false, 0, null, 1));
        _columnsDConversationTable.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, 1));
        _columnsDConversationTable.put("conversationName", new TableInfo.Column("conversationName", "TEXT", false, 0, null, 1));
        _columnsDConversationTable.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, 1));
        _columnsDConversationTable.put("lanToSpeak", new TableInfo.Column("lanToSpeak", "TEXT", false, 0, null, 1));
        _columnsDConversationTable.put("flagId", new TableInfo.Column("flagId", "INTEGER", true, 0, null, 1));
        _columnsDConversationTable.put("flagIdFrom", new TableInfo.Column("flagIdFrom", "INTEGER", true, 0, null, 1));
        _columnsDConversationTable.put("savedID", new TableInfo.Column("savedID", "TEXT", false, 0, null, 1));
        _columnsDConversationTable.put("pmKey", new TableInfo.Column("pmKey", "INTEGER", true, 1, null, 1));
        _columnsDConversationTable.put("chatId", new TableInfo.Column("chatId", "TEXT", false, 0, null, 1));
        _columnsDConversationTable.put("isMe", new TableInfo.Column("isMe", "INTEGER", true, 0, null, 1));
        _columnsDConversationTable.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsDConversationTable.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        _columnsDConversationTable.put("dateTime", new TableInfo.Column("dateTime", "TEXT", false, 0, null, 1));
        _columnsDConversationTable.put("sourceLanCode", new TableInfo.Column("sourceLanCode", "TEXT", false, 0, null, 1));
        _columnsDConversationTable.put("destLanCode", new TableInfo.Column("destLanCode", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDConversationTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDConversationTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDConversationTable = new TableInfo("DConversationTable", _columnsDConversationTable, _foreignKeysDConversationTable, _indicesDConversationTable);
        final TableInfo _existingDConversationTable = TableInfo.read(_db, "DConversationTable");
        if (! _infoDConversationTable.equals(_existingDConversationTable)) {
          return new RoomOpenHelper.ValidationResult(false, "DConversationTable(com.almefen.easy.khmer.keyboard.datak.roomk.entityk.DConversationTable).\n"
                  + " Expected:\n" + _infoDConversationTable + "\n"
                  + " Found:\n" + _existingDConversationTable);
        }
        final HashMap<String, TableInfo.Column> _columnsDFavoriteTable = new HashMap<String, TableInfo.Column>(9);
        _columnsDFavoriteTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDFavoriteTable.put("inputLanguage", new TableInfo.Column("inputLanguage", "TEXT", false, 0, null, 1));
        _columnsDFavoriteTable.put("outputLanguage", new TableInfo.Column("outputLanguage", "TEXT", false, 0, null, 1));
        _columnsDFavoriteTable.put("inputStr", new TableInfo.Column("inputStr", "TEXT", false, 0, null, 1));
        _columnsDFavoriteTable.put("outputStr", new TableInfo.Column("outputStr", "TEXT", false, 0, null, 1));
        _columnsDFavoriteTable.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
        _columnsDFavoriteTable.put("sourceLanCode", new TableInfo.Column("sourceLanCode", "TEXT", false, 0, null, 1));
        _columnsDFavoriteTable.put("destLanCode", new TableInfo.Column("destLanCode", "TEXT", false, 0, null, 1));
        _columnsDFavoriteTable.put("isChek", new TableInfo.Column("isChek", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDFavoriteTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDFavoriteTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDFavoriteTable = new TableInfo("DFavoriteTable", _columnsDFavoriteTable, _foreignKeysDFavoriteTable, _indicesDFavoriteTable);
        final TableInfo _existingDFavoriteTable = TableInfo.read(_db, "DFavoriteTable");
        if (! _infoDFavoriteTable.equals(_existingDFavoriteTable)) {
          return new RoomOpenHelper.ValidationResult(false, "DFavoriteTable(com.almefen.easy.khmer.keyboard.datak.roomk.entityk.DFavoriteTable).\n"
                  + " Expected:\n" + _infoDFavoriteTable + "\n"
                  + " Found:\n" + _existingDFavoriteTable);
        }
        // Reached only when all four tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a5006758c9cba235fb9672c5fa2fee4a", "4b726607a5e61ac81b57b51f5e7db025");
    // The platform helper is built from the context, the file name and Room's callback through the
    // factory in config; the factory decides how SQLite is opened, while the callback drives
    // creation and checks. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty; the four names listed
    // are the tables whose changes notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DBookmarkTable","DTranslationTable","DConversationTable","DFavoriteTable");
  }

  @Override
  public void clearAllTables() {
    // Guards against running these blocking statements on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The four deletes share one transaction, so either every table is emptied or none is.
      // DELETE keeps SQLite's AUTOINCREMENT counters, so new ids continue past the old maximum.
      _db.execSQL("DELETE FROM `DBookmarkTable`");
      _db.execSQL("DELETE FROM `DTranslationTable`");
      _db.execSQL("DELETE FROM `DConversationTable`");
      _db.execSQL("DELETE FROM `DFavoriteTable`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a delete throws. The WAL checkpoint writes the log back into the main file
      // first, and VACUUM is skipped while an outer transaction is still open, because SQLite
      // refuses VACUUM inside a transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BookmarkDao getBookmarkDao() {
    // Double-checked locking: the unlocked read avoids synchronizing once the DAO exists, and the
    // second check under the lock stops two threads from each creating one.
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDaoImpl(this);
        }
        return _bookmarkDao;
      }
    }
  }

  @Override
  public DTranslationDao getTranslationDao() {
    if (_translationDao != null) {
      return _translationDao;
    } else {
      synchronized(this) {
        if(_translationDao == null) {
          _translationDao = new TranslationDaoImpl(this);
        }
        return _translationDao;
      }
    }
  }

  @Override
  public ConversationDao getConversationDao() {
    if (_conversationDao != null) {
      return _conversationDao;
    } else {
      synchronized(this) {
        if(_conversationDao == null) {
          _conversationDao = new ConversationDaoImpl(this);
        }
        return _conversationDao;
      }
    }
  }

  @Override
  public DFavoriteDao getFavoriteDao() {
    // Same lazy single-instance pattern; because every getter locks on this database, first calls
    // to different getters briefly wait on one another.
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDaoImpl(this);
        }
        return _favoriteDao;
      }
    }
  }
}
