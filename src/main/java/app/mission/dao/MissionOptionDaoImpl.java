/*
 * Room DAO implementation for MissionOption rows. The constructor builds one prepared-statement
 * adapter per write kind, each pairing a SQL string with a bind method that maps entity getters to
 * numbered placeholders. The insert method runs the REPLACE adapter inside a transaction on the
 * shared RoomDatabase. The adapters are created once per DAO instance, and the database supplies
 * their statements when they run.
 */
package app.mission.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.mission.db.entity.MissionOption;

import org.jetbrains.annotations.NotNull;

import java.util.Collections;
import java.util.List;

public final class MissionOptionDaoImpl implements MissionOptionDao {
    /**
     * The database used for transaction control and passed to every adapter so they can compile
     * their statements against it.
     */
    public final RoomDatabase database;

    /**
     * Drives the DAO's insert; its SQL uses INSERT OR REPLACE.
     */
    public final EntityInsertionAdapter<MissionOption> insertAdapter;

    public final EntityInsertionAdapter<MissionOption> insertAbortAdapter;

    public final EntityDeletionOrUpdateAdapter<MissionOption> deleteAdapter;

    public final EntityDeletionOrUpdateAdapter<MissionOption> updateAdapter;


    /**
     * Every adapter is built eagerly here, so the DAO is ready to write as soon as it is
     * constructed.
     */
    public MissionOptionDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = (new EntityInsertionAdapter<MissionOption>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MissionOption entity) {
                // The id always binds as a long; the nullif in the SQL turns 0 into NULL.
                statement.bindLong(1, entity.getId());
                // Nullable string fields bind SQL NULL explicitly, because a null string cannot be
                // passed to bindString.
                if (entity.getDeviceId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getDeviceId());
                }

                if (entity.getMissionId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getMissionId());
                }

                statement.bindLong(4, entity.getMissionSeq());
                if (entity.getKey() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getKey());
                }

                statement.bindLong(6, entity.getCreateAt());
                if (entity.getContent() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getContent());
                }

            }

            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, leaving the database to choose the key.
                // Any other id, such as 5, is written as given, and OR REPLACE then replaces a row
                // it conflicts with.
                return "INSERT OR REPLACE INTO `mission_option` (`id`,`device_id`,`mission_id`,`mission_seq`,`key`,`create_at`,`content`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        });
        this.insertAbortAdapter = (new EntityInsertionAdapter<MissionOption>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MissionOption entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getDeviceId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getDeviceId());
                }

                if (entity.getMissionId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getMissionId());
                }

                statement.bindLong(4, entity.getMissionSeq());
                if (entity.getKey() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getKey());
                }

                statement.bindLong(6, entity.getCreateAt());
                if (entity.getContent() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getContent());
                }

            }

            @Override
            public String createQuery() {
                // Same columns and binding as insertAdapter, but OR ABORT stops the statement on a
                // conflict instead of replacing the row.
                return "INSERT OR ABORT INTO `mission_option` (`id`,`device_id`,`mission_id`,`mission_seq`,`key`,`create_at`,`content`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        });
        this.deleteAdapter = (new EntityDeletionOrUpdateAdapter<MissionOption>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MissionOption entity) {
                // Only the id is bound, matching the single placeholder in the WHERE clause.
                statement.bindLong(1, entity.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `mission_option` WHERE `id` = ?";
            }
        });
        this.updateAdapter = (new EntityDeletionOrUpdateAdapter<MissionOption>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MissionOption entity) {
                // Indexes 1 to 7 fill the SET list in column order.
                statement.bindLong(1, entity.getId());
                if (entity.getDeviceId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getDeviceId());
                }

                if (entity.getMissionId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getMissionId());
                }

                statement.bindLong(4, entity.getMissionSeq());
                if (entity.getKey() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getKey());
                }

                statement.bindLong(6, entity.getCreateAt());
                if (entity.getContent() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getContent());
                }

                // The eighth placeholder is the WHERE id; it binds the same id as index 1, so the
                // row is matched and rewritten under its own key.
                statement.bindLong(8, entity.getId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `mission_option` SET `id` = ?,`device_id` = ?,`mission_id` = ?,`mission_seq` = ?,`key` = ?,`create_at` = ?,`content` = ? WHERE `id` = ?";
            }
        });
    }

    @NotNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(@NotNull MissionOption... options) {
        // Room's guard that throws if this blocking call is made while a coroutine-based
        // transaction is open on the database.
        this.database.assertNotSuspendingTransaction();
        // Wrapping the batch in one transaction makes the inserts all-or-nothing; if any insert
        // throws, setTransactionSuccessful is skipped and endTransaction rolls everything back.
        database.beginTransaction();
        try {
            // An empty options array inserts nothing, and the empty transaction still commits.
            this.insertAdapter.insert(options);
            database.setTransactionSuccessful();
        } finally {
            // endTransaction in finally ensures the transaction is always closed, committing only
            // when it was marked successful.
            database.endTransaction();
        }
    }
}
