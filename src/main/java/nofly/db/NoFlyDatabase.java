/*
 * Opens one writable SQLite file at a given path and hands out the area and white table wrappers,
 * which share that connection. open must run first. Until then, the getters throw and isOpen is
 * false. Folder creation failure is reported as NoFlyException 10002, and any failure to open the
 * database as 10003. Whenever the stored schema version differs from 5, in either direction, the
 * helper drops and recreates both tables, so all rows are lost and must be loaded again.
 */
package nofly.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import app.nofly.NoFlyStrings;

import com.ralranix.nofly.NoFlyException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;

public final class NoFlyDatabase {
    public static final DatabaseCompanion companion = new DatabaseCompanion(null);
    /**
     * open passes the literal 5, matching this value. A file stored with another version triggers
     * onUpgrade or onDowngrade.
     */
    public static final int databaseVersion = 5;
    public final String filePath;
    /**
     * The connection and both table wrappers are null until open succeeds.
     */
    public SQLiteDatabase database;
    public NoFlyAreaTable areaTable;
    public NoFlyWhiteTable whiteTable;

    public NoFlyDatabase(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        this.filePath = filePath;
    }

    /**
     * Throws rather than returning null when open has not run or has failed.
     */
    public final NoFlyAreaTable getAreaTable() {
        NoFlyAreaTable areaTable = this.areaTable;
        if (areaTable == null)
            throw new RuntimeException("please open database first");
        return areaTable;
    }

    public final NoFlyWhiteTable getWhiteTable() {
        NoFlyWhiteTable whiteTable = this.whiteTable;
        if (whiteTable == null)
            throw new RuntimeException("please open database first");
        return whiteTable;
    }

    /**
     * True only when the connection is open and both wrappers exist.
     */
    public final boolean isOpen() {
        SQLiteDatabase db = this.database;
        if (db != null) {
            Intrinsics.checkNotNull(db);
            if (db.isOpen() && this.areaTable != null && this.whiteTable != null)
                return true;
        }
        return false;
    }

    public final void open(Context context) throws IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        String path = this.filePath;
        // Missing parent folders are created before SQLite tries to make the file. A mkdirs
        // failure becomes error 10002.
        File parentFile = new File(this.filePath).getParentFile();
        if (!parentFile.exists()) {
            if (!parentFile.mkdirs())
                throw new NoFlyException(10002, context.getString(NoFlyStrings.nofly_error_10002));
        }
        try {
            // getWritableDatabase creates the file and calls onCreate, onUpgrade or onDowngrade as
            // the stored version requires. A failure there arrives as SQLiteException.
            SQLiteDatabase writableDatabase = new OpenHelper(context, path, 5).getWritableDatabase();
            this.database = writableDatabase;
            if (writableDatabase != null) {
                this.areaTable = new NoFlyAreaTable(writableDatabase);
                this.whiteTable = new NoFlyWhiteTable(writableDatabase);
                return;
            }
            // This IOException is caught by the handler just below, so a null connection also ends
            // as error 10003.
            throw new IOException("get database fail");
        } catch (SQLiteException unused) {
            throw new NoFlyException(10003, context.getString(NoFlyStrings.nofly_error_10003));
        } catch (IOException unused2) {
            throw new NoFlyException(10003, context.getString(NoFlyStrings.nofly_error_10003));
        }
    }

    public static final class DatabaseCompanion {
        public DatabaseCompanion() {
        }

        public DatabaseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Connects the SQLiteOpenHelper lifecycle to the two schema objects. Every callback builds
     * both tables.
     */
    public final class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String dbFileName, int version) {
            super(context, dbFileName, (SQLiteDatabase.CursorFactory) null, version);
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public void onCreate(SQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            NoFlyAreaTable.schema.createTable(database);
            NoFlyWhiteTable.companion.createTable(database);
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Intrinsics.checkNotNullParameter(db, "db");
            // Any version change drops and recreates both tables, whatever the old and new
            // numbers, so no data survives an upgrade.
            NoFlyAreaTable.schema.dropTable(db);
            NoFlyAreaTable.schema.createTable(db);
            NoFlyWhiteTable.companion.dropTable(db);
            NoFlyWhiteTable.companion.createTable(db);
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Intrinsics.checkNotNullParameter(db, "db");
            NoFlyAreaTable.schema.dropTable(db);
            NoFlyAreaTable.schema.createTable(db);
            NoFlyWhiteTable.companion.dropTable(db);
            NoFlyWhiteTable.companion.createTable(db);
        }
    }
}
