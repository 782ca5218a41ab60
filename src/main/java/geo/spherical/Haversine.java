/*
 * Spherical helpers working in radians: haversine(θ) is sin²(θ/2), arcFromHaversine turns it back
 * into an arc, and haversineOfAngles gives the haversine of the central angle between two points.
 */
package geo.spherical;

public class Haversine {
    public static double haversine(double theta) {
        double sin = Math.sin(theta * 0.5);
        return sin * sin;
    }

    public static double arcFromHaversine(double theta) {
        return 2.0 * Math.asin(Math.sqrt(theta));
    }

    public static double haversineOfAngles(double lat1, double lat2, double lngDelta) {
        return haversine(lat1 - lat2) + haversine(lngDelta) * Math.cos(lat1) * Math.cos(lat2);
    }
}
