/*
 * Implements RouteDao over a RoomDatabase in the form Room generates: the constructor builds
 * reusable statement adapters, writes run in explicit transactions, and reads map cursor rows to
 * RouteData column by column. The gis column is stored as JSON through RouteGisConverter in both
 * directions, and nullable text columns map SQL NULL to Java null. Each blocking method first
 * asserts it is not inside a suspending transaction.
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

import app.land.converter.RouteGisConverter;

import com.ralranix.operation.land.db.entity.RouteData;
import com.ralranix.operation.land.net.model.RouteGisBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RouteDaoImpl implements RouteDao {
  // Database that every statement and transaction in this class runs against.
  public final RoomDatabase __db;

  // Binds all nine routes columns for insertRoute.
  public final EntityInsertionAdapter<RouteData> __insertionAdapterOfRouteData;

  // Deletes one row per RouteData by guid, for deleteRoutes.
  public final EntityDeletionOrUpdateAdapter<RouteData> __deletionAdapterOfRouteData;

  // Cached statement for deleteRouteByGuid; each acquire must be paired with a release.
  public final SharedSQLiteStatement __preparedStmtOfDeleteRouteByGuid;

  public RouteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRouteData = new EntityInsertionAdapter<RouteData>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 9 used in bind below.
        return "INSERT OR REPLACE INTO `routes` (`id`,`guid`,`landGuid`,`landId`,`name`,`type`,`updateAt`,`createAt`,`gis`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RouteData value) {
        // Primitive fields are bound directly; each String field goes through bindNull, because
        // bindString does not accept null.
        stmt.bindLong(1, value.getId());
        if (value.getGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGuid());
        }
        if (value.getLandGuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLandGuid());
        }
        stmt.bindLong(4, value.getLandId());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        stmt.bindLong(6, value.getType());
        stmt.bindLong(7, value.getUpdateAt());
        stmt.bindLong(8, value.getCreateAt());
        // A null gis makes Gson write the text null, which toGis later reads back as null; a
        // serialization failure stores an empty string instead.
        final String _tmp = RouteGisConverter.fromGis(value.getGis());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
      }
    };
    this.__deletionAdapterOfRouteData = new EntityDeletionOrUpdateAdapter<RouteData>(__db) {
      @Override
      public String createQuery() {
        // Matches on guid rather than id; a RouteData with a null guid binds NULL, and since NULL
        // = NULL is not true in SQL, it deletes nothing.
        return "DELETE FROM `routes` WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RouteData value) {
        if (value.getGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuid());
        }
      }
    };
    this.__preparedStmtOfDeleteRouteByGuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IN with one placeholder behaves as equality on guid.
        final String _query = "DELETE FROM routes WHERE guid IN(?)";
        return _query;
      }
    };
  }

  @Override
  public void deleteRoutes(final List<RouteData> groups) {
    // Room forbids this blocking call inside a coroutine transaction, so the check comes before
    // any work.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per element inside this one transaction, so either every row goes or,
      // on a failure, none do.
      __deletionAdapterOfRouteData.handleMultiple(groups);
      __db.setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful ran; an exception skips it and the transaction
      // rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRouteByGuid(final String guid) {
    __db.assertNotSuspendingTransaction();
    // Acquire locks the shared statement, or compiles a fresh one if it is already held, so the
    // release in finally must always run.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRouteByGuid.acquire();
    if (guid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, guid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after the transaction ends frees the shared statement for the next caller.
      __preparedStmtOfDeleteRouteByGuid.release(_stmt);
    }
  }

  @Override
  public List<RouteData> getRoutesByLand(final String landGuid) {
    final String _sql = "SELECT * FROM routes WHERE landGuid IN(?) ORDER BY updateAt DESC";
    // Borrows a pooled query with one bind slot; the finally below returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (landGuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, landGuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name once per query so the row loop uses fixed indexes; a missing
      // column throws here instead of mapping wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLandGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "landGuid");
      final int _cursorIndexOfLandId = CursorUtil.getColumnIndexOrThrow(_cursor, "landId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfGis = CursorUtil.getColumnIndexOrThrow(_cursor, "gis");
      // The row count only sizes the list up front.
      final List<RouteData> _result = new ArrayList<RouteData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RouteData _item;
        _item = new RouteData();
        // Primitive columns are read without a null check; only String columns test isNull.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _item.setGuid(_tmpGuid);
        final String _tmpLandGuid;
        if (_cursor.isNull(_cursorIndexOfLandGuid)) {
          _tmpLandGuid = null;
        } else {
          _tmpLandGuid = _cursor.getString(_cursorIndexOfLandGuid);
        }
        _item.setLandGuid(_tmpLandGuid);
        _item.setLandId(_cursor.getLong(_cursorIndexOfLandId));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setUpdateAt(_cursor.getLong(_cursorIndexOfUpdateAt));
        _item.setCreateAt(_cursor.getLong(_cursorIndexOfCreateAt));
        final RouteGisBean _tmpGis;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfGis)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfGis);
        }
        // Text that Gson cannot parse makes toGis log the error and return null, so the route's
        // gis is null and the query still succeeds.
        _tmpGis = RouteGisConverter.toGis(_tmp);
        _item.setGis(_tmpGis);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<RouteData>> observeRoutesByLand(final String landGuid) {
    // Same mapping as getRoutesByLand, but with no ORDER BY, so rows come in whatever order SQLite
    // returns.
    final String _sql = "SELECT * FROM routes WHERE landGuid IN(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (landGuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, landGuid);
    }
    // The Callable runs again each time a write invalidates the routes table while the LiveData is
    // observed; false means it does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"routes"}, false, new Callable<List<RouteData>>() {
      @Override
      public List<RouteData> call() throws Exception {
        // The bound statement is reused on every run, so only the cursor is closed here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfLandGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "landGuid");
          final int _cursorIndexOfLandId = CursorUtil.getColumnIndexOrThrow(_cursor, "landId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
          final int _cursorIndexOfGis = CursorUtil.getColumnIndexOrThrow(_cursor, "gis");
          final List<RouteData> _result = new ArrayList<RouteData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RouteData _item;
            _item = new RouteData();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            _item.setGuid(_tmpGuid);
            final String _tmpLandGuid;
            if (_cursor.isNull(_cursorIndexOfLandGuid)) {
              _tmpLandGuid = null;
            } else {
              _tmpLandGuid = _cursor.getString(_cursorIndexOfLandGuid);
            }
            _item.setLandGuid(_tmpLandGuid);
            _item.setLandId(_cursor.getLong(_cursorIndexOfLandId));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            _item.setUpdateAt(_cursor.getLong(_cursorIndexOfUpdateAt));
            _item.setCreateAt(_cursor.getLong(_cursorIndexOfCreateAt));
            final RouteGisBean _tmpGis;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGis)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGis);
            }
            _tmpGis = RouteGisConverter.toGis(_tmp);
            _item.setGis(_tmpGis);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement stays bound for the life of the LiveData and is released only when this
      // Callable is garbage-collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insertRoute(final RouteData... landGroupData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every varargs row is inserted in this one transaction, so a failure on any of them rolls
      // back the whole batch.
      __insertionAdapterOfRouteData.insert(landGroupData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RouteData query(final String guid) {
    // Only the first matching row is mapped; any others are ignored.
    final String _sql = "SELECT * FROM routes WHERE guid  IN(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (guid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, guid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfLandGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "landGuid");
      final int _cursorIndexOfLandId = CursorUtil.getColumnIndexOrThrow(_cursor, "landId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfGis = CursorUtil.getColumnIndexOrThrow(_cursor, "gis");
      final RouteData _result;
      // No matching row gives null, so callers have to handle an unknown guid.
      if(_cursor.moveToFirst()) {
        _result = new RouteData();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _result.setGuid(_tmpGuid);
        final String _tmpLandGuid;
        if (_cursor.isNull(_cursorIndexOfLandGuid)) {
          _tmpLandGuid = null;
        } else {
          _tmpLandGuid = _cursor.getString(_cursorIndexOfLandGuid);
        }
        _result.setLandGuid(_tmpLandGuid);
        _result.setLandId(_cursor.getLong(_cursorIndexOfLandId));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setUpdateAt(_cursor.getLong(_cursorIndexOfUpdateAt));
        _result.setCreateAt(_cursor.getLong(_cursorIndexOfCreateAt));
        final RouteGisBean _tmpGis;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfGis)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfGis);
        }
        _tmpGis = RouteGisConverter.toGis(_tmp);
        _result.setGis(_tmpGis);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list; RouteGisConverter is called statically here rather than supplied as a
  // converter instance.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
