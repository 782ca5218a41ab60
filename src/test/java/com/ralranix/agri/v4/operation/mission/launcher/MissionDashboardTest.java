package com.ralranix.agri.v4.operation.mission.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.mission.OperationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** F4: the operation map's mission dashboard pauses and resumes the emulated aircraft's running mission. */
public class MissionDashboardTest extends EmulatedLaunchTestBase {
    @Test
    public void dashboardPausesAndResumesTheMission() throws Exception {
        planAtAircraft();
        assertEquals(Boolean.TRUE, run(new MissionLauncher(uav, mission)));
        Application app = RuntimeEnvironment.getApplication();
        bindRecordsService(app);
        ActivityController<OperationActivity> controller =
                Robolectric.buildActivity(OperationActivity.class, new Intent(app, OperationActivity.class)).setup();
        try {
            shown(controller.get(), R.id.btn_mission_control_pause).performClick();
            shown(controller.get(), R.id.btn_mission_control_resume).performClick();
            assertEquals(4L, uav.getMissionStatus().getStartTime());
            shown(controller.get(), R.id.btn_mission_control_pause);
            assertEquals(2L, uav.getMissionStatus().getStartTime());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** Waits, as the dashboard follows the pushed mission state, until the button of the current step shows. */
    static View shown(Activity activity, int id) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        View view = null;
        while ((view == null || !view.isShown()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            view = activity.findViewById(id);
        }
        assertEquals(true, view != null && view.isShown());
        return view;
    }
}
