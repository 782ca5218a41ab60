package com.ralranix.agri.v4.operation.mission.launcher;

import static org.junit.Assert.assertEquals;

import app.flag.FeatureFlags;
import app.mission.records.MissionRecordRepository;
import app.resource.ServiceRegistry;
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException;
import location.client.AmapLocationProvider;
import location.client.LocationInfo;

import java.util.concurrent.Executors;

import org.junit.Test;

/** F3: a planned route launched through MissionLauncher is uploaded to the emulated aircraft, which starts flying it. */
public class MissionLauncherTest extends EmulatedLaunchTestBase {
    @Test
    public void plannedRouteIsUploadedAndStarted() throws Exception {
        planAtAircraft();
        assertEquals(Boolean.TRUE, run(new MissionLauncher(uav, mission)));
        // The record is marked started (1) once the aircraft accepted the start command.
        assertEquals(Integer.valueOf(1), Executors.newSingleThreadExecutor().submit(
                () -> MissionRecordRepository.companion.getInstance().getRecord(mission.getName()).getStatus()).get());
    }

    /** The operator must stand within 2 km of the aircraft: a phone about 7 km away is refused before upload. */
    @Test
    public void phoneBeyondVisionIsRefused() throws Exception {
        planAtAircraft();
        FeatureFlags.operationIgnoreVisionDistance.setValue(false);
        LocationInfo phone = new LocationInfo();
        phone.latitude = mission.getAreas().get(0).latitude + 0.045;
        phone.longitude = mission.getAreas().get(0).longitude + 0.045;
        ((AmapLocationProvider) ServiceRegistry.getLocationManager()).lastLocation = phone;
        assertEquals(10102, ((MissionException) run(new MissionLauncher(uav, mission))).getCode());
    }
}
