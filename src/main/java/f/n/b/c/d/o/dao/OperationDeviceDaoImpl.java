/*
 * Implements OperationDeviceDao by mapping MyDeviceEntity objects to rows of operation_my_devices
 * by hand. The constructor builds three statement adapters, for insert-or-replace, delete by
 * device_id and update by device_id, and all of them bind from the same entity getters. Each write
 * method wraps one adapter call in a transaction on the shared RoomDatabase. Both read methods
 * acquire a pooled RoomSQLiteQuery, run it through DBUtil, look up each column index by name and
 * copy every column into a new MyDeviceEntity through its setters. The column lists, placeholder
 * numbers and cursor reads must stay aligned across all of these.
 */
package f.n.b.c.d.o.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.operation.device.entity.MyDeviceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OperationDeviceDaoImpl implements OperationDeviceDao {
    /**
     * Database handle used by every method here; the three adapters were created against this same
     * instance.
     */
    public final RoomDatabase database;

    /**
     * Writes all fourteen columns. Because the SQL is INSERT OR REPLACE, inserting an entity whose
     * key already exists overwrites that row rather than throwing.
     */
    public final EntityInsertionAdapter<MyDeviceEntity> insertionAdapter;

    /**
     * Deletes by device_id only and ignores the other fields of the passed entity, so an entity
     * that carries just the right id is enough.
     */
    public final EntityDeletionOrUpdateAdapter<MyDeviceEntity> deleteAdapter;

    /**
     * Rewrites all fourteen columns of the row whose device_id matches. Every field of the passed
     * entity must therefore hold its intended value, not only the changed ones, or the other
     * columns are overwritten with whatever the entity holds, including null.
     */
    public final EntityDeletionOrUpdateAdapter<MyDeviceEntity> updateAdapter;

    /**
     * Builds the adapters once. Each adapter gets its SQL from createQuery and calls bind once for
     * every entity passed to the write methods later.
     */
    public OperationDeviceDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<MyDeviceEntity>(__db) {
            @Override
            public String createQuery() {
                // Placeholder n receives the value bound at index n in bind below, for example 1
                // is device_id, 3 is type, 10 is use_expire_at and 14 is is_deploy. Adding a
                // column means changing this list, the placeholders, bind and both cursor readers
                // together.
                return "INSERT OR REPLACE INTO `operation_my_devices` (`device_id`,`address`,`type`,`sn`,`name`,`model`,`owner_guid`,`user_guid`,`pair_device_id`,`use_expire_at`,`create_at`,`is_lock`,`is_share`,`is_deploy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyDeviceEntity value) {
                // Each nullable string takes an explicit bindNull branch, so a null getter result
                // is stored as SQL NULL.
                if (value.getDeviceId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDeviceId());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAddress());
                }
                // type is a primitive int, so it is bound without a null check and always has a
                // value.
                stmt.bindLong(3, value.getType());
                if (value.getSn() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSn());
                }
                if (value.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName());
                }
                if (value.getModel() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getModel());
                }
                if (value.getOwnerGuid() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getOwnerGuid());
                }
                if (value.getUserGuid() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUserGuid());
                }
                if (value.getPairDeviceId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPairDeviceId());
                }
                // Timestamps are written as raw longs with no conversion, so the row stores
                // whatever units the entity holds.
                stmt.bindLong(10, value.getUseExpireAt());
                stmt.bindLong(11, value.getCreateAt());
                final int _tmp;
                // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers
                // below turn any nonzero value back into true.
                _tmp = value.isLock() ? 1 : 0;
                stmt.bindLong(12, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isShare() ? 1 : 0;
                stmt.bindLong(13, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isDeploy() ? 1 : 0;
                stmt.bindLong(14, _tmp_2);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<MyDeviceEntity>(__db) {
            @Override
            public String createQuery() {
                // Matches on device_id alone. An entity whose id is null binds NULL, and device_id
                // = NULL is never true in SQL, so such an entity deletes nothing.
                return "DELETE FROM `operation_my_devices` WHERE `device_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyDeviceEntity value) {
                if (value.getDeviceId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDeviceId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<MyDeviceEntity>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT makes a constraint violation throw and undo this statement.
                // Inside the caller's transaction that exception also skips
                // setTransactionSuccessful, so the whole batch rolls back.
                return "UPDATE OR ABORT `operation_my_devices` SET `device_id` = ?,`address` = ?,`type` = ?,`sn` = ?,`name` = ?,`model` = ?,`owner_guid` = ?,`user_guid` = ?,`pair_device_id` = ?,`use_expire_at` = ?,`create_at` = ?,`is_lock` = ?,`is_share` = ?,`is_deploy` = ? WHERE `device_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyDeviceEntity value) {
                // Indexes 1 to 14 mirror the insert binding exactly; only index 15, the WHERE key,
                // is extra.
                if (value.getDeviceId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDeviceId());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAddress());
                }
                stmt.bindLong(3, value.getType());
                if (value.getSn() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSn());
                }
                if (value.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName());
                }
                if (value.getModel() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getModel());
                }
                if (value.getOwnerGuid() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getOwnerGuid());
                }
                if (value.getUserGuid() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUserGuid());
                }
                if (value.getPairDeviceId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPairDeviceId());
                }
                stmt.bindLong(10, value.getUseExpireAt());
                stmt.bindLong(11, value.getCreateAt());
                final int _tmp;
                _tmp = value.isLock() ? 1 : 0;
                stmt.bindLong(12, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isShare() ? 1 : 0;
                stmt.bindLong(13, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isDeploy() ? 1 : 0;
                stmt.bindLong(14, _tmp_2);
                // The WHERE key comes from the same getter as the SET value at index 1, so an
                // update through this DAO never changes a row's device_id. A null id matches no
                // row and updates nothing.
                if (value.getDeviceId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getDeviceId());
                }
            }
        };
    }

    @Override
    public void deleteAll(final List<MyDeviceEntity> deviceEntities) {
        // Room's guard against running this blocking call inside a suspending, coroutine-based
        // transaction.
        database.assertNotSuspendingTransaction();
        // All the deletes share one transaction. If any statement throws, setTransactionSuccessful
        // is skipped and endTransaction in finally rolls back every delete in the list; a failure
        // on the third of five entities leaves all five rows in place. An empty list runs no
        // statement.
        database.beginTransaction();
        try {
            // Runs the delete statement once per entity and discards the affected-row count, so an
            // entity with no matching row is passed over without error.
            deleteAdapter.handleMultiple(deviceEntities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Reads every row of the table into new entities; the returned list is built fresh on each
     * call.
     */
    @Override
    public List<MyDeviceEntity> getAll() {
        // Same SQL as the @Query on the interface. acquire is given the number of bind arguments,
        // zero here, and hands out a pooled statement that release returns in finally.
        final String _sql = "SELECT * FROM operation_my_devices";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor into memory first, and null passes no
        // cancellation signal. The cursor is read directly and closed in finally.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Indexes are found by column name rather than position, so the table's column order
            // does not matter, but a missing column throws before any row is read.
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfOwnerGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_guid");
            final int _cursorIndexOfUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_guid");
            final int _cursorIndexOfPairDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "pair_device_id");
            final int _cursorIndexOfUseExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "use_expire_at");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "is_lock");
            final int _cursorIndexOfIsShare = CursorUtil.getColumnIndexOrThrow(_cursor, "is_share");
            final int _cursorIndexOfIsDeploy = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deploy");
            // Pre-sized to the row count; an empty table yields an empty list, never null.
            final List<MyDeviceEntity> _result = new ArrayList<MyDeviceEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MyDeviceEntity _item;
                _item = new MyDeviceEntity();
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                _item.setDeviceId(_tmpDeviceId);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final int _tmpType;
                // Primitive columns skip the isNull check because the entity fields they fill
                // cannot hold null.
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpSn;
                if (_cursor.isNull(_cursorIndexOfSn)) {
                    _tmpSn = null;
                } else {
                    _tmpSn = _cursor.getString(_cursorIndexOfSn);
                }
                _item.setSn(_tmpSn);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpModel;
                if (_cursor.isNull(_cursorIndexOfModel)) {
                    _tmpModel = null;
                } else {
                    _tmpModel = _cursor.getString(_cursorIndexOfModel);
                }
                _item.setModel(_tmpModel);
                final String _tmpOwnerGuid;
                if (_cursor.isNull(_cursorIndexOfOwnerGuid)) {
                    _tmpOwnerGuid = null;
                } else {
                    _tmpOwnerGuid = _cursor.getString(_cursorIndexOfOwnerGuid);
                }
                _item.setOwnerGuid(_tmpOwnerGuid);
                final String _tmpUserGuid;
                if (_cursor.isNull(_cursorIndexOfUserGuid)) {
                    _tmpUserGuid = null;
                } else {
                    _tmpUserGuid = _cursor.getString(_cursorIndexOfUserGuid);
                }
                _item.setUserGuid(_tmpUserGuid);
                final String _tmpPairDeviceId;
                if (_cursor.isNull(_cursorIndexOfPairDeviceId)) {
                    _tmpPairDeviceId = null;
                } else {
                    _tmpPairDeviceId = _cursor.getString(_cursorIndexOfPairDeviceId);
                }
                _item.setPairDeviceId(_tmpPairDeviceId);
                final long _tmpUseExpireAt;
                _tmpUseExpireAt = _cursor.getLong(_cursorIndexOfUseExpireAt);
                _item.setUseExpireAt(_tmpUseExpireAt);
                final long _tmpCreateAt;
                _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
                _item.setCreateAt(_tmpCreateAt);
                final boolean _tmpIsLock;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsLock);
                // Any nonzero stored value reads as true: 1 or 2 gives true, and only 0 gives
                // false.
                _tmpIsLock = _tmp != 0;
                _item.setLock(_tmpIsLock);
                final boolean _tmpIsShare;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsShare);
                _tmpIsShare = _tmp_1 != 0;
                _item.setShare(_tmpIsShare);
                final boolean _tmpIsDeploy;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeploy);
                _tmpIsDeploy = _tmp_2 != 0;
                _item.setDeploy(_tmpIsDeploy);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Close and release run even if mapping throws partway through a row, so the pooled
            // statement is always returned for reuse.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateDevices(final MyDeviceEntity... devices) {
        database.assertNotSuspendingTransaction();
        // Every entity is updated in one transaction and matched by its device_id. An entity with
        // no matching row changes nothing and raises no error, because handleMultiple's
        // affected-row count is ignored.
        database.beginTransaction();
        try {
            updateAdapter.handleMultiple(devices);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertDevices(final MyDeviceEntity... devices) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Binds and executes the insert-or-replace once per entity in array order. If two
            // entities in one call share a device_id, the later one is the row that remains.
            insertionAdapter.insert(devices);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteDevices(final MyDeviceEntity... devices) {
        database.assertNotSuspendingTransaction();
        // Same per-entity delete and all-or-nothing transaction as deleteAll, but taking varargs
        // instead of a list.
        database.beginTransaction();
        try {
            deleteAdapter.handleMultiple(devices);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public MyDeviceEntity query(final String sn) {
        // IN with a single placeholder works as sn = ?, so acquire is told there is one argument
        // to bind.
        final String _sql = "SELECT * FROM operation_my_devices WHERE sn  IN(?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null serial binds NULL, and sn IN(NULL) is never true in SQL, so a null sn always
        // produces a null result.
        if (sn == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sn);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfOwnerGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_guid");
            final int _cursorIndexOfUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_guid");
            final int _cursorIndexOfPairDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "pair_device_id");
            final int _cursorIndexOfUseExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "use_expire_at");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "is_lock");
            final int _cursorIndexOfIsShare = CursorUtil.getColumnIndexOrThrow(_cursor, "is_share");
            final int _cursorIndexOfIsDeploy = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deploy");
            final MyDeviceEntity _result;
            // Only the first row is mapped. If several rows share the sn the rest are ignored, and
            // because there is no ORDER BY, SQLite decides which row comes first.
            if (_cursor.moveToFirst()) {
                _result = new MyDeviceEntity();
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                _result.setDeviceId(_tmpDeviceId);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _result.setAddress(_tmpAddress);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _result.setType(_tmpType);
                final String _tmpSn;
                if (_cursor.isNull(_cursorIndexOfSn)) {
                    _tmpSn = null;
                } else {
                    _tmpSn = _cursor.getString(_cursorIndexOfSn);
                }
                _result.setSn(_tmpSn);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final String _tmpModel;
                if (_cursor.isNull(_cursorIndexOfModel)) {
                    _tmpModel = null;
                } else {
                    _tmpModel = _cursor.getString(_cursorIndexOfModel);
                }
                _result.setModel(_tmpModel);
                final String _tmpOwnerGuid;
                if (_cursor.isNull(_cursorIndexOfOwnerGuid)) {
                    _tmpOwnerGuid = null;
                } else {
                    _tmpOwnerGuid = _cursor.getString(_cursorIndexOfOwnerGuid);
                }
                _result.setOwnerGuid(_tmpOwnerGuid);
                final String _tmpUserGuid;
                if (_cursor.isNull(_cursorIndexOfUserGuid)) {
                    _tmpUserGuid = null;
                } else {
                    _tmpUserGuid = _cursor.getString(_cursorIndexOfUserGuid);
                }
                _result.setUserGuid(_tmpUserGuid);
                final String _tmpPairDeviceId;
                if (_cursor.isNull(_cursorIndexOfPairDeviceId)) {
                    _tmpPairDeviceId = null;
                } else {
                    _tmpPairDeviceId = _cursor.getString(_cursorIndexOfPairDeviceId);
                }
                _result.setPairDeviceId(_tmpPairDeviceId);
                final long _tmpUseExpireAt;
                _tmpUseExpireAt = _cursor.getLong(_cursorIndexOfUseExpireAt);
                _result.setUseExpireAt(_tmpUseExpireAt);
                final long _tmpCreateAt;
                _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
                _result.setCreateAt(_tmpCreateAt);
                final boolean _tmpIsLock;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsLock);
                _tmpIsLock = _tmp != 0;
                _result.setLock(_tmpIsLock);
                final boolean _tmpIsShare;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsShare);
                _tmpIsShare = _tmp_1 != 0;
                _result.setShare(_tmpIsShare);
                final boolean _tmpIsDeploy;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeploy);
                _tmpIsDeploy = _tmp_2 != 0;
                _result.setDeploy(_tmpIsDeploy);
            } else {
                // No matching row gives null rather than an exception, so callers must check the
                // result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists the type converters this DAO needs. The list is empty because every column maps to a
     * String, an int, a long or a boolean stored as an integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
