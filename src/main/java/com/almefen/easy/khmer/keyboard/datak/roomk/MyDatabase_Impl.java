package com.almefen.easy.khmer.keyboard.datak.roomk;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.s.f_2;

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

/**
 * Concrete database: it creates, drops and validates the four tables and hands out one lazily
 * built DAO of each kind.
 */
public final class MyDatabase_Impl extends MyDatabase {
  /**
   * These fields are volatile so that the unlocked first read in each getter sees a DAO that
   * another thread has fully built and published.
   */
  private volatile BookmarkDao _bookmarkDao;

  private volatile DTranslationDao _translationDao;

  private volatile DFavoriteDao _favoriteDao;

  private volatile ConversationDao _conversationDao;

  @Override
  protected d.r.a.c_2 f(DatabaseConfiguration config) {
    // Schema version 1 is passed to the open helper together with the create, drop and validation
    // steps below.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(d.r.a.b _db) {
        // Every table uses IF NOT EXISTS, so running this on a file that already has the tables
        // leaves their rows untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBookmarkTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DTranslationTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inputLanguage` TEXT, `outputLanguage` TEXT, `inputStr` TEXT, `outputStr` TEXT, `favorite` INTEGER NOT NULL, `sourceLanCode` TEXT, `destLanCode` TEXT, `isChek` INTEGER NOT NULL)");
        // The primary key here is pmKey, not id. id is a plain NOT NULL integer, so several rows
        // may share the same id value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DConversationTable` (`id` INTEGER NOT NULL, `inputLanguage` TEXT, `outputLanguage` TEXT, `inputStr` TEXT, `outputStr` TEXT, `favorite` INTEGER NOT NULL, `isChek` INTEGER NOT NULL, `conversation` TEXT, `total` INTEGER NOT NULL, `conversationName` TEXT, `isChecked` INTEGER NOT NULL, `lanToSpeak` TEXT, `flagId` INTEGER NOT NULL, `flagIdFrom` INTEGER NOT NULL, `savedID` TEXT, `pmKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` TEXT, `isMe` INTEGER NOT NULL, `message` TEXT, `userId` INTEGER NOT NULL, `dateTime` TEXT, `sourceLanCode` TEXT, `destLanCode` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DFavoriteTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inputLanguage` TEXT, `outputLanguage` TEXT, `inputStr` TEXT, `outputStr` TEXT, `favorite` INTEGER NOT NULL, `sourceLanCode` TEXT, `destLanCode` TEXT, `isChek` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema hash. It must equal the first hash string passed alongside this
        // delegate, so any schema change has to update both together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a5006758c9cba235fb9672c5fa2fee4a')");
      }

