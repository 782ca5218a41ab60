/*
 * Room's concrete implementation of HDMapDatabase. It creates and checks the SQLite schema for the
 * HDMaps and Tags tables, connects Room's open helper and invalidation tracker, and lazily builds
 * one DAO object per table. Room.databaseBuilder(...).build() in HDMapDatabase.initialize produces
 * this class, and Room calls createOpenHelper and createInvalidationTracker while setting it up.
 * The open helper then drives the delegate callbacks below when the file is created, opened or
 * migrated. The identity hash written to room_master_table and the hash given to RoomOpenHelper
 * are how Room tells whether the schema on disk matches this code.
 */
package com.ralranix.agri.v4.land.common.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cache.dao.HDMapDao;
import app.cache.dao.HDMapDaoImpl;
import app.cache.dao.TagDao;
import app.cache.dao.TagDao2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HDMapDatabase_Impl extends HDMapDatabase  {
    /**
     * volatile so the double-checked lazy creation in the getters gives other threads a fully
     * built DAO.
     */
    public volatile HDMapDao hdMapDao;
    public volatile TagDao tagDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's version 1 must match the version in the @Database annotation for Room to
        // treat the file as current.
        RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every HDMaps column is NOT NULL and uuid is the primary key; this SQL must agree
                // exactly with the columns checked in onValidateSchema, or opening fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HDMaps` (`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `userId` TEXT NOT NULL, `workUuid` TEXT NOT NULL, `areaSize` REAL NOT NULL, `workTime` INTEGER NOT NULL, `workRange` TEXT NOT NULL, `taskType` TEXT NOT NULL, `centerLat` REAL NOT NULL, `centerLng` REAL NOT NULL, PRIMARY KEY(`uuid`))");
                // In Tags only guid is NOT NULL, which is why the validator below marks name as
                // nullable.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Tags` (`guid` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`guid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the schema identity hash; RoomOpenHelper reads it on open and
                // compares it with the hash passed to its constructor.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c904019e56374358e253e1f2f1c0da6')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Called when Room migrates destructively: both tables are dropped, and each
                // registered callback is then told.
                _db.execSQL("DROP TABLE IF EXISTS `HDMaps`");
                _db.execSQL("DROP TABLE IF EXISTS `Tags`");
                // mCallbacks is null when no callback was added to the database builder.
                if (HDMapDatabase_Impl.this.mCallbacks != null) {
                    int _i = 0;

                    for(int _size = HDMapDatabase_Impl.this.mCallbacks.size(); _i < _size; ++_i) {
                        ((RoomDatabase.Callback)HDMapDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }

            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (HDMapDatabase_Impl.this.mCallbacks != null) {
                    int _i = 0;

                    for(int _size = HDMapDatabase_Impl.this.mCallbacks.size(); _i < _size; ++_i) {
                        ((RoomDatabase.Callback)HDMapDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the invalidation tracker started before user
                // callbacks run, so those callbacks can already run queries that the tracker
                // observes.
                HDMapDatabase_Impl.this.mDatabase = _db;
                HDMapDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (HDMapDatabase_Impl.this.mCallbacks != null) {
                    int _i = 0;

                    for(int _size = HDMapDatabase_Impl.this.mCallbacks.size(); _i < _size; ++_i) {
                        ((RoomDatabase.Callback)HDMapDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Room's full-text sync triggers are dropped before migration steps run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column takes name, SQL type, not-null flag, primary-key position, default
                // value and how it was created; uuid has key position 1, and 0 marks a column
                // outside the key.
                HashMap<String, TableInfo.Column> _columnsHDMaps = new HashMap(10);
                _columnsHDMaps.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, (String)null, 1));
                _columnsHDMaps.put("name", new TableInfo.Column("name", "TEXT", true, 0, (String)null, 1));
                _columnsHDMaps.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, (String)null, 1));
                _columnsHDMaps.put("workUuid", new TableInfo.Column("workUuid", "TEXT", true, 0, (String)null, 1));
                _columnsHDMaps.put("areaSize", new TableInfo.Column("areaSize", "REAL", true, 0, (String)null, 1));
                _columnsHDMaps.put("workTime", new TableInfo.Column("workTime", "INTEGER", true, 0, (String)null, 1));
                _columnsHDMaps.put("workRange", new TableInfo.Column("workRange", "TEXT", true, 0, (String)null, 1));
                _columnsHDMaps.put("taskType", new TableInfo.Column("taskType", "TEXT", true, 0, (String)null, 1));
                _columnsHDMaps.put("centerLat", new TableInfo.Column("centerLat", "REAL", true, 0, (String)null, 1));
                _columnsHDMaps.put("centerLng", new TableInfo.Column("centerLng", "REAL", true, 0, (String)null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysHDMaps = new HashSet(0);
                HashSet<TableInfo.Index> _indicesHDMaps = new HashSet(0);
                TableInfo _infoHDMaps = new TableInfo("HDMaps", _columnsHDMaps, _foreignKeysHDMaps, _indicesHDMaps);
                // TableInfo.read describes the table as it actually exists in the file, for
                // comparison with the expected description.
                TableInfo _existingHDMaps = TableInfo.read(_db, "HDMaps");
                // HDMaps is checked first, and Tags only once HDMaps matches, so a failure reports
                // one table's expected and found layout, and Room fails the open with that text.
                if (!_infoHDMaps.equals(_existingHDMaps)) {
                    return new RoomOpenHelper.ValidationResult(false, "HDMaps(com.ralranix.agri.v4.land.common.db.entity.HDMapEntity).\n Expected:\n" + _infoHDMaps + "\n" + " Found:\n" + _existingHDMaps);
                } else {
                    HashMap<String, TableInfo.Column> _columnsTags = new HashMap(2);
                    _columnsTags.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, (String)null, 1));
                    _columnsTags.put("name", new TableInfo.Column("name", "TEXT", false, 0, (String)null, 1));
                    HashSet<TableInfo.ForeignKey> _foreignKeysTags = new HashSet(0);
                    HashSet<TableInfo.Index> _indicesTags = new HashSet(0);
                    TableInfo _infoTags = new TableInfo("Tags", _columnsTags, _foreignKeysTags, _indicesTags);
                    TableInfo _existingTags = TableInfo.read(_db, "Tags");
                    if (!_infoTags.equals(_existingTags)) {
                        return new RoomOpenHelper.ValidationResult(false, "Tags(com.ralranix.agri.v4.land.common.db.entity.TagEntity).\n Expected:\n" + _infoTags + "\n" + " Found:\n" + _existingTags);
                    } else {
                        // Both tables match, so the open goes on.
                        return new RoomOpenHelper.ValidationResult(true, (String)null);
                    }
                }
            }
        }, "0c904019e56374358e253e1f2f1c0da6", "3d05bc30d2ac0e947ae6d1b35ccd2e76");
        // The SQLite helper is built from the Room configuration's context and file name, with the
        // RoomOpenHelper as its callback so SQLite's create, open and upgrade events reach the
        // delegate above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(helper).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow or view tables exist; the tracker watches HDMaps and Tags so that observable
        // queries rerun when either changes.
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"HDMaps", "Tags"});
    }

    @Override
    public void clearAllTables() {
        // Like Room's other blocking calls, this refuses to run on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction, so either both tables are emptied or neither
            // is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `HDMaps`");
            _db.execSQL("DELETE FROM `Tags`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full WAL checkpoint writes the deletions back into the main file before it is
            // compacted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so compaction is skipped when an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }

        }

    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the type converters its implementation needs, which Room
        // checks against the converters added to the builder.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(HDMapDao.class, HDMapDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(TagDao.class, TagDao2.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public HDMapDao getHdMapDao() {
        // The fast path reads the volatile field without locking; the lock and second null check
        // make sure only one DAO object is ever built for this database.
        if (this.hdMapDao != null) {
            return this.hdMapDao;
        } else {
            synchronized(this) {
                if (this.hdMapDao == null) {
                    this.hdMapDao = new HDMapDaoImpl(this);
                }

                HDMapDao dao= this.hdMapDao;
                return dao;
            }
        }
    }

    @Override
    public TagDao getTagDao() {
        if (this.tagDao != null) {
            return this.tagDao;
        } else {
            synchronized(this) {
                if (this.tagDao == null) {
                    // Same lazy pattern as getHdMapDao, using the TagDao2 implementation.
                    this.tagDao = new TagDao2(this);
                }

                TagDao dao = this.tagDao;
                return dao;
            }
        }
    }
}
