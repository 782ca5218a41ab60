package com.ralranix.agri.v4.operation.mission.device;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.mission.launcher.EmulatedLaunchTestBase;

import app.mission.api.MissionContext;
import app.mission.api.MissionSnapshot;
import app.mission.api.MissionState;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.junit.Test;
import org.robolectric.Robolectric;

/** F2/F3: go fly on the design screen, confirmed on the ready dialog, flies the planned route and closes the design. */
public class UavMissionDesignFragmentTest extends EmulatedLaunchTestBase {
    @Test
    public void goFlyLaunchesThePlanAndLeavesTheDesign() throws Exception {
        planAtAircraft();
        MissionState plan = mission;
        uav.setSession(new MissionSnapshot() {
            public MissionState getStartState() { return plan; }
            public MissionContext getContext() { return null; }
            public MissionState getEndState() { return plan; }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UavMissionDesignFragment design = new UavMissionDesignFragment();
        design.setUav(uav);
        AtomicBoolean launched = new AtomicBoolean();
        design.setReadyCallback(() -> { launched.set(true); return Unit.INSTANCE; });
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, design, UavMissionDesignFragment.class.getName()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        design.requireView().findViewById(R.id.btn_dash_board_go_fly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The slide to confirm ends in onConfirm.
        ((UavMissionReadyDialog) design.getChildFragmentManager().findFragmentByTag("UavMissionReadyDialog")).getOnConfirm().invoke();
        long end = System.currentTimeMillis() + 60000;
        while (!launched.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launched.get());
        assertNull(uav.getSession());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(UavMissionDesignFragment.class.getName()));
    }
}
