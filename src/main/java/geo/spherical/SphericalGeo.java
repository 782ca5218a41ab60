package geo.spherical;

import com.ralranix.support.geo.LatLng;

import app.geo.GeoPoint2;

import java.util.List;

public final class SphericalGeo {
    /**
     * All arguments are in radians, and so is the returned angle.
     */
    public static double centralAngleRad(double lat1, double lng1, double lat2,
            double lng2) {
        return Haversine.arcFromHaversine(
                Haversine.haversineOfAngles(lat1, lat2, lng1 - lng2));
    }

    /**
     * Signed contribution of one ring edge, given the tangents of half the colatitudes
     * and the longitudes in radians of its two ends.
     */
    public static double ringAreaSegment(double tan1, double lng1, double tan2, double lng2) {
        // Both parameters are reused: lng1 becomes the longitude difference and tan1 the product
        // of the two tangents.
        lng1 -= lng2;
        tan1 *= tan2;
        // Signed area, on the unit sphere, of the triangle this edge forms with the North Pole.
        // The sign follows the direction of the edge.
        return 2.0 * Math.atan2(tan1 * Math.sin(lng1), tan1 * Math.cos(lng1) + 1.0);
    }

    /**
     * Takes degrees from the points and converts them before the haversine step.
     */
    public static double centralAngle(GeoPoint2 from, GeoPoint2 to) {
        return centralAngleRad(Math.toRadians(from.getLatitude()),
                Math.toRadians(from.getLongitude()),
                Math.toRadians(to.getLatitude()),
                Math.toRadians(to.getLongitude()));
    }

    /**
     * Returns the area of this loop in square meters. Assumes a spherical Earth.
     */
    public static double area(List<LatLng> path) {
        return Math.abs(ringArea(path));
    }

    public static double distance(GeoPoint2 from, GeoPoint2 to) {
        // Angle in radians times the 6371009 m sphere radius gives meters.
        return centralAngle(from, to) * 6371009;
    }

    /**
     * Returns the length of this path in meters. Assumes a spherical Earth.
     */
    public static double pathLength(List<LatLng> path) {
        if (path.size() < 2) {
            return 0.0;
        } else {
            double prevLat = Math.toRadians(path.get(0).getLatitude());
            double prevLng = Math.toRadians(path.get(0).getLongitude());
            double length = 0.0;
            // The loop starts at point 0 with prev set to point 0, so the first step adds zero.
            for (LatLng point : path) {
                double lat = Math.toRadians(point.getLatitude());
                double lng = Math.toRadians(point.getLongitude());
                length += centralAngleRad(prevLat, prevLng, lat, lng);
                prevLat = lat;
                prevLng = lng;
            }
            return length * 6371009;
        }
    }

    public static GeoPoint2 midpoint(GeoPoint2 from, GeoPoint2 to) {
        double lat = (from.getLatitude() + to.getLatitude()) / 2.0;
        double lng = (to.getLongitude() + from.getLongitude()) / 2.0;
        LatLng middle = new LatLng(lat, lng);
        return middle;
    }

    /**
     * Returns the signed area of a ring on a spherical Earth in square meters. Assumes a spherical
     * Earth.
     * <p/>
     * <p>Used by {@link #area(List)}.
     */
    public static double ringArea(List<LatLng> path) {
        return ringAreaWithRadius(path, 6371009);
    }

    /**
     * The computed area uses the same units as the radius squared.
     */
    public static double ringAreaWithRadius(List<LatLng> latLngPoints, double radius) {
        int size = latLngPoints.size();
        // A ring with fewer than three points has no area, so this returns 0.
        if (size < 3) {
            return 0.0;
        } else {
            // Seeding prev with the last point adds the closing edge from last to first, so the
            // ring need not repeat its first point. A repeated point only adds a zero-length edge.
            LatLng last = latLngPoints.get(latLngPoints.size() - 1);
            // 1.5707963267948966 is pi/2, so this is the tangent of half the colatitude.
            double prevTan = Math.tan((1.5707963267948966 - Math.toRadians(last.getLatitude())) / 2.0);
            double prevLng = Math.toRadians(last.getLongitude());
            double total = 0.0;
            for (LatLng point : latLngPoints) {
                double tan = Math.tan((1.5707963267948966 - Math.toRadians(point.getLatitude())) / 2.0);
                double lng = Math.toRadians(point.getLongitude());
                total += ringAreaSegment(tan, lng, prevTan, prevLng);
                prevTan = tan;
                prevLng = lng;
            }
            // The sign depends on winding direction; area() drops it with Math.abs.
            return total * (radius * radius);
        }
    }
}