      @Override
      public void b(d.r.a.b _db) {
        // Only the four entity tables are dropped; room_master_table is kept.
        _db.execSQL("DROP TABLE IF EXISTS `DBookmarkTable`");
        _db.execSQL("DROP TABLE IF EXISTS `DTranslationTable`");
        _db.execSQL("DROP TABLE IF EXISTS `DConversationTable`");
        _db.execSQL("DROP TABLE IF EXISTS `DFavoriteTable`");
        if (g != null) {
          for (int _i = 0, _size = g.size(); _i < _size; _i++) {
            g.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(d.r.a.b _db) {
        if (g != null) {
          for (int _i = 0, _size = g.size(); _i < _size; _i++) {
            g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(d.r.a.b _db) {
        a_4 = _db;
        m(_db);
        if (g != null) {
          for (int _i = 0, _size = g.size(); _i < _size; _i++) {
            g.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(d.r.a.b _db) {
      }

      @Override
      public void f(d.r.a.b _db) {
        androidx.room.s.c_2.a(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult g(d.r.a.b _db) {
        // Each table's expected shape is built here and compared with what the open file actually
        // holds. Any column added to or changed in a CREATE statement must be mirrored here with
        // the same type, NOT NULL flag and key position (1 marks the primary key, 0 any other
        // column).
        final HashMap<String, f_2.a> _columnsDBookmarkTable = new HashMap<String, f_2.a>(2);
        _columnsDBookmarkTable.put("id", new f_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsDBookmarkTable.put("text", new f_2.a("text", "TEXT", false, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysDBookmarkTable = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesDBookmarkTable = new HashSet<f_2.d_2>(0);
        final f_2 _infoDBookmarkTable = new f_2("DBookmarkTable", _columnsDBookmarkTable, _foreignKeysDBookmarkTable, _indicesDBookmarkTable);
        final f_2 _existingDBookmarkTable = f_2.a(_db, "DBookmarkTable");
        // Validation stops at the first mismatching table and reports expected and found for that
        // table alone, so later tables are not checked in that pass.
        if (! _infoDBookmarkTable.equals(_existingDBookmarkTable)) {
          return new RoomOpenHelper.ValidationResult(false, "DBookmarkTable(com.almefen.easy.khmer.keyboard.datak.roomk.entityk.DBookmarkTable).\n"
                  + " Expected:\n" + _infoDBookmarkTable + "\n"
                  + " Found:\n" + _existingDBookmarkTable);
        }
        // Capacity 9 equals the column count. id is the autoincrement key at position 1.
        final HashMap<String, f_2.a> _columnsDTranslationTable = new HashMap<String, f_2.a>(9);
        _columnsDTranslationTable.put("id", new f_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsDTranslationTable.put("inputLanguage", new f_2.a("inputLanguage", "TEXT", false, 0, null, 1));
        _columnsDTranslationTable.put("outputLanguage", new f_2.a("outputLanguage", "TEXT", false, 0, null, 1));
        _columnsDTranslationTable.put("inputStr", new f_2.a("inputStr", "TEXT", false, 0, null, 1));
        _columnsDTranslationTable.put("outputStr", new f_2.a("outputStr", "TEXT", false, 0, null, 1));
        _columnsDTranslationTable.put("favorite", new f_2.a("favorite", "INTEGER", true, 0, null, 1));
        _columnsDTranslationTable.put("sourceLanCode", new f_2.a("sourceLanCode", "TEXT", false, 0, null, 1));
        _columnsDTranslationTable.put("destLanCode", new f_2.a("destLanCode", "TEXT", false, 0, null, 1));
        _columnsDTranslationTable.put("isChek", new f_2.a("isChek", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysDTranslationTable = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesDTranslationTable = new HashSet<f_2.d_2>(0);
        final f_2 _infoDTranslationTable = new f_2("DTranslationTable", _columnsDTranslationTable, _foreignKeysDTranslationTable, _indicesDTranslationTable);
        final f_2 _existingDTranslationTable = f_2.a(_db, "DTranslationTable");
        if (! _infoDTranslationTable.equals(_existingDTranslationTable)) {
          return new RoomOpenHelper.ValidationResult(false, "DTranslationTable(com.almefen.easy.khmer.keyboard.datak.roomk.entityk.DTranslationTable).\n"
                  + " Expected:\n" + _infoDTranslationTable + "\n"
                  + " Found:\n" + _existingDTranslationTable);
        }
        // Capacity 23 equals the column count. pmKey has key position 1 and id has 0, matching the
        // CREATE statement.
        final HashMap<String, f_2.a> _columnsDConversationTable = new HashMap<String, f_2.a>(23);
        _columnsDConversationTable.put("id", new f_2.a("id", "INTEGER", true, 0, null, 1));
        _columnsDConversationTable.put("inputLanguage", new f_2.a("inputLanguage", "TEXT", false, 0, null, 1));
        _columnsDConversationTable.put("outputLanguage", new f_2.a("outputLanguage", "TEXT", false, 0, null, 1));
        _columnsDConversationTable.put("inputStr", new f_2.a("inputStr", "TEXT", false, 0, null, 1));
        _columnsDConversationTable.put("outputStr", new f_2.a("outputStr", "TEXT", false, 0, null, 1));
        _columnsDConversationTable.put("favorite", new f_2.a("favorite", "INTEGER", true, 0, null, 1));
        _columnsDConversationTable.put("isChek", new f_2.a("isChek", "INTEGER", true, 0, null, 1));
        _columnsDConversationTable.put("conversation", new f_2.a("conversation", "TEXT", false, 0, null, 1));
        _columnsDConversationTable.put("total", new f_2.a("total", "INTEGER", true, 0, null, 1));
        _columnsDConversationTable.put("conversationName", new f_2.a("conversationName", "TEXT", false, 0, null, 1));
        _columnsDConversationTable.put("isChecked", new f_2.a("isChecked", "INTEGER", true, 0, null, 1));
        _columnsDConversationTable.put("lanToSpeak", new f_2.a("lanToSpeak", "TEXT", false, 0, null, 1));
        _columnsDConversationTable.put("flagId", new f_2.a("flagId", "INTEGER", true, 0, null, 1));
        _columnsDConversationTable.put("flagIdFrom", new f_2.a("flagIdFrom", "INTEGER", true, 0, null, 1));
        _columnsDConversationTable.put("savedID", new f_2.a("savedID", "TEXT", false, 0, null, 1));
        _columnsDConversationTable.put("pmKey", new f_2.a("pmKey", "INTEGER", true, 1, null, 1));
        _columnsDConversationTable.put("chatId", new f_2.a("chatId", "TEXT", false, 0, null, 1));
        _columnsDConversationTable.put("isMe", new f_2.a("isMe", "INTEGER", true, 0, null, 1));
        _columnsDConversationTable.put("message", new f_2.a("message", "TEXT", false, 0, null, 1));
        _columnsDConversationTable.put("userId", new f_2.a("userId", "INTEGER", true, 0, null, 1));
        _columnsDConversationTable.put("dateTime", new f_2.a("dateTime", "TEXT", false, 0, null, 1));
        _columnsDConversationTable.put("sourceLanCode", new f_2.a("sourceLanCode", "TEXT", false, 0, null, 1));
        _columnsDConversationTable.put("destLanCode", new f_2.a("destLanCode", "TEXT", false, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysDConversationTable = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesDConversationTable = new HashSet<f_2.d_2>(0);
        final f_2 _infoDConversationTable = new f_2("DConversationTable", _columnsDConversationTable, _foreignKeysDConversationTable, _indicesDConversationTable);
        final f_2 _existingDConversationTable = f_2.a(_db, "DConversationTable");
        if (! _infoDConversationTable.equals(_existingDConversationTable)) {
          return new RoomOpenHelper.ValidationResult(false, "DConversationTable(com.almefen.easy.khmer.keyboard.datak.roomk.entityk.DConversationTable).\n"
                  + " Expected:\n" + _infoDConversationTable + "\n"
                  + " Found:\n" + _existingDConversationTable);
        }
        // These are the same columns as DTranslationTable, but the two are checked separately, so
        // a change to one schema does not carry over to the other.
        final HashMap<String, f_2.a> _columnsDFavoriteTable = new HashMap<String, f_2.a>(9);
        _columnsDFavoriteTable.put("id", new f_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsDFavoriteTable.put("inputLanguage", new f_2.a("inputLanguage", "TEXT", false, 0, null, 1));
        _columnsDFavoriteTable.put("outputLanguage", new f_2.a("outputLanguage", "TEXT", false, 0, null, 1));
        _columnsDFavoriteTable.put("inputStr", new f_2.a("inputStr", "TEXT", false, 0, null, 1));
        _columnsDFavoriteTable.put("outputStr", new f_2.a("outputStr", "TEXT", false, 0, null, 1));
        _columnsDFavoriteTable.put("favorite", new f_2.a("favorite", "INTEGER", true, 0, null, 1));
        _columnsDFavoriteTable.put("sourceLanCode", new f_2.a("sourceLanCode", "TEXT", false, 0, null, 1));
        _columnsDFavoriteTable.put("destLanCode", new f_2.a("destLanCode", "TEXT", false, 0, null, 1));
        _columnsDFavoriteTable.put("isChek", new f_2.a("isChek", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysDFavoriteTable = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesDFavoriteTable = new HashSet<f_2.d_2>(0);
        final f_2 _infoDFavoriteTable = new f_2("DFavoriteTable", _columnsDFavoriteTable, _foreignKeysDFavoriteTable, _indicesDFavoriteTable);
        final f_2 _existingDFavoriteTable = f_2.a(_db, "DFavoriteTable");
        if (! _infoDFavoriteTable.equals(_existingDFavoriteTable)) {
          return new RoomOpenHelper.ValidationResult(false, "DFavoriteTable(com.almefen.easy.khmer.keyboard.datak.roomk.entityk.DFavoriteTable).\n"
                  + " Expected:\n" + _infoDFavoriteTable + "\n"
                  + " Found:\n" + _existingDFavoriteTable);
        }
        // This is reached only when all four tables match their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a5006758c9cba235fb9672c5fa2fee4a", "4b726607a5e61ac81b57b51f5e7db025");
    // Builds the helper configuration around the open callback above, so the returned helper runs
    // those schema steps.
    final d.r.a.c_2.b.a _sqliteConfigBuilder = d.r.a.c_2.b.a(config.b);
    _sqliteConfigBuilder.c(config.c);
    _sqliteConfigBuilder.b(_openCallback);
    final d.r.a.c_2.b _sqliteConfig = _sqliteConfigBuilder.a();
    final d.r.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker e() {
    // There are no shadow tables or views, and only the four named tables are tracked. A new table
    // must be added to this list for changes to it to be observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DBookmarkTable","DTranslationTable","DConversationTable","DFavoriteTable");
  }

  /**
   * Double-checked locking: the lock is taken only until the DAO exists. Each database object
   * builds at most one BookmarkDao.
   */
  @Override
  public BookmarkDao getBookmarkDao() {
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

  /**
   * Same lazy, single-instance pattern as getBookmarkDao.
   */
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

  /**
   * Same lazy, single-instance pattern as getBookmarkDao.
   */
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

  /**
   * Same lazy, single-instance pattern as getBookmarkDao.
   */
  @Override
  public DFavoriteDao getFavoriteDao() {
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
