/*
 * A geographic position that also reports altitude; MercatorProjection uses only latitude and
 * longitude.
 */
package app.geo;

public interface GeoPoint3D extends GeoPoint2 {
    double getAltitude();
}
