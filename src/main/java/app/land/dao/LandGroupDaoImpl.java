/*
 * Reads and writes rows of the SQLite table landGroup through Room, converting each row to and
 * from a LandGroupData with 20 columns. Write methods open a transaction on the shared
 * RoomDatabase and pass the work to one of three helpers built in the constructor: an insert
 * adapter, a delete-by-IdData adapter, or a shared delete-by-id statement. Read methods bind their
 * arguments into a pooled RoomSQLiteQuery, open a cursor, find each column's index by name and
 * copy every column into a new LandGroupData. The two observe methods wrap that read in a Callable
 * that the invalidation tracker reruns whenever landGroup changes. Each acquired statement or
 * query is released when its work ends.
 */
package app.land.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralranix.operation.land.db.entity.IdData;
import com.ralranix.operation.land.db.entity.LandGroupData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Suppresses unchecked and deprecation warnings for the whole class, so any new warnings of those
 * kinds added here will not be reported either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LandGroupDaoImpl implements LandGroupDao {
  // The database that every method runs against; it provides transactions, the invalidation
  // tracker behind the LiveData reads, and the connection that DBUtil.query opens cursors on.
  public final RoomDatabase __db;

  // Holds the 20-column insert and its binding logic; used by both insertLandGroups and
  // insertLandGroup, so a change to its column order affects both.
  public final EntityInsertionAdapter<LandGroupData> __insertionAdapterOfLandGroupData;

  // Deletes rows using only the id taken from each IdData, so a caller can remove a row without
  // loading the rest of its data.
  public final EntityDeletionOrUpdateAdapter<IdData> __deletionAdapterOfIdData;

  // Cached compiled delete used by deleteLandGroupById; every acquire must be matched by a
  // release, which marks it free for the next call.
  public final SharedSQLiteStatement __preparedStmtOfDeleteLandGroupById;

  // Only the SQL text and binding rules are set up here; no SQL runs until one of the DAO methods
  // is called.
  public LandGroupDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLandGroupData = new EntityInsertionAdapter<LandGroupData>(__db) {
      @Override
      public String createQuery() {
        // On a uniqueness or primary-key conflict, OR REPLACE removes the existing row before
        // inserting, so inserting again updates that row instead of failing; the column order here
        // fixes placeholder positions 1 to 20 that bind must follow.
        return "INSERT OR REPLACE INTO `landGroup` (`id`,`createTime`,`projectName`,`creator`,`creatorId`,`deleted`,`geoObjectAreaSum`,`geoObjectMarkAreaSum`,`geoObjectMarkSum`,`geoObjectSum`,`maxLat`,`maxLng`,`minLat`,`minLng`,`modifiedTime`,`modifier`,`modifierId`,`orgId`,`projectStatus`,`projectType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LandGroupData value) {
        // Each nullable String field binds an explicit NULL when it is absent, because a String
        // cannot be passed to bindString as null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Position 2 matches createTime, the second column in the list above; primitive fields
        // need no null check.
        stmt.bindLong(2, value.getCreateTime());
        if (value.getProjectName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectName());
        }
        if (value.getCreator() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreator());
        }
        if (value.getCreatorId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatorId());
        }
        final int _tmp;
        // SQLite has no boolean type, so deleted is stored as 1 for true and 0 for false; the read
        // methods turn any nonzero value back into true.
        _tmp = value.getDeleted() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // The area sum and the four bounding coordinates are bound as doubles; the counts, the
        // timestamps, the status and the type are bound as longs.
        stmt.bindDouble(7, value.getGeoObjectAreaSum());
        stmt.bindLong(8, value.getGeoObjectMarkAreaSum());
        stmt.bindLong(9, value.getGeoObjectMarkSum());
        stmt.bindLong(10, value.getGeoObjectSum());
        stmt.bindDouble(11, value.getMaxLat());
        stmt.bindDouble(12, value.getMaxLng());
        stmt.bindDouble(13, value.getMinLat());
        stmt.bindDouble(14, value.getMinLng());
        stmt.bindLong(15, value.getModifiedTime());
        if (value.getModifier() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getModifier());
        }
        if (value.getModifierId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getModifierId());
        }
        if (value.getOrgId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOrgId());
        }
        // Positions 19 and 20 close the list; adding a column means extending both the query
        // string and this sequence in the same order, or values land in the wrong columns.
        stmt.bindLong(19, value.getProjectStatus());
        stmt.bindLong(20, value.getProjectType());
      }
    };
    this.__deletionAdapterOfIdData = new EntityDeletionOrUpdateAdapter<IdData>(__db) {
      @Override
      public String createQuery() {
        // Each IdData removes the rows whose id equals its id; an IdData with a null id binds
        // NULL, and since id = NULL is never true in SQL it deletes nothing.
        return "DELETE FROM `landGroup` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IdData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // The IN(?) clause below has a single placeholder, so it compares id with one value and
    // behaves like id = ?; a string such as "a,b" is matched as it stands and is not split into
    // two ids.
    this.__preparedStmtOfDeleteLandGroupById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM landGroup WHERE id IN(?)";
        return _query;
      }
    };
  }

  @Override
  public void insertLandGroups(List<LandGroupData> datas) {
    // Throws if this blocking call is made from a coroutine context inherited from a suspending
    // Room transaction, so it must run on an ordinary thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in within one transaction: if the third of three rows throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the first two as well.
      __insertionAdapterOfLandGroupData.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when setTransactionSuccessful was reached; otherwise the work
      // of the whole call is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void insertLandGroup(LandGroupData... landGroup) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction and adapter as insertLandGroups, taking varargs instead of a list; called
      // with no arguments it opens and commits an empty transaction.
      __insertionAdapterOfLandGroupData.insert(landGroup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLandGroups(List<IdData> idDatas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once for each element inside this single transaction; the
      // count of deleted rows it returns is dropped, so a caller cannot tell whether any id
      // matched.
      __deletionAdapterOfIdData.handleMultiple(idDatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLandGroupById(String id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts; the binding stays
    // on the statement until it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLandGroupById.acquire();
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the call ends without deleting anything.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // Runs the delete; the number of affected rows is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release is in finally after endTransaction, so the cached statement is marked free for
      // the next caller even when the delete throws.
      __preparedStmtOfDeleteLandGroupById.release(_stmt);
    }
  }

  @Override
  public LiveData<LandGroupData> observeLandGroupById(String id) {
    // Same lookup as query, but its result is observed rather than returned once.
    final String _sql = "SELECT * FROM landGroup WHERE id  IN(?)";
    // Takes a pooled query sized for one argument; it stays acquired for as long as the returned
    // LiveData can rerun it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The tracker watches landGroup; any committed write to that table, including the inserts and
    // deletes in this class, makes an active LiveData rerun the Callable, and false means the read
    // is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"landGroup"}, false, new Callable<LandGroupData>() {
      @Override
      public LandGroupData call() throws Exception {
        // Every rerun opens a new cursor on the same bound query, so the id is fixed for the
        // lifetime of this LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name on every run, so the column order of SELECT * does not
          // matter; if a named column is missing, CursorUtil throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfGeoObjectAreaSum = CursorUtil.getColumnIndexOrThrow(_cursor, "geoObjectAreaSum");
          final int _cursorIndexOfGeoObjectMarkAreaSum = CursorUtil.getColumnIndexOrThrow(_cursor, "geoObjectMarkAreaSum");
          final int _cursorIndexOfGeoObjectMarkSum = CursorUtil.getColumnIndexOrThrow(_cursor, "geoObjectMarkSum");
          final int _cursorIndexOfGeoObjectSum = CursorUtil.getColumnIndexOrThrow(_cursor, "geoObjectSum");
          final int _cursorIndexOfMaxLat = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLat");
          final int _cursorIndexOfMaxLng = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLng");
          final int _cursorIndexOfMinLat = CursorUtil.getColumnIndexOrThrow(_cursor, "minLat");
          final int _cursorIndexOfMinLng = CursorUtil.getColumnIndexOrThrow(_cursor, "minLng");
          final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
          final int _cursorIndexOfModifier = CursorUtil.getColumnIndexOrThrow(_cursor, "modifier");
          final int _cursorIndexOfModifierId = CursorUtil.getColumnIndexOrThrow(_cursor, "modifierId");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfProjectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "projectStatus");
          final int _cursorIndexOfProjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "projectType");
          final LandGroupData _result;
          // Only the first row is mapped; when no row has this id, the LiveData emits null, and
          // observers must handle that.
          if(_cursor.moveToFirst()) {
            _result = new LandGroupData();
            final String _tmpId;
            // String columns check isNull first so that a SQL NULL becomes a Java null.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final long _tmpCreateTime;
            // Primitive columns such as createTime are read without an isNull check, so a NULL
            // stored there cannot be told apart from a number.
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _result.setCreateTime(_tmpCreateTime);
            final String _tmpProjectName;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
              _tmpProjectName = null;
            } else {
              _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            }
            _result.setProjectName(_tmpProjectName);
            final String _tmpCreator;
            if (_cursor.isNull(_cursorIndexOfCreator)) {
              _tmpCreator = null;
            } else {
              _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
            }
            _result.setCreator(_tmpCreator);
            final String _tmpCreatorId;
            if (_cursor.isNull(_cursorIndexOfCreatorId)) {
              _tmpCreatorId = null;
            } else {
              _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
            }
            _result.setCreatorId(_tmpCreatorId);
            final boolean _tmpDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            // Any nonzero integer, not only 1, is read back as true; 0 alone is false.
            _tmpDeleted = _tmp != 0;
            _result.setDeleted(_tmpDeleted);
            final double _tmpGeoObjectAreaSum;
            _tmpGeoObjectAreaSum = _cursor.getDouble(_cursorIndexOfGeoObjectAreaSum);
            _result.setGeoObjectAreaSum(_tmpGeoObjectAreaSum);
            final int _tmpGeoObjectMarkAreaSum;
            // The mark area sum and both counts are read with getInt, so each is taken as a 32-bit
            // value.
            _tmpGeoObjectMarkAreaSum = _cursor.getInt(_cursorIndexOfGeoObjectMarkAreaSum);
            _result.setGeoObjectMarkAreaSum(_tmpGeoObjectMarkAreaSum);
            final int _tmpGeoObjectMarkSum;
            _tmpGeoObjectMarkSum = _cursor.getInt(_cursorIndexOfGeoObjectMarkSum);
            _result.setGeoObjectMarkSum(_tmpGeoObjectMarkSum);
            final int _tmpGeoObjectSum;
            _tmpGeoObjectSum = _cursor.getInt(_cursorIndexOfGeoObjectSum);
            _result.setGeoObjectSum(_tmpGeoObjectSum);
            final double _tmpMaxLat;
            _tmpMaxLat = _cursor.getDouble(_cursorIndexOfMaxLat);
            _result.setMaxLat(_tmpMaxLat);
            final double _tmpMaxLng;
            _tmpMaxLng = _cursor.getDouble(_cursorIndexOfMaxLng);
            _result.setMaxLng(_tmpMaxLng);
            final double _tmpMinLat;
            _tmpMinLat = _cursor.getDouble(_cursorIndexOfMinLat);
            _result.setMinLat(_tmpMinLat);
            final double _tmpMinLng;
            _tmpMinLng = _cursor.getDouble(_cursorIndexOfMinLng);
            _result.setMinLng(_tmpMinLng);
            final long _tmpModifiedTime;
            _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
            _result.setModifiedTime(_tmpModifiedTime);
            final String _tmpModifier;
            if (_cursor.isNull(_cursorIndexOfModifier)) {
              _tmpModifier = null;
            } else {
              _tmpModifier = _cursor.getString(_cursorIndexOfModifier);
            }
            _result.setModifier(_tmpModifier);
            final String _tmpModifierId;
            if (_cursor.isNull(_cursorIndexOfModifierId)) {
              _tmpModifierId = null;
            } else {
              _tmpModifierId = _cursor.getString(_cursorIndexOfModifierId);
            }
            _result.setModifierId(_tmpModifierId);
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            _result.setOrgId(_tmpOrgId);
            final int _tmpProjectStatus;
            _tmpProjectStatus = _cursor.getInt(_cursorIndexOfProjectStatus);
            _result.setProjectStatus(_tmpProjectStatus);
            final int _tmpProjectType;
            _tmpProjectType = _cursor.getInt(_cursorIndexOfProjectType);
            _result.setProjectType(_tmpProjectType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but the query itself is kept so the next
          // invalidation can reuse it.
          _cursor.close();
        }
      }

      // Returns the pooled query only when this Callable is garbage collected, which happens after
      // nothing refers to the LiveData any more.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<LandGroupData>> observeLandGroupsByType(int projectType) {
    // With one argument, IN (?) is an exact match on projectType.
    final String _sql = "SELECT * FROM landGroup WHERE projectType IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // projectType is a primitive int, so there is no null case to bind.
    _statement.bindLong(_argIndex, projectType);
    // Registered on landGroup like observeLandGroupById, so any change to the table, even one to a
    // row of another type, makes the list run again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"landGroup"}, false, new Callable<List<LandGroupData>>() {
      @Override
      public List<LandGroupData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfGeoObjectAreaSum = CursorUtil.getColumnIndexOrThrow(_cursor, "geoObjectAreaSum");
          final int _cursorIndexOfGeoObjectMarkAreaSum = CursorUtil.getColumnIndexOrThrow(_cursor, "geoObjectMarkAreaSum");
          final int _cursorIndexOfGeoObjectMarkSum = CursorUtil.getColumnIndexOrThrow(_cursor, "geoObjectMarkSum");
          final int _cursorIndexOfGeoObjectSum = CursorUtil.getColumnIndexOrThrow(_cursor, "geoObjectSum");
          final int _cursorIndexOfMaxLat = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLat");
          final int _cursorIndexOfMaxLng = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLng");
          final int _cursorIndexOfMinLat = CursorUtil.getColumnIndexOrThrow(_cursor, "minLat");
          final int _cursorIndexOfMinLng = CursorUtil.getColumnIndexOrThrow(_cursor, "minLng");
          final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
          final int _cursorIndexOfModifier = CursorUtil.getColumnIndexOrThrow(_cursor, "modifier");
          final int _cursorIndexOfModifierId = CursorUtil.getColumnIndexOrThrow(_cursor, "modifierId");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfProjectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "projectStatus");
          final int _cursorIndexOfProjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "projectType");
          // The list is sized from the cursor's row count; with no matching rows an empty list is
          // emitted, never null.
          final List<LandGroupData> _result = new ArrayList<LandGroupData>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every matching row
          // exactly once, in the order SQLite returns them.
          while(_cursor.moveToNext()) {
            final LandGroupData _item;
            _item = new LandGroupData();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            final String _tmpProjectName;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
              _tmpProjectName = null;
            } else {
              _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            }
            _item.setProjectName(_tmpProjectName);
            final String _tmpCreator;
            if (_cursor.isNull(_cursorIndexOfCreator)) {
              _tmpCreator = null;
            } else {
              _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
            }
            _item.setCreator(_tmpCreator);
            final String _tmpCreatorId;
            if (_cursor.isNull(_cursorIndexOfCreatorId)) {
              _tmpCreatorId = null;
            } else {
              _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
            }
            _item.setCreatorId(_tmpCreatorId);
            final boolean _tmpDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp != 0;
            _item.setDeleted(_tmpDeleted);
            final double _tmpGeoObjectAreaSum;
            _tmpGeoObjectAreaSum = _cursor.getDouble(_cursorIndexOfGeoObjectAreaSum);
            _item.setGeoObjectAreaSum(_tmpGeoObjectAreaSum);
            final int _tmpGeoObjectMarkAreaSum;
            _tmpGeoObjectMarkAreaSum = _cursor.getInt(_cursorIndexOfGeoObjectMarkAreaSum);
            _item.setGeoObjectMarkAreaSum(_tmpGeoObjectMarkAreaSum);
            final int _tmpGeoObjectMarkSum;
            _tmpGeoObjectMarkSum = _cursor.getInt(_cursorIndexOfGeoObjectMarkSum);
            _item.setGeoObjectMarkSum(_tmpGeoObjectMarkSum);
            final int _tmpGeoObjectSum;
            _tmpGeoObjectSum = _cursor.getInt(_cursorIndexOfGeoObjectSum);
            _item.setGeoObjectSum(_tmpGeoObjectSum);
            final double _tmpMaxLat;
            _tmpMaxLat = _cursor.getDouble(_cursorIndexOfMaxLat);
            _item.setMaxLat(_tmpMaxLat);
            final double _tmpMaxLng;
            _tmpMaxLng = _cursor.getDouble(_cursorIndexOfMaxLng);
            _item.setMaxLng(_tmpMaxLng);
            final double _tmpMinLat;
            _tmpMinLat = _cursor.getDouble(_cursorIndexOfMinLat);
            _item.setMinLat(_tmpMinLat);
            final double _tmpMinLng;
            _tmpMinLng = _cursor.getDouble(_cursorIndexOfMinLng);
            _item.setMinLng(_tmpMinLng);
            final long _tmpModifiedTime;
            _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
            _item.setModifiedTime(_tmpModifiedTime);
            final String _tmpModifier;
            if (_cursor.isNull(_cursorIndexOfModifier)) {
              _tmpModifier = null;
            } else {
              _tmpModifier = _cursor.getString(_cursorIndexOfModifier);
            }
            _item.setModifier(_tmpModifier);
            final String _tmpModifierId;
            if (_cursor.isNull(_cursorIndexOfModifierId)) {
              _tmpModifierId = null;
            } else {
              _tmpModifierId = _cursor.getString(_cursorIndexOfModifierId);
            }
            _item.setModifierId(_tmpModifierId);
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            _item.setOrgId(_tmpOrgId);
            final int _tmpProjectStatus;
            _tmpProjectStatus = _cursor.getInt(_cursorIndexOfProjectStatus);
            _item.setProjectStatus(_tmpProjectStatus);
            final int _tmpProjectType;
            _tmpProjectType = _cursor.getInt(_cursorIndexOfProjectType);
            _item.setProjectType(_tmpProjectType);
            // Each row becomes a new LandGroupData, so no element of the list is shared with any
            // earlier emission.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the Callable is collected; releasing it earlier would break
      // later reruns.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<LandGroupData> searchLandGroups(String projectNameId) {
    // projectName is matched as a substring, while id is matched with the raw argument as the LIKE
    // pattern: for "ab", a name such as "Slab farm" matches (SQLite LIKE ignores ASCII case), but
    // an id matches only if it equals "ab", unless the argument itself contains % or _.
    final String _sql = "SELECT * FROM landGroup \n"
            + "        WHERE projectName like '%' || ? || '%'\n"
            + "        or id like ? ORDER BY modifiedTime DESC ";
    // Two placeholders, both bound below to the same argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument makes '%' || NULL || '%' NULL, and LIKE NULL is never true, so a null search
    // returns an empty list.
    if (projectNameId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectNameId);
    }
    _argIndex = 2;
    if (projectNameId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectNameId);
    }
    // Checked after binding but before any database access, so a call from a suspending
    // transaction fails without touching the database.
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread with no transaction, no cursor copy and no
    // cancellation signal, so it should not be called on the main thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGeoObjectAreaSum = CursorUtil.getColumnIndexOrThrow(_cursor, "geoObjectAreaSum");
      final int _cursorIndexOfGeoObjectMarkAreaSum = CursorUtil.getColumnIndexOrThrow(_cursor, "geoObjectMarkAreaSum");
      final int _cursorIndexOfGeoObjectMarkSum = CursorUtil.getColumnIndexOrThrow(_cursor, "geoObjectMarkSum");
      final int _cursorIndexOfGeoObjectSum = CursorUtil.getColumnIndexOrThrow(_cursor, "geoObjectSum");
      final int _cursorIndexOfMaxLat = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLat");
      final int _cursorIndexOfMaxLng = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLng");
      final int _cursorIndexOfMinLat = CursorUtil.getColumnIndexOrThrow(_cursor, "minLat");
      final int _cursorIndexOfMinLng = CursorUtil.getColumnIndexOrThrow(_cursor, "minLng");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
      final int _cursorIndexOfModifier = CursorUtil.getColumnIndexOrThrow(_cursor, "modifier");
      final int _cursorIndexOfModifierId = CursorUtil.getColumnIndexOrThrow(_cursor, "modifierId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfProjectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "projectStatus");
      final int _cursorIndexOfProjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "projectType");
      // Sized from the row count; an empty list, never null, is returned when nothing matches.
      final List<LandGroupData> _result = new ArrayList<LandGroupData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LandGroupData _item;
        _item = new LandGroupData();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpProjectName;
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProjectName = null;
        } else {
          _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        }
        _item.setProjectName(_tmpProjectName);
        final String _tmpCreator;
        if (_cursor.isNull(_cursorIndexOfCreator)) {
          _tmpCreator = null;
        } else {
          _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
        }
        _item.setCreator(_tmpCreator);
        final String _tmpCreatorId;
        if (_cursor.isNull(_cursorIndexOfCreatorId)) {
          _tmpCreatorId = null;
        } else {
          _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
        }
        _item.setCreatorId(_tmpCreatorId);
        final boolean _tmpDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp != 0;
        _item.setDeleted(_tmpDeleted);
        final double _tmpGeoObjectAreaSum;
        _tmpGeoObjectAreaSum = _cursor.getDouble(_cursorIndexOfGeoObjectAreaSum);
        _item.setGeoObjectAreaSum(_tmpGeoObjectAreaSum);
        final int _tmpGeoObjectMarkAreaSum;
        _tmpGeoObjectMarkAreaSum = _cursor.getInt(_cursorIndexOfGeoObjectMarkAreaSum);
        _item.setGeoObjectMarkAreaSum(_tmpGeoObjectMarkAreaSum);
        final int _tmpGeoObjectMarkSum;
        _tmpGeoObjectMarkSum = _cursor.getInt(_cursorIndexOfGeoObjectMarkSum);
        _item.setGeoObjectMarkSum(_tmpGeoObjectMarkSum);
        final int _tmpGeoObjectSum;
        _tmpGeoObjectSum = _cursor.getInt(_cursorIndexOfGeoObjectSum);
        _item.setGeoObjectSum(_tmpGeoObjectSum);
        final double _tmpMaxLat;
        _tmpMaxLat = _cursor.getDouble(_cursorIndexOfMaxLat);
        _item.setMaxLat(_tmpMaxLat);
        final double _tmpMaxLng;
        _tmpMaxLng = _cursor.getDouble(_cursorIndexOfMaxLng);
        _item.setMaxLng(_tmpMaxLng);
        final double _tmpMinLat;
        _tmpMinLat = _cursor.getDouble(_cursorIndexOfMinLat);
        _item.setMinLat(_tmpMinLat);
        final double _tmpMinLng;
        _tmpMinLng = _cursor.getDouble(_cursorIndexOfMinLng);
        _item.setMinLng(_tmpMinLng);
        final long _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
        _item.setModifiedTime(_tmpModifiedTime);
        final String _tmpModifier;
        if (_cursor.isNull(_cursorIndexOfModifier)) {
          _tmpModifier = null;
        } else {
          _tmpModifier = _cursor.getString(_cursorIndexOfModifier);
        }
        _item.setModifier(_tmpModifier);
        final String _tmpModifierId;
        if (_cursor.isNull(_cursorIndexOfModifierId)) {
          _tmpModifierId = null;
        } else {
          _tmpModifierId = _cursor.getString(_cursorIndexOfModifierId);
        }
        _item.setModifierId(_tmpModifierId);
        final String _tmpOrgId;
        if (_cursor.isNull(_cursorIndexOfOrgId)) {
          _tmpOrgId = null;
        } else {
          _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
        }
        _item.setOrgId(_tmpOrgId);
        final int _tmpProjectStatus;
        _tmpProjectStatus = _cursor.getInt(_cursorIndexOfProjectStatus);
        _item.setProjectStatus(_tmpProjectStatus);
        final int _tmpProjectType;
        _tmpProjectType = _cursor.getInt(_cursorIndexOfProjectType);
        _item.setProjectType(_tmpProjectType);
        _result.add(_item);
      }
      // Rows come back with the most recent modifiedTime first, as ordered by the SQL.
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData reads, this one-time query is returned to the pool at once, after its
      // cursor is closed.
      _statement.release();
    }
  }

  @Override
  public LandGroupData query(String id) {
    // The same lookup as observeLandGroupById, run once and returned at once instead of observed.
    final String _sql = "SELECT * FROM landGroup WHERE id  IN(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Checked before the query opens a cursor; the work runs on the caller's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfGeoObjectAreaSum = CursorUtil.getColumnIndexOrThrow(_cursor, "geoObjectAreaSum");
      final int _cursorIndexOfGeoObjectMarkAreaSum = CursorUtil.getColumnIndexOrThrow(_cursor, "geoObjectMarkAreaSum");
      final int _cursorIndexOfGeoObjectMarkSum = CursorUtil.getColumnIndexOrThrow(_cursor, "geoObjectMarkSum");
      final int _cursorIndexOfGeoObjectSum = CursorUtil.getColumnIndexOrThrow(_cursor, "geoObjectSum");
      final int _cursorIndexOfMaxLat = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLat");
      final int _cursorIndexOfMaxLng = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLng");
      final int _cursorIndexOfMinLat = CursorUtil.getColumnIndexOrThrow(_cursor, "minLat");
      final int _cursorIndexOfMinLng = CursorUtil.getColumnIndexOrThrow(_cursor, "minLng");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
      final int _cursorIndexOfModifier = CursorUtil.getColumnIndexOrThrow(_cursor, "modifier");
      final int _cursorIndexOfModifierId = CursorUtil.getColumnIndexOrThrow(_cursor, "modifierId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfProjectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "projectStatus");
      final int _cursorIndexOfProjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "projectType");
      final LandGroupData _result;
      // Returns null when no row has this id; if several rows match, only the first is mapped.
      if(_cursor.moveToFirst()) {
        _result = new LandGroupData();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final String _tmpProjectName;
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProjectName = null;
        } else {
          _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        }
        _result.setProjectName(_tmpProjectName);
        final String _tmpCreator;
        if (_cursor.isNull(_cursorIndexOfCreator)) {
          _tmpCreator = null;
        } else {
          _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
        }
        _result.setCreator(_tmpCreator);
        final String _tmpCreatorId;
        if (_cursor.isNull(_cursorIndexOfCreatorId)) {
          _tmpCreatorId = null;
        } else {
          _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
        }
        _result.setCreatorId(_tmpCreatorId);
        final boolean _tmpDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeleted);
        // As in the other reads, any nonzero value stored in deleted reads back as true.
        _tmpDeleted = _tmp != 0;
        _result.setDeleted(_tmpDeleted);
        final double _tmpGeoObjectAreaSum;
        _tmpGeoObjectAreaSum = _cursor.getDouble(_cursorIndexOfGeoObjectAreaSum);
        _result.setGeoObjectAreaSum(_tmpGeoObjectAreaSum);
        final int _tmpGeoObjectMarkAreaSum;
        _tmpGeoObjectMarkAreaSum = _cursor.getInt(_cursorIndexOfGeoObjectMarkAreaSum);
        _result.setGeoObjectMarkAreaSum(_tmpGeoObjectMarkAreaSum);
        final int _tmpGeoObjectMarkSum;
        _tmpGeoObjectMarkSum = _cursor.getInt(_cursorIndexOfGeoObjectMarkSum);
        _result.setGeoObjectMarkSum(_tmpGeoObjectMarkSum);
        final int _tmpGeoObjectSum;
        _tmpGeoObjectSum = _cursor.getInt(_cursorIndexOfGeoObjectSum);
        _result.setGeoObjectSum(_tmpGeoObjectSum);
        final double _tmpMaxLat;
        _tmpMaxLat = _cursor.getDouble(_cursorIndexOfMaxLat);
        _result.setMaxLat(_tmpMaxLat);
        final double _tmpMaxLng;
        _tmpMaxLng = _cursor.getDouble(_cursorIndexOfMaxLng);
        _result.setMaxLng(_tmpMaxLng);
        final double _tmpMinLat;
        _tmpMinLat = _cursor.getDouble(_cursorIndexOfMinLat);
        _result.setMinLat(_tmpMinLat);
        final double _tmpMinLng;
        _tmpMinLng = _cursor.getDouble(_cursorIndexOfMinLng);
        _result.setMinLng(_tmpMinLng);
        final long _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
        _result.setModifiedTime(_tmpModifiedTime);
        final String _tmpModifier;
        if (_cursor.isNull(_cursorIndexOfModifier)) {
          _tmpModifier = null;
        } else {
          _tmpModifier = _cursor.getString(_cursorIndexOfModifier);
        }
        _result.setModifier(_tmpModifier);
        final String _tmpModifierId;
        if (_cursor.isNull(_cursorIndexOfModifierId)) {
          _tmpModifierId = null;
        } else {
          _tmpModifierId = _cursor.getString(_cursorIndexOfModifierId);
        }
        _result.setModifierId(_tmpModifierId);
        final String _tmpOrgId;
        if (_cursor.isNull(_cursorIndexOfOrgId)) {
          _tmpOrgId = null;
        } else {
          _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
        }
        _result.setOrgId(_tmpOrgId);
        final int _tmpProjectStatus;
        _tmpProjectStatus = _cursor.getInt(_cursorIndexOfProjectStatus);
        _result.setProjectStatus(_tmpProjectStatus);
        final int _tmpProjectType;
        _tmpProjectType = _cursor.getInt(_cursorIndexOfProjectType);
        _result.setProjectType(_tmpProjectType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released in finally, so they are freed even when
      // a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps straight to a String, long, int, double or
  // boolean handled inline, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
