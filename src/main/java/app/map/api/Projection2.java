package app.map.api;

import app.geo.GeoPoint2;

import app.geo.PlanePoint;

import app.map.api.model.Bound;

/**
 * Converts between geographic coordinates and screen pixels of the map as it is currently panned
 * and zoomed.
 */
public interface Projection2 {
    /**
     * Translates the given coordinates to pixels
     * @param latLng the coordinates you want to translate
     * @return a point that is the equivalent of the given geo point
     */
    PlanePoint latLngToPoint(GeoPoint2 latLng);

    /**
     * Converts the given coordinate to pixel point
     */
    PlanePoint coordsToPoint(double latitude, double longitude);

    /**
     * Converts the specified distance in meters to pixels.
     * @return the pixel-distance
     */
    float metersToPixels2(float meters, double latitude);

    /**
     * Gets the bounds of the currently visible map area in coordinates.
     */
    Bound getBoundingBox2();

    /**
     * Inverse direction: returns the coordinate shown at screen pixel (x, y).
     */
    GeoPoint2 fromPixels(int x, int y);
}
