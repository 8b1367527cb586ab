/*
 * Implements SearchDao directly against Room's runtime classes. Each write runs in its own
 * transaction, and both reads share one cursor-to-SearchInfo mapper. The insert and update
 * adapters bind the columns in the order their SQL lists them. The delete uses a shared statement
 * that is acquired and released around each use. All five methods assert first that they are not
 * inside a suspending transaction.
 */
package com.evdatix.leechdom.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evdatix.leechdom.info.SearchInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public final class SearchDao_Impl implements SearchDao {
  /**
   * The database that every statement runs on and whose transactions wrap the writes.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchInfo> __insertionAdapterOfSearchInfo;

  private final EntityDeletionOrUpdateAdapter<SearchInfo> __updateAdapterOfSearchInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSearch;

  public SearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchInfo = new EntityInsertionAdapter<SearchInfo>(__db) {
      @Override
      public String createQuery() {
        // id 0 is bound as NULL so that AUTOINCREMENT assigns the key.
        return "INSERT OR ABORT INTO `SearchInfo` (`id`,`SearchTerm`,`Date`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchInfo value) {
        stmt.bindLong(1, value.getId());
        bindTerm(stmt, 2, value.getSearchTerm());
        stmt.bindLong(3, value.getDate());
      }
    };
    this.__updateAdapterOfSearchInfo = new EntityDeletionOrUpdateAdapter<SearchInfo>(__db) {
      @Override
      public String createQuery() {
        // The id is both written and matched, so the row keeps its key; an id that matches no row
        // updates nothing.
        return "UPDATE OR ABORT `SearchInfo` SET `id` = ?,`SearchTerm` = ?,`Date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchInfo value) {
        stmt.bindLong(1, value.getId());
        bindTerm(stmt, 2, value.getSearchTerm());
        stmt.bindLong(3, value.getDate());
        // Parameter 4 is the WHERE id, so the row is found by the same id that is written back.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllSearch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM SearchInfo";
      }
    };
  }

  /**
   * Writes NULL for a null term and the string otherwise; both adapters use it for column 2.
   */
  private static void bindTerm(SupportSQLiteStatement stmt, int index, String term) {
    if (term == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, term);
    }
  }

  @Override
  public void insertOneSearch(final SearchInfo searchInfo) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert does not throw. Otherwise
    // endTransaction in finally rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchInfo.insert(searchInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSearchInfo(final SearchInfo searchInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSearchInfo.handle(searchInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSearch() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSearch.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSearch.release(_stmt);
    }
  }

  @Override
  public SearchInfo queryAllSearchBySearchTerm(final String searchTerm) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SearchInfo WHERE SearchTerm = ? LIMIT 1", 1);
    // A null term binds NULL, and in SQL NULL = NULL is not true, so that lookup matches no row
    // and returns null.
    if (searchTerm == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, searchTerm);
    }
    final List<SearchInfo> _result = query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<SearchInfo> queryAllSearchByDate() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM SearchInfo ORDER BY Date DESC", 0));
  }

  private List<SearchInfo> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // maybeCopy is false, so the cursor is read directly; no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws
      // instead of filling the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSearchTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "SearchTerm");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<SearchInfo> _result = new ArrayList<SearchInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchInfo _item = new SearchInfo();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setSearchTerm(_cursor.isNull(_cursorIndexOfSearchTerm) ? null : _cursor.getString(_cursorIndexOfSearchTerm));
        _item.setDate(_cursor.getLong(_cursorIndexOfDate));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so both happen even when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
