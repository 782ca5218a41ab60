/*
 * Drives the route-option hub through the same entry a user takes. open builds a Uav whose session
 * context returns the given options and route, adds the mission design fragment to a bare
 * FragmentActivity, clicks its route row and returns the hub it finds. The tests then click rows
 * and buttons on the hub's view and check which fragment sits in its param container, idling the
 * main looper after each click that starts a fragment transaction. Line picks are checked through
 * the options object passed to open.
 */
package com.ralranix.agri.v4.operation.mission.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.mission.option.custom.CustomPathSelectFragment;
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

/** The route-option hub opens a row's parameter panel on the planned mission. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MissionRouteOptionDialogTest {

    @Test
    public void sprayWidthRowOpensTheRouteParamPanel() {
        // A null route is enough here, since the spray width row needs no custom route to open its
        // panel.
        MissionRouteOptionDialog dialog = open(new MissionOptions(), null);
        assertNotNull(dialog.requireView().findViewById(R.id.vg_mission_flight_option_spray_width));
        dialog.requireView().findViewById(R.id.vg_mission_flight_option_spray_width).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The panel is a child fragment of the hub, placed in the param container.
        assertTrue(dialog.getChildFragmentManager().findFragmentById(R.id.vg_mission_route_option_param) instanceof MissionRouteParamFragment);
    }

    /** A custom route's lines are picked one by one; confirming builds the mission on them. */
    @Test
    public void customRouteLinesArePickedAndBuilt() {
        MissionOptions options = new MissionOptions();
        // The custom route carries two reference lines, so picking all of them yields exactly two.
        MissionRouteOptionDialog dialog = open(options, customRoute());
        android.view.View root = dialog.requireView();
        root.findViewById(R.id.btn_mission_route_option_lines).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getChildFragmentManager().findFragmentById(R.id.vg_mission_route_option_param) instanceof CustomPathSelectFragment);
        android.view.View ok = root.findViewById(R.id.btn_mission_route_option_selection_ok);
        // With no line picked, OK is disabled; picking all lines enables it again.
        root.findViewById(R.id.layout_path_all_none).performClick();
        assertFalse(ok.isEnabled());
        root.findViewById(R.id.layout_path_all).performClick();
        assertTrue(ok.isEnabled());
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both reference lines land in the options, and the picker leaves the param container.
        assertEquals(2, options.getLines().size());
        assertNull(dialog.getChildFragmentManager().findFragmentById(R.id.vg_mission_route_option_param));
    }

    /** Leaving a changed pick asks first; yes drops the change and hands the lines picked before back. */
    @Test
    public void leavingAChangedPickRestoresTheLinesBefore() {
        MissionOptions options = new MissionOptions();
        MissionRouteOptionDialog dialog = open(options, customRoute());
        android.view.View root = dialog.requireView();
        root.findViewById(R.id.btn_mission_route_option_lines).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the pick and then cancelling leaves a changed selection, so cancel asks for
        // confirmation instead of closing.
        root.findViewById(R.id.layout_path_all_none).performClick();
        root.findViewById(R.id.btn_mission_route_option_selection_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation is taken by position, as the third child fragment, so adding or
        // reordering the hub's child fragments would shift this index.
        androidx.fragment.app.Fragment confirm = dialog.getChildFragmentManager().getFragments().get(2);
        confirm.requireView().findViewById(app.basecompat.res.ViewIds.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Yes drops the empty pick: both lines come back and the picker closes.
        assertEquals(2, options.getLines().size());
        assertNull(dialog.getChildFragmentManager().findFragmentById(R.id.vg_mission_route_option_param));
    }

    /** The advanced options' route range opens the same line picker. */
    @Test
    public void advancedRouteRangeOpensTheLinePicker() {
        MissionRouteOptionDialog dialog = open(new MissionOptions(), customRoute());
        dialog.requireView().findViewById(R.id.btn_mission_route_option_advance).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The advanced content is taken as the second child fragment, and the instanceof check
        // below guards that position.
        androidx.fragment.app.Fragment advance = dialog.getChildFragmentManager().getFragments().get(1);
        assertTrue(advance instanceof MissionRouteAdvanceOptionContentFragment);
        advance.requireView().findViewById(R.id.operation_mission_advance_route_range).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Route range removes the advanced panel, and the line picker then fills the param
        // container.
        assertFalse(advance.isAdded());
        assertTrue(dialog.getChildFragmentManager().findFragmentById(R.id.vg_mission_route_option_param) instanceof CustomPathSelectFragment);
    }

    /**
     * Builds a custom-type route with two reference lines, ids 0 and 1.
     */
    private static Route customRoute() {
        Route route = new Route();
        route.setType(Route.Route_TYPE_CUSTOM);
        for (int i = 0; i < 2; i++) {
            Route.Reference line = new Route.Reference();
            line.setId(i);
            route.getReferences().add(line);
        }
        return route;
    }

    /**
     * Goes through the design screen rather than constructing the hub directly, so the hub is
     * shown the way that screen shows it. AppKit and AppConfig are set up with the application
     * before the activity and fragments are created.
     */
    private static MissionRouteOptionDialog open(MissionOptions options, Route route) {
        MissionContext context = new MissionContext() {
            public Land getLand() { return null; }
            public DeviceProfile getOperation() { return null; }
            public MissionMarker getMarker() { return options; }
            public Route getRoute() { return route; }
        };
        Uav uav = new Uav();
        uav.setSession(new MissionSnapshot() {
            public MissionState getStartState() { return null; }
            public MissionContext getContext() { return context; }
            public MissionState getEndState() { return null; }
        });
        AppKit.INSTANCE.setApp(RuntimeEnvironment.getApplication());
        app.basecompat.config.AppConfig.instance.init(RuntimeEnvironment.getApplication(), "app_config");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The design screen's route row opens the hub.
        com.ralranix.agri.v4.operation.mission.device.UavMissionDesignFragment design = new com.ralranix.agri.v4.operation.mission.device.UavMissionDesignFragment();
        design.setUav(uav);
        // commitNow adds the design synchronously, so its view exists for the click that follows.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, design).commitNow();
        design.requireView().findViewById(R.id.vg_uav_mission_design_route_option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The hub is searched among the activity's top-level fragments. If the click did not show
        // it, the test fails with an AssertionError.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MissionRouteOptionDialog) return (MissionRouteOptionDialog) f;
        }
        throw new AssertionError("no route-option hub");
    }
}
