/*
 * Repository that turns MissionRecord models into MissionRecordEntity rows and reads and writes
 * them through the record DAO. Every method fetches the DAO from MissionRecordsDataBase on each
 * call, so the repository holds no database state of its own. Callers obtain the shared instance
 * through the companion's getInstance.
 */
package app.mission.records;

import app.mission.dao.MissionRecordDao;
import app.mission.db.entity.MissionRecordEntity;
import com.ralranix.agri.v4.operation.mission.records.db.MissionRecordsDataBase;
import com.ralranix.agri.v4.operation.mission.records.model.MissionRecord;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MissionRecordRepository {

    /**
     * Lazily created shared instance, assigned only inside Companion.getInstance.
     */
    public static MissionRecordRepository instance;

    public static final Companion companion = new Companion();

    public static final class Companion {

        public Companion() {

        }

        /**
         * Locking on the companion makes concurrent first calls create just one repository; later
         * calls return the same object.
         */
        public final MissionRecordRepository getInstance() {
            synchronized (this) {
                if (instance == null) {
                    synchronized (this) {
                        instance = new MissionRecordRepository();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Deletes only the newest row with this guid, since query returns a single record; if none
     * matches, nothing happens.
     */
    public final void deleteRecord(String guid) {
        MissionRecordDao recordDao = MissionRecordsDataBase.Companion.requireDatabase().getRecordDao();
        MissionRecordEntity record = recordDao.query(guid);
        if (record != null) {
            recordDao.deleteRecords(record);
        }
    }

    /**
     * Builds a fresh entity from the model: createAt is the current time in milliseconds and
     * status starts at 0. Because the DAO insert uses REPLACE, an insert that conflicts with an
     * existing row overwrites it.
     */
    public final void insertRecord(@NotNull MissionRecord record) {
        MissionRecordDao recordDao = MissionRecordsDataBase.Companion.requireDatabase().getRecordDao();
        MissionRecordEntity entity = new MissionRecordEntity();
        entity.setContent(record);
        entity.setCreateAt(System.currentTimeMillis());
        // The machine and user are dereferenced directly, so the record must carry both or this
        // throws.
        entity.setDeviceId(record.getMachine().getId());
        entity.setGuid(record.getGuid());
        entity.setUserGuid(record.getUser().getGuid());
        entity.setType(record.getType());
        entity.setStatus(0);
        recordDao.insertRecords(entity);
    }

    /**
     * Returns null when no row has this guid; with several rows, it returns the newest by
     * create_at.
     */
    @Nullable
    public final MissionRecordEntity getRecord(@NotNull String guid) {
        MissionRecordDao recordDao = MissionRecordsDataBase.Companion.requireDatabase().getRecordDao();
        return recordDao.query(guid);
    }

    public final void updateRecord(@NotNull MissionRecordEntity recordData) {
        MissionRecordDao recordDao = MissionRecordsDataBase.Companion.requireDatabase().getRecordDao();
        recordDao.updateRecords(recordData);
    }
}
