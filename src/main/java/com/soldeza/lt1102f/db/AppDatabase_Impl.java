/*
 * Builds the SQLite database behind AppDatabase through Room and hands out its DAOs.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and checks five tables,
 * then passes that callback to the open-helper factory from the configuration. On a fresh file the
 * delegate creates every table and records the schema identity hash in room_master_table. After
 * migrations, validateMigration compares each live table with the expected column set. onOpen
 * keeps the handle and prepares the invalidation tracker, which watches the same five tables. The
 * DAO getters build one shared instance per DAO type, and clearAllTables empties every table in
 * one transaction.
 */
package com.soldeza.lt1102f.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Each DAO field below starts null and is assigned at most once, inside a synchronized block, so
 * every getter returns the same instance for the life of this database object.
 */
@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile lets a thread that reads the field outside the lock in getFavoriteDao see a fully
   * constructed DAO once another thread has assigned it; the other four DAO fields rely on the
   * same rule.
   */
  private volatile FavoriteDao _favoriteDao;

  private volatile HistoryDao _historyDao;

  private volatile HomeEntryDao _homeEntryDao;

  private volatile TabEntityDao _tabEntityDao;

  private volatile DeviceDao _deviceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to Delegate is the schema version. The first string after the delegate must
    // equal the hash written into room_master_table by createAllTables, and RoomOpenHelper checks
    // the stored value against these strings when the database opens.
    SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // saveTimeInMillis is the primary key, so the save timestamp is the row's identity: two
        // favorites saved in the same millisecond conflict. TEXT columns allow null, and every
        // INTEGER column is NOT NULL, which is exactly what validateMigration expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteEntity` (`name` TEXT, `program` TEXT, `body` TEXT, `mode` TEXT, `time` TEXT, `indensity` TEXT, `saveTimeInMillis` INTEGER NOT NULL, `imgPositon` INTEGER NOT NULL, `isFront` INTEGER NOT NULL, `p` INTEGER NOT NULL, `isChecked` INTEGER NOT NULL, `isOpened` INTEGER NOT NULL, PRIMARY KEY(`saveTimeInMillis`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryEntity` (`bodyName` TEXT, `deviceName` TEXT, `date` TEXT, `duration` INTEGER NOT NULL, `startTime` TEXT, `finishTime` TEXT, `mode` TEXT, `indensity` TEXT, `painLevel` INTEGER NOT NULL, `feel` INTEGER NOT NULL, `isChecked` INTEGER NOT NULL, `isOpened` INTEGER NOT NULL, `saveTimeInMillis` INTEGER NOT NULL, `imgPositon` INTEGER NOT NULL, `isFront` INTEGER NOT NULL, PRIMARY KEY(`saveTimeInMillis`))");
        // HomeEntity also has an id column, but only saveTimeInMillis forms the key; id carries no
        // uniqueness rule here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HomeEntity` (`id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `body` TEXT, `mode` TEXT, `treatmentMode` TEXT, `painLevel` INTEGER NOT NULL, `saveTimeInMillis` INTEGER NOT NULL, `program` TEXT, `feel` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `startTime` TEXT, `endTime` TEXT, `date` TEXT, `avgIndensity` TEXT, `favoriteTime` TEXT, `imgPositon` INTEGER NOT NULL, `isFront` INTEGER NOT NULL, `lastChangeTime` INTEGER NOT NULL, `favp` INTEGER NOT NULL, `mTime` INTEGER NOT NULL, `mBeginTime` INTEGER NOT NULL, `mRemainingTime` INTEGER NOT NULL, `mIntensityReally` REAL NOT NULL, PRIMARY KEY(`saveTimeInMillis`))");
        // Unlike the three tables above, TabEntity is keyed by id, and its saveTimeInMillis is an
        // ordinary NOT NULL column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TabEntity` (`id` INTEGER NOT NULL, `title` TEXT, `selectedIcon` INTEGER NOT NULL, `unSelectedIcon` INTEGER NOT NULL, `saveTimeInMillis` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by id, with no index or uniqueness on mac, so nothing in the schema stops two rows
        // from sharing a mac value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceEntry` (`id` INTEGER NOT NULL, `mac` TEXT, `name` TEXT, `modify` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 holds the single identity-hash row. INSERT OR REPLACE overwrites it
        // rather than adding a second row, even when createAllTables runs again after
        // dropAllTables.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"88fb668b99bf3661d7035a411b66639f\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the five entity tables. room_master_table survives, and its hash row is
        // rewritten when createAllTables runs afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `FavoriteEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `HistoryEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `HomeEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `TabEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `DeviceEntry`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the null check must stay.
        // Otherwise each callback's onCreate is called in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The base class records the open handle, and the invalidation tracker is prepared on this
        // same connection, before any registered callback's onOpen sees the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each TableInfo.Column takes a name, a declared type, a notNull flag and a primary-key
        // position, where 0 means the column is not in the key. For example, saveTimeInMillis is
        // INTEGER, true, 1: the first and only key column. The map's initial capacity, 12, equals
        // the column count.
        final HashMap<String, TableInfo.Column> _columnsFavoriteEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsFavoriteEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsFavoriteEntity.put("program", new TableInfo.Column("program", "TEXT", false, 0));
        _columnsFavoriteEntity.put("body", new TableInfo.Column("body", "TEXT", false, 0));
        _columnsFavoriteEntity.put("mode", new TableInfo.Column("mode", "TEXT", false, 0));
        _columnsFavoriteEntity.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsFavoriteEntity.put("indensity", new TableInfo.Column("indensity", "TEXT", false, 0));
        _columnsFavoriteEntity.put("saveTimeInMillis", new TableInfo.Column("saveTimeInMillis", "INTEGER", true, 1));
        _columnsFavoriteEntity.put("imgPositon", new TableInfo.Column("imgPositon", "INTEGER", true, 0));
        _columnsFavoriteEntity.put("isFront", new TableInfo.Column("isFront", "INTEGER", true, 0));
        _columnsFavoriteEntity.put("p", new TableInfo.Column("p", "INTEGER", true, 0));
        _columnsFavoriteEntity.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0));
        _columnsFavoriteEntity.put("isOpened", new TableInfo.Column("isOpened", "INTEGER", true, 0));
        // The foreign-key and index sets are empty because the CREATE statement declares neither.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteEntity = new TableInfo("FavoriteEntity", _columnsFavoriteEntity, _foreignKeysFavoriteEntity, _indicesFavoriteEntity);
        // TableInfo.read reads the live table's schema from SQLite on this connection, so the
        // check sees whatever the migrations left behind.
        final TableInfo _existingFavoriteEntity = TableInfo.read(_db, "FavoriteEntity");
        // A mismatch throws with both the expected and found descriptions, so the message shows
        // which column differs. For example, a migration that leaves isFront nullable reads back
        // as notNull false, and opening fails here instead of later at a query.
        if (! _infoFavoriteEntity.equals(_existingFavoriteEntity)) {
          throw new IllegalStateException("Migration didn't properly handle FavoriteEntity(com.soldeza.lt1102f.entity.FavoriteEntity).\n"
                  + " Expected:\n" + _infoFavoriteEntity + "\n"
                  + " Found:\n" + _existingFavoriteEntity);
        }
        // HistoryEntity uses the same check. Its 15 columns include duration, painLevel and feel
        // as NOT NULL integers, and it is keyed by saveTimeInMillis.
        final HashMap<String, TableInfo.Column> _columnsHistoryEntity = new HashMap<String, TableInfo.Column>(15);
        _columnsHistoryEntity.put("bodyName", new TableInfo.Column("bodyName", "TEXT", false, 0));
        _columnsHistoryEntity.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0));
        _columnsHistoryEntity.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsHistoryEntity.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsHistoryEntity.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0));
        _columnsHistoryEntity.put("finishTime", new TableInfo.Column("finishTime", "TEXT", false, 0));
        _columnsHistoryEntity.put("mode", new TableInfo.Column("mode", "TEXT", false, 0));
        _columnsHistoryEntity.put("indensity", new TableInfo.Column("indensity", "TEXT", false, 0));
        _columnsHistoryEntity.put("painLevel", new TableInfo.Column("painLevel", "INTEGER", true, 0));
        _columnsHistoryEntity.put("feel", new TableInfo.Column("feel", "INTEGER", true, 0));
        _columnsHistoryEntity.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0));
        _columnsHistoryEntity.put("isOpened", new TableInfo.Column("isOpened", "INTEGER", true, 0));
        _columnsHistoryEntity.put("saveTimeInMillis", new TableInfo.Column("saveTimeInMillis", "INTEGER", true, 1));
        _columnsHistoryEntity.put("imgPositon", new TableInfo.Column("imgPositon", "INTEGER", true, 0));
        _columnsHistoryEntity.put("isFront", new TableInfo.Column("isFront", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryEntity = new TableInfo("HistoryEntity", _columnsHistoryEntity, _foreignKeysHistoryEntity, _indicesHistoryEntity);
        final TableInfo _existingHistoryEntity = TableInfo.read(_db, "HistoryEntity");
        if (! _infoHistoryEntity.equals(_existingHistoryEntity)) {
          throw new IllegalStateException("Migration didn't properly handle HistoryEntity(com.soldeza.lt1102f.entity.HistoryEntity).\n"
                  + " Expected:\n" + _infoHistoryEntity + "\n"
                  + " Found:\n" + _existingHistoryEntity);
        }
        // Only saveTimeInMillis has key position 1. id is NOT NULL with position 0, matching the
        // CREATE statement, where id sits outside the primary key. mIntensityReally must read back
        // as REAL, not INTEGER.
        final HashMap<String, TableInfo.Column> _columnsHomeEntity = new HashMap<String, TableInfo.Column>(23);
        _columnsHomeEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsHomeEntity.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsHomeEntity.put("body", new TableInfo.Column("body", "TEXT", false, 0));
        _columnsHomeEntity.put("mode", new TableInfo.Column("mode", "TEXT", false, 0));
        _columnsHomeEntity.put("treatmentMode", new TableInfo.Column("treatmentMode", "TEXT", false, 0));
        _columnsHomeEntity.put("painLevel", new TableInfo.Column("painLevel", "INTEGER", true, 0));
        _columnsHomeEntity.put("saveTimeInMillis", new TableInfo.Column("saveTimeInMillis", "INTEGER", true, 1));
        _columnsHomeEntity.put("program", new TableInfo.Column("program", "TEXT", false, 0));
        _columnsHomeEntity.put("feel", new TableInfo.Column("feel", "INTEGER", true, 0));
        _columnsHomeEntity.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsHomeEntity.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0));
        _columnsHomeEntity.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0));
        _columnsHomeEntity.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsHomeEntity.put("avgIndensity", new TableInfo.Column("avgIndensity", "TEXT", false, 0));
        _columnsHomeEntity.put("favoriteTime", new TableInfo.Column("favoriteTime", "TEXT", false, 0));
        _columnsHomeEntity.put("imgPositon", new TableInfo.Column("imgPositon", "INTEGER", true, 0));
        _columnsHomeEntity.put("isFront", new TableInfo.Column("isFront", "INTEGER", true, 0));
        _columnsHomeEntity.put("lastChangeTime", new TableInfo.Column("lastChangeTime", "INTEGER", true, 0));
        _columnsHomeEntity.put("favp", new TableInfo.Column("favp", "INTEGER", true, 0));
        _columnsHomeEntity.put("mTime", new TableInfo.Column("mTime", "INTEGER", true, 0));
        _columnsHomeEntity.put("mBeginTime", new TableInfo.Column("mBeginTime", "INTEGER", true, 0));
        _columnsHomeEntity.put("mRemainingTime", new TableInfo.Column("mRemainingTime", "INTEGER", true, 0));
        _columnsHomeEntity.put("mIntensityReally", new TableInfo.Column("mIntensityReally", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeEntity = new TableInfo("HomeEntity", _columnsHomeEntity, _foreignKeysHomeEntity, _indicesHomeEntity);
        final TableInfo _existingHomeEntity = TableInfo.read(_db, "HomeEntity");
        if (! _infoHomeEntity.equals(_existingHomeEntity)) {
          throw new IllegalStateException("Migration didn't properly handle HomeEntity(com.soldeza.lt1102f.entity.HomeEntity).\n"
                  + " Expected:\n" + _infoHomeEntity + "\n"
                  + " Found:\n" + _existingHomeEntity);
        }
        // Here id carries key position 1, and saveTimeInMillis has position 0, unlike the tables
        // above.
        final HashMap<String, TableInfo.Column> _columnsTabEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsTabEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTabEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsTabEntity.put("selectedIcon", new TableInfo.Column("selectedIcon", "INTEGER", true, 0));
        _columnsTabEntity.put("unSelectedIcon", new TableInfo.Column("unSelectedIcon", "INTEGER", true, 0));
        _columnsTabEntity.put("saveTimeInMillis", new TableInfo.Column("saveTimeInMillis", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTabEntity = new TableInfo("TabEntity", _columnsTabEntity, _foreignKeysTabEntity, _indicesTabEntity);
        final TableInfo _existingTabEntity = TableInfo.read(_db, "TabEntity");
        if (! _infoTabEntity.equals(_existingTabEntity)) {
          throw new IllegalStateException("Migration didn't properly handle TabEntity(com.soldeza.lt1102f.entity.TabEntity).\n"
                  + " Expected:\n" + _infoTabEntity + "\n"
                  + " Found:\n" + _existingTabEntity);
        }
        // DeviceEntry is checked last. It expects id as the single key column, and mac and name as
        // nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsDeviceEntry = new HashMap<String, TableInfo.Column>(4);
        _columnsDeviceEntry.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDeviceEntry.put("mac", new TableInfo.Column("mac", "TEXT", false, 0));
        _columnsDeviceEntry.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsDeviceEntry.put("modify", new TableInfo.Column("modify", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceEntry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceEntry = new TableInfo("DeviceEntry", _columnsDeviceEntry, _foreignKeysDeviceEntry, _indicesDeviceEntry);
        final TableInfo _existingDeviceEntry = TableInfo.read(_db, "DeviceEntry");
        if (! _infoDeviceEntry.equals(_existingDeviceEntry)) {
          throw new IllegalStateException("Migration didn't properly handle DeviceEntry(com.soldeza.lt1102f.entity.DeviceEntry).\n"
                  + " Expected:\n" + _infoDeviceEntry + "\n"
                  + " Found:\n" + _existingDeviceEntry);
        }
      }
    }, "88fb668b99bf3661d7035a411b66639f", "7130393119cc9cffc27b51f2e45c7b8b");
    // configuration.name is the database file name. Room passes null for an in-memory database,
    // which the Android open helper treats as in-memory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the database builder. Creating the helper does not open the file; the
    // callback's create, upgrade and open steps run on the first getWritableDatabase or
    // getReadableDatabase call.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the CREATE statements exactly, because observers can only register
    // for tables named in this list.
    return new InvalidationTracker(this, "FavoriteEntity","HistoryEntity","HomeEntity","TabEntity","DeviceEntry");
  }

  @Override
  public void clearAllTables() {
    // The check throws on the main thread unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through the base class's transaction methods, rather than calling _db directly, lets
      // Room's invalidation tracker see the deletes and notify observers when the transaction
      // ends.
      super.beginTransaction();
      // No table declares foreign keys, so the order of these deletes does not matter for
      // constraints.
      _db.execSQL("DELETE FROM `FavoriteEntity`");
      _db.execSQL("DELETE FROM `HistoryEntity`");
      _db.execSQL("DELETE FROM `HomeEntity`");
      _db.execSQL("DELETE FROM `TabEntity`");
      _db.execSQL("DELETE FROM `DeviceEntry`");
      // If any DELETE throws, the transaction is not marked successful, so endTransaction rolls
      // back all five deletes together.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even after a failed delete. A FULL checkpoint copies write-ahead-log
      // pages into the main file, and the returned cursor must be closed to release it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already held an outer transaction,
      // endTransaction above has not ended it, so the file is left unshrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FavoriteDao getFavoriteDao() {
    // Fast path without locking. Once the field is set, every later call returns here.
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        // Second check under the lock. If two threads both saw null above, the first creates the
        // DAO, and the second finds it set and returns that same instance.
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDao_Impl(this);
        }
        return _favoriteDao;
      }
    }
  }

  @Override
  public HistoryDao getHistoryDao() {
    // Same double-checked pattern as getFavoriteDao, with its own volatile field; it locks on this
    // database object.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }

  @Override
  public HomeEntryDao getHomeEntryDao() {
    // Lazily builds one HomeEntryDao_Impl bound to this database, shared by every caller.
    if (_homeEntryDao != null) {
      return _homeEntryDao;
    } else {
      synchronized(this) {
        if(_homeEntryDao == null) {
          _homeEntryDao = new HomeEntryDao_Impl(this);
        }
        return _homeEntryDao;
      }
    }
  }

  @Override
  public TabEntityDao getTabEntityDao() {
    // Same pattern; the lock is this object, so concurrent first calls to different getters also
    // wait on each other.
    if (_tabEntityDao != null) {
      return _tabEntityDao;
    } else {
      synchronized(this) {
        if(_tabEntityDao == null) {
          _tabEntityDao = new TabEntityDao_Impl(this);
        }
        return _tabEntityDao;
      }
    }
  }

  @Override
  public DeviceDao getDeviceDao() {
    // Last of the five getters. It creates DeviceDao_Impl at most once per database instance.
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }
}
