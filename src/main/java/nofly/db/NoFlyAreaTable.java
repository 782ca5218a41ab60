/*
 * Reads and writes the no-fly area table on a shared SQLite connection and finds the areas whose
 * stored centre lies within a distance of a point. Each area is saved with the sine and cosine of
 * its centre latitude and longitude, so the distance filter built by AreaSchema needs only
 * multiplication and addition over stored columns. Rows are read back by column name into
 * NoFlyArea objects. Polygon areas also get their points parsed from the JSON shape text.
 * insertAll wraps many inserts in one transaction. AreaSchema holds the create and drop statements
 * that the database helper calls.
 */
package nofly.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.ralranix.nofly.model.NoFlyArea;
import com.ralranix.nofly.model.Shape;
import com.ralranix.support.geo.LatLng;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class NoFlyAreaTable {
    /**
     * Shared schema object that NoFlyDatabase's open helper uses to create and drop this table.
     */
    public static final AreaSchema schema = new AreaSchema(null);
    /**
     * These column names are shared by createTable, insert and readArea. The four ex_ columns hold
     * the sine and cosine, in radians, of the centre coordinates, and insert fills them.
     */
    public static final String tableName = "nofly";
    public static final String idColumn = "id";
    public static final String versionColumn = "version";
    public static final String typeColumn = "type";
    public static final String countryColumn = "country";
    public static final String cityColumn = "city";
    public static final String latColumn = "lat";
    public static final String lngColumn = "lng";
    public static final String radiusColumn = "radius";
    public static final String exSinLatColumn = "ex_sin_lat";
    public static final String exCosLatColumn = "ex_cos_lat";
    public static final String exSinLngColumn = "ex_sin_lng";
    public static final String exCosLngColumn = "ex_cos_lng";
    public static final String shapeColumn = "shape";
    public static final String rawColumn = "raw";
    public static final String rawFromColumn = "raw_from";
    public static final String updatedAtColumn = "updated_at";
    /**
     * Used only by readArea to parse the polygon shape JSON.
     */
    public static final Gson gson = new Gson();
    /**
     * Connection supplied by the caller and never closed here.
     */
    public final SQLiteDatabase database;

    public NoFlyAreaTable(SQLiteDatabase mDatabase) {
        Intrinsics.checkNotNullParameter(mDatabase, "mDatabase");
        this.database = mDatabase;
    }

    public static final String getCityColumn() {
        return cityColumn;
    }

    public static final String getCountryColumn() {
        return countryColumn;
    }

    public static final String getExCosLatColumn() {
        return exCosLatColumn;
    }

    public static final String getExCosLngColumn() {
        return exCosLngColumn;
    }

    public static final String getExSinLatColumn() {
        return exSinLatColumn;
    }

    public static final String getExSinLngColumn() {
        return exSinLngColumn;
    }

    public static final String getIdColumn() {
        return idColumn;
    }

    public static final String getLatColumn() {
        return latColumn;
    }

    public static final String getLngColumn() {
        return lngColumn;
    }

    public static final String getRadiusColumn() {
        return radiusColumn;
    }

    public static final String getRawColumn() {
        return rawColumn;
    }

    public static final String getRawFromColumn() {
        return rawFromColumn;
    }

    public static final String getShapeColumn() {
        return shapeColumn;
    }

    public static final String getTypeColumn() {
        return typeColumn;
    }

    public static final String getUpdatedAtColumn() {
        return updatedAtColumn;
    }

    public static final String getVersionColumn() {
        return versionColumn;
    }

    public static final String getTableName() {
        return tableName;
    }

    /**
     * Radius is in metres, since it is divided by 1000 to get kilometres. A row is returned when
     * its stored centre lies strictly within that great-circle distance of the point. The area's
     * own radius and polygon points take no part in the filter.
     */
    public final List<NoFlyArea> findAreasWithin(double latitude, double longitude, double radius) {
        // radius converted to an angular distance on a sphere of 6371 km
        double angularDistance = (radius / 1000) / 6371;
        Cursor cursor = null;
        try {
            // The angle between two unit vectors is smaller than d exactly when their dot product
            // exceeds cos d, for d from 0 to pi. For example, a 6371 m radius gives 0.001 rad, and
            // a threshold of about 0.9999995.
            double cos = Math.cos(angularDistance);
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT * FROM ");
            sb.append(tableName);
            sb.append(" WHERE ");
            // The coordinates and the threshold are written into the SQL text as Java double
            // strings rather than bound as arguments.
            sb.append(AreaSchema.buildWhere(schema, latitude, longitude, cos));
            cursor = this.database.rawQuery(sb.toString(), null);
            ArrayList areas = new ArrayList();
            while (true) {
                Intrinsics.checkNotNull(cursor);
                // When the rows run out, the cursor is closed before the list is returned. The
                // catch block below closes it if reading fails.
                if (!cursor.moveToNext()) {
                    cursor.close();
                    return areas;
                }
                areas.add(readArea(cursor));
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * With no ORDER BY, which row SQLite returns is not fixed. An empty table gives null, and the
     * finally block closes the cursor on both paths.
     */
    public final NoFlyArea findFirst() {
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery("SELECT * FROM " + tableName + " LIMIT 1", null);
            Intrinsics.checkNotNull(cursor);
            return cursor.moveToNext() ? readArea(cursor) : null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    public final int count() {
        Cursor cursor = null;
        try {
            // count(*) always yields exactly one row, even on an empty table, so moveToFirst
            // succeeds and getInt returns 0 there.
            cursor = this.database.rawQuery(Intrinsics.stringPlus("SELECT count(*) FROM ", tableName), null);
            Intrinsics.checkNotNull(cursor);
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The cursor must sit on a row that has every column, as SELECT * gives. getColumnIndex
     * returns -1 for an absent name, and the get call then fails. Reading by name keeps this
     * method independent of column order.
     */
    public final NoFlyArea readArea(Cursor cursor) {
        NoFlyArea area = new NoFlyArea();
        area.setId(readLong(cursor, idColumn));
        area.setVersion(readLong(cursor, "version"));
        area.setCountry(readString(cursor, countryColumn));
        area.setCity(readString(cursor, cityColumn));
        area.setType(readInt(cursor, typeColumn));
        area.setLat(readDouble(cursor, latColumn));
        area.setLng(readDouble(cursor, lngColumn));
        area.setRadius(readDouble(cursor, radiusColumn));
        area.setShape(readString(cursor, shapeColumn));
        area.setRaw(readString(cursor, rawColumn));
        area.setRawFrom(readInt(cursor, rawFromColumn));
        // Only polygon rows with shape text are parsed. Every other row keeps whatever points
        // NoFlyArea starts with.
        if (area.getShape() != null && area.getType() == NoFlyArea.Companion.getTYPE_POLYGON()) {
            try {
                Shape shape = gson.fromJson(area.getShape(), Shape.class);
                ArrayList points = new ArrayList();
                List<LatLng> data = shape.getData();
                Intrinsics.checkNotNull(data);
                for (LatLng latLng : data)
                    points.add(latLng.clone());
                area.setPoints(points);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return area;
    }

    /**
     * Removes every row; the result is true whatever the deleted count.
     */
    public final boolean deleteAll() {
        this.database.delete(tableName, null, null);
        return true;
    }

    public final double readDouble(Cursor cursor, String coloumname) {
        return cursor.getDouble(cursor.getColumnIndex(coloumname));
    }

    public final int readInt(Cursor cursor, String coloumname) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        Intrinsics.checkNotNullParameter(coloumname, "columnName");
        return cursor.getInt(cursor.getColumnIndex(coloumname));
    }

    public final long readLong(Cursor cursor, String columnName) {
        return cursor.getLong(cursor.getColumnIndex(columnName));
    }


    public final String readString(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndex(columnName));
    }

    /**
     * A null area returns false without touching the database. replace runs INSERT OR REPLACE
     * keyed on the id primary key, so an existing row with the same id is replaced whole. It
     * returns -1 on error, hence the check.
     */
    public final boolean insert(NoFlyArea noFlyArea) {
        long replace;
        if (noFlyArea == null)
            return false;
        ContentValues contentValues = new ContentValues();
        contentValues.put(idColumn, Long.valueOf(noFlyArea.getId()));
        contentValues.put("version", Long.valueOf(noFlyArea.getVersion()));
        contentValues.put(typeColumn, Integer.valueOf(noFlyArea.getType()));
        contentValues.put(countryColumn, noFlyArea.getCountry());
        contentValues.put(cityColumn, noFlyArea.getCity());
        contentValues.put(latColumn, Double.valueOf(noFlyArea.getLat()));
        contentValues.put(lngColumn, Double.valueOf(noFlyArea.getLng()));
        contentValues.put(radiusColumn, Double.valueOf(noFlyArea.getRadius()));
        // For example, a latitude of 30 degrees stores a sine of 0.5 and a cosine of about 0.866.
        // These are the per-row factors that buildWhereCondition multiplies by the query point's
        // values.
        Double sinLat = Double.valueOf(Math.sin(Math.toRadians(noFlyArea.getLat())));
        contentValues.put(exSinLatColumn, sinLat);
        Double cosLat = Double.valueOf(Math.cos(Math.toRadians(noFlyArea.getLat())));
        contentValues.put(exCosLatColumn, cosLat);
        Double sinLng = Double.valueOf(Math.sin(Math.toRadians(noFlyArea.getLng())));
        contentValues.put(exSinLngColumn, sinLng);
        Double cosLng = Double.valueOf(Math.cos(Math.toRadians(noFlyArea.getLng())));
        contentValues.put(exCosLngColumn, cosLng);
        contentValues.put(shapeColumn, noFlyArea.getShape());
        contentValues.put(rawColumn, noFlyArea.getRaw());
        contentValues.put(rawFromColumn, Integer.valueOf(noFlyArea.getRawFrom()));
        // updated_at is not put, so each replaced or new row gets its default there.
        replace = database.replace(tableName, null, contentValues);
        return replace > -1;
    }

    /**
     * All inserts share one transaction. The first failure throws, and endTransaction without
     * setTransactionSuccessful then rolls back every row written in this call. An empty list
     * commits nothing and returns true.
     */
    public final boolean insertAll(List<NoFlyArea> areas) {
        Intrinsics.checkNotNullParameter(areas, "areas");
        SQLiteDatabase mDatabase = database;
        mDatabase.beginTransaction();
        try {
            for (NoFlyArea area : areas) {
                if (!insert(area))
                    throw new RuntimeException("insert area(id=" + area.getId() + ") fail");
            }
            // Reached only when every insert succeeded, so the whole batch commits together.
            mDatabase.setTransactionSuccessful();
            return true;
        } finally {
            mDatabase.endTransaction();
        }
    }

    public static final class AreaSchema {
        public AreaSchema() {
        }

        public static final String buildWhere(AreaSchema areaSchema, double latitude, double longitude, double cosThreshold) {
            return areaSchema.buildWhereCondition(latitude, longitude, cosThreshold);
        }

        // Dot product of the unit vectors of the point and each stored area centre, compared to a cosine threshold
        public final String buildWhereCondition(double latitude, double longitude, double cosThreshold) {
            // Expanded, the condition is cos(lat)cos(lat')cos(lng-lng') + sin(lat)sin(lat'), the
            // cosine of the central angle. Only the query point's terms are computed here; the
            // stored area's terms come from the ex_ columns. A point at an area's exact centre
            // gives 1.
            double cosLat = Math.cos(Math.toRadians(latitude));
            double sinLat = Math.sin(Math.toRadians(latitude));
            double cosLng = Math.cos(Math.toRadians(longitude));
            double sinLng = Math.sin(Math.toRadians(longitude));
            return "(" + cosLat + "*" + getExCosLatColumn() + "* (" + getExCosLngColumn() + "*" + cosLng + "+" + getExSinLngColumn() + "*" + sinLng + ")+" + sinLat + "*" + getExSinLatColumn() + ") > " + cosThreshold;
        }

        public final void createTable(SQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // id is INTEGER PRIMARY KEY, so it is the rowid and the key that replace matches on.
            // type, lat, lng, radius and the four ex_ columns are NOT NULL, so insert must supply
            // them. IF NOT EXISTS makes a repeat call do nothing.
            database.execSQL("CREATE TABLE IF NOT EXISTS " + getTableName() + "(" + getIdColumn() + " INTEGER PRIMARY KEY, " + getVersionColumn() + " INTEGER, " + getTypeColumn() + " INTEGER NOT NULL, " + getCountryColumn() + " TEXT, " + getCityColumn() + " TEXT, " + getLatColumn() + " REAL NOT NULL, " + getLngColumn() + " REAL NOT NULL, " + getRadiusColumn() + " REAL NOT NULL, " + getExSinLatColumn() + " REAL NOT NULL, " + getExCosLatColumn() + " REAL NOT NULL, " + getExSinLngColumn() + " REAL NOT NULL, " + getExCosLngColumn() + " REAL NOT NULL, " + getShapeColumn() + " TEXT, " + getRawColumn() + " TEXT, " + getRawFromColumn() + " INTEGER, " + getUpdatedAtColumn() + " INTEGER )");
        }

        public final void dropTable(SQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            // IF EXISTS lets this run when the table is absent, as onUpgrade and onDowngrade need.
            db.execSQL(Intrinsics.stringPlus("DROP TABLE IF EXISTS ", getTableName()));
        }

        public AreaSchema(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
