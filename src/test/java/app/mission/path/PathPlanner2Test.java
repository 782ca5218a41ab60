/*
 * Plans a spray route over a four-corner field through PathPlanner2, with the shared stub server
 * answering the route-plan API. Each test starts the stub server and initialises ApiClients before
 * planning. The first test checks that more than ten waypoints land in the options' records and
 * that each lies inside the field polygon. The second counts the FirstMarker events posted on the
 * default EventBus during one load.
 */
package app.mission.path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.ralranix.operation.land.model.Land;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Polygon;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.device.model.Uav;
import app.geometry.marker.FirstMarker;
import app.net.api.ApiClients;
import land.plan.Waypoint;
import spray.mission.model.MissionOptions;
import stubs.server.StubServer;

/** A spray mission planned over a field through the route-plan server gives a route inside the field. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PathPlanner2Test {

    @Test
    public void plannedRouteLiesInsideTheField() throws Exception {
        StubServer.shared();
        ApiClients.INSTANCE.initApis(RuntimeEnvironment.getApplication());
        // About 100 m x 60 m, its long edge running north-east.
        Land land = new Gson().fromJson("{bounds:[{points:[{lat:30.5,lng:114.3},{lat:30.5006,lng:114.3008},"
                + "{lat:30.5002,lng:114.3012},{lat:30.4996,lng:114.3004}]}]}", Land.class);
        MissionOptions options = new MissionOptions();
        // 5 m spray width and a 2 m margin from the bound; load writes its waypoints back into
        // these same options.
        options.setSprayWidth(5.0);
        options.setBoundSafeDistance(2.0);
        // The records are read as soon as load returns, so the plan has to be complete by then.
        new PathPlanner2(new LandTaskItem(land, new Uav(), options)).load();

        GeometryFactory geometry = new GeometryFactory();
        // JTS coordinates are x = longitude, y = latitude, and the ring repeats its first corner
        // to close itself.
        Polygon field = geometry.createPolygon(new Coordinate[]{new Coordinate(114.3, 30.5), new Coordinate(114.3008, 30.5006),
                new Coordinate(114.3012, 30.5002), new Coordinate(114.3004, 30.4996), new Coordinate(114.3, 30.5)});
        assertTrue(options.getRecords().size() > 10);
        // Because of the swapped fields, getLatitude supplies x and getLongitude supplies y,
        // matching the polygon's longitude-first order.
        for (Waypoint waypoint : options.getRecords()) {
            // Waypoints keep the latitude in their longitude field.
            assertTrue(field.contains(geometry.createPoint(new Coordinate(waypoint.getLatitude(), waypoint.getLongitude()))));
        }
    }

    /** The path choice screen's subscriber: it refreshes its line range when a plan is loaded. */
    public static final class LineRangeScreen {
        /**
         * Counts FirstMarker deliveries; it is read only after the screen is unregistered.
         */
        int refreshed;

        @Subscribe
        public void onUIChange(FirstMarker event) {
            refreshed++;
        }
    }

    @Test
    public void loadedPlanTellsTheLineRangeScreen() throws Exception {
        StubServer.shared();
        ApiClients.INSTANCE.initApis(RuntimeEnvironment.getApplication());
        Land land = new Gson().fromJson("{bounds:[{points:[{lat:30.5,lng:114.3},{lat:30.5006,lng:114.3008},"
                + "{lat:30.5002,lng:114.3012},{lat:30.4996,lng:114.3004}]}]}", Land.class);
        MissionOptions options = new MissionOptions();
        options.setSprayWidth(5.0);
        options.setBoundSafeDistance(2.0);
        LineRangeScreen screen = new LineRangeScreen();
        // Registered only around load and unregistered in finally, so the default bus keeps no
        // reference to this screen once the test ends.
        EventBus.getDefault().register(screen);
        try {
            new PathPlanner2(new LandTaskItem(land, new Uav(), options)).load();
        } finally {
            EventBus.getDefault().unregister(screen);
        }
        // Exactly one event per load.
        assertEquals(1, screen.refreshed);
    }
}
