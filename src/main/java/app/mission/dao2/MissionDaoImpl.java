/*
 * Implements MissionDao over a Room database by hand. The constructor builds four statement
 * adapters whose SQL and bind order mirror the missions columns, and the three write methods run
 * their adapter inside one transaction per call. The two reads bind arguments into pooled
 * RoomSQLiteQuery objects, walk the cursor and rebuild MissionData entities, turning the mission
 * column back into a Mission2 through MissionConverter. Every method first calls
 * assertNotSuspendingTransaction on the shared database, so none may be called from inside a
 * suspending transaction.
 */
package app.mission.dao2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.mission.path.Mission2;
import com.ralranix.agri.v4.operation.mission.db.data.MissionData;
import app.mission.db.converter.MissionConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MissionDaoImpl implements MissionDao {
    /**
     * Database that every method asserts against and that the write methods wrap in a transaction.
     */
    public final RoomDatabase database;
    /**
     * Backs insert(): INSERT OR REPLACE, so a row that conflicts on a unique column is replaced by
     * the new values.
     */
    public final EntityInsertionAdapter<MissionData> insertAdapter;
    /**
     * Same columns and binding as insertAdapter but INSERT OR ABORT, so a conflicting row makes
     * the statement fail and the existing row stays.
     */
    public final EntityInsertionAdapter<MissionData> insertAbortAdapter;
    /**
     * Backs delete(); rows are matched by guid only.
     */
    public final EntityDeletionOrUpdateAdapter<MissionData> deleteAdapter;
    /**
     * Backs update(); rewrites every column of the row whose guid matches the item's guid.
     */
    public final EntityDeletionOrUpdateAdapter<MissionData> updateAdapter;

    /**
     * All four adapters share the database given here, so their statements join the transactions
     * that update, insert and delete open on it.
     */
    public MissionDaoImpl(RoomDatabase _database) {

        this.database = _database;
        this.insertAdapter = new EntityInsertionAdapter<MissionData>(_database) {
            @Override
            public String createQuery() {
                String q;
                // The column order here fixes the placeholder numbers used in bind: guid 1,
                // create_at 2, type 3, status 4, user_guid 5, device_id 6, mission 7; reordering
                // one side without the other shifts values into the wrong columns.
                q = "INSERT OR REPLACE INTO `missions` (" +
                        "`guid`," +
                        "`create_at`," +
                        "`type`," +
                        "`status`," +
                        "`user_guid`," +
                        "`device_id`," +
                        "`mission`" +
                        ") VALUES (?,?,?,?,?,?,?)";
                return q;
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MissionData item) {
                if (item.getGuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, item.getGuid());
                }
                stmt.bindLong(2, item.getCreateAt());
                stmt.bindLong(3, item.getType());
                stmt.bindLong(4, item.getStatus());
                if (item.getUserGuid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, item.getUserGuid());
                }
                if (item.getDeviceId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, item.getDeviceId());
                }
                final String _tmp;
                // The Mission2 object is stored as the string that MissionConverter.fromMission
                // returns; a null result leaves the column NULL.
                _tmp = MissionConverter.fromMission(item.getMission());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
            }
        };
        this.insertAbortAdapter = new EntityInsertionAdapter<MissionData>(_database) {
            @Override
            public String createQuery() {
                String q;
                q = "INSERT OR ABORT INTO `missions` (" +
                        "`guid`," +
                        "`create_at`," +
                        "`type`," +
                        "`status`," +
                        "`user_guid`," +
                        "`device_id`," +
                        "`mission`" +
                        ") VALUES (?,?,?,?,?,?,?)";
                return q;
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MissionData item) {
                // Binding matches insertAdapter index for index, because both statements list the
                // columns in the same order.
                if (item.getGuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, item.getGuid());
                }
                stmt.bindLong(2, item.getCreateAt());
                stmt.bindLong(3, item.getType());
                stmt.bindLong(4, item.getStatus());
                if (item.getUserGuid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, item.getUserGuid());
                }
                if (item.getDeviceId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, item.getDeviceId());
                }
                final String _tmp;
                _tmp = MissionConverter.fromMission(item.getMission());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<MissionData>(_database) {
            @Override
            public String createQuery() {
                String q;
                // A null guid is bound as NULL, and guid = NULL is never true in SQL, so such an
                // item deletes no row.
                q = "DELETE FROM `missions` WHERE `guid` = ?";
                return q;
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MissionData item) {
                if (item.getGuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, item.getGuid());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<MissionData>(_database) {
            @Override
            public String createQuery() {
                String q;
                // Placeholders 1 to 7 set the new values and 8 selects the row; both guid slots
                // come from the same item, so an update can never change a row's guid, and OR
                // ABORT makes a constraint conflict fail the statement.
                q = "UPDATE OR ABORT `missions` SET `guid` = ?,`create_at` = ?,`type` = ?,`status` = ?,`user_guid` = ?,`device_id` = ?,`mission` = ? WHERE `guid` = ?";
                return q;
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MissionData item) {
                if (item.getGuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, item.getGuid());
                }
                stmt.bindLong(2, item.getCreateAt());
                stmt.bindLong(3, item.getType());
                stmt.bindLong(4, item.getStatus());
                if (item.getUserGuid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, item.getUserGuid());
                }
                if (item.getDeviceId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, item.getDeviceId());
                }
                final String _tmp;
                _tmp = MissionConverter.fromMission(item.getMission());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
                // Slot 8 feeds the WHERE clause; with a null guid no row matches and the update
                // changes nothing.
                if (item.getGuid() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, item.getGuid());
                }
            }
        };
    }

    /**
     * All records run in one transaction: setTransactionSuccessful is reached only after
     * handleMultiple finishes, so if any record's statement throws, endTransaction in the finally
     * block rolls back the earlier records too. A record whose guid matches no row changes
     * nothing.
     */
    @Override
    public void update(final MissionData... records) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handleMultiple(records);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Uses the REPLACE adapter inside one transaction; with two records, a failure on the second
     * leaves the first uncommitted as well, because endTransaction then runs without
     * setTransactionSuccessful.
     */
    @Override
    public void insert(final MissionData... missions) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(missions);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes each item by its guid in one transaction; only the guid is read, so the other fields
     * of the passed items may differ from the stored rows.
     */
    @Override
    public void delete(final MissionData... recordData) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteAdapter.handleMultiple(recordData);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * status is an inclusive lower bound and after an exclusive lower bound on create_at: with
     * status 4 and after 1000, a row with status 4 and create_at 1001 is returned, while one with
     * status 3 or create_at 1000 is not. No matching rows gives an empty list, not null.
     */
    @Override
    public List<MissionData> listActive(final int status, final long after) {
        // Same SQL as the @Query on MissionDao, with the named arguments turned into positional
        // ones in declaration order.
        final String _sql = "SELECT * FROM missions WHERE status >= ? and create_at > ?";


        // acquire takes a pooled statement sized for two arguments, which release hands back in
        // the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, status);
        _argIndex = 2;
        _statement.bindLong(_argIndex, after);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
            // throws if the result lacks one of these columns.
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_guid");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfMission = CursorUtil.getColumnIndexOrThrow(_cursor, "mission");
            final List<MissionData> _result = new ArrayList<MissionData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MissionData _item;
                _item = new MissionData();
                final String _tmpGuid;
                // String columns go through isNull so that a NULL stays null on the entity, while
                // create_at, type and status are read straight into primitives.
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _item.setGuid(_tmpGuid);
                final long _tmpCreateAt;
                _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
                _item.setCreateAt(_tmpCreateAt);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpUserGuid;
                if (_cursor.isNull(_cursorIndexOfUserGuid)) {
                    _tmpUserGuid = null;
                } else {
                    _tmpUserGuid = _cursor.getString(_cursorIndexOfUserGuid);
                }
                _item.setUserGuid(_tmpUserGuid);
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                _item.setDeviceId(_tmpDeviceId);
                final Mission2 _tmpMission;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfMission)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfMission);
                }
                // The stored string, or null for a NULL column, is turned back into a Mission2 by
                // MissionConverter.toMission.
                _tmpMission = MissionConverter.toMission(_tmp);
                _item.setMission(_tmpMission);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled statement released even if reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * IN(?) with one bound value acts as equality on guid. Because of ORDER BY create_at ASC and
     * moveToFirst, if several rows shared a guid the earliest created one would be returned; no
     * match returns null.
     */
    @Override
    public MissionData query(final String uid) {
        final String _sql = "SELECT * FROM missions WHERE guid IN(?) ORDER BY create_at ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null uid is bound as NULL; guid IN(NULL) is never true, so the method then returns
        // null.
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_guid");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfMission = CursorUtil.getColumnIndexOrThrow(_cursor, "mission");
            final MissionData _result;
            if (_cursor.moveToFirst()) {
                _result = new MissionData();
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                _result.setGuid(_tmpGuid);
                final long _tmpCreateAt;
                _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
                _result.setCreateAt(_tmpCreateAt);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _result.setType(_tmpType);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpUserGuid;
                if (_cursor.isNull(_cursorIndexOfUserGuid)) {
                    _tmpUserGuid = null;
                } else {
                    _tmpUserGuid = _cursor.getString(_cursorIndexOfUserGuid);
                }
                _result.setUserGuid(_tmpUserGuid);
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                _result.setDeviceId(_tmpDeviceId);
                final Mission2 _tmpMission;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfMission)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfMission);
                }
                _tmpMission = MissionConverter.toMission(_tmp);
                _result.setMission(_tmpMission);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reports no converter classes; the bind and read code above call MissionConverter directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
