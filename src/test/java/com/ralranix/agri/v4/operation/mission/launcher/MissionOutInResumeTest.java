package com.ralranix.agri.v4.operation.mission.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.mission.device.UavAction;
import com.ralranix.agri.v4.operation.mission.option.MissionOutInPathOptionDialog;
import com.ralranix.operation.land.model.Land;
import com.ralranix.support.basecompat.kit.AppKit;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** F5: the entry/go-home paths of a paused mission are sent again from where the aircraft stopped, then the restorer dialog resumes it. */
public class MissionOutInResumeTest extends EmulatedLaunchTestBase {
    @Test
    public void pausedMissionResumesWithNewOutInPaths() throws Exception {
        planAtAircraft();
        assertEquals(Boolean.TRUE, run(new MissionLauncher(uav, mission)));
        new UavAction(uav).pauseMission();
        // The field the route was planned over: a square around the aircraft.
        Land.Bound bound = new Land.Bound();
        double lat = uav.getControllerStatus().getGroundSpeed(), lng = uav.getControllerStatus().getVerticalSpeed();
        for (double[] d : new double[][] {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}}) {
            Land.Point point = new Land.Point();
            point.setLat(lat + d[0] * 0.001);
            point.setLng(lng + d[1] * 0.001);
            bound.getPoints().add(point);
        }
        Land land = new Land();
        land.getBounds().add(bound);
        statusRoute(uav).getLands().add(land);
        AppKit.INSTANCE.setApp(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        MissionOutInPathOptionDialog paths = new MissionOutInPathOptionDialog();
        paths.setUav(uav);
        paths.show(activity.getSupportFragmentManager());
        waitFor(paths::isResumed);
        // The dialog reads the paused route and the aircraft's position in the background.
        long settle = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > settle);
        paths.requireView().findViewById(R.id.btn_mission_out_in_path_ok).performClick();
        waitFor(() -> !paths.isAdded());
        // The dialog closes only once the aircraft took both paths.
        assertFalse(paths.isAdded());

        AtomicBoolean resumed = new AtomicBoolean();
        MissionRestorerProgressDialog restorer = new MissionRestorerProgressDialog();
        restorer.setUav(uav);
        restorer.setCallback(() -> { resumed.set(true); return Unit.INSTANCE; });
        restorer.show(activity.getSupportFragmentManager());
        waitFor(resumed::get);
        assertTrue(resumed.get());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
