/*
 * Room's concrete implementation of MyDeviceDatabase, holding the schema for the
 * operation_my_devices table and the hooks Room calls around it. createOpenHelper wraps a
 * RoomOpenHelper delegate whose methods create, drop, open and validate the table. The delegate
 * and the identity hash strings passed with it must match what createAllTables writes, or opening
 * an existing file fails. The other methods wire the invalidation tracker to the same table, clear
 * its rows on request and lazily create the one DAO this database hands out.
 */
package com.ralranix.agri.v4.operation.device.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import f.n.b.c.d.o.dao.OperationDeviceDao;
import f.n.b.c.d.o.dao.OperationDeviceDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MyDeviceDatabase_Impl extends MyDeviceDatabase {
    /**
     * Volatile cache for the lazily created DAO, read without a lock first in
     * getOperationMyDeviceDao.
     */
    public volatile OperationDeviceDao daoInstance;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 1 is the schema version and matches the version in the Database annotation on
        // MyDeviceDatabase. RoomOpenHelper checks the two hash strings after the delegate against
        // room_master_table when a file is opened.
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Every column is NOT NULL and device_id is the primary key, so a second row with
                // the same device_id conflicts; this column list must stay in step with
                // onValidateSchema below.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `operation_my_devices` (`device_id` TEXT NOT NULL, `address` TEXT NOT NULL, `type` INTEGER NOT NULL, `sn` TEXT NOT NULL, `name` TEXT NOT NULL, `model` TEXT NOT NULL, `owner_guid` TEXT NOT NULL, `user_guid` TEXT NOT NULL, `pair_device_id` TEXT NOT NULL, `use_expire_at` INTEGER NOT NULL, `create_at` INTEGER NOT NULL, `is_lock` INTEGER NOT NULL, `is_share` INTEGER NOT NULL, `is_deploy` INTEGER NOT NULL, PRIMARY KEY(`device_id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash, which RoomOpenHelper compares with the expected
                // hash on later opens to detect a changed schema.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a85d2ca11766ba56e745144cfee8eb69')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `operation_my_devices`");
                // Runs only when Room rebuilds the file destructively; each registered callback is
                // told after the table is gone.
                if (MyDeviceDatabase_Impl.this.mCallbacks != null) {
                    int size = MyDeviceDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) MyDeviceDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (MyDeviceDatabase_Impl.this.mCallbacks != null) {
                    int size = MyDeviceDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) MyDeviceDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The raw database is stored and the invalidation tracker set up before user
                // callbacks run, so a callback that queries or observes the table already has a
                // working tracker.
                MyDeviceDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                MyDeviceDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (MyDeviceDatabase_Impl.this.mCallbacks != null) {
                    int size = MyDeviceDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) MyDeviceDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes the triggers Room uses to sync full-text tables before a migration; this
                // schema declares none.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected shape of the table: 14 columns, all not null. device_id has primary key
                // position 1 and every other column has 0, meaning it is not part of the key; no
                // foreign keys or indices are expected.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(14);
                columns.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 1, null, 1));
                columns.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
                columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                columns.put("sn", new TableInfo.Column("sn", "TEXT", true, 0, null, 1));
                columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                columns.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, 1));
                columns.put("owner_guid", new TableInfo.Column("owner_guid", "TEXT", true, 0, null, 1));
                columns.put("user_guid", new TableInfo.Column("user_guid", "TEXT", true, 0, null, 1));
                columns.put("pair_device_id", new TableInfo.Column("pair_device_id", "TEXT", true, 0, null, 1));
                columns.put("use_expire_at", new TableInfo.Column("use_expire_at", "INTEGER", true, 0, null, 1));
                columns.put("create_at", new TableInfo.Column("create_at", "INTEGER", true, 0, null, 1));
                columns.put("is_lock", new TableInfo.Column("is_lock", "INTEGER", true, 0, null, 1));
                columns.put("is_share", new TableInfo.Column("is_share", "INTEGER", true, 0, null, 1));
                columns.put("is_deploy", new TableInfo.Column("is_deploy", "INTEGER", true, 0, null, 1));
                TableInfo expectedInfo = new TableInfo("operation_my_devices", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo existingInfo = TableInfo.read(supportSQLiteDatabase, "operation_my_devices");
                // TableInfo equality compares columns, keys and indices. Any added, renamed or
                // retyped column in the file makes the result invalid, and opening fails with the
                // message built below, which shows both shapes.
                if (expectedInfo.equals(existingInfo)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                StringBuilder sb = new StringBuilder();
                sb.append("operation_my_devices(com.ralranix.agri.v4.operation.device.db.entity.MyDeviceData).\n Expected:\n");
                sb.append(expectedInfo);
                sb.append("\n Found:\n");
                sb.append(existingInfo);
                return new RoomOpenHelper.ValidationResult(false, sb.toString());
            }
        }, "a85d2ca11766ba56e745144cfee8eb69", "2ea4c1a6d26430d943bede4f225aac7d");
        // The helper gets the same file name that Room.databaseBuilder received in
        // MyDeviceDatabase.init.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name).callback(openCallback);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // The tracker watches only operation_my_devices, with no shadow tables and no views, so
        // queries observing it are re-run after writes to this table.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "operation_my_devices");
    }

    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread, because the delete and the vacuum
        // block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // All rows are removed inside one transaction; if a step fails,
            // setTransactionSuccessful is skipped and the table is left as it was.
            writableDatabase.execSQL("DELETE FROM `operation_my_devices`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The WAL checkpoint writes the deleted pages back into the main file, and VACUUM then
            // shrinks it. VACUUM is skipped while an outer transaction is still open, since SQLite
            // refuses VACUUM inside a transaction.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase
    public OperationDeviceDao getOperationMyDeviceDao() {
        OperationDeviceDao dao;
        // Double-checked creation: the unlocked read serves the common case, and the check under
        // the lock makes sure only one OperationDeviceDaoImpl is built per database.
        if (this.daoInstance != null) {
            return this.daoInstance;
        }
        synchronized (this) {
            if (this.daoInstance == null) {
                this.daoInstance = new OperationDeviceDaoImpl(this);
            }
            dao = this.daoInstance;
        }
        return dao;
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap converters = new HashMap();
        // Room reads this map to make sure every type converter the DAO declares has been
        // provided.
        converters.put(OperationDeviceDao.class, OperationDeviceDaoImpl.getRequiredConverters());
        return converters;
    }
}
