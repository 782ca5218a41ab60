package com.ralranix.geo.projection;

import com.ralranix.support.geo.LatLng;

/**
 * Equirectangular projection about an origin, good for the few hundred metres of one field.
 */
public final class LocalProjection {
    private static final double EARTH_RADIUS = 6378137.0d;
    private final LatLng origin;

    public LocalProjection(LatLng origin) {
        this.origin = origin;
    }

    public ProjectedPoint project(LatLng point) {
        double lat0 = Math.toRadians(origin.getLatitude());
        double x = Math.toRadians(point.getLongitude() - origin.getLongitude()) * Math.cos(lat0) * EARTH_RADIUS;
        double y = Math.toRadians(point.getLatitude() - origin.getLatitude()) * EARTH_RADIUS;
        return new ProjectedPoint(x, y);
    }
}
