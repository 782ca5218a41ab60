/*
 * Stores entries that link an area id to a user guid with a start and end date, on the connection
 * shared with the area table. Callers add entries with insert or insertAll, remove all of one
 * user's entries with deleteByUserGuid, and list them per user. queryActiveByUserGuid lists only
 * those whose date range includes a given time, both ends inclusive. The row id is assigned by
 * SQLite and is never read back.
 */
package nofly.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.ralranix.nofly.model.NoFlyWhite;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class NoFlyWhiteTable {
    /**
     * Shared schema object that NoFlyDatabase's open helper uses to create and drop this table.
     */
    public static final WhiteSchema companion = new WhiteSchema(null);
    public static final String tableName = "white";
    public static final String idColumn = "id";
    /**
     * Column names shared by createTable, insert, readWhite and the query selections.
     */
    public static final String areaIdColumn = "area_id";
    public static final String userGuidColumn = "user_guid";
    public static final String startDateColumn = "start_date";
    public static final String endDateColumn = "end_date";
    public static final Gson gson = new Gson();


    public final SQLiteDatabase database;

    public NoFlyWhiteTable(SQLiteDatabase mDatabase) {
        Intrinsics.checkNotNullParameter(mDatabase, "mDatabase");
        database = mDatabase;
    }

    public static final String getAreaIdColumn() {
        return areaIdColumn;
    }

    public static final String getEndDateColumn() {
        return endDateColumn;
    }

    public static final String getIdColumn() {
        return idColumn;
    }

    public static final String getStartDateColumn() {
        return startDateColumn;
    }

    public static final String getUserGuidColumn() {
        return userGuidColumn;
    }

    public static final String getTableName() {
        return tableName;
    }

    /**
     * The id column is not read, so returned entries carry only the area id, user guid and dates.
     */
    public final NoFlyWhite readWhite(Cursor cursor) {
        NoFlyWhite noFlyWhite = new NoFlyWhite();
        noFlyWhite.setAreaId(readLong(cursor, areaIdColumn));
        noFlyWhite.setUserGuid(readString(cursor, userGuidColumn));
        noFlyWhite.setStartDate(readLong(cursor, startDateColumn));
        noFlyWhite.setEndDate(readLong(cursor, endDateColumn));
        return noFlyWhite;
    }

    public final boolean deleteByUserGuid(String userGuid) {
        Intrinsics.checkNotNullParameter(userGuid, "userGuid");
        // The guid is bound as an argument. The result is true whether or not any rows matched.
        database.delete(tableName, "user_guid=?", new String[]{userGuid});
        return true;
    }

    public final long readLong(Cursor cursor, String columnName) {
        return cursor.getLong(cursor.getColumnIndex(columnName));
    }


    public final String readString(Cursor cursor, String columnName) {
        String value = cursor.getString(cursor.getColumnIndex(columnName));
        // Throws when the column is null; the NOT NULL constraint on user_guid means rows of this
        // table pass.
        Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(cursor.getColumnIndex(columnName))");
        return value;
    }

    /**
     * The id is left out, so AUTOINCREMENT assigns a fresh one. With no other unique constraint,
     * replace never finds a conflict and acts as a plain insert: saving the same entry twice gives
     * two rows. A null entry returns false.
     */
    public final boolean insert(NoFlyWhite noFlyWhite) {
        long replace;
        if (noFlyWhite == null)
            return false;
        ContentValues contentValues = new ContentValues();
        contentValues.put(areaIdColumn, Long.valueOf(noFlyWhite.getAreaId()));
        contentValues.put(userGuidColumn, noFlyWhite.getUserGuid());
        contentValues.put(startDateColumn, Long.valueOf(noFlyWhite.getStartDate()));
        contentValues.put(endDateColumn, Long.valueOf(noFlyWhite.getEndDate()));
        replace = database.replace(tableName, null, contentValues);
        return replace > -1;
    }

    /**
     * One transaction for the whole list. The first failed insert throws, and endTransaction then
     * rolls back every row from this call. An empty list returns true.
     */
    public final boolean insertAll(List<NoFlyWhite> noFlyWhiteList) {
        Intrinsics.checkNotNullParameter(noFlyWhiteList, "whites");
        SQLiteDatabase mDatabase = database;
        mDatabase.beginTransaction();
        try {
            for (NoFlyWhite white : noFlyWhiteList) {
                if (!insert(white))
                    throw new RuntimeException("insert white(id=" + white.getAreaId() + ") fail");
            }
            mDatabase.setTransactionSuccessful();
            return true;
        } finally {
            mDatabase.endTransaction();
        }
    }

    /**
     * A null or empty guid returns an empty list without querying.
     */
    public final List<NoFlyWhite> queryByUserGuid(String userGuid) {
        Cursor cursor;
        ArrayList whites = new ArrayList();
        if (userGuid == null || userGuid.length() == 0)
            return whites;
        Cursor openedCursor = null;
        try {
            cursor = database.query(tableName, null, "user_guid=?", new String[]{userGuid}, null, null, null);
            while (true) {
                try {
                    Intrinsics.checkNotNull(cursor);
                    if (!cursor.moveToNext())
                        break;
                    whites.add(readWhite(cursor));
                } catch (Throwable e) {
                    // On a failure while reading rows, the cursor is closed before the error is
                    // rethrown. The normal path closes it after the loop.
                    openedCursor = cursor;
                    if (openedCursor != null) {
                        openedCursor.close();
                    }
                    throw e;
                }
            }
            cursor.close();
            return whites;
        } catch (Throwable e2) {
            if (openedCursor != null) {
                openedCursor.close();
            }
            throw e2;
        }
    }

    /**
     * Both date bounds are inclusive. For example, start 100 and end 200 match a time of 100 or
     * 200, but not 201. The time is bound as text, and the columns' INTEGER affinity makes SQLite
     * compare it as a number.
     */
    public final List<NoFlyWhite> queryActiveByUserGuid(String userGuid, long time) {
        Cursor cursor;
        ArrayList whites = new ArrayList();
        if (userGuid == null || userGuid.length() == 0)
            return whites;
        Cursor openedCursor = null;
        try {
            cursor = database.query(tableName, null, "user_guid=? AND start_date<=? AND end_date>=?", new String[]{userGuid, String.valueOf(time), String.valueOf(time)}, null, null, null);
            while (true) {
                try {
                    Intrinsics.checkNotNull(cursor);
                    if (!cursor.moveToNext())
                        break;
                    whites.add(readWhite(cursor));
                } catch (Throwable e) {
                    openedCursor = cursor;
                    if (openedCursor != null) {
                        openedCursor.close();
                    }
                    throw e;
                }
            }
            cursor.close();
            return whites;
        } catch (Throwable e2) {
            if (openedCursor != null) {
                openedCursor.close();
            }
            throw e2;
        }
    }

    public static final class WhiteSchema {
        public WhiteSchema() {
        }

        /**
         * AUTOINCREMENT keeps ids rising rather than reusing deleted ones. All four data columns
         * are NOT NULL, so insert must supply every field.
         */
        public final void createTable(SQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            database.execSQL("CREATE TABLE IF NOT EXISTS " + getTableName() + "(" + getIdColumn() + " INTEGER PRIMARY KEY AUTOINCREMENT, " + getAreaIdColumn() + " INTEGER NOT NULL, " + getUserGuidColumn() + " TEXT NOT NULL, " + getStartDateColumn() + " INTEGER NOT NULL, " + getEndDateColumn() + " INTEGER NOT NULL)");
        }

        public final void dropTable(SQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            db.execSQL(Intrinsics.stringPlus("DROP TABLE IF EXISTS ", getTableName()));
        }

        public WhiteSchema(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
