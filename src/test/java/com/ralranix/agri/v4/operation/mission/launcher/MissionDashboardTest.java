package com.ralranix.agri.v4.operation.mission.launcher;

import static org.junit.Assert.assertNull;

import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.R;

import org.junit.Test;

/** F4: the mission board pauses the flying aircraft, and its more sheet sends it home. */
public class MissionDashboardTest extends EmulatedLaunchTestBase {
    @Test
    public void boardPausesAndSendsTheAircraftHome() throws Exception {
        openOperationMap();
        planField();
        launch();
        HomeFlow.tap(shown(R.id.btn_mission_control_pause));
        HomeFlow.tap(shown(R.id.btn_mission_control_more2));
        HomeFlow.tap(shown(R.id.btn_uav_more_control_gohome));
        HomeFlow.tap(shown(R.id.btn_yes));
        // The sheet closes once the aircraft took the command.
        waitFor(() -> find(R.id.btn_uav_more_control_gohome) == null);
        assertNull(find(R.id.btn_uav_more_control_gohome));
    }
}
