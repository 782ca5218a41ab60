/*
 * Room's concrete database for the single missions table. createOpenHelper wires a RoomOpenHelper
 * delegate that creates the table and identity row on first open, drops the table on destructive
 * migration, and forwards create and open events to registered callbacks. On each open it checks
 * that the stored missions table matches the seven expected columns. createInvalidationTracker
 * observes only missions, clearAllTables empties it, and getMissionDao lazily builds one DAO per
 * instance.
 */
package com.ralranix.agri.v4.operation.mission.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.mission.dao2.MissionDao;
import app.mission.dao2.MissionDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MissionDataBase_Impl extends MissionDataBase {
  /**
   * Volatile so the unlocked read in getMissionDao sees a DAO fully built by another thread.
   */
  public volatile MissionDao missionDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 matches the @Database annotation; the first hash passed below is the same value
    // createAllTables writes into room_master_table, so a freshly created file passes Room's
    // identity check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // guid is the primary key and every column is NOT NULL; this statement, the column map in
        // onValidateSchema and the MissionData fields must stay in step.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `missions` (`guid` TEXT NOT NULL, `create_at` INTEGER NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `user_guid` TEXT NOT NULL, `device_id` TEXT NOT NULL, `mission` TEXT NOT NULL, PRIMARY KEY(`guid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash; INSERT OR REPLACE keeps it a single row if this runs
        // again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b63d123cd56c7b4505fbfa513f3dd221')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only missions is dropped; room_master_table stays. Callbacks hear about the destructive
        // migration after the drop.
        _db.execSQL("DROP TABLE IF EXISTS `missions`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts and before user callbacks run,
        // so both work against this open connection.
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
        // Room's FTS sync triggers are dropped before a migration; onPostMigrate below does
        // nothing afterwards.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // guid is the only column with primary-key position 1; the others carry 0. Any type,
        // nullability or key change must be made here too, or validation fails.
        final HashMap<String, TableInfo.Column> _columnsMissions = new HashMap<String, TableInfo.Column>(7);
        _columnsMissions.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("create_at", new TableInfo.Column("create_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("user_guid", new TableInfo.Column("user_guid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissions.put("mission", new TableInfo.Column("mission", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMissions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMissions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMissions = new TableInfo("missions", _columnsMissions, _foreignKeysMissions, _indicesMissions);
        // Reads the real schema from the file; any difference from the expected table returns an
        // invalid result whose message lists both, and Room rejects the open.
        final TableInfo _existingMissions = TableInfo.read(_db, "missions");
        if (!_infoMissions.equals(_existingMissions)) {
          return new RoomOpenHelper.ValidationResult(false, "missions(com.ralranix.agri.v4.operation.mission.db.data.MissionData).\n"
                  + " Expected:\n" + _infoMissions + "\n"
                  + " Found:\n" + _existingMissions);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b63d123cd56c7b4505fbfa513f3dd221", "1411b57e9f96b81f8c0010f2c53a3146");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so the SQLite backend is chosen there,
    // not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are registered, so only changes to missions notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "missions");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction so it is applied completely or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `missions`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally even if the delete failed: a full WAL checkpoint, then VACUUM only when no
      // outer transaction is still open, since SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MissionDao getMissionDao() {
    if (missionDao != null) {
      return missionDao;
    } else {
      // Double-checked creation: the lock on this database ensures two threads do not each build a
      // DAO.
      synchronized(this) {
        if(missionDao == null) {
          missionDao = new MissionDaoImpl(this);
        }
        return missionDao;
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Tells Room which type converters MissionDaoImpl needs so it can check they were supplied.
    _typeConvertersMap.put(MissionDao.class, MissionDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
