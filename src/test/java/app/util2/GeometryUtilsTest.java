/*
 * Checks GeometryUtils on small lat-lng polygons and paths: findSelfIntersections lists where a
 * polygon's edges cross, and hasSelfIntersection says whether an open path crosses itself.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralranix.support.geo.LatLng;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** A drawn survey area whose edges cross is caught, with the crossing point, before it becomes a mission. */
public class GeometryUtilsTest {

    @Test
    public void crossedAreaReportsItsCrossingAndSquareNone() {
        List<LatLng> square = Arrays.asList(new LatLng(30.5, 114.3), new LatLng(30.501, 114.3),
                new LatLng(30.501, 114.301), new LatLng(30.5, 114.301));
        assertTrue(GeometryUtils.instance.findSelfIntersections(square).isEmpty());

        List<LatLng> bowTie = Arrays.asList(new LatLng(30.5, 114.3), new LatLng(30.501, 114.301),
                new LatLng(30.501, 114.3), new LatLng(30.5, 114.301));
        // Visiting the corners in this order makes edges (30.5,114.3)-(30.501,114.301) and
        // (30.501,114.3)-(30.5,114.301) the two diagonals. They meet once, at their shared
        // midpoint 30.5005, 114.3005.
        List<LatLng> crossings = GeometryUtils.instance.findSelfIntersections(bowTie);
        assertEquals(1, crossings.size());
        assertEquals(30.5005, crossings.get(0).getLatitude(), 1e-5);
        assertEquals(114.3005, crossings.get(0).getLongitude(), 1e-5);
    }

    @Test
    public void drawnPathCrossesOnlyWhenItsNewestSegmentMeetsAnOlderOne() {
        List<LatLng> path = Arrays.asList(new LatLng(30.5, 114.3), new LatLng(30.501, 114.3),
                new LatLng(30.501, 114.301), new LatLng(30.5, 114.301));
        assertFalse(GeometryUtils.instance.hasSelfIntersection(path));
        // The last segment runs west along latitude 30.5005 from longitude 114.301 to 114.2995, so
        // it crosses the first segment, on longitude 114.3, at 30.5005, 114.3.
        List<LatLng> crossing = Arrays.asList(new LatLng(30.5, 114.3), new LatLng(30.501, 114.3),
                new LatLng(30.501, 114.301), new LatLng(30.5005, 114.301), new LatLng(30.5005, 114.2995));
        assertTrue(GeometryUtils.instance.hasSelfIntersection(crossing));
    }
}
