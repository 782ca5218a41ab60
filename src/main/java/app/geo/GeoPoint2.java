/*
 * A mutable geographic position; MercatorProjection reads both coordinates as degrees.
 */
package app.geo;

public interface GeoPoint2 {
    double getLatitude();

    double getLongitude();

    void setLatitude(double value);

    void setLongitude(double value);
}
