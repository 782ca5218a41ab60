package com.ralranix.agri.v4.operation.mission.launcher;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.R;

import org.junit.Test;

/** F3: the planned route is uploaded to the emulated aircraft from the design's "go fly", and the aircraft starts flying it. */
public class MissionLauncherTest extends EmulatedLaunchTestBase {
    @Test
    public void plannedRouteIsUploadedAndFlown() throws Exception {
        openOperationMap();
        planField();
        launch();
        assertTrue(uav.isMissionActive());
    }

    /** The operator must stand within 2 km of the aircraft: a phone about 7 km away is refused before upload. */
    @Test
    public void phoneBeyondVisionIsRefused() throws Exception {
        openOperationMap();
        planField();
        gpsFix(lat + 0.045, lng + 0.045);
        HomeFlow.tap(shown(R.id.btn_dash_board_go_fly));
        HomeFlow.tap(shown(R.id.cb_tip));
        slide(shown(R.id.seeBar_action));
        assertTrue(((TextView) shown(R.id.tv_launch_fail_message)).getText().toString().contains("10102"));
    }
}
