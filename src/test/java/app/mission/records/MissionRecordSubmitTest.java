package app.mission.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.ralranix.account.data.User;
import com.ralranix.agri.v4.operation.mission.records.MissionRecordSubmitLocalService;
import com.ralranix.agri.v4.operation.mission.records.db.MissionRecordsDataBase;
import com.ralranix.operation.land.model.Land;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.device.model.Uav;
import app.mission.db.entity.MissionRecordEntity;
import app.mission.path.Mission2;
import stubs.server.StubServer;

/** F9: a started mission's record, mapped from the plan and the UAV, is submitted by the records service and then cleared. */
@RunWith(RobolectricTestRunner.class)
public class MissionRecordSubmitTest {
    private static <T> T onWorker(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void startedRecordIsSubmittedAndCleared() throws Exception {
        StubServer server = StubServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        Mission2 mission = new Mission2();
        mission.name = "mission-submit";
        Land land = new Land();
        land.setName("North field");
        mission.lands.add(land);
        Uav uav = new Uav();
        uav.setId("uav-9");
        User user = new User();
        user.setGuid("user-9");
        MissionRecordRepository repository = MissionRecordRepository.companion.getInstance();
        onWorker(() -> {
            MissionRecordsDataBase.Companion.init(app, "submit");
            repository.insertRecord(MissionRecordMapper.instance.buildRecord(mission, uav, user));
            MissionRecordEntity started = repository.getRecord("mission-submit");
            started.setStatus(1);
            repository.updateRecord(started);
            return null;
        });
        MissionRecordSubmitLocalService service = Robolectric.buildService(MissionRecordSubmitLocalService.class).create().get();
        service.start();
        try {
            for (int i = 0; i < 100 && onWorker(() -> repository.getRecord("mission-submit")) != null; i++) {
                Thread.sleep(100);
            }
        } finally {
            service.stop();
        }
        assertNull(onWorker(() -> repository.getRecord("mission-submit")));
        assertEquals("uav-9", server.missionRecords.records.get("mission-submit").getAsJsonObject("machine").get("id").getAsString());
        assertEquals("North field", server.missionRecords.records.get("mission-submit").getAsJsonArray("fields").get(0).getAsJsonObject().get("name").getAsString());
    }
}
