/*
 * Saves one MissionRecord through MissionRecordRepository, reads it back as an entity and checks
 * the columns taken from it, then deletes it and expects nothing back. The database is initialised
 * on the worker before the repository first touches it.
 */
package app.mission.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.ralranix.agri.v4.operation.mission.records.db.MissionRecordsDataBase;
import com.ralranix.agri.v4.operation.mission.records.model.MissionRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.mission.db.entity.MissionRecordEntity;

/** A mission record is saved into the records Room DB and read back, then deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MissionRecordRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Room refuses the main thread, as on a device. */
    private static <T> T onWorker(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void recordIsSavedAndReadBack() throws Exception {
        // The repository instance is taken on the test thread but used only inside worker calls,
        // after the database init.
        MissionRecordRepository repository = MissionRecordRepository.companion.getInstance();
        MissionRecord record = new MissionRecord();
        record.setGuid("mission-1");
        record.getMachine().setId("uav-7");
        record.getUser().setGuid("user-1");
        MissionRecordEntity entity = onWorker(() -> {
            MissionRecordsDataBase.Companion.init(context, "records");
            repository.insertRecord(record);
            return repository.getRecord("mission-1");
        });
        // The entity lifts the machine id and the user guid into their own fields and also keeps
        // the whole record as its content.
        assertEquals("uav-7", entity.getDeviceId());
        assertEquals("user-1", entity.getUserGuid());
        assertEquals("uav-7", entity.getContent().getMachine().getId());
        // After the delete, getRecord gives null for the same guid.
        assertNull(onWorker(() -> {
            repository.deleteRecord("mission-1");
            return repository.getRecord("mission-1");
        }));
    }
}
