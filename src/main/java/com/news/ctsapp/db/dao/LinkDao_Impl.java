/*
 * Stores and loads the LinkEntity row of two text values through Room. insertAll writes entities
 * in one transaction, and the private column is filled from getDfpPrivate. getAll returns an
 * RxJava Single that reads only the first row when subscribed. If the table is empty, it fails
 * with EmptyResultSetException.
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

import com.news.ctsapp.db.entity.LinkEntity;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class LinkDao_Impl implements LinkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LinkEntity> __insertionAdapterOfLinkEntity;

  public LinkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLinkEntity = new EntityInsertionAdapter<LinkEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL rather than 0 for an _id of 0. OR REPLACE overwrites a row that
        // clashes on a unique key instead of failing.
        return "INSERT OR REPLACE INTO `LinkEntity` (`_id`,`legal`,`private`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LinkEntity value) {
        stmt.bindLong(1, value.getId());
        // A null legal or private value is bound as SQL NULL and comes back as null from getString
        // in getAll.
        if (value.getLegal() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLegal());
        }
        if (value.getDfpPrivate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDfpPrivate());
        }
      }
    };
  }

  @Override
  public void insertAll(final LinkEntity... links) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities commit together or, if one insert throws, none do, because endTransaction
      // rolls back without setTransactionSuccessful.
      __insertionAdapterOfLinkEntity.insert(links);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<LinkEntity> getAll() {
    // There is no ORDER BY and only moveToFirst is used, so with several rows, which one is
    // returned is up to SQLite.
    final String _sql = "SELECT * FROM `LinkEntity`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<LinkEntity>() {
      @Override
      public LinkEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfLegal = CursorUtil.getColumnIndexOrThrow(_cursor, "legal");
          // The private column is read into the field that getDfpPrivate returns, mirroring bind.
          final int _cursorIndexOfDfpPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
          final LinkEntity _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLegal;
            _tmpLegal = _cursor.getString(_cursorIndexOfLegal);
            final String _tmpDfpPrivate;
            _tmpDfpPrivate = _cursor.getString(_cursorIndexOfDfpPrivate);
            _result = new LinkEntity(_tmpId,_tmpLegal,_tmpDfpPrivate);
          } else {
            _result = null;
          }
          // An empty table is reported as the Single's error instead of as a null value.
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
        // Releases the shared statement only when this callable is garbage collected.
        _statement.release();
      }
    });
  }
}
