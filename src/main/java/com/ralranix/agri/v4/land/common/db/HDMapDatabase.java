/*
 * A Room database holding the HdMapEntity and Tag2 tables at schema version 1, with one DAO per
 * table. One process-wide instance and the name it was opened with live in static fields.
 * Companion.initialize opens that instance, or reopens it under a new name, and requireInstance
 * returns it or throws if initialize has not run, so initialize must come first.
 */
package com.ralranix.agri.v4.land.common.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.cache.dao.HDMapDao;
import app.cache.dao.TagDao;
import app.cache.model.HdMapEntity;
import app.cache.model.Tag2;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Database(entities = {HdMapEntity.class, Tag2.class}, version = 1,exportSchema = false)
public abstract class HDMapDatabase extends RoomDatabase {
    // null until Companion.initialize has built a database.
    public static HDMapDatabase instance;
    // Holds the name passed to the most recent initialize that built a database.
    public static String databaseName="";

    public static final Companion Companion = new Companion(null);

    public static final HDMapDatabase getInstance() {
        return instance;
    }

    public static final String getDatabaseName() {
        return databaseName;
    }

    public static final void setInstance(HDMapDatabase database) {
        instance = database;
    }

    public static final void setDatabaseName(String name) {
        databaseName = name;
    }

    public abstract HDMapDao getHdMapDao();

    public abstract TagDao getTagDao();

    public static final class Companion {

        public final HDMapDatabase requireInstance(){
            HDMapDatabase db=HDMapDatabase.getInstance();
            if(db==null){
                // Thrown when the database is used before initialize.
                throw new RuntimeException("land dataBase not init");
            }
            return db;
        }

        public final void initialize(Context context, String name) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(name, "name");
            // Work happens only when there is no instance or the name differs: calling
            // initialize(ctx, "a") twice builds once, and a later "b" closes "a" and opens "b".
            if (HDMapDatabase.getInstance() == null || !Intrinsics.areEqual(HDMapDatabase.getDatabaseName(), name)) {
                // Closing the old database and storing the new instance and name happen together
                // under the class lock.
                synchronized (HDMapDatabase.class) {
                    Companion companion=HDMapDatabase.Companion;
                    RoomDatabase.Builder<HDMapDatabase> builder = Room.databaseBuilder(context, HDMapDatabase.class, name);
                    HDMapDatabase previous = HDMapDatabase.getInstance();
                    if (previous != null) {
                        // The old database is closed before it is replaced, so any caller still
                        // holding the old reference holds a closed database.
                        previous.close();
                    }
                    // Room's build() creates the HDMapDatabase_Impl class for this abstract type.
                    HDMapDatabase.setInstance(builder.build());
                    HDMapDatabase.setDatabaseName(name);
                    System.out.println(Intrinsics.stringPlus("KTW HDMapDatabase 创建数据库 ",name));
                    Unit unit = Unit.INSTANCE;
                }
            }

        }

        public Companion() {
        }

        /**
         * The marker constructor only delegates; the static Companion field uses it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }




}
