package com.ralranix.agri.v4.operation.mission.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.R;

import org.junit.Test;

/**
 * A mission whose aircraft was sent home mid-route from the board's more sheet is reported suspended once home; the
 * board's resume (route rearrange on, as the app sets it) re-plans the rest of the route from the break point the
 * aircraft reports, launches it, and the aircraft flies it to its end: the mission ends complete.
 */
public class MissionRestorerTest extends EmulatedLaunchTestBase {
    @Test
    public void missionSentHomeIsResumed() throws Exception {
        fieldSide = 0.0002;
        openOperationMap();
        planField();
        launch();
        // On its way across the field (past its first mission point), the aircraft is sent home.
        waitFor(() -> uav.getMissionStatus().getTakeoffTime() >= 1);
        HomeFlow.tap(shown(R.id.btn_mission_control_more));
        HomeFlow.tap(shown(R.id.btn_uav_more_control_gohome));
        HomeFlow.tap(shown(R.id.btn_yes));
        HomeFlow.tap(shown(R.id.btn_mission_control_resume_from_suspend_resume));
        HomeFlow.tap(shown(R.id.cb_tip));
        slide(shown(R.id.seeBar_action));
        // Re-planned from the break point, the mission flies the rest of the route and home: the board offers complete.
        shown(R.id.btn_mission_control_complete);
        assertEquals(11, uav.getMissionStatus().getStartTime());
        assertTrue(uav.getMissionStatus().getRoute().getStartTime() >= 2);
    }
}
