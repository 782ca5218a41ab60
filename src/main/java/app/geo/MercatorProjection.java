/*
 * Projects geographic points onto a flat local plane, in meters, centered on a fixed origin, and
 * converts plane coordinates back to degrees. The latitude offset is scaled by the earth radius.
 * The longitude offset is scaled by the radius times the cosine of the origin's latitude, so away
 * from the equator one degree east spans fewer meters than one degree north.
 */
package app.geo;

import com.ralranix.support.geo.LatLng;
import com.ralranix.support.geo.Point;

public final class MercatorProjection implements Projection2 {
    public final GeoPoint2 origin;
    // meters per radian of longitude at the origin's latitude
    public double lonMetersScale;

    public MercatorProjection(GeoPoint2 base) {
        this.origin = base;
        // Computed once from the origin. At latitude 60 the cosine is 0.5, so the scale is about
        // 3,189,068 m per radian.
        this.lonMetersScale = 6378137.0f * Math.cos(this.origin.getLatitude() * Math.PI / 180);
    }

    public MercatorProjection(double latitude, double longitude) {
        this((GeoPoint2)(new LatLng(latitude, longitude)));
    }

    @Override
    public PlanePoint project(GeoPoint2 point) {
        // The degree offset is multiplied by PI here and divided by 180 at the return, giving
        // meters east. At an equator origin, one degree of longitude is about 111,319 m.
        double x = lonMetersScale * (point.getLongitude() - origin.getLongitude()) * Math.PI;
        // Meters north of the origin. This scale does not depend on latitude, so one degree is
        // about 111,319 m everywhere.
        double y = 6378137.0f * (point.getLatitude() - origin.getLatitude()) * Math.PI / 180;

        return new Point(x / 180, y);
    }

    /**
     * Inverts project: dividing by the same scales and adding the origin back returns the original
     * degrees, up to rounding.
     */
    public GeoPoint2 unprojectXY(double x, double y) {
        // 2.0037508342789244E7 is the earth radius (6378137 m) times PI
        return new LatLng(
                y * 180 / 2.0037508342789244E7 + origin.getLatitude(),
                x * 180 / (lonMetersScale * Math.PI) + origin.getLongitude()
        );
    }

    public GeoPoint2 unproject(PlanePoint point) {
        return unprojectXY(point.getX(), point.getY());
    }

    public static final MercatorCompanion Companion = new MercatorCompanion();

    public static final class MercatorCompanion {
    }
}
