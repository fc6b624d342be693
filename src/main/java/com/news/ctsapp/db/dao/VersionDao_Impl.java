/*
 * Stores version numbers for two platforms through Room and reads one entity back as a Single.
 * insertAll writes the entities under a single transaction. getAll maps the first cursor row and
 * fails the Single when the table is empty.
 */
package com.news.ctsapp.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.news.ctsapp.db.entity.VersionEntity;

import io.reactivex.Single;

import java.util.concurrent.Callable;

/**
 * Reads and writes VersionEntity rows. The getter builds a result from the first row only.
 */
public final class VersionDao_Impl implements VersionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VersionEntity> __insertionAdapterOfVersionEntity;

  public VersionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVersionEntity = new EntityInsertionAdapter<VersionEntity>(__db) {
      @Override
      public String createQuery() {
        // Unlike the other inserts here, there is no nullif, so both values are bound as they are,
        // including 0; a row that conflicts on a unique key is replaced.
        return "INSERT OR REPLACE INTO `VersionEntity` (`ios`,`an`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VersionEntity value) {
        stmt.bindLong(1, value.getIos());
        // The value from getAndroid goes into the column named an.
        stmt.bindLong(2, value.getAndroid());
      }
    };
  }

  @Override
  public void insertAll(final VersionEntity... versions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVersionEntity.insert(versions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<VersionEntity> getAll() {
    // There is no ORDER BY, so when several rows exist, SQLite decides which one is read first.
    final String _sql = "SELECT * FROM `VersionEntity`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<VersionEntity>() {
      @Override
      public VersionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIos = CursorUtil.getColumnIndexOrThrow(_cursor, "ios");
          final int _cursorIndexOfAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "an");
          final VersionEntity _result;
          // moveToFirst returns false on an empty table, which leaves the result null for the
          // check below.
          if(_cursor.moveToFirst()) {
            final long _tmpIos;
            _tmpIos = _cursor.getLong(_cursorIndexOfIos);
            final long _tmpAndroid;
            _tmpAndroid = _cursor.getLong(_cursorIndexOfAndroid);
            _result = new VersionEntity(_tmpIos,_tmpAndroid);
          } else {
            _result = null;
          }
          // An RxJava Single cannot emit null, so an empty table is reported as an
          // EmptyResultSetException instead.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
