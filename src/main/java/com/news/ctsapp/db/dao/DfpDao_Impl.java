/*
 * Stores and queries DfpEntity rows through Room. insertAll writes all entities in one
 * transaction, storing news_menu, tab and unit as text or NULL and width and height as 1 or 0.
 * Three reads return RxJava Singles of lists ordered by _id ascending: getAll takes every row,
 * getNewsSingle filters by news_menu and tab, and getVod filters by news_menu alone. Each read
 * binds its arguments when the method is called, runs the query on subscription, and converts rows
 * back with the same column mapping. No match gives an empty list, not an error.
 */
package com.news.ctsapp.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.news.ctsapp.db.entity.DfpEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DfpDao_Impl implements DfpDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DfpEntity> __insertionAdapterOfDfpEntity;

  public DfpDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Created once and reused by every insertAll call.
    this.__insertionAdapterOfDfpEntity = new EntityInsertionAdapter<DfpEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL, so 0 is never written as the key. With OR
        // REPLACE, a row clashing with an existing one on a unique key replaces it.
        return "INSERT OR REPLACE INTO `DfpEntity` (`_id`,`news_menu`,`tab`,`unit`,`width`,`height`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DfpEntity value) {
        // Index 1 is _id, and indexes 2 to 6 follow the column order in createQuery, so the unit
        // column takes getUnitId.
        stmt.bindLong(1, value.getId());
        // A null string needs bindNull; the column is then stored as SQL NULL and read back as
        // null by getString in the queries below.
        if (value.getNewsMenu() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNewsMenu());
        }
        if (value.getTab() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTab());
        }
        if (value.getUnitId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUnitId());
        }
        final int _tmp;
        // width and height are booleans here, stored as 1 for true and 0 for false.
        _tmp = value.getWidth() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getHeight() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
      }
    };
  }

  @Override
  public void insertAll(final DfpEntity... dfps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole array. If an insert throws, setTransactionSuccessful is
      // skipped and endTransaction discards the rows already written.
      __insertionAdapterOfDfpEntity.insert(dfps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<DfpEntity>> getAll() {
    // Rows come back in key order: for example, rows stored with ids 3, 1 and 2 are returned as 1,
    // 2, 3.
    final String _sql = "SELECT * FROM `DfpEntity` ORDER BY _id ASC";
    // Takes no arguments; the statement is shared by every subscription to the Single and released
    // in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<DfpEntity>>() {
      @Override
      public List<DfpEntity> call() throws Exception {
        // The query runs each time the returned Single is subscribed, not when getAll is called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by name, so a table lacking any of these columns throws
          // IllegalArgumentException instead of misreading data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfNewsMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "news_menu");
          final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          // Presized to the row count. An empty table yields an empty list, which the Single emits
          // as a normal value.
          final List<DfpEntity> _result = new ArrayList<DfpEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DfpEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpNewsMenu;
            _tmpNewsMenu = _cursor.getString(_cursorIndexOfNewsMenu);
            final String _tmpTab;
            _tmpTab = _cursor.getString(_cursorIndexOfTab);
            final String _tmpUnitId;
            _tmpUnitId = _cursor.getString(_cursorIndexOfUnitId);
            final boolean _tmpWidth;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWidth);
            // Non-zero means true, matching the 1 or 0 written by bind.
            _tmpWidth = _tmp != 0;
            final boolean _tmpHeight;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHeight);
            _tmpHeight = _tmp_1 != 0;
            _item = new DfpEntity(_tmpId,_tmpNewsMenu,_tmpTab,_tmpUnitId,_tmpWidth,_tmpHeight);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a failing column lookup still releases the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the statement to Room's pool only when this callable is garbage collected, not
        // when the Single completes.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<DfpEntity>> getNewsSingle(final String newsMenu, final String tab) {
    final String _sql = "SELECT * FROM `DfpEntity` where news_menu = ? AND tab = ? ORDER BY _id ASC";
    // Two parameters, bound right away in order: 1 is news_menu and 2 is tab. The values given at
    // call time are the ones every later subscription uses.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, and `news_menu = NULL` is never true in SQL. So a null newsMenu
    // or tab yields an empty list, not the rows whose column is null.
    if (newsMenu == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, newsMenu);
    }
    _argIndex = 2;
    if (tab == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tab);
    }
    // Uses the same row mapping as getAll; only rows whose news_menu and tab both equal the given
    // strings are returned.
    return RxRoom.createSingle(new Callable<List<DfpEntity>>() {
      @Override
      public List<DfpEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfNewsMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "news_menu");
          final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          // When no row matches, the list stays empty and is emitted normally rather than as an
          // error.
          final List<DfpEntity> _result = new ArrayList<DfpEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DfpEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpNewsMenu;
            _tmpNewsMenu = _cursor.getString(_cursorIndexOfNewsMenu);
            final String _tmpTab;
            _tmpTab = _cursor.getString(_cursorIndexOfTab);
            final String _tmpUnitId;
            _tmpUnitId = _cursor.getString(_cursorIndexOfUnitId);
            final boolean _tmpWidth;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWidth);
            _tmpWidth = _tmp != 0;
            final boolean _tmpHeight;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHeight);
            _tmpHeight = _tmp_1 != 0;
            _item = new DfpEntity(_tmpId,_tmpNewsMenu,_tmpTab,_tmpUnitId,_tmpWidth,_tmpHeight);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<DfpEntity>> getVod(final String newsMenu) {
    final String _sql = "SELECT * FROM `DfpEntity` where news_menu = ? ORDER BY _id ASC";
    // One parameter, news_menu. Unlike getNewsSingle, tab is not filtered, so rows for every tab
    // of that menu come back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null newsMenu binds NULL, which matches no rows, so the result is an empty list.
    if (newsMenu == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, newsMenu);
    }
    return RxRoom.createSingle(new Callable<List<DfpEntity>>() {
      @Override
      public List<DfpEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfNewsMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "news_menu");
          final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          // Sized to the matching row count; no match gives an empty list.
          final List<DfpEntity> _result = new ArrayList<DfpEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DfpEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpNewsMenu;
            _tmpNewsMenu = _cursor.getString(_cursorIndexOfNewsMenu);
            final String _tmpTab;
            _tmpTab = _cursor.getString(_cursorIndexOfTab);
            final String _tmpUnitId;
            _tmpUnitId = _cursor.getString(_cursorIndexOfUnitId);
            final boolean _tmpWidth;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWidth);
            _tmpWidth = _tmp != 0;
            final boolean _tmpHeight;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHeight);
            _tmpHeight = _tmp_1 != 0;
            _item = new DfpEntity(_tmpId,_tmpNewsMenu,_tmpTab,_tmpUnitId,_tmpWidth,_tmpHeight);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, whether mapping succeeds or throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared statement only when this callable is garbage collected.
        _statement.release();
      }
    });
  }
}
