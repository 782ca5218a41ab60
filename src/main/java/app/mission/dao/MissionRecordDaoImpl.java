/*
 * Stores MissionRecordEntity objects as rows of the mission_records table and rebuilds entities
 * from those rows. The constructor builds one adapter per write statement. Each adapter pairs its
 * SQL with a bind method that fills positional parameters from the entity's getters, and the
 * content field is turned into JSON text by MissionRecordConverter. The insert, update and delete
 * methods each run their adapter inside one transaction on the shared database. The two read
 * methods bind their arguments to a pooled query and copy each cursor row into a new entity,
 * column by column, before closing the cursor and releasing the query.
 */
package app.mission.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.mission.db.converter.MissionRecordConverter;
import app.mission.db.entity.MissionRecordEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MissionRecordDaoImpl implements MissionRecordDao {
  public final RoomDatabase __db;

  // Used by insertRecords, with REPLACE conflict handling: a row that clashes on a key is
  // overwritten instead of failing the insert.
  public final EntityInsertionAdapter<MissionRecordEntity> __insertionAdapterOfMissionRecordEntity;

  // Same columns and binding as the adapter above, but with ABORT conflict handling, so a key
  // clash fails the statement instead of replacing the row.
  public final EntityInsertionAdapter<MissionRecordEntity> __insertionAdapterOfMissionRecordEntity_1;

  public final EntityDeletionOrUpdateAdapter<MissionRecordEntity> __deletionAdapterOfMissionRecordEntity;

  public final EntityDeletionOrUpdateAdapter<MissionRecordEntity> __updateAdapterOfMissionRecordEntity;

  public MissionRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMissionRecordEntity = new EntityInsertionAdapter<MissionRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity that was never saved does not write a
        // literal key 0; any other id, such as 7, is written as given and replaces row 7.
        return "INSERT OR REPLACE INTO `mission_records` (`id`,`guid`,`create_at`,`type`,`status`,`user_guid`,`device_id`,`submit_state`,`submit_at`,`content`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MissionRecordEntity value) {
        // Parameter positions follow the column list in createQuery one for one, so reordering
        // either side shifts every value into the wrong column.
        stmt.bindLong(1, value.getId());
        // Android's bindString does not accept null, so each nullable text column branches to
        // bindNull instead.
        if (value.getGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGuid());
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
        // Content is stored as JSON text; if the converter returns null, the column is set to
        // NULL.
        final String _tmp = MissionRecordConverter.recordToJson(value.getContent());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
      }
    };
    this.__insertionAdapterOfMissionRecordEntity_1 = new EntityInsertionAdapter<MissionRecordEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `mission_records` (`id`,`guid`,`create_at`,`type`,`status`,`user_guid`,`device_id`,`submit_state`,`submit_at`,`content`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MissionRecordEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGuid());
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
        final String _tmp = MissionRecordConverter.recordToJson(value.getContent());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
      }
    };
    this.__deletionAdapterOfMissionRecordEntity = new EntityDeletionOrUpdateAdapter<MissionRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches only on id, so the entity's other fields are ignored, and an id with no matching
        // row deletes nothing.
        return "DELETE FROM `mission_records` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MissionRecordEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMissionRecordEntity = new EntityDeletionOrUpdateAdapter<MissionRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // SET rewrites id with the same value that the WHERE clause matches on, so the key stays
        // unchanged; ABORT makes a constraint clash fail the statement.
        return "UPDATE OR ABORT `mission_records` SET `id` = ?,`guid` = ?,`create_at` = ?,`type` = ?,`status` = ?,`user_guid` = ?,`device_id` = ?,`submit_state` = ?,`submit_at` = ?,`content` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MissionRecordEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGuid());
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
        final String _tmp = MissionRecordConverter.recordToJson(value.getContent());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        // Parameter 11 is the WHERE key, taken from the same getId as parameter 1.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  // Returns rows whose status is at least the given value and whose submit_state equals the given
  // one. For example, status 2 with submitState 0 returns rows with status 2, 3 and up that have
  // submit_state 0. With no ORDER BY, row order is not fixed, and the list is empty when nothing
  // matches.
  @Override
  public List<MissionRecordEntity> findByStatusAndSubmitState(int status, int submitState) {
    final String _sql = "SELECT * FROM mission_records WHERE status >= ? and submit_state == ?";
    // The query object comes from a shared pool sized for two arguments, and it must be released
    // in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex = 2;
    _statement.bindLong(_argIndex, submitState);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if the result set lacks a column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_guid");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSubmitState = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_state");
      final int _cursorIndexOfSubmitAt = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_at");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      // The list is presized to the cursor's row count, so adding rows never needs to grow it.
      final List<MissionRecordEntity> _result = new ArrayList<MissionRecordEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MissionRecordEntity _item;
        _item = new MissionRecordEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpGuid;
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
        final int _tmpSubmitState;
        _tmpSubmitState = _cursor.getInt(_cursorIndexOfSubmitState);
        _item.setSubmitState(_tmpSubmitState);
        final long _tmpSubmitAt;
        _tmpSubmitAt = _cursor.getLong(_cursorIndexOfSubmitAt);
        _item.setSubmitAt(_tmpSubmitAt);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        // A NULL content column is passed to jsonToRecord as null, and the converter decides what
        // that becomes.
        _item.setContent(MissionRecordConverter.jsonToRecord(_tmpContent));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, and the query is then returned to the pool, even when reading
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // All given entities are updated in one transaction, matched by id. If any update throws,
  // setTransactionSuccessful is skipped and endTransaction rolls back the earlier ones. An entity
  // with no matching row changes nothing.
  @Override
  public void updateRecords(MissionRecordEntity... recordEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMissionRecordEntity.handleMultiple(recordEntity);
      // Marks the transaction for commit. endTransaction in the finally block commits only when
      // this line was reached.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts every entity in one transaction through the REPLACE adapter, so an existing row with
  // the same key is overwritten. The generated ids are not returned to the caller.
  @Override
  public void insertRecords(MissionRecordEntity... recordEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMissionRecordEntity.insert(recordEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each entity by id inside one transaction; a failure part way rolls back the deletions
  // already made.
  @Override
  public void deleteRecords(MissionRecordEntity... recordEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMissionRecordEntity.handleMultiple(recordEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the record with the given guid that has the largest create_at, or null when there is
  // none. With a single bound value, IN(?) acts as equality. A null guid binds NULL, and since a
  // comparison with NULL is never true in SQL, no row matches and the result is null.
  @Override
  public MissionRecordEntity query(String guid) {
    final String _sql = "SELECT * FROM mission_records WHERE guid IN(?) ORDER BY create_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUserGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_guid");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSubmitState = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_state");
      final int _cursorIndexOfSubmitAt = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_at");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final MissionRecordEntity _result;
      // Only the first row is read, which under the descending sort is the newest; if several rows
      // share that create_at, which one comes first is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new MissionRecordEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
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
        final int _tmpSubmitState;
        _tmpSubmitState = _cursor.getInt(_cursorIndexOfSubmitState);
        _result.setSubmitState(_tmpSubmitState);
        final long _tmpSubmitAt;
        _tmpSubmitAt = _cursor.getLong(_cursorIndexOfSubmitAt);
        _result.setSubmitAt(_tmpSubmitAt);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(MissionRecordConverter.jsonToRecord(_tmpContent));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Room needs no type converter classes for this DAO, because content is converted by direct
  // calls to MissionRecordConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
