/*
 * Stores and reads mission record log rows in the mission_record_logs table through a Room
 * database. The constructor builds four statement adapters, each pairing an SQL string with a
 * binder that copies entity getters into numbered parameters, and insertAll and updateAll drive
 * them inside a transaction. Reads use one query that filters on submit_state: getBySubmitState
 * runs it once on the calling thread, and observeBySubmitState wraps it in LiveData that runs it
 * again when the table changes. The content field is always moved as JSON text through
 * MissionLogConverter, in both directions.
 */
package app.mission.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.mission.db.converter.MissionLogConverter;
import app.mission.db.entity.MissionRecordLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MissionRecordLogDaoImpl implements MissionRecordLogDao {
  // Shared by every adapter and query; it also supplies the transactions and the invalidation
  // tracker that observeBySubmitState relies on.
  public final RoomDatabase __db;

  // Insert adapter with REPLACE on conflict, the one insertAll uses, so a log whose id matches an
  // existing row overwrites that row instead of failing.
  public final EntityInsertionAdapter<MissionRecordLog> __insertionAdapterOfMissionRecordLog;

  // Same columns and binding as the adapter above; only the conflict clause differs, so a clashing
  // id makes the statement fail instead of overwriting.
  public final EntityInsertionAdapter<MissionRecordLog> __insertionAdapterOfMissionRecordLog_1;

  // Matches rows on id alone; no other field of the entity affects which row is deleted.
  public final EntityDeletionOrUpdateAdapter<MissionRecordLog> __deletionAdapterOfMissionRecordLog;

  // Rewrites all ten columns of the row whose id equals the entity's id.
  public final EntityDeletionOrUpdateAdapter<MissionRecordLog> __updateAdapterOfMissionRecordLog;

  public MissionRecordLogDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMissionRecordLog = new EntityInsertionAdapter<MissionRecordLog>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL rather than 0, while any other id, such as 7, is
        // stored as given and, under REPLACE, overwrites an existing row 7.
        return "INSERT OR REPLACE INTO `mission_record_logs` (`id`,`mission_guid`,`create_at`,`type`,`status`,`user_guid`,`device_id`,`submit_state`,`submit_at`,`content`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MissionRecordLog value) {
        // Parameter positions follow the column list in createQuery, so a change to one must be
        // mirrored in the other.
        stmt.bindLong(1, value.getId());
        // Nullable strings need an explicit bindNull because bindString rejects a null value.
        if (value.getMissionGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMissionGuid());
        }
        // Primitive long and int fields are bound directly, so these columns never receive NULL
        // from this binder.
        stmt.bindLong(3, value.getCreateAt());
        stmt.bindLong(4, value.getType());
        stmt.bindLong(5, value.getStatus());
        if (value.getUserGuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserGuid());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeviceId());
        }
        stmt.bindLong(8, value.getSubmitState());
        stmt.bindLong(9, value.getSubmitAt());
        // The log content is serialized to JSON first; if the converter returns null, the column
        // is stored as NULL.
        final String _tmp = MissionLogConverter.INSTANCE.logToJson(value.getContent());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
      }
    };
    this.__insertionAdapterOfMissionRecordLog_1 = new EntityInsertionAdapter<MissionRecordLog>(__db) {
      @Override
      public String createQuery() {
        // Same nullif rule as the REPLACE adapter: an id of 0 is sent as NULL.
        return "INSERT OR ABORT INTO `mission_record_logs` (`id`,`mission_guid`,`create_at`,`type`,`status`,`user_guid`,`device_id`,`submit_state`,`submit_at`,`content`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MissionRecordLog value) {
        stmt.bindLong(1, value.getId());
        if (value.getMissionGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMissionGuid());
        }
        stmt.bindLong(3, value.getCreateAt());
        stmt.bindLong(4, value.getType());
        stmt.bindLong(5, value.getStatus());
        if (value.getUserGuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserGuid());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeviceId());
        }
        stmt.bindLong(8, value.getSubmitState());
        stmt.bindLong(9, value.getSubmitAt());
        final String _tmp = MissionLogConverter.INSTANCE.logToJson(value.getContent());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
      }
    };
    this.__deletionAdapterOfMissionRecordLog = new EntityDeletionOrUpdateAdapter<MissionRecordLog>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, at the single parameter position.
        return "DELETE FROM `mission_record_logs` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MissionRecordLog value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMissionRecordLog = new EntityDeletionOrUpdateAdapter<MissionRecordLog>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice, as position 1 in SET and position 11 in WHERE; both come from
        // getId, so an update never moves a row to a different id, and an id with no row changes
        // nothing.
        return "UPDATE OR ABORT `mission_record_logs` SET `id` = ?,`mission_guid` = ?,`create_at` = ?,`type` = ?,`status` = ?,`user_guid` = ?,`device_id` = ?,`submit_state` = ?,`submit_at` = ?,`content` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MissionRecordLog value) {
        stmt.bindLong(1, value.getId());
        if (value.getMissionGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMissionGuid());
        }
        stmt.bindLong(3, value.getCreateAt());
        stmt.bindLong(4, value.getType());
        stmt.bindLong(5, value.getStatus());
        if (value.getUserGuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserGuid());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeviceId());
        }
        stmt.bindLong(8, value.getSubmitState());
        stmt.bindLong(9, value.getSubmitAt());
        final String _tmp = MissionLogConverter.INSTANCE.logToJson(value.getContent());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        // Binds the WHERE parameter that selects the row to update.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  @Override
  public void insertAll(final MissionRecordLog... logs) {
    // Room check that rejects this blocking call while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole array, so the logs are written together or not at all.
    __db.beginTransaction();
    try {
      // Each element runs the INSERT OR REPLACE statement in turn; an empty array runs nothing and
      // commits an empty transaction.
      __insertionAdapterOfMissionRecordLog.insert(logs);
      // Reached only if every insert succeeded; if one throws, this is skipped and endTransaction
      // rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<MissionRecordLog> logs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per list element; entities whose id has no row are passed over, and a
      // thrown error rolls back every update in the list.
      __updateAdapterOfMissionRecordLog.handleMultiple(logs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<MissionRecordLog>> observeBySubmitState(final int state) {
    // In SQLite, == is the same as =, so this selects rows whose submit_state equals the given
    // state.
    final String _sql = "SELECT * FROM mission_record_logs WHERE  submit_state == ?";
    // Takes a pooled query with one argument slot; here it is kept for the life of the LiveData,
    // not released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    // The false flag says the query runs outside a transaction, and the Callable is run again
    // whenever mission_record_logs is invalidated while the LiveData is observed, so each change
    // produces a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"mission_record_logs"}, false, new Callable<List<MissionRecordLog>>() {
      @Override
      public List<MissionRecordLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run because SELECT * fixes no order; a
          // missing column throws here instead of reading a wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMissionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "mission_guid");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_guid");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfSubmitState = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_state");
          final int _cursorIndexOfSubmitAt = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_at");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          // Sized to the row count so the list never has to grow while the cursor is read.
          final List<MissionRecordLog> _result = new ArrayList<MissionRecordLog>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MissionRecordLog _item;
            _item = new MissionRecordLog();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpMissionGuid;
            // Nullable text columns are checked with isNull before reading, so a NULL becomes a
            // Java null rather than a string.
            if (_cursor.isNull(_cursorIndexOfMissionGuid)) {
              _tmpMissionGuid = null;
            } else {
              _tmpMissionGuid = _cursor.getString(_cursorIndexOfMissionGuid);
            }
            _item.setMissionGuid(_tmpMissionGuid);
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
            final int _tmpSubmitState;
            _tmpSubmitState = _cursor.getInt(_cursorIndexOfSubmitState);
            _item.setSubmitState(_tmpSubmitState);
            final long _tmpSubmitAt;
            _tmpSubmitAt = _cursor.getLong(_cursorIndexOfSubmitAt);
            _item.setSubmitAt(_tmpSubmitAt);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContent);
            }
            // The stored JSON, or null, is turned back into the content object by the same
            // converter that wrote it.
            _item.setContent(MissionLogConverter.INSTANCE.jsonToLog(_tmp));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays bound for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled statement is released only when this Callable is finalized, after which the
        // query cannot run again.
        _statement.release();
      }
    });
  }

  @Override
  public List<MissionRecordLog> getBySubmitState(final int state) {
    // Same query and row mapping as observeBySubmitState, but it runs once and synchronously.
    final String _sql = "SELECT * FROM mission_record_logs WHERE  submit_state == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    __db.assertNotSuspendingTransaction();
    // Blocks the calling thread until every matching row has been read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMissionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "mission_guid");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_guid");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSubmitState = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_state");
      final int _cursorIndexOfSubmitAt = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_at");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      // No matching rows yield an empty list, never null.
      final List<MissionRecordLog> _result = new ArrayList<MissionRecordLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MissionRecordLog _item;
        _item = new MissionRecordLog();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMissionGuid;
        if (_cursor.isNull(_cursorIndexOfMissionGuid)) {
          _tmpMissionGuid = null;
        } else {
          _tmpMissionGuid = _cursor.getString(_cursorIndexOfMissionGuid);
        }
        _item.setMissionGuid(_tmpMissionGuid);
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
        final int _tmpSubmitState;
        _tmpSubmitState = _cursor.getInt(_cursorIndexOfSubmitState);
        _item.setSubmitState(_tmpSubmitState);
        final long _tmpSubmitAt;
        _tmpSubmitAt = _cursor.getLong(_cursorIndexOfSubmitAt);
        _item.setSubmitAt(_tmpSubmitAt);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfContent);
        }
        // A NULL content column reaches jsonToLog as null.
        _item.setContent(MissionLogConverter.INSTANCE.jsonToLog(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and statement are both freed here, since this query object is used only once.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports an empty list because content conversion goes through direct calls to
  // MissionLogConverter.INSTANCE, not through converter instances handed in from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
