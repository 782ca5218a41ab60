/*
 * Room data access for the Tags table, built around one RoomDatabase handle that every adapter and
 * query shares. Inserts write a whole list of Tag2 rows inside a single transaction using
 * insert-or-replace, so a tag whose guid already exists overwrites the stored row. Reads come back
 * as LiveData that the database's invalidation tracker re-queries whenever the Tags table changes,
 * mapping each cursor row to a new Tag2. The constructor prepares the insertion adapter, a
 * delete-by-guid adapter and a shared delete statement once, before any method runs.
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

import app.cache.model.Tag2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class TagDao2 implements TagDao {

        public final RoomDatabase __db;
        /**
         * Binds guid to placeholder 1 and name to placeholder 2, the same order as the column list
         * in its INSERT; a null field is bound as SQL NULL.
         */
        public final EntityInsertionAdapter<Tag2> __insertionAdapterOfTag2;
        public final EntityDeletionOrUpdateAdapter<Tag2> __deletionAdapterOfTag2;
        public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

        public TagDao2(final RoomDatabase __db) {
            this.__db = __db;
            this.__insertionAdapterOfTag2 = new EntityInsertionAdapter<Tag2>(__db) {
                @Override
                public String createQuery() {
                    return "INSERT OR REPLACE INTO `Tags` (`guid`,`name`) VALUES (?,?)";
                }

                @Override
                public void bind(SupportSQLiteStatement stmt, Tag2 value) {
                    if (value.getGuid() == null) {
                        stmt.bindNull(1);
                    } else {
                        stmt.bindString(1, value.getGuid());
                    }
                    if (value.getName() == null) {
                        stmt.bindNull(2);
                    } else {
                        stmt.bindString(2, value.getName());
                    }
                }
            };
            this.__deletionAdapterOfTag2 = new EntityDeletionOrUpdateAdapter<Tag2>(__db) {
                @Override
                public String createQuery() {
                    // Matches on guid alone, so the name of the passed Tag2 has no effect on which
                    // row is removed.
                    return "DELETE FROM `Tags` WHERE `guid` = ?";
                }

                @Override
                public void bind(SupportSQLiteStatement stmt, Tag2 value) {
                    if (value.getGuid() == null) {
                        stmt.bindNull(1);
                    } else {
                        stmt.bindString(1, value.getGuid());
                    }
                }
            };
            this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
                @Override
                public String createQuery() {
                    // The IN list has a single placeholder, so each execution binds and matches
                    // exactly one value.
                    final String _query = "DELETE FROM Tags WHERE guid IN(?)";
                    return _query;
                }
            };
        }

        public static List<Class<?>> getRequiredConverters() {
            return Collections.emptyList();
        }

        @Override
        public void insert(final List<Tag2> tags) {
            // Room throws here if the caller is inside a suspending (coroutine) transaction on
            // this database, since this blocking call cannot join it.
            __db.assertNotSuspendingTransaction();
            __db.beginTransaction();
            // If any row fails, setTransactionSuccessful is skipped and endTransaction in the
            // finally rolls the whole list back, so either every tag is written or none is.
            try {
                __insertionAdapterOfTag2.insert(tags);
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        }

        @Override
        public LiveData<List<Tag2>> getAllTags() {
            final String _sql = "SELECT * FROM Tags";
            // The pooled query takes zero bind arguments and is handed back to the pool only in
            // finalize, because the LiveData may run it many times.
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
            // Watching the Tags table makes the tracker re-run the callable after each write to
            // it; false means the query is not wrapped in a transaction.
            return __db.getInvalidationTracker().createLiveData(new String[] {"Tags"}, false, new Callable<List<Tag2>>() {
                @Override
                public List<Tag2> call() throws Exception {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        // Looking the columns up by name throws if either is missing, instead of
                        // silently reading the wrong column.
                        final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        // An empty table yields an empty list, never null.
                        final List<Tag2> _result = new ArrayList<Tag2>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final Tag2 _item;
                            _item = new Tag2();
                            final String _tmpGuid;
                            if (_cursor.isNull(_cursorIndexOfGuid)) {
                                _tmpGuid = null;
                            } else {
                                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                            }
                            // setGuid rejects null, so this relies on the non-null primary key
                            // declared on Tag2.
                            _item.setGuid(_tmpGuid);
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            _item.setName(_tmpName);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        // Closed in finally so a failure while mapping rows does not leak the
                        // cursor.
                        _cursor.close();
                    }
                }

                @Override
                public void finalize() {
                    _statement.release();
                }
            });
        }


}
