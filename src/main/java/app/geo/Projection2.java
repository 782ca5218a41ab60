/*
 * Maps a geographic point onto the plane; GeoMeasure applies it before every measurement.
 */
package app.geo;

public interface Projection2 {
    PlanePoint project(GeoPoint2 point);
}
