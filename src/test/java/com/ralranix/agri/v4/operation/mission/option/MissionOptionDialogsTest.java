/*
 * Checks the spray option dialogs against hand-built missions, each shown in a bare
 * FragmentActivity. The planned-mission test gives the dialog its options through a Uav session
 * whose snapshot context returns them as the marker. The resume tests instead put a Mission2
 * straight onto the Uav's mission status. Each dialog is shown through the activity's fragment
 * manager, and the main looper is idled before its view is read.
 */
package com.ralranix.agri.v4.operation.mission.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.view.ValuePickerView2;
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
import app.mission.path.Mission2;
import f.n.b.c.d.o.contracts.DeviceProfile;
import spray.mission.model.MissionOptions;

/** Spray options on the planned mission, the resume sheet's dosage from the interrupted route. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MissionOptionDialogsTest {
    /**
     * The Robolectric application. The first test reloads saved options through it to see what the
     * dialog wrote.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Wraps the options in the smallest snapshot a dialog can read: only the context's marker is
     * set, and land, operation, route and both states are null.
     */
    private static MissionSnapshot planWith(MissionOptions options) {
        MissionContext context = new MissionContext() {
            public Land getLand() { return null; }
            public DeviceProfile getOperation() { return null; }
            public MissionMarker getMarker() { return options; }
            public Route getRoute() { return null; }
        };
        return new MissionSnapshot() {
            public MissionState getStartState() { return null; }
            public MissionContext getContext() { return context; }
            public MissionState getEndState() { return null; }
        };
    }

    /**
     * AppKit is given the application before the activity is built. setup() runs the activity
     * through create, start and resume, so fragments can be shown on it.
     */
    private FragmentActivity host() {
        AppKit.INSTANCE.setApp(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void sprayOptionsEditThePlannedMissionAndAreKeptOnPause() {
        // Starting values: the 2500 underflow is expected to read as "2.5L", and both values are
        // expected back after a reload.
        MissionOptions options = new MissionOptions();
        options.sprayOptions.setUnderflow(2500);
        options.sprayOptions.setTransportRate(3000);
        Uav uav = new Uav();
        uav.setSession(planWith(options));
        FragmentActivity activity = host();

        MissionSprayOptionDialog dialog = new MissionSprayOptionDialog();
        dialog.setUav(uav);
        dialog.show(activity.getSupportFragmentManager());
        // Idling runs the pending show transaction, so the dialog's view exists for requireView.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2.5L", ((TextView) dialog.requireView().findViewById(R.id.tv_mission_spray_option_under_flow)).getText().toString());
        assertFalse(options.snapshot.isReady());
        // The prescription switch is the only action taken, and it is expected to turn the
        // options' snapshot ready.
        dialog.requireView().findViewById(R.id.sc_mission_spray_option_prescription).performClick();
        assertTrue(options.snapshot.isReady());

        dialog.dismiss();
        // The reload below finds 3000 and 2500 only if the options were written while the dialog
        // was dismissed.
        shadowOf(Looper.getMainLooper()).idle();
        MissionOptions reloaded = new MissionOptions();
        // This is the Kotlin default-argument entry. Mask 2 leaves the second parameter at its
        // default, so the null in that slot is ignored, and the trailing null fills the marker
        // slot.
        MissionOptions.loadOptions$default(reloaded, context, null, 2, null);
        assertEquals(3000, reloaded.sprayOptions.getTransportRate(), 1e-6);
        assertEquals(2500, reloaded.sprayOptions.getUnderflow());
    }

    @Test
    public void resumeSheetStartsFromTheRouteDosageClampedToTheDeviceRange() {
        Mission2 route = new Mission2();
        route.getConfig().getAvoidance().setMaxDistance(200);
        Uav uav = new Uav();
        // No session is set here, so the sheet takes its starting dosage from this route on the
        // mission status.
        uav.getMissionStatus().route = route;
        FragmentActivity activity = host();

        MissionSprayResumeOptionDialog sheet = new MissionSprayResumeOptionDialog();
        sheet.setUav(uav);
        sheet.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        ValuePickerView2 dosage = sheet.requireView().findViewById(R.id.vp_mission_spread_option_dosage);
        // The route's 200 lies below the picker's 1000 minimum, so the sheet is expected to clamp
        // it and start at 1000.
        assertEquals(1000, dosage.min, 1e-6);
        assertEquals(5000, dosage.max, 1e-6);
        assertEquals(1000, ValuePickerView2.currentProgress(dosage), 1e-6);
    }

    @Test
    public void spreadResumeSheetStartsFromTheRouteSpreadDosage() {
        Mission2 route = new Mission2();
        route.getConfig().getAvoidance().setMaxDistance(200);
        // The retreat value of 3000 is within range. The spread sheet is expected to start there,
        // and the 200 on avoidance has no effect on the result.
        route.getConfig().getRetreat().setMinDistance(3000);
        Uav uav = new Uav();
        uav.getMissionStatus().route = route;
        FragmentActivity activity = host();

        MissionSpreadResumeOptionDialog sheet = new MissionSpreadResumeOptionDialog();
        sheet.setUav(uav);
        sheet.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        ValuePickerView2 dosage = sheet.requireView().findViewById(R.id.vp_mission_spread_option_dosage);
        assertEquals(3000, ValuePickerView2.currentProgress(dosage), 1e-6);
    }
}
