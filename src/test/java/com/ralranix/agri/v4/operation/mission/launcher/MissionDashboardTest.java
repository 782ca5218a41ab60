package com.ralranix.agri.v4.operation.mission.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.R;

import org.junit.Test;

/**
 * F4: the mission board pauses the flying aircraft and resumes it; flown to its end (a small field) and back home, the
 * aircraft reports the mission completed, the board offers complete, and complete ends the mission.
 */
public class MissionDashboardTest extends EmulatedLaunchTestBase {
    @Test
    public void boardPausesResumesAndCompletesTheMission() throws Exception {
        fieldSide = 0.0002;
        openOperationMap();
        planField();
        launch();
        HomeFlow.tap(shown(R.id.btn_mission_control_pause));
        HomeFlow.tap(shown(R.id.btn_mission_control_resume));
        shown(R.id.btn_mission_control_pause);
        // The small field is flown in about 15 s: back home, the board offers complete.
        HomeFlow.tap(shown(R.id.btn_mission_control_complete));
        // Cleared, the aircraft is idle: the board shows the design again.
        shown(R.id.vg_uav_mission_dashboard_design);
        assertEquals(0, uav.getMissionStatus().getStartTime());
        assertFalse(uav.isMissionActive());
    }
}
