/*
 * Implements SearchDatabase on top of Room. createOpenHelper builds a RoomOpenHelper delegate that
 * creates, drops, opens and validates the SearchInfo table. createInvalidationTracker tells Room
 * which table to watch, and searchDao lazily builds one SearchDao_Impl bound to this database. The
 * delegate's callbacks run when the database file is opened. clearAllTables empties SearchInfo,
 * then compacts the file, and must run off the main thread.
 */
package com.evdatix.leechdom.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.evdatix.leechdom.db.dao.SearchDao;
import com.evdatix.leechdom.db.dao.SearchDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("ALL")
public final class SearchDatabase_Impl extends SearchDatabase {
  /**
   * Volatile, so a DAO written under the lock in searchDao is seen by threads that read it on the
   * unlocked fast path.
   */
  private volatile SearchDao _searchDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. The first string after the delegate is the identity hash that
    // createAllTables stores in room_master_table, and Room compares it with the stored value when
    // an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These column definitions must agree with onValidateSchema below: id is the
        // auto-incremented key, SearchTerm may be null, and Date may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SearchTerm` TEXT, `Date` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps this row unique, so running table creation again overwrites the
        // stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '57b0366cc4d44e8412fa221841da71a7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for a destructive migration: the table is dropped and each registered callback is
        // notified before Room recreates the schema.
        _db.execSQL("DROP TABLE IF EXISTS `SearchInfo`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected SearchInfo shape (name, type, not-null flag, primary-key position,
        // default) and compares it with what TableInfo.read finds in the file. A mismatch returns
        // false with both shapes in the message.
        final HashMap<String, TableInfo.Column> _columnsSearchInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsSearchInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchInfo.put("SearchTerm", new TableInfo.Column("SearchTerm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchInfo.put("Date", new TableInfo.Column("Date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchInfo = new TableInfo("SearchInfo", _columnsSearchInfo, _foreignKeysSearchInfo, _indicesSearchInfo);
        final TableInfo _existingSearchInfo = TableInfo.read(_db, "SearchInfo");
        if (! _infoSearchInfo.equals(_existingSearchInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchInfo(com.evdatix.leechdom.info.SearchInfo).\n"
                  + " Expected:\n" + _infoSearchInfo + "\n"
                  + " Found:\n" + _existingSearchInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "57b0366cc4d44e8412fa221841da71a7", "5feffa066e82bbfed4c960db5cb0e20e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no shadow tables or views, so only changes to SearchInfo are
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SearchInfo");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction. The finally block ends it, forces a full WAL checkpoint,
      // and runs VACUUM only when no outer transaction remains, because SQLite rejects VACUUM
      // inside a transaction.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SearchInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SearchDao searchDao() {
    // Double-checked locking: later calls return on this unlocked read, and the second null check
    // inside the lock means only one SearchDao_Impl is created when two threads race on the first
    // call.
    if (_searchDao != null) {
      return _searchDao;
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          _searchDao = new SearchDao_Impl(this);
        }
        return _searchDao;
      }
    }
  }
}
