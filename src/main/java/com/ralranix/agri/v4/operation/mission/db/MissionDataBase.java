/*
 * Keeps one process-wide Room database of mission records in a static volatile field, together
 * with the name it was opened under. Companion.init builds it on the first call, or again when a
 * different name is passed, using double-checked locking on the class. Companion.getDatabase
 * returns the current instance and throws until init has run, so init must come first.
 */
package com.ralranix.agri.v4.operation.mission.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.mission.dao2.MissionDao;
import com.ralranix.agri.v4.operation.mission.db.data.MissionData;
import app.util5.Logger;

@Database(entities = {MissionData.class}, version = 1, exportSchema = false)
public abstract class MissionDataBase extends RoomDatabase {

    public static volatile MissionDataBase instance;
    public static final Companion Companion = new Companion();
    // Starts empty, so any first init call differs from it as well as finding no instance.
    public static volatile String databaseName = "";

    public static MissionDataBase getInstance() {
        return instance;
    }

    public static void setInstance(MissionDataBase instance) {
        MissionDataBase.instance = instance;
    }

    public static String getDatabaseName() {
        return databaseName;
    }

    public static void setDatabaseName(String name) {
        databaseName = name;
    }

    // Overridden in MissionDataBase_Impl, which builds one DAO per database instance.
    public abstract MissionDao getMissionDao();

    public static final class Companion {

        public MissionDataBase getDatabase() {

            if (getInstance() == null) {
                // Thrown until init has run at least once.
                throw new RuntimeException("dataBase not init");
            } else {
                return getInstance();
            }
        }

        public void init(Context context, String databaseName) {

            // Re-create the database when none is open yet or another name is requested
            if ((getInstance() == null)
                    || (!getDatabaseName().equals(databaseName))) {
                synchronized (MissionDataBase.class) {
                    // Checked again inside the lock because another thread may have built the
                    // database between the first check and taking the lock.
                    if ((getInstance() == null)
                            || (!getDatabaseName().equals(databaseName))) {
                        MissionDataBase previous = getInstance();
                        // The file name is the given name with "_v1" appended, so init(ctx,
                        // "farm") opens the file "farm_v1".
                        setInstance(Room.databaseBuilder(context,
                                MissionDataBase.class, databaseName + "_v1")
                                .build());
                        // The name is stored so that a later init with the same name skips
                        // rebuilding.
                        setDatabaseName(databaseName);
                        if (previous != null) {
                            // The old database is closed only after the new one is installed, so
                            // getDatabase does not throw during a switch; code still holding the
                            // old reference gets a closed database.
                            previous.close();
                        }
                        Logger.instance.logLongDebug("DEV ",
                                "MissionRecordsDataBase 创建数据库 " + databaseName);
                    }
                }
            }
        }
    }
}
