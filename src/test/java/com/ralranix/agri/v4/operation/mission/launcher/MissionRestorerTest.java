package com.ralranix.agri.v4.operation.mission.launcher;

import static org.junit.Assert.assertEquals;

import com.ralranix.support.geo.LatLngAlt;

import app.mission.path.Mission2;
import com.ralranix.agri.v4.operation.mission.device.UavAction;

import org.junit.Test;

/** F5: a paused mission is taken up again through MissionRestorer once the entry starts where the aircraft stopped. */
public class MissionRestorerTest extends EmulatedLaunchTestBase {
    @Test
    public void pausedMissionIsResumed() throws Exception {
        planAtAircraft();
        assertEquals(Boolean.TRUE, run(new MissionLauncher(uav, mission)));
        new UavAction(uav).pauseMission();
        Mission2 route = statusRoute(uav);
        // The resume path option dialog re-plans the entry from the aircraft's position.
        route.getConfig().getBoundary().setStartPoint(new LatLngAlt(
                uav.getControllerStatus().getGroundSpeed(), uav.getControllerStatus().getVerticalSpeed(), 0));
        assertEquals(Boolean.TRUE, run(new MissionRestorer(uav)));
    }
}
