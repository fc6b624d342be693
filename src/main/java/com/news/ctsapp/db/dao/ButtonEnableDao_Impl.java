/*
 * Stores and loads the ButtonEnableEntity row of on/off flags through Room on the given
 * RoomDatabase. insertAll writes entities in one transaction through an insertion adapter that
 * stores each boolean as 1 or 0. getAll returns an RxJava Single that, when subscribed, reads the
 * first row back and turns each non-zero column into true. If the table is empty, that Single
 * fails instead. The two methods share only the database handle.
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

import com.news.ctsapp.db.entity.ButtonEnableEntity;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class ButtonEnableDao_Impl implements ButtonEnableDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertAll call; it holds both the insert SQL
   * and the per-entity binding.
   */
  private final EntityInsertionAdapter<ButtonEnableEntity> __insertionAdapterOfButtonEnableEntity;

  public ButtonEnableDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfButtonEnableEntity = new EntityInsertionAdapter<ButtonEnableEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of an _id of 0, so an entity built with id 0 never
        // stores 0 as its key. OR REPLACE makes a row that clashes with an existing one on a
        // unique key overwrite it rather than fail.
        return "INSERT OR REPLACE INTO `ButtonEnableEntity` (`_id`,`search`,`sound`,`tab_home`,`tab_topic`,`tab_live`,`tab_vod`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ButtonEnableEntity value) {
        // Parameter indexes follow the column list in createQuery: 1 is _id, then 2 to 7 are the
        // six flags in that order, so adding a column means changing both together.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; getAll
        // reverses this.
        _tmp = value.getSearch() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getSound() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getTab_home() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getTab_topic() ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getTab_live() ? 1 : 0;
        stmt.bindLong(6, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getTab_vod() ? 1 : 0;
        stmt.bindLong(7, _tmp_5);
      }
    };
  }

  @Override
  public void insertAll(final ButtonEnableEntity... buttons) {
    // Rejects a call made while a suspending transaction is open on this database, before any
    // write starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All varargs entities go in under one transaction. If any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls every row back.
      __insertionAdapterOfButtonEnableEntity.insert(buttons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<ButtonEnableEntity> getAll() {
    // There is no ORDER BY, so if the table holds several rows, which one moveToFirst picks is up
    // to SQLite.
    final String _sql = "SELECT * FROM `ButtonEnableEntity`";
    // Acquired once here and shared by every subscription to the returned Single; finalize gives
    // it back to Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs in call(), which happens only when the Single is subscribed, not when getAll
    // itself is called.
    return RxRoom.createSingle(new Callable<ButtonEnableEntity>() {
      @Override
      public ButtonEnableEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the read does not depend on column order; a missing
          // column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "search");
          final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
          final int _cursorIndexOfTabHome = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_home");
          final int _cursorIndexOfTabTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_topic");
          final int _cursorIndexOfTabLive = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_live");
          final int _cursorIndexOfTabVod = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_vod");
          final ButtonEnableEntity _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpSearch;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSearch);
            // Any non-zero value reads as true: 1 or 2 both give true, and only 0 gives false.
            _tmpSearch = _tmp != 0;
            final boolean _tmpSound;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSound);
            _tmpSound = _tmp_1 != 0;
            final boolean _tmpTab_home;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTabHome);
            _tmpTab_home = _tmp_2 != 0;
            final boolean _tmpTab_topic;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTabTopic);
            _tmpTab_topic = _tmp_3 != 0;
            final boolean _tmpTab_live;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfTabLive);
            _tmpTab_live = _tmp_4 != 0;
            final boolean _tmpTab_vod;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTabVod);
            _tmpTab_vod = _tmp_5 != 0;
            _result = new ButtonEnableEntity(_tmpId,_tmpSearch,_tmpSound,_tmpTab_home,_tmpTab_topic,_tmpTab_live,_tmpTab_vod);
          } else {
            _result = null;
          }
          // An empty table leaves _result null. Because a Single cannot emit null, the exception
          // reaches subscribers as the Single's error.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even when a column lookup or the
          // empty-table check throws.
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
