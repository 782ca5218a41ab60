/*
 * Keeps one process-wide Room database over the single operation_my_devices entity, opened by file
 * name through Companion.init and handed out by Companion.getDatabase. init must run before
 * getDatabase, which throws until an instance exists. The static instance and databaseName fields
 * are the shared state, and init writes them under a class lock. Calling init with a different
 * name opens the new file and then closes the old database, so callers switch files by calling
 * init again.
 */
package com.ralranix.agri.v4.operation.device.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import f.n.b.c.d.o.dao.OperationDeviceDao;
import app.operation.device.entity.MyDeviceEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Database(entities = {MyDeviceEntity.class}, version = 1, exportSchema = false)
public abstract class MyDeviceDatabase extends RoomDatabase {

    // Volatile so a thread that reads it outside the lock, in init or getDatabase, sees a fully
    // built database; only init assigns it, and no code here sets it back to null.
    public static volatile MyDeviceDatabase instance;
    // Name of the file behind instance; it stays empty until the first init.
    public static String databaseName = "";
    public static final Companion companion = new Companion(null);

    // Room supplies the body; each database returns one shared DAO.
    public abstract OperationDeviceDao getOperationMyDeviceDao();

   public static final class Companion {
       public Companion() {
       }

       public final MyDeviceDatabase getDatabase() {
           MyDeviceDatabase instance = MyDeviceDatabase.getInstance();
           if (instance == null) {
               throw new RuntimeException("land dataBase not init");
           }
           return instance;
       }

       /**
        * Opens the database file called name and stores it as the shared instance. A repeat call with the
        * same name does nothing; a different name replaces both instance and name.
        */
       public final void init(Context context, String name) {
           Intrinsics.checkNotNullParameter(context, "context");
           Intrinsics.checkNotNullParameter(name, "name");
           MyDeviceDatabase current = MyDeviceDatabase.getInstance();
           // Fast path with no lock: the name reported by the current database's open helper is
           // compared with the requested one.
           if (current != null && Intrinsics.areEqual(current.getOpenHelper().getDatabaseName(), name)) {
               return;
           }
           synchronized (MyDeviceDatabase.class) {
               // Re-check under the lock: another thread may have opened the same database meanwhile
               if (MyDeviceDatabase.getInstance() == null || !Intrinsics.areEqual(MyDeviceDatabase.getDatabaseName(), name)) {
                   MyDeviceDatabase previous = MyDeviceDatabase.getInstance();
                   MyDeviceDatabase.setDatabaseName(name);
                   // The new database is published before the old one is closed, so once a first
                   // init has finished, getDatabase never throws during a switch.
                   MyDeviceDatabase.setInstance(Room.databaseBuilder(context, MyDeviceDatabase.class, name).build());
                   if (previous != null) {
                       previous.close();
                   }
                   System.out.println((Object) Intrinsics.stringPlus("ABC MyDeviceDatabase 创建数据库 ", name));
               }
           }
       }

       public Companion(DefaultConstructorMarker defaultConstructorMarker) {
           this();
       }
   }

    public static final MyDeviceDatabase getInstance() {
        return instance;
    }

    public static final String getDatabaseName() {
        return databaseName;
    }

    public static final void setInstance(MyDeviceDatabase value) {
        instance = value;
    }

    public static final void setDatabaseName(String value) {
        databaseName = value;
    }
}
