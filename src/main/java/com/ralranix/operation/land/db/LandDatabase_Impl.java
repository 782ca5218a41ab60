/*
 * Implements LandDatabase on Room's runtime: it creates and checks the lands, routes and landGroup
 * tables, hands out one DAO of each kind, and wipes all rows on request. Room calls
 * createOpenHelper when the database is built, and the open helper then drives the delegate's
 * hooks: createAllTables on a new file, onValidateSchema to compare the stored schema with what
 * the entities expect, and onOpen once the file is ready. The table names used in clearAllTables,
 * createInvalidationTracker, the DDL and validation must stay the same, or change detection and
 * validation will disagree with the real schema.
 */
package com.ralranix.operation.land.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.land.dao.LandDao;
import app.land.dao.LandDaoImpl;
import app.land.dao.LandGroupDao;
import app.land.dao.LandGroupDaoImpl;
import app.land.dao.RouteDao;
import app.land.dao.RouteDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class LandDatabase_Impl extends LandDatabase {
    /**
     * Created lazily by the getters below; volatile so the unlocked fast-path read sees a fully
     * built DAO.
     */
    public volatile LandDao _landDao;
    public volatile RouteDao _routeDao;
    public volatile LandGroupDao _landGroupDao;

    @Override
    public void clearAllTables() {
        // Deleting with a blocking transaction is refused on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes run in one transaction, so either every table is emptied or none
            // is.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `lands`");
            writableDatabase.execSQL("DELETE FROM `routes`");
            writableDatabase.execSQL("DELETE FROM `landGroup`");
            super.setTransactionSuccessful();
        } finally {
            // Ends the transaction even when a delete throws; it is only committed if
            // setTransactionSuccessful was reached.
            super.endTransaction();
            // Forces a full WAL checkpoint so the deleted rows are written back to the main file
            // before it is compacted.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot run VACUUM inside a transaction; if the caller still holds an outer
            // transaction, the file is left uncompacted.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views; only these three tables are watched for changes, so
        // observers of other names would never fire.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "lands", "routes", "landGroup");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Schema version 1 here must match the version in the @Database annotation on
        // LandDatabase.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Column types and nullability here must match the expected TableInfo built in
                // onValidateSchema; projectType gets DEFAULT 2, which validation also expects.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `lands` (`id` INTEGER NOT NULL, `projectId` TEXT, `projectType` INTEGER NOT NULL DEFAULT 2, `projectName` TEXT, `guid` TEXT NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `boundsAreaSize` REAL NOT NULL, `updatedAt` INTEGER NOT NULL, `createAt` INTEGER NOT NULL, `centerLat` REAL NOT NULL, `centerLng` REAL NOT NULL, `remark` TEXT, `tags` TEXT NOT NULL, `images` TEXT NOT NULL, `gis` TEXT, `groupId` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Routes are keyed by guid, not id, so inserting two routes with the same guid
                // conflicts even when their ids differ.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `routes` (`id` INTEGER NOT NULL, `guid` TEXT NOT NULL, `landGuid` TEXT NOT NULL, `landId` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `updateAt` INTEGER NOT NULL, `createAt` INTEGER NOT NULL, `gis` TEXT, PRIMARY KEY(`guid`))");
                // landGroup uses a TEXT primary key, unlike the integer key of lands.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `landGroup` (`id` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `projectName` TEXT NOT NULL, `creator` TEXT, `creatorId` TEXT, `deleted` INTEGER NOT NULL, `geoObjectAreaSum` REAL NOT NULL, `geoObjectMarkAreaSum` INTEGER NOT NULL, `geoObjectMarkSum` INTEGER NOT NULL, `geoObjectSum` INTEGER NOT NULL, `maxLat` REAL NOT NULL, `maxLng` REAL NOT NULL, `minLat` REAL NOT NULL, `minLng` REAL NOT NULL, `modifiedTime` INTEGER NOT NULL, `modifier` TEXT, `modifierId` TEXT, `orgId` TEXT, `projectStatus` INTEGER NOT NULL, `projectType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema identity hash in the single row with id 42; Room compares it
                // on later opens to detect a schema that changed without a version bump, so it
                // must equal the first hash passed to RoomOpenHelper below.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '66c7a204b97d346da70e6e46e0e12397')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs during destructive migration; after dropping, the registered callbacks are
                // told so they can react to the lost data.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `lands`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `routes`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `landGroup`");
                // mCallbacks is null when no callback was added to the builder, hence the check in
                // each hook.
                if (LandDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = LandDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
                        ((RoomDatabase.Callback) LandDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (LandDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = LandDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
                        ((RoomDatabase.Callback) LandDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database handle and invalidation tracker are set before callbacks run, so a
                // callback's onOpen can already query and observe tables.
                LandDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                LandDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (LandDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = LandDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
                        ((RoomDatabase.Callback) LandDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes Room's FTS sync triggers before migration steps run, so a migration can
                // alter tables without those triggers firing.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Capacity equals the 17 columns of lands. Column arguments are name, type,
                // not-null flag, primary-key position (1 for the only key column, 0 otherwise),
                // default value and where the column came from.
                HashMap hashMap = new HashMap(17);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("projectId", new TableInfo.Column("projectId", "TEXT", false, 0, null, 1));
                // The default "2" must match DEFAULT 2 in the DDL, or this table fails validation.
                hashMap.put("projectType", new TableInfo.Column("projectType", "INTEGER", true, 0, "2", 1));
                hashMap.put("projectName", new TableInfo.Column("projectName", "TEXT", false, 0, null, 1));
                hashMap.put("guid", new TableInfo.Column("guid", "TEXT", true, 0, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap.put("boundsAreaSize", new TableInfo.Column("boundsAreaSize", "REAL", true, 0, null, 1));
                hashMap.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
                hashMap.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0, null, 1));
                hashMap.put("centerLat", new TableInfo.Column("centerLat", "REAL", true, 0, null, 1));
                hashMap.put("centerLng", new TableInfo.Column("centerLng", "REAL", true, 0, null, 1));
                hashMap.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
                hashMap.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
                hashMap.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, 1));
                hashMap.put("gis", new TableInfo.Column("gis", "TEXT", false, 0, null, 1));
                hashMap.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 0, null, 1));
                // The empty sets mean no foreign keys and no indices are expected; an index added
                // in the database but not here would make the tables unequal.
                TableInfo tableInfo = new TableInfo("lands", hashMap, new HashSet(0), new HashSet(0));
                // Reads the actual columns from the open file, so a table missing or altered
                // outside Room shows up as a mismatch.
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "lands");
                if (!tableInfo.equals(read)) {
                    // Tables are checked in order and the first mismatch returns at once, with
                    // expected and found shapes in the message for diagnosis.
                    return new RoomOpenHelper.ValidationResult(false, "lands(com.ralranix.operation.land.db.entity.LandData).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                HashMap hashMap2 = new HashMap(9);
                // In routes, id is a plain column (position 0) and guid below carries the primary
                // key (position 1), mirroring the DDL.
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                hashMap2.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, 1));
                hashMap2.put("landGuid", new TableInfo.Column("landGuid", "TEXT", true, 0, null, 1));
                hashMap2.put("landId", new TableInfo.Column("landId", "INTEGER", true, 0, null, 1));
                hashMap2.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap2.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap2.put("updateAt", new TableInfo.Column("updateAt", "INTEGER", true, 0, null, 1));
                hashMap2.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0, null, 1));
                hashMap2.put("gis", new TableInfo.Column("gis", "TEXT", false, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("routes", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "routes");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "routes(com.ralranix.operation.land.db.entity.RouteData).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                // Capacity equals the 20 columns of landGroup.
                HashMap hashMap3 = new HashMap(20);
                hashMap3.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap3.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                hashMap3.put("projectName", new TableInfo.Column("projectName", "TEXT", true, 0, null, 1));
                hashMap3.put("creator", new TableInfo.Column("creator", "TEXT", false, 0, null, 1));
                hashMap3.put("creatorId", new TableInfo.Column("creatorId", "TEXT", false, 0, null, 1));
                hashMap3.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
                hashMap3.put("geoObjectAreaSum", new TableInfo.Column("geoObjectAreaSum", "REAL", true, 0, null, 1));
                hashMap3.put("geoObjectMarkAreaSum", new TableInfo.Column("geoObjectMarkAreaSum", "INTEGER", true, 0, null, 1));
                hashMap3.put("geoObjectMarkSum", new TableInfo.Column("geoObjectMarkSum", "INTEGER", true, 0, null, 1));
                hashMap3.put("geoObjectSum", new TableInfo.Column("geoObjectSum", "INTEGER", true, 0, null, 1));
                hashMap3.put("maxLat", new TableInfo.Column("maxLat", "REAL", true, 0, null, 1));
                hashMap3.put("maxLng", new TableInfo.Column("maxLng", "REAL", true, 0, null, 1));
                hashMap3.put("minLat", new TableInfo.Column("minLat", "REAL", true, 0, null, 1));
                hashMap3.put("minLng", new TableInfo.Column("minLng", "REAL", true, 0, null, 1));
                hashMap3.put("modifiedTime", new TableInfo.Column("modifiedTime", "INTEGER", true, 0, null, 1));
                hashMap3.put("modifier", new TableInfo.Column("modifier", "TEXT", false, 0, null, 1));
                hashMap3.put("modifierId", new TableInfo.Column("modifierId", "TEXT", false, 0, null, 1));
                hashMap3.put("orgId", new TableInfo.Column("orgId", "TEXT", false, 0, null, 1));
                hashMap3.put("projectStatus", new TableInfo.Column("projectStatus", "INTEGER", true, 0, null, 1));
                hashMap3.put("projectType", new TableInfo.Column("projectType", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo3 = new TableInfo("landGroup", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo read3 = TableInfo.read(supportSQLiteDatabase, "landGroup");
                if (!tableInfo3.equals(read3)) {
                    return new RoomOpenHelper.ValidationResult(false, "landGroup(com.ralranix.operation.land.db.entity.LandGroupData).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
                }
                // Reached only when all three tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "66c7a204b97d346da70e6e46e0e12397", "d94c8c0d674ac8dc8ce482dd5c3ba257");
        Context context = databaseConfiguration.context;
        // The open helper comes from the configured factory, with roomOpenHelper as its callback,
        // so create, open, migrate and validation all go through the delegate above.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(databaseConfiguration.name).callback(roomOpenHelper).build());
    }

    @Override
    public LandDao getLandDao() {
        LandDao landDao;
        // Double-checked locking: the unlocked read avoids the lock once the DAO exists, and the
        // locked check keeps two threads from each making one, so each database object has at most
        // one LandDao.
        if (this._landDao != null) {
            return this._landDao;
        }
        synchronized (this) {
            if (this._landDao == null) {
                this._landDao = new LandDaoImpl(this);
            }
            landDao = this._landDao;
        }
        return landDao;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation needs, so Room can
        // check that all of them were supplied when the database was built.
        HashMap hashMap = new HashMap();
        hashMap.put(LandDao.class, LandDaoImpl.getRequiredConverters());
        hashMap.put(RouteDao.class, RouteDaoImpl.getRequiredConverters());
        hashMap.put(LandGroupDao.class, LandGroupDaoImpl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public LandGroupDao getLandGroupDao() {
        LandGroupDao landGroupDao;
        // Same double-checked pattern as getLandDao, guarding _landGroupDao with this object's
        // lock.
        if (this._landGroupDao != null) {
            return this._landGroupDao;
        }
        synchronized (this) {
            if (this._landGroupDao == null) {
                this._landGroupDao = new LandGroupDaoImpl(this);
            }
            landGroupDao = this._landGroupDao;
        }
        return landGroupDao;
    }

    @Override
    public RouteDao getRouteDao() {
        RouteDao routeDao;
        // Same double-checked pattern as getLandDao, so every caller shares one RouteDao per
        // database object.
        if (this._routeDao != null) {
            return this._routeDao;
        }
        synchronized (this) {
            if (this._routeDao == null) {
                this._routeDao = new RouteDaoImpl(this);
            }
            routeDao = this._routeDao;
        }
        return routeDao;
    }
}
