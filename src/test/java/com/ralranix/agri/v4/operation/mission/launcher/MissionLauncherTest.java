package com.ralranix.agri.v4.operation.mission.launcher;

import static org.junit.Assert.assertEquals;

import app.mission.records.MissionRecordRepository;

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

}
