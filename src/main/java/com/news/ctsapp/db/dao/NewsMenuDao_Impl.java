/*
 * Persists news menu entries through Room. Inserts and the four single-column updates each run
 * inside their own transaction, while the readers return RxJava sources whose query runs only on
 * subscription. Every reader passes its cursor to __readList, so the column-to-field mapping and
 * the closing of cursors live in one place. The update methods borrow a prepared statement from a
 * SharedSQLiteStatement, bind it, execute it, and hand it back only after the transaction has
 * ended. A reader's query object is released only when its Callable is finalized, so a returned
 * Single or Observable can be subscribed again and rerun the same bound query.
 */
package com.news.ctsapp.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.news.ctsapp.db.entity.NewsMenuEntity;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes NewsMenuEntity rows. The list getters read every matching row; the Observable
 * ones run their query again each time the table changes.
 */
public final class NewsMenuDao_Impl implements NewsMenuDao {
  /**
   * Database that every statement here runs against; transactions begin and end on it, and the
   * Observable readers watch its NewsMenuEntity table.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities; because of the REPLACE conflict rule, a row that clashes with an
   * existing key overwrites it instead of failing.
   */
  private final EntityInsertionAdapter<NewsMenuEntity> __insertionAdapterOfNewsMenuEntity;

  /**
   * Each write method has one reusable prepared UPDATE; acquire hands out a statement and release
   * returns it so it can be used again.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetInvisible;

  private final SharedSQLiteStatement __preparedStmtOfSetVisible;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRequired;

  private final SharedSQLiteStatement __preparedStmtOfUpdateName;

  public NewsMenuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsMenuEntity = new EntityInsertionAdapter<NewsMenuEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an id of 0 to SQLite as NULL rather than 0, while an id of 7 is written as
        // 7.
        return "INSERT OR REPLACE INTO `NewsMenuEntity` (`_id`,`name`,`cid`,`required`,`visible`,`news_order`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsMenuEntity value) {
        stmt.bindLong(1, value.getId());
        // bindString is never given null; a null name or cid becomes SQL NULL instead.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCid());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0, and __readList turns any non-zero value back into true.
        _tmp = value.getRequired() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getVisible() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.getNewsOrder());
      }
    };
    this.__preparedStmtOfSetInvisible = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `NewsMenuEntity` SET visible = 0 WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetVisible = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `NewsMenuEntity` SET visible = 1 WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRequired = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `NewsMenuEntity` SET required = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `NewsMenuEntity` SET name = ?  WHERE _id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final NewsMenuEntity menu) {
    // Fails fast when called from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // The insert commits only if setTransactionSuccessful is reached; an exception skips it, and
    // endTransaction then rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsMenuEntity.insert(menu);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final NewsMenuEntity... menus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in under one transaction, so a failure on any one of them rolls back the
      // whole batch; an empty array inserts nothing.
      __insertionAdapterOfNewsMenuEntity.insert(menus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setInvisible(final int id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction, and releasing it in the finally block
    // returns it for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetInvisible.acquire();
    int _argIndex = 1;
    // An id that matches no row is not an error: the UPDATE changes zero rows and still commits.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetInvisible.release(_stmt);
    }
  }

  @Override
  public void setVisible(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetVisible.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetVisible.release(_stmt);
    }
  }

  /**
   * isRequired is written unchanged. __readList reads any non-zero value as true, but
   * getVisibleMenu ranks only 1 and 0, so a value of 2 reads back as required yet gets a NULL rank
   * there.
   */
  @Override
  public void updateRequired(final int isRequired, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRequired.acquire();
    int _argIndex = 1;
    // Parameter 1 is the new value and parameter 2 the id, matching the order of the placeholders
    // in the UPDATE.
    _stmt.bindLong(_argIndex, isRequired);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRequired.release(_stmt);
    }
  }

  @Override
  public void updateName(final String newName, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
    int _argIndex = 1;
    // A null name sets the column to NULL rather than being rejected.
    if (newName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateName.release(_stmt);
    }
  }

  @Override
  public Single<List<NewsMenuEntity>> getAll() {
    final String _sql = "SELECT * FROM `NewsMenuEntity` ORDER BY news_order ASC";
    // The query object is created once per call to getAll and is shared by every subscription to
    // the returned Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<NewsMenuEntity>>() {
      @Override
      public List<NewsMenuEntity> call() throws Exception {
        // Runs on subscription, not when getAll is called; an empty table yields an empty list.
        return __readList(DBUtil.query(__db, _statement, false, null));
      }

      // Releasing in finalize ties the query's lifetime to the Callable, so the query stays usable
      // as long as the returned Single can still be subscribed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<NewsMenuEntity>> getAllLive() {
    final String _sql = "SELECT * FROM `NewsMenuEntity` ORDER BY news_order ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means the query is not wrapped in a transaction when it reruns.
    return RxRoom.createObservable(__db, false, new String[]{"NewsMenuEntity"}, new Callable<List<NewsMenuEntity>>() {
      @Override
      public List<NewsMenuEntity> call() throws Exception {
        return __readList(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<NewsMenuEntity>> getVisibleMenu() {
    // Only visible rows are returned. Required rows get rank 1 and optional rows rank 2, then rows
    // are sorted by news_order within each rank, so required rows with orders 5 and 9 come before
    // an optional row with order 1. A required value other than 0 or 1 gives a NULL rank, which
    // SQLite sorts ahead of both groups in ascending order.
    final String _sql = "SELECT * FROM `NewsMenuEntity` where visible = 1 ORDER BY (case when required = 1 then 1 when required = 0 then 2 end) ASC, news_order ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, false, new String[]{"NewsMenuEntity"}, new Callable<List<NewsMenuEntity>>() {
      @Override
      public List<NewsMenuEntity> call() throws Exception {
        return __readList(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<NewsMenuEntity> getMenuById(final int id) {
    final String _sql = "SELECT * FROM `NewsMenuEntity` where _id = ?";
    // The single argument slot is filled before the Single is built, so every subscription looks
    // up the same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<NewsMenuEntity>() {
      @Override
      public NewsMenuEntity call() throws Exception {
        // Reads all matching rows through the shared mapper and keeps the first; an empty result
        // makes the Single fail with EmptyResultSetException instead of emitting null.
        final List<NewsMenuEntity> _list = __readList(DBUtil.query(__db, _statement, false, null));
        if (_list.isEmpty()) {
          throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
        }
        return _list.get(0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads every row of the cursor into entities and closes it.
   */
  private static List<NewsMenuEntity> __readList(final Cursor _cursor) {
    try {
      // Column positions are looked up once by name, so the mapping does not depend on the column
      // order of SELECT *; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfNewsOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "news_order");
      // getCount sizes the list up front; with zero rows the loop never runs and an empty list is
      // returned.
      final List<NewsMenuEntity> _result = new ArrayList<NewsMenuEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        // getString yields null for a NULL name or cid, and the entity receives that null
        // unchanged.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpCid;
        _tmpCid = _cursor.getString(_cursorIndexOfCid);
        final boolean _tmpRequired;
        _tmpRequired = _cursor.getInt(_cursorIndexOfRequired) != 0;
        final boolean _tmpVisible;
        _tmpVisible = _cursor.getInt(_cursorIndexOfVisible) != 0;
        final int _tmpNewsOrder;
        _tmpNewsOrder = _cursor.getInt(_cursorIndexOfNewsOrder);
        _result.add(new NewsMenuEntity(_tmpId,_tmpName,_tmpCid,_tmpRequired,_tmpVisible,_tmpNewsOrder));
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor on both the normal and the throwing path, so
      // callers never close it themselves.
      _cursor.close();
    }
  }
}
