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
import app.mission.MissionLogger;
import app.mission.db.entity.MissionRecordEntity;
import app.mission.path.Mission2;
import stubs.server.StubServer;

/** F9: a started mission's record, mapped from the plan and the UAV, is submitted by the records service and then cleared; a command's log reaches the server. */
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

    /** F9 logs: a command logged for the UAV is stored and uploaded with the phone's position. */
    @Test
    public void commandLogIsUploadedWithThePhonesPosition() throws Exception {
        StubServer server = StubServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager phone = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(phone).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        fix.setAltitude(12);
        fix.setTime(System.currentTimeMillis());
        shadowOf(phone).simulateLocation(fix);
        onWorker(() -> {
            MissionRecordsDataBase.Companion.init(app, "logs");
            return null;
        });
        // Robolectric creates no manifest provider by itself: the startup provider starts the app's process lifecycle.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        Uav uav = new Uav();
        uav.setId("uav-log");
        int before = server.missionRecords.logs.size();
        MissionLogger.INSTANCE.recordDeviceSuccess(uav, 17, null);
        for (int i = 0; i < 150 && server.missionRecords.logs.size() == before; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        com.google.gson.JsonObject log = server.missionRecords.logs.get(server.missionRecords.logs.size() - 1);
        assertEquals("uav-log", log.get("device_id").getAsString());
        assertEquals(31.2, log.get("lat").getAsDouble(), 0.01);
        assertEquals(121.5, log.get("lng").getAsDouble(), 0.01);
    }
}
