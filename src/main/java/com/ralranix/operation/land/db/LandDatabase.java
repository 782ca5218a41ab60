/*
 * Keeps one process-wide Room database for land, route and land group records, whose file can be
 * switched by name at runtime. Callers must run Companion.init with a name before
 * Companion.getDatabase, which throws until an instance exists. Calling init again with a
 * different name builds a new database and closes the old one, so the static instance and
 * databaseName fields are shared by both steps.
 */
package com.ralranix.operation.land.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.land.dao.LandDao;
import app.land.dao.LandGroupDao;
import app.land.dao.RouteDao;

import com.ralranix.operation.land.db.entity.LandData;
import com.ralranix.operation.land.db.entity.LandGroupData;
import com.ralranix.operation.land.db.entity.RouteData;

import java.util.Objects;

// 地块管理数据库
@Database(
        exportSchema = false,
        version = 1,
        entities = {LandData.class, RouteData.class, LandGroupData.class}
)
public abstract class LandDatabase extends RoomDatabase {
    // Read without a lock by getDatabase and by init's first check; volatile so other threads see
    // an instance once it is published.
    public static volatile LandDatabase instance;
    public static final Companion Companion = new Companion();

    // Bare name as passed to init, without the suffix; empty until the first init.
    public static String databaseName = "";

    public abstract LandDao getLandDao();

    public abstract LandGroupDao getLandGroupDao();

    public abstract RouteDao getRouteDao();

    public static final class Companion {
        public Companion() {
        }

        // 数据库文件名后缀
        public final String getSchemaSuffix() {
            return "v4";
        }

        /**
         * Throws instead of returning null, so a caller that skipped init fails at once.
         */
        public final LandDatabase getDatabase() {
            LandDatabase instance = LandDatabase.getInstance();
            if (instance != null) {
                return instance;
            }
            throw new RuntimeException("land dataBase not init");
        }

        public final void init(Context context, String name) {
            LandDatabase current = LandDatabase.getInstance();
            // Lock-free fast path: does nothing when an instance is already open on the file named
            // name plus suffix.
            if (current == null || !Objects.equals(current.getOpenHelper().getDatabaseName(), name + getSchemaSuffix())) {
                String message = "init: name = " + name;
                synchronized (LandDatabase.class) {
                    // Checked again under the class lock because another thread may have built it
                    // meanwhile; this check compares the stored bare name.
                    if (LandDatabase.getInstance() == null || !Objects.equals(LandDatabase.getDatabaseName(), name)) {
                        LandDatabase previous = LandDatabase.getInstance();
                        LandDatabase.setDatabaseName(name);
                        // The new instance is published before the previous one is closed, so
                        // later getDatabase calls already get the new file.
                        LandDatabase.setInstance(Room.databaseBuilder(context, LandDatabase.class, name + getSchemaSuffix()).build());
                        if (previous != null) {
                            previous.close();
                        }
                        System.out.println("LMN LandDatabase 创建数据库 " + name);
                    }
                }
            }
        }
    }

    public static final LandDatabase getInstance() {
        return instance;
    }

    public static final String getDatabaseName() {
        return databaseName;
    }

    public static final void setInstance(LandDatabase landDatabase) {
        instance = landDatabase;
    }

    public static final void setDatabaseName(String name) {
        databaseName = name;
    }
}
