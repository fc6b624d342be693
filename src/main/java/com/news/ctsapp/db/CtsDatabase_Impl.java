/*
 * Concrete Room implementation of CtsDatabase that supplies the open helper, the invalidation
 * tracker, a bulk clear and one DAO per table, all over the same six tables. Opening goes through
 * the RoomOpenHelper delegate below. It creates the tables and records the identity hash, and it
 * forwards create, open and destructive-migration events to any registered callbacks. Its
 * onValidateSchema gives RoomOpenHelper an expected-versus-live comparison of every table's
 * columns. Each DAO getter builds its DAO on first call with this database and caches it in a
 * volatile field, so later calls return the same object.
 */
package com.news.ctsapp.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.news.ctsapp.db.dao.ButtonEnableDao;
import com.news.ctsapp.db.dao.ButtonEnableDao_Impl;
import com.news.ctsapp.db.dao.DfpDao;
import com.news.ctsapp.db.dao.DfpDao_Impl;
import com.news.ctsapp.db.dao.LinkDao;
import com.news.ctsapp.db.dao.LinkDao_Impl;
import com.news.ctsapp.db.dao.NewsMenuDao;
import com.news.ctsapp.db.dao.NewsMenuDao_Impl;
import com.news.ctsapp.db.dao.ParameterDao;
import com.news.ctsapp.db.dao.ParameterDao_Impl;
import com.news.ctsapp.db.dao.VersionDao;
import com.news.ctsapp.db.dao.VersionDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CtsDatabase_Impl extends CtsDatabase {
  // Cached DAO instances stay null until their getter first runs. They are volatile so that a
  // thread seeing a non-null value outside the lock also sees a fully built object, which the
  // double-checked getters below rely on.
  private volatile DfpDao _dfpDao;

  private volatile LinkDao _linkDao;

  private volatile VersionDao _versionDao;

  private volatile ButtonEnableDao _buttonEnableDao;

  private volatile ParameterDao _parameterDao;

  private volatile NewsMenuDao _newsMenuDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Delegate argument 1 is the schema version this helper expects. The first hash after the
    // delegate must stay equal to the one inserted into room_master_table in createAllTables,
    // because RoomOpenHelper compares the stored hash with it when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every statement uses IF NOT EXISTS, so running this on a file that already has some
        // tables only adds the missing ones. The six flag columns are NOT NULL INTEGERs with no
        // default, so each insert must supply all of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ButtonEnableEntity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search` INTEGER NOT NULL, `sound` INTEGER NOT NULL, `tab_home` INTEGER NOT NULL, `tab_topic` INTEGER NOT NULL, `tab_live` INTEGER NOT NULL, `tab_vod` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LinkEntity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `legal` TEXT NOT NULL, `private` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewsMenuEntity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `cid` TEXT NOT NULL, `required` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `news_order` INTEGER NOT NULL)");
        // Unlike the other tables, VersionEntity has no _id column. `an` is its primary key, so
        // two rows with the same an value conflict, while ios values may repeat.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VersionEntity` (`ios` INTEGER NOT NULL, `an` INTEGER NOT NULL, PRIMARY KEY(`an`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ParameterEntity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `count` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DfpEntity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `news_menu` TEXT NOT NULL, `tab` TEXT NOT NULL, `unit` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL)");
        // room_master_table is keyed by id. Writing a fixed id with INSERT OR REPLACE keeps it to
        // a single row holding the current identity hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8a0771e46e96331f3364b1588c986278')");
      }

      // Drops the six entity tables but leaves room_master_table, then tells each registered
      // callback that a destructive migration happened. Drop order does not matter because none of
      // the CREATE statements declares a foreign key.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ButtonEnableEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `LinkEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `NewsMenuEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `VersionEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ParameterEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `DfpEntity`");
        // mCallbacks is null when no callbacks were registered, so each notifying loop checks it
        // first. The list size is read once, before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only forwards the create event; no rows are inserted here, so all six tables start empty.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase is assigned before the invalidation tracker is initialised on the same
      // connection and before callbacks run, so code reacting to onOpen finds the database already
      // set.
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

      // Removes FTS sync triggers from the file before any migration step runs.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No extra work is needed after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables in a fixed order: for each one it builds the expected TableInfo and
      // compares it with TableInfo.read on the live file. The first mismatch returns a failure
      // naming that table, and the remaining tables are not checked.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsButtonEnableEntity = new HashMap<String, TableInfo.Column>(7);
        // Column arguments are name, affinity, not-null, primary key position, default value and
        // origin. Position 1 marks the single key column and 0 marks every other column; every
        // column is not-null with no default.
        _columnsButtonEnableEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonEnableEntity.put("search", new TableInfo.Column("search", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonEnableEntity.put("sound", new TableInfo.Column("sound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonEnableEntity.put("tab_home", new TableInfo.Column("tab_home", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonEnableEntity.put("tab_topic", new TableInfo.Column("tab_topic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonEnableEntity.put("tab_live", new TableInfo.Column("tab_live", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsButtonEnableEntity.put("tab_vod", new TableInfo.Column("tab_vod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign key and index sets match the CREATE statement, which declares neither.
        final HashSet<TableInfo.ForeignKey> _foreignKeysButtonEnableEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesButtonEnableEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoButtonEnableEntity = new TableInfo("ButtonEnableEntity", _columnsButtonEnableEntity, _foreignKeysButtonEnableEntity, _indicesButtonEnableEntity);
        final TableInfo _existingButtonEnableEntity = TableInfo.read(_db, "ButtonEnableEntity");
        if (! _infoButtonEnableEntity.equals(_existingButtonEnableEntity)) {
          // The message names the table and its entity class, then prints both TableInfo values so
          // expected and found can be compared side by side.
          return new RoomOpenHelper.ValidationResult(false, "ButtonEnableEntity(com.news.ctsapp.db.entity.ButtonEnableEntity).\n"
                  + " Expected:\n" + _infoButtonEnableEntity + "\n"
                  + " Found:\n" + _existingButtonEnableEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsLinkEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsLinkEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkEntity.put("legal", new TableInfo.Column("legal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkEntity.put("private", new TableInfo.Column("private", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLinkEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLinkEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLinkEntity = new TableInfo("LinkEntity", _columnsLinkEntity, _foreignKeysLinkEntity, _indicesLinkEntity);
        final TableInfo _existingLinkEntity = TableInfo.read(_db, "LinkEntity");
        if (! _infoLinkEntity.equals(_existingLinkEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LinkEntity(com.news.ctsapp.db.entity.LinkEntity).\n"
                  + " Expected:\n" + _infoLinkEntity + "\n"
                  + " Found:\n" + _existingLinkEntity);
        }
        // The map is sized to the column count (six for NewsMenuEntity), as every column map in
        // this method is.
        final HashMap<String, TableInfo.Column> _columnsNewsMenuEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsNewsMenuEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsMenuEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsMenuEntity.put("cid", new TableInfo.Column("cid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsMenuEntity.put("required", new TableInfo.Column("required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsMenuEntity.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsMenuEntity.put("news_order", new TableInfo.Column("news_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsMenuEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsMenuEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsMenuEntity = new TableInfo("NewsMenuEntity", _columnsNewsMenuEntity, _foreignKeysNewsMenuEntity, _indicesNewsMenuEntity);
        final TableInfo _existingNewsMenuEntity = TableInfo.read(_db, "NewsMenuEntity");
        if (! _infoNewsMenuEntity.equals(_existingNewsMenuEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "NewsMenuEntity(com.news.ctsapp.db.entity.NewsMenuEntity).\n"
                  + " Expected:\n" + _infoNewsMenuEntity + "\n"
                  + " Found:\n" + _existingNewsMenuEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsVersionEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsVersionEntity.put("ios", new TableInfo.Column("ios", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Here `an`, not an _id column, carries key position 1, matching PRIMARY KEY(`an`) in the
        // CREATE statement; ios has position 0.
        _columnsVersionEntity.put("an", new TableInfo.Column("an", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVersionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVersionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVersionEntity = new TableInfo("VersionEntity", _columnsVersionEntity, _foreignKeysVersionEntity, _indicesVersionEntity);
        final TableInfo _existingVersionEntity = TableInfo.read(_db, "VersionEntity");
        if (! _infoVersionEntity.equals(_existingVersionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "VersionEntity(com.news.ctsapp.db.entity.VersionEntity).\n"
                  + " Expected:\n" + _infoVersionEntity + "\n"
                  + " Found:\n" + _existingVersionEntity);
        }
        // ParameterEntity mixes two TEXT columns and one INTEGER count, all not-null, so a row
        // with a null title fails the NOT NULL constraint on insert.
        final HashMap<String, TableInfo.Column> _columnsParameterEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsParameterEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParameterEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParameterEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParameterEntity.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParameterEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParameterEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParameterEntity = new TableInfo("ParameterEntity", _columnsParameterEntity, _foreignKeysParameterEntity, _indicesParameterEntity);
        final TableInfo _existingParameterEntity = TableInfo.read(_db, "ParameterEntity");
        if (! _infoParameterEntity.equals(_existingParameterEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ParameterEntity(com.news.ctsapp.db.entity.ParameterEntity).\n"
                  + " Expected:\n" + _infoParameterEntity + "\n"
                  + " Found:\n" + _existingParameterEntity);
        }
        // DfpEntity is checked last, so a mismatch here means the other five tables already
        // matched.
        final HashMap<String, TableInfo.Column> _columnsDfpEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsDfpEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDfpEntity.put("news_menu", new TableInfo.Column("news_menu", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDfpEntity.put("tab", new TableInfo.Column("tab", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDfpEntity.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDfpEntity.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDfpEntity.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDfpEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDfpEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDfpEntity = new TableInfo("DfpEntity", _columnsDfpEntity, _foreignKeysDfpEntity, _indicesDfpEntity);
        final TableInfo _existingDfpEntity = TableInfo.read(_db, "DfpEntity");
        if (! _infoDfpEntity.equals(_existingDfpEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DfpEntity(com.news.ctsapp.db.entity.DfpEntity).\n"
                  + " Expected:\n" + _infoDfpEntity + "\n"
                  + " Found:\n" + _existingDfpEntity);
        }
        // Reached only when all six tables matched their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8a0771e46e96331f3364b1588c986278", "f3731c2b4557bcbceb7f8db72305f85b");
    // The helper configuration takes the file name from the Room configuration and sends open
    // events to the RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the factory in the Room configuration, so whoever builds that
    // configuration chooses the SQLite backend.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no shadow tables or views are declared. The six names listed are
    // the tables whose changes the tracker reports to observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ButtonEnableEntity","LinkEntity","NewsMenuEntity","VersionEntity","ParameterEntity","DfpEntity");
  }

  // Deletes every row from all six tables in one transaction and keeps the tables themselves. If
  // any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls every delete
  // back.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // beginTransaction is inside the try, so the finally block always ends it, even when a
      // delete fails.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ButtonEnableEntity`");
      _db.execSQL("DELETE FROM `LinkEntity`");
      _db.execSQL("DELETE FROM `NewsMenuEntity`");
      _db.execSQL("DELETE FROM `VersionEntity`");
      _db.execSQL("DELETE FROM `ParameterEntity`");
      _db.execSQL("DELETE FROM `DfpEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction closes, including after a failed delete: a full WAL checkpoint,
      // then VACUUM to reclaim freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while the caller still holds
      // an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Uses double-checked lazy init. The unlocked read avoids locking once the DAO exists, and the
  // second null check inside synchronized(this) stops two threads that both saw null from building
  // two instances.
  @Override
  public ButtonEnableDao getButtonEnableDao() {
    if (_buttonEnableDao != null) {
      return _buttonEnableDao;
    } else {
      synchronized(this) {
        if(_buttonEnableDao == null) {
          _buttonEnableDao = new ButtonEnableDao_Impl(this);
        }
        return _buttonEnableDao;
      }
    }
  }

  // Same lazy pattern; the LinkDao is built with this database and cached for every later call.
  @Override
  public LinkDao getLinkDao() {
    if (_linkDao != null) {
      return _linkDao;
    } else {
      synchronized(this) {
        if(_linkDao == null) {
          _linkDao = new LinkDao_Impl(this);
        }
        return _linkDao;
      }
    }
  }

  // All six getters lock on this same database object, so a first call to one briefly blocks
  // concurrent first calls to the others.
  @Override
  public NewsMenuDao getNewsMenuDao() {
    if (_newsMenuDao != null) {
      return _newsMenuDao;
    } else {
      synchronized(this) {
        if(_newsMenuDao == null) {
          _newsMenuDao = new NewsMenuDao_Impl(this);
        }
        return _newsMenuDao;
      }
    }
  }

  // After the first call, this returns the cached VersionDao without taking the lock.
  @Override
  public VersionDao getVersionDao() {
    if (_versionDao != null) {
      return _versionDao;
    } else {
      synchronized(this) {
        if(_versionDao == null) {
          _versionDao = new VersionDao_Impl(this);
        }
        return _versionDao;
      }
    }
  }

  // Only one ParameterDao is ever built, because the null check is repeated while holding the
  // lock.
  @Override
  public ParameterDao getParameterDao() {
    if (_parameterDao != null) {
      return _parameterDao;
    } else {
      synchronized(this) {
        if(_parameterDao == null) {
          _parameterDao = new ParameterDao_Impl(this);
        }
        return _parameterDao;
      }
    }
  }

  // DfpDao follows the same rule: built once with this database, then returned from the volatile
  // field.
  @Override
  public DfpDao getDfpDao() {
    if (_dfpDao != null) {
      return _dfpDao;
    } else {
      synchronized(this) {
        if(_dfpDao == null) {
          _dfpDao = new DfpDao_Impl(this);
        }
        return _dfpDao;
      }
    }
  }
}
