/*
 * Two map tests on EmulatedLaunchTestBase, whose openOperationMap, shown, waitFor, map, uav, lat
 * and lng they use. The first taps the UAV-location button and polls the map view until its centre
 * is within 1e-5 degrees of the UAV, collecting the FlightOverlay along the way. The second gives
 * the media player a media-info provider so the FPV stream can load, then checks that the loading
 * and error views end hidden.
 */
package com.ralranix.agri.v4.operation.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.mission.launcher.EmulatedLaunchTestBase;

import app.geo.GeoPoint2;
import app.map.api.overlay.Overlay2;
import app.map.overlay2.FlightOverlay;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The home's "go fly" opens the operation map with the emulated UAV drawn where it stands; the dashboard's FPV button opens its live view. */
public class OperationActivityTest extends EmulatedLaunchTestBase {
    @Test
    public void goFlyOpensTheMapWithTheUav() throws Exception {
        openOperationMap();
        HomeFlow.tap(shown(R.id.btn_operation_home_uav_location));
        // One-element arrays let the lambda below store results that the test reads afterwards,
        // since captured locals must be effectively final.
        FlightOverlay[] flight = new FlightOverlay[1];
        GeoPoint2[] center = new GeoPoint2[1];
        waitFor(() -> {
            // The overlays are scanned on every poll, so the flight overlay is caught once it is
            // added; the block must return Kotlin's Unit.
            map.getMarker().withMapView(m -> {
                for (Overlay2 overlay : m.getOverlayManager().overlays()) {
                    if (overlay instanceof FlightOverlay) flight[0] = (FlightOverlay) overlay;
                }
                center[0] = m.getCenter();
                return kotlin.Unit.INSTANCE;
            });
            // 1e-5 degrees of latitude is about 1.1 m, so the poll ends once the map has centred
            // on the UAV.
            return Math.abs(center[0].getLatitude() - lat) < 1e-5 && Math.abs(center[0].getLongitude() - lng) < 1e-5;
        });
        assertNotNull(flight[0]);
        // assertSame requires the overlay to hold this very Uav object, not an equal one.
        assertSame(uav, flight[0].device);
        assertEquals(lat, center[0].getLatitude(), 1e-5);
        assertEquals(lng, center[0].getLongitude(), 1e-5);
    }

    @Test
    public void fpvButtonOpensTheLiveView() throws Exception {
        // The host's video decoder: any stream the player is handed plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        openOperationMap();
        HomeFlow.tap(shown(R.id.btn_uav_dash_board_fpv));
        View player = shown(R.id.vlc_player);
        // The progress bar going to GONE marks the end of loading, and the error label must still
        // be hidden at that point.
        waitFor(() -> map.findViewById(R.id.pb_fpv_load).getVisibility() == View.GONE);
        assertEquals(View.GONE, map.findViewById(R.id.pb_fpv_load).getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.tv_fpv_error).getVisibility());
        assertNotNull(player);
    }
}
