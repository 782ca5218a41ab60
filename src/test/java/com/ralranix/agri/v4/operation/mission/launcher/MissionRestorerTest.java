package com.ralranix.agri.v4.operation.mission.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.R;

import org.junit.Test;

/**
 * F5: with route rearrange off (the route options' advanced page), a mission whose aircraft was sent home mid-route from
 * the board's more sheet is reported suspended once home; the board offers the resume, and the restorer sets the
 * aircraft flying the rest of the route.
 */
public class MissionRestorerTest extends EmulatedLaunchTestBase {
    @Test
    public void missionSentHomeIsResumed() throws Exception {
        openOperationMap();
        planField();
        HomeFlow.tap(shown(R.id.vg_uav_mission_design_route_option));
        HomeFlow.tap(shown(R.id.btn_mission_route_option_advance));
        if (((CompoundButton) shown(R.id.sc_mission_route_rearrange)).isChecked()) {
            HomeFlow.tap(shown(R.id.vg_mission_route_rearrange));
        }
        HomeFlow.tap(shown(R.id.btn_mission_route_option_back));
        // The app drops a tap that comes within half a second of the last (ViewClickThrottle): a user's next one comes later.
        Thread.sleep(500);
        launch();
        double start = uav.getLatLng().getLatitude() + uav.getLatLng().getLongitude();
        waitFor(() -> uav.getLatLng().getLatitude() + uav.getLatLng().getLongitude() != start);
        HomeFlow.tap(shown(R.id.btn_mission_control_more));
        HomeFlow.tap(shown(R.id.btn_uav_more_control_gohome));
        HomeFlow.tap(shown(R.id.btn_yes));
        HomeFlow.tap(shown(R.id.btn_mission_control_resume_from_suspend_resume));
        HomeFlow.tap(shown(R.id.cb_tip));
        slide(shown(R.id.seeBar_action));
        double home = uav.getLatLng().getLatitude() + uav.getLatLng().getLongitude();
        waitFor(() -> uav.getLatLng().getLatitude() + uav.getLatLng().getLongitude() != home);
        assertEquals(2, uav.getMissionStatus().getStartTime());
        assertTrue(uav.isMissionActive() && uav.getLatLng().getLatitude() + uav.getLatLng().getLongitude() != home);
    }
}
