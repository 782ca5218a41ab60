package com.ralranix.agri.v4.operation.mission.launcher;

import static org.junit.Assert.assertTrue;

import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.R;

import org.junit.Test;

/** F5: a paused mission is taken up again from the board: the aircraft flies on from where it hovered. */
public class MissionRestorerTest extends EmulatedLaunchTestBase {
    @Test
    public void pausedMissionIsResumed() throws Exception {
        openOperationMap();
        planField();
        launch();
        HomeFlow.tap(shown(R.id.btn_mission_control_pause));
        HomeFlow.tap(shown(R.id.btn_mission_control_resume));
        shown(R.id.btn_mission_control_pause);
        double from = uav.getLatLng().getLatitude() + uav.getLatLng().getLongitude();
        waitFor(() -> uav.getLatLng().getLatitude() + uav.getLatLng().getLongitude() != from);
        assertTrue(uav.isMissionActive() && uav.getLatLng().getLatitude() + uav.getLatLng().getLongitude() != from);
    }
}
