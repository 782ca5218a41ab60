/*
 * A Room database for mission record entities, logs, progress and options, held as one
 * process-wide instance in a static field. Companion.init opens the file named after the module
 * plus "_v3", and it closes and replaces the current instance when given a different module.
 * requireDatabase returns that instance or throws if init has not run, and requireInit reports
 * whether it has.
 */
package com.ralranix.agri.v4.operation.mission.records.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.mission.dao.MissionOptionDao;
import app.mission.dao.MissionRecordDao;
import app.mission.dao.MissionRecordLogDao;
import app.mission.db.entity.MissionOption;
import app.mission.db.entity.MissionProgress;
import app.mission.db.entity.MissionRecordEntity;
import app.mission.db.entity.MissionRecordLog;
import app.util5.Logger;

/**
 * Version 1 with exportSchema false, so Room writes no schema file for this database.
 */
@Database(entities = {MissionRecordEntity.class, MissionRecordLog.class, MissionProgress.class, MissionOption.class}, exportSchema = false, version = 1)
public abstract class MissionRecordsDataBase extends RoomDatabase {
    // Written only inside init while holding the class lock, and read by requireDatabase and
    // requireInit.
    public static MissionRecordsDataBase instance;
    public static final Companion Companion = new Companion();
    // The module of the open instance; it is empty until init runs, and init compares against it
    // to decide whether to reopen.
    public static String dbName = "";

    public abstract MissionOptionDao getRouteDao();

    public abstract MissionRecordDao getRecordDao();

    public abstract MissionRecordLogDao getLogDao();

    public static final class Companion {
        public Companion() {
        }

        // Opens the database for the given name, or reopens it when the name changes.
        public final void init(Context context, String module) {
            // The outer test skips locking when the same module is already open, and the repeat
            // under the lock keeps two threads from building two instances. For example, init(ctx,
            // "a") twice opens "a_v3" once, and a following init(ctx, "b") closes it and opens
            // "b_v3".
            if (MissionRecordsDataBase.instance == null || !module.equals(MissionRecordsDataBase.dbName)) {
                Class clz = MissionRecordsDataBase.class;
                synchronized (clz) {
                    if (MissionRecordsDataBase.instance == null || !module.equals(MissionRecordsDataBase.dbName)) {
                        if (MissionRecordsDataBase.instance != null) {
                            // The previous database is closed before its reference is replaced.
                            MissionRecordsDataBase.instance.close();
                        }
                        MissionRecordsDataBase.instance = Room.databaseBuilder(context, MissionRecordsDataBase.class, module + "_v3").build();
                        MissionRecordsDataBase.dbName = module;
                        Logger.instance.logLongDebug("ZXH ", "MissionRecordsDataBase 创建数据库 " + module);
                    }
                }
            }
        }

        public final MissionRecordsDataBase requireDatabase() {
            if (MissionRecordsDataBase.instance == null) {
                // Thrown whenever init has not yet created an instance.
                throw new RuntimeException("dataBase not init");
            }
            return MissionRecordsDataBase.instance;
        }

        public final boolean requireInit() {
            return MissionRecordsDataBase.instance != null;
        }
    }
}
