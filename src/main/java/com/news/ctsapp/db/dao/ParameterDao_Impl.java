/*
 * Stores parameter rows through Room and reads them back as an RxJava Single. insertAll writes
 * every given entity under one transaction with a replace-on-conflict insert. getAll maps each
 * cursor row to a ParameterEntity in _id order and closes the cursor before returning.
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

import com.news.ctsapp.db.entity.ParameterEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes ParameterEntity rows. The getter returns every row, an empty list when there
 * is none.
 */
public final class ParameterDao_Impl implements ParameterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ParameterEntity> __insertionAdapterOfParameterEntity;

  public ParameterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfParameterEntity = new EntityInsertionAdapter<ParameterEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 reaches SQLite as NULL, while any other id is written as given; a row that
        // clashes with an existing key is replaced.
        return "INSERT OR REPLACE INTO `ParameterEntity` (`_id`,`type`,`title`,`count`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParameterEntity value) {
        stmt.bindLong(1, value.getId());
        // A null type or title becomes SQL NULL; count is always bound as a number.
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        stmt.bindLong(4, value.getCount());
      }
    };
  }

  @Override
  public void insertAll(final ParameterEntity... parameters) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole array: an exception on any entity skips
    // setTransactionSuccessful, and endTransaction then rolls back every row of the call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfParameterEntity.insert(parameters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<ParameterEntity>> getAll() {
    final String _sql = "SELECT * FROM `ParameterEntity` ORDER BY _id ASC";
    // The query is built once per getAll call and reused by each subscription; finalize releases
    // it when the Callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ParameterEntity>>() {
      @Override
      public List<ParameterEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A missing column makes getColumnIndexOrThrow throw; the finally block still closes the
          // cursor, and the Single reports the error.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          // Rows are appended in cursor order, which the ORDER BY makes ascending by _id, so ids
          // stored as 3, 1, 2 come back as 1, 2, 3.
          final List<ParameterEntity> _result = new ArrayList<ParameterEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ParameterEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            _item = new ParameterEntity(_tmpId,_tmpType,_tmpTitle,_tmpCount);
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
}
