package com.ralranix.agri.v4.operation.mission.option;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ralranix.agri.operation.R;
import com.ralranix.operation.land.model.Land;
import com.ralranix.operation.land.model.Route;
import com.ralranix.support.basecompat.kit.AppKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.device.model.Uav;
import app.mission.api.MissionContext;
import app.mission.api.MissionMarker;
import app.mission.api.MissionSnapshot;
import app.mission.api.MissionState;
import f.n.b.c.d.o.contracts.DeviceProfile;
import spray.mission.model.MissionOptions;

/** F2: the route-option hub opens a row's parameter panel on the planned mission. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MissionRouteOptionDialogTest {

    @Test
    public void sprayWidthRowOpensTheRouteParamPanel() {
        MissionOptions options = new MissionOptions();
        MissionContext context = new MissionContext() {
            public Land getLand() { return null; }
            public DeviceProfile getOperation() { return null; }
            public MissionMarker getMarker() { return options; }
            public Route getRoute() { return null; }
        };
        Uav uav = new Uav();
        uav.setSession(new MissionSnapshot() {
            public MissionState getStartState() { return null; }
            public MissionContext getContext() { return context; }
            public MissionState getEndState() { return null; }
        });
        AppKit.INSTANCE.setApp(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        MissionRouteOptionDialog dialog = new MissionRouteOptionDialog();
        dialog.setMission(uav);
        dialog.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(dialog.requireView().findViewById(R.id.vg_mission_flight_option_spray_width));
        dialog.requireView().findViewById(R.id.vg_mission_flight_option_spray_width).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getChildFragmentManager().findFragmentById(R.id.vg_mission_route_option_param) instanceof MissionRouteParamFragment);
    }
}
