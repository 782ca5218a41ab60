/*
 * Implements the map DAO on top of a Room database: each read builds a RoomSQLiteQuery, binds its
 * arguments, runs it through DBUtil and copies every cursor row into a new HdMapEntity, while each
 * write borrows a statement from a reusable holder or adapter and runs it inside its own
 * transaction. getAll hands its query to the invalidation tracker, which reruns it whenever the
 * HDMaps table changes. All objects built in the constructor share the one database passed in, and
 * every acquired statement must be released after use.
 */
package app.cache.dao;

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

import app.cache.model.HdMapEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class HDMapDaoImpl implements HDMapDao {
   /**
    * Database that every query, transaction and prepared statement in this class runs against.
    */
   public final RoomDatabase __db;
   /**
    * Writes a whole entity with INSERT OR REPLACE; its bind order must follow the column list in
    * its SQL.
    */
   public final EntityInsertionAdapter<HdMapEntity> __insertionAdapterOfHdMapEntity;
   /**
    * Deletes by the entity's map id, bound to the uuid column.
    */
   public final EntityDeletionOrUpdateAdapter<HdMapEntity> __deletionAdapterOfHdMapEntity;
   /**
    * Reusable compiled DELETE statement; each acquire is paired with a release in a finally block.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteByUuid;
   /**
    * Reusable compiled UPDATE statement for renaming, shared across calls the same way.
    */
   public final SharedSQLiteStatement __preparedStmtOfUpdateName;

   /**
    * Deletes the row whose uuid equals the argument; IN with a single placeholder behaves as
    * equality. A null uuid is bound as NULL, and since uuid IN (NULL) is never true in SQL,
    * nothing is deleted.
    */
   public void deleteByUuid(String uuid) {
      // Throws if the current thread is inside a suspending Room transaction, where this blocking
      // call is not allowed.
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByUuid.acquire();
      // Parameters are 1-based; a null value goes through bindNull rather than bindString.
      if (uuid == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, uuid);
      }

      // The delete runs in its own transaction and commits only when setTransactionSuccessful is
      // reached; an exception from executeUpdateDelete skips that call, so endTransaction rolls
      // back.
      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         // The statement goes back to the shared holder only after the transaction ends, so the
         // next caller can reuse it.
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteByUuid.release(_stmt);
      }
   }

   /**
    * Returns a LiveData whose value Room computes with the Callable below and recomputes each time
    * a write invalidates the HDMaps table; rows come newest workTime first.
    */
   public LiveData<List<HdMapEntity>> getAll() {
      // Zero arguments to bind; the statement is kept for the LiveData's whole life because every
      // rerun of the Callable reuses it.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HDMaps ORDER BY workTime DESC", 0);
      // The table list tells the invalidation tracker what to observe; false means the query is
      // not wrapped in a transaction.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"HDMaps"}, false, new Callable<List<HdMapEntity>>() {

        @Override
         public List<HdMapEntity> call() throws Exception {
            // The cursor is not copied into memory first and no cancellation signal is given.
            Cursor _cursor = DBUtil.query(HDMapDaoImpl.this.__db, _statement, 
               false, null);
            try {
               // Columns are looked up by name once per run; a column missing from the result
               // throws IllegalArgumentException before any row is read.
               int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
               int _cursorIndexOfWorkUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "workUuid");
               int _cursorIndexOfAreaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "areaSize");
               int _cursorIndexOfWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "workTime");
               int _cursorIndexOfWorkRange = CursorUtil.getColumnIndexOrThrow(_cursor, "workRange");
               int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
               int _cursorIndexOfCenterLat = CursorUtil.getColumnIndexOrThrow(_cursor, "centerLat");
               int _cursorIndexOfCenterLng = CursorUtil.getColumnIndexOrThrow(_cursor, "centerLng");
               // Presized to the row count; an empty table yields an empty list, never null.
               List<HdMapEntity> _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  HdMapEntity _item = new HdMapEntity();
                  // One local is reused for every text column; each is null-checked so a SQL NULL
                  // stays a Java null.
                  String value;
                  if (_cursor.isNull(_cursorIndexOfUuid)) {
                     value = null;
                  } else {
                     value = _cursor.getString(_cursorIndexOfUuid);
                  }

                  // The uuid column is stored through setMapId, the same pairing the insertion
                  // adapter uses in reverse with getMapId.
                  _item.setMapId(value);
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     value = null;
                  } else {
                     value = _cursor.getString(_cursorIndexOfName);
                  }

                  _item.setName(value);
                  if (_cursor.isNull(_cursorIndexOfUserId)) {
                     value = null;
                  } else {
                     value = _cursor.getString(_cursorIndexOfUserId);
                  }

                  _item.setUserId(value);
                  if (_cursor.isNull(_cursorIndexOfWorkUuid)) {
                     value = null;
                  } else {
                     value = _cursor.getString(_cursorIndexOfWorkUuid);
                  }

                  _item.setWorkUuid(value);
                  // Numeric columns are read without a null check, unlike the text columns.
                  _item.setAreaSize(_cursor.getDouble(_cursorIndexOfAreaSize));
                  _item.setWorkTime(_cursor.getLong(_cursorIndexOfWorkTime));
                  if (_cursor.isNull(_cursorIndexOfWorkRange)) {
                     value = null;
                  } else {
                     value = _cursor.getString(_cursorIndexOfWorkRange);
                  }

                  _item.setWorkRange(value);
                  if (_cursor.isNull(_cursorIndexOfTaskType)) {
                     value = null;
                  } else {
                     value = _cursor.getString(_cursorIndexOfTaskType);
                  }

                  _item.setTaskType(value);
                  _item.setCenterLat(_cursor.getDouble(_cursorIndexOfCenterLat));
                  _item.setCenterLng(_cursor.getDouble(_cursorIndexOfCenterLng));
                  _result.add(_item);
               }

               return _result;
            } finally {
               _cursor.close();
            }
         }

        // Runs only when the Callable is garbage collected, so the statement stays acquired as
        // long as anything holds the LiveData and is then returned to Room's pool.
        public void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Returns every row whose name contains the argument, newest workTime first, read once on the
    * calling thread with no observation of later changes.
    */
   public List<HdMapEntity> searchByName(String name) {
      // The pattern is built in SQL as %name%: searching "road" matches "Main Road 2" since
      // SQLite's LIKE ignores ASCII case. A % or _ inside the argument works as a wildcard, and an
      // empty string matches every non-null name.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HDMaps \n        WHERE name like '%' || ? || '%'  ORDER BY workTime DESC ", 1);
      // A null name makes the pattern NULL, so LIKE is never true and the list is empty.
      if (name == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, name);
      }

      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      try {
         int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
         int _cursorIndexOfWorkUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "workUuid");
         int _cursorIndexOfAreaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "areaSize");
         int _cursorIndexOfWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "workTime");
         int _cursorIndexOfWorkRange = CursorUtil.getColumnIndexOrThrow(_cursor, "workRange");
         int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
         int _cursorIndexOfCenterLat = CursorUtil.getColumnIndexOrThrow(_cursor, "centerLat");
         int _cursorIndexOfCenterLng = CursorUtil.getColumnIndexOrThrow(_cursor, "centerLng");
         List<HdMapEntity> _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            HdMapEntity _item = new HdMapEntity();
            String value;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
               value = null;
            } else {
               value = _cursor.getString(_cursorIndexOfUuid);
            }

            _item.setMapId(value);
            if (_cursor.isNull(_cursorIndexOfName)) {
               value = null;
            } else {
               value = _cursor.getString(_cursorIndexOfName);
            }

            _item.setName(value);
            if (_cursor.isNull(_cursorIndexOfUserId)) {
               value = null;
            } else {
               value = _cursor.getString(_cursorIndexOfUserId);
            }

            _item.setUserId(value);
            if (_cursor.isNull(_cursorIndexOfWorkUuid)) {
               value = null;
            } else {
               value = _cursor.getString(_cursorIndexOfWorkUuid);
            }

            _item.setWorkUuid(value);
            _item.setAreaSize(_cursor.getDouble(_cursorIndexOfAreaSize));
            _item.setWorkTime(_cursor.getLong(_cursorIndexOfWorkTime));
            if (_cursor.isNull(_cursorIndexOfWorkRange)) {
               value = null;
            } else {
               value = _cursor.getString(_cursorIndexOfWorkRange);
            }

            _item.setWorkRange(value);
            if (_cursor.isNull(_cursorIndexOfTaskType)) {
               value = null;
            } else {
               value = _cursor.getString(_cursorIndexOfTaskType);
            }

            _item.setTaskType(value);
            _item.setCenterLat(_cursor.getDouble(_cursorIndexOfCenterLat));
            _item.setCenterLng(_cursor.getDouble(_cursorIndexOfCenterLng));
            _result.add(_item);
         }

         return _result;
      } finally {
         // The cursor is closed before the statement is released, on success and on exception
         // alike.
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Returns the rows whose center point lies inside the box, bounds included, in no guaranteed
    * order.
    */
   public List<HdMapEntity> getInArea(double minLat, double maxLat, double minLng, double maxLng) {
      // Each bound is inclusive: with minLat 30 and maxLat 31, a center at latitude 31.0 is
      // returned. If a minimum exceeds its maximum, for example minLng 170 and maxLng -170, no row
      // can match.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HDMaps \n        WHERE  (centerLat >= ? \n        AND centerLat<=? \n        AND centerLng >= ? \n        AND centerLng<= ?)", 4);
      // Placeholders are bound in the order they appear in the SQL: minLat, maxLat, minLng,
      // maxLng; swapping arguments changes the box without any error.
      _statement.bindDouble(1, minLat);
      _statement.bindDouble(2, maxLat);
      _statement.bindDouble(3, minLng);
      _statement.bindDouble(4, maxLng);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      try {
         int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
         int _cursorIndexOfWorkUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "workUuid");
         int _cursorIndexOfAreaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "areaSize");
         int _cursorIndexOfWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "workTime");
         int _cursorIndexOfWorkRange = CursorUtil.getColumnIndexOrThrow(_cursor, "workRange");
         int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
         int _cursorIndexOfCenterLat = CursorUtil.getColumnIndexOrThrow(_cursor, "centerLat");
         int _cursorIndexOfCenterLng = CursorUtil.getColumnIndexOrThrow(_cursor, "centerLng");
         List<HdMapEntity> _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            HdMapEntity _item = new HdMapEntity();
            String value;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
               value = null;
            } else {
               value = _cursor.getString(_cursorIndexOfUuid);
            }

            _item.setMapId(value);
            if (_cursor.isNull(_cursorIndexOfName)) {
               value = null;
            } else {
               value = _cursor.getString(_cursorIndexOfName);
            }

            _item.setName(value);
            if (_cursor.isNull(_cursorIndexOfUserId)) {
               value = null;
            } else {
               value = _cursor.getString(_cursorIndexOfUserId);
            }

            _item.setUserId(value);
            if (_cursor.isNull(_cursorIndexOfWorkUuid)) {
               value = null;
            } else {
               value = _cursor.getString(_cursorIndexOfWorkUuid);
            }

            _item.setWorkUuid(value);
            _item.setAreaSize(_cursor.getDouble(_cursorIndexOfAreaSize));
            _item.setWorkTime(_cursor.getLong(_cursorIndexOfWorkTime));
            if (_cursor.isNull(_cursorIndexOfWorkRange)) {
               value = null;
            } else {
               value = _cursor.getString(_cursorIndexOfWorkRange);
            }

            _item.setWorkRange(value);
            if (_cursor.isNull(_cursorIndexOfTaskType)) {
               value = null;
            } else {
               value = _cursor.getString(_cursorIndexOfTaskType);
            }

            _item.setTaskType(value);
            _item.setCenterLat(_cursor.getDouble(_cursorIndexOfCenterLat));
            _item.setCenterLng(_cursor.getDouble(_cursorIndexOfCenterLng));
            _result.add(_item);
         }

         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Sets the name of the row with the given uuid; no row changes when the uuid is unknown or
    * null.
    */
   public void updateName(String name, String uuid) {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateName.acquire();
      // Index 1 is the SET value and index 2 the WHERE value, matching the placeholder order in
      // the UPDATE text.
      if (name == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, name);
      }

      if (uuid == null) {
         _stmt.bindNull(2);
      } else {
         _stmt.bindString(2, uuid);
      }

      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfUpdateName.release(_stmt);
      }

   }

   /**
    * Writes one entity; a row that conflicts with it is replaced rather than raising an error,
    * because the adapter's SQL is INSERT OR REPLACE.
    */
   public void insert(HdMapEntity mapEntity) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // The adapter compiles and binds the statement; doing it inside the transaction means a
         // failing bind or insert leaves nothing committed.
         this.__insertionAdapterOfHdMapEntity.insert(mapEntity);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Looks up one row by uuid and returns null when none matches; a null uuid also yields null.
    */
   public HdMapEntity query(String uuid) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HDMaps WHERE uuid  IN(?)", 1);
      if (uuid == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, uuid);
      }

      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      HdMapEntity entity;
      try {
         int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
         int _cursorIndexOfWorkUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "workUuid");
         int _cursorIndexOfAreaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "areaSize");
         int _cursorIndexOfWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "workTime");
         int _cursorIndexOfWorkRange = CursorUtil.getColumnIndexOrThrow(_cursor, "workRange");
         int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
         int _cursorIndexOfCenterLat = CursorUtil.getColumnIndexOrThrow(_cursor, "centerLat");
         int _cursorIndexOfCenterLng = CursorUtil.getColumnIndexOrThrow(_cursor, "centerLng");
         HdMapEntity _result = null;
         // Only the first row is read; if several rows share the uuid, the rest are ignored.
         if (_cursor.moveToFirst()) {
            _result = new HdMapEntity();
            String value;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
               value = null;
            } else {
               value = _cursor.getString(_cursorIndexOfUuid);
            }

            _result.setMapId(value);
            if (_cursor.isNull(_cursorIndexOfName)) {
               value = null;
            } else {
               value = _cursor.getString(_cursorIndexOfName);
            }

            _result.setName(value);
            if (_cursor.isNull(_cursorIndexOfUserId)) {
               value = null;
            } else {
               value = _cursor.getString(_cursorIndexOfUserId);
            }

            _result.setUserId(value);
            if (_cursor.isNull(_cursorIndexOfWorkUuid)) {
               value = null;
            } else {
               value = _cursor.getString(_cursorIndexOfWorkUuid);
            }

            _result.setWorkUuid(value);
            _result.setAreaSize(_cursor.getDouble(_cursorIndexOfAreaSize));
            _result.setWorkTime(_cursor.getLong(_cursorIndexOfWorkTime));
            if (_cursor.isNull(_cursorIndexOfWorkRange)) {
               value = null;
            } else {
               value = _cursor.getString(_cursorIndexOfWorkRange);
            }

            _result.setWorkRange(value);
            if (_cursor.isNull(_cursorIndexOfTaskType)) {
               value = null;
            } else {
               value = _cursor.getString(_cursorIndexOfTaskType);
            }

            _result.setTaskType(value);
            _result.setCenterLat(_cursor.getDouble(_cursorIndexOfCenterLat));
            _result.setCenterLng(_cursor.getDouble(_cursorIndexOfCenterLng));
         }

         // Copied out inside the try so the finally block can close the cursor and release the
         // statement before the method returns.
         entity = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return entity;
   }

   /**
    * Builds every statement holder against the same database; createQuery is only called when a
    * statement is first acquired.
    */
   public HDMapDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfHdMapEntity = new EntityInsertionAdapter<HdMapEntity>(__db) {
         // Lists all ten columns in the order bind fills them.
         public String createQuery() {
            return "INSERT OR REPLACE INTO `HDMaps` (`uuid`,`name`,`userId`,`workUuid`,`areaSize`,`workTime`,`workRange`,`taskType`,`centerLat`,`centerLng`) VALUES (?,?,?,?,?,?,?,?,?,?)";
         }

         // Fills placeholders 1 to 10 from the entity; text fields use bindNull when null, so a
         // missing name or task type is stored as SQL NULL.
         public void bind(SupportSQLiteStatement stmt, HdMapEntity value) {
            if (value.getMapId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getMapId());
            }

            if (value.getName() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getName());
            }

            if (value.getUserId() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getUserId());
            }

            if (value.getWorkUuid() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getWorkUuid());
            }

            // Area size, work time and center coordinates are bound directly with no null branch.
            stmt.bindDouble(5, value.getAreaSize());
            stmt.bindLong(6, value.getWorkTime());
            if (value.getWorkRange() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.getWorkRange());
            }

            if (value.getTaskType() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.getTaskType());
            }

            stmt.bindDouble(9, value.getCenterLat());
            stmt.bindDouble(10, value.getCenterLng());
         }

      };
      // Matches rows by the entity's map id against the uuid column; bind fills only that one
      // placeholder.
      this.__deletionAdapterOfHdMapEntity = new EntityDeletionOrUpdateAdapter<HdMapEntity>(__db) {
         public String createQuery() {
            return "DELETE FROM `HDMaps` WHERE `uuid` = ?";
         }

         public void bind(SupportSQLiteStatement stmt, HdMapEntity value) {
            if (value.getMapId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getMapId());
            }

         }
      };
      // The text matches the query on deleteByUuid with its named parameter turned into a
      // placeholder.
      this.__preparedStmtOfDeleteByUuid = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "DELETE FROM HDMaps WHERE uuid IN(?)";
            return _query;
         }
      };
      // Placeholder order here, name then uuid, fixes the bind indexes used in updateName.
      this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            String _query = "UPDATE HDMaps SET name =? WHERE uuid  IN(?)";
            return _query;
         }
      };
   }

   /**
    * No type converters are needed because every column maps to a string, double or long.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
