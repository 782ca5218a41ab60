/*
 * Sums spherical path lengths between selected pairs of consecutive waypoints, and returns a clone
 * of a LatLngAlt.
 */
package app.util;

import com.ralranix.support.geo.LatLng;
import com.ralranix.support.geo.LatLngAlt;

import geo.spherical.SphericalGeo;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import land.plan.Waypoint;

public final class RouteDistance {
    public static final RouteDistance INSTANCE = new RouteDistance();

    public final double totalDistance(List<Waypoint> _waypoints) {
        Intrinsics.checkNotNullParameter(_waypoints, "waypoints");
        List<Waypoint> waypoints = _waypoints;
        Waypoint prev = null;
        double distance = 0.0d;
        // Fewer than two waypoints give 0 at once, since there is no pair to measure.
        if (waypoints.size() < 2) {
            return 0.0d;
        }
        Iterator<Waypoint> iterator = waypoints.iterator();
        while (iterator.hasNext()) {
            Waypoint waypoint = iterator.next();

            // Only a waypoint with sequence 2 and flags 1 adds the leg from the waypoint just
            // before it, whatever that waypoint's own values are. prev advances on every waypoint,
            // so skipped waypoints still act as start points.
            if (waypoint.getSequence() == 2 && waypoint.getFlags() == 1 && prev != null) {
                double dis = SphericalGeo.pathLength(
                    java.util.Arrays.asList(new LatLng[]{new LatLng(prev.getLongitude(), prev.getLatitude()),
                    new LatLng(waypoint.getLongitude(), waypoint.getLatitude())}));
                distance += dis;
            }
            prev = waypoint;
        }
        return distance;
    }

    public final LatLngAlt copyLatLngAlt(LatLngAlt _latLngAlt) {
        Intrinsics.checkNotNullParameter(_latLngAlt, "latLngAlt");
        return _latLngAlt.clone();
    }
}
