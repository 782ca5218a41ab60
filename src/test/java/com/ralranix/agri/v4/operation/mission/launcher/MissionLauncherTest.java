package com.ralranix.agri.v4.operation.mission.launcher;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.widget.TextView;

import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.R;

import land.plan.Waypoint;

import java.util.List;

import org.junit.Test;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.annotation.GraphicsMode;

/**
 * The planned route is uploaded to the emulated aircraft from the design's "go fly", and the aircraft starts flying it.
 * In flight the operation map draws the route it flies.
 */
public class MissionLauncherTest extends EmulatedLaunchTestBase {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void plannedRouteIsUploadedAndFlown() throws Exception {
        openOperationMap();
        planField();
        launch();
        assertTrue(uav.isMissionActive());
        // The map draws the route's green line (the mission state's, 0xFF00E676) a quarter along its long legs.
        MapView view = (MapView) map.getMarker().getView();
        waitFor(() -> legsDrawn(view) >= 2);
        assertTrue(legsDrawn(view) + " legs drawn", legsDrawn(view) >= 2);
    }

    /** How many of the route's legs (20 px or longer) the map, drawn into a bitmap, shows in the route's green. */
    private int legsDrawn(MapView view) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        List<Waypoint> route = uav.getMissionStatus().getRoute().getAreas();
        int legs = 0;
        for (int i = 0; i + 1 < route.size(); i++) {
            Point a = view.getProjection().toPixels(new GeoPoint(route.get(i).getLatitude(), route.get(i).getLongitude()), null);
            Point b = view.getProjection().toPixels(new GeoPoint(route.get(i + 1).getLatitude(), route.get(i + 1).getLongitude()), null);
            if (Math.hypot(b.x - a.x, b.y - a.y) >= 20 && drawn.getPixel(a.x + (b.x - a.x) / 4, a.y + (b.y - a.y) / 4) == 0xFF00E676) legs++;
        }
        return legs;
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
