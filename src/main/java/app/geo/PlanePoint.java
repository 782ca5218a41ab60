/*
 * A mutable point on the projected plane; MercatorProjection fills it with meters measured from
 * its origin.
 */
package app.geo;

public interface PlanePoint {
    double getX();

    double getY();

    void setX(double value);

    void setY(double value);
}
