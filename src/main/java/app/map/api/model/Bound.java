/*
 * Holds a latitude/longitude rectangle as four public edges, and derives containment, corners,
 * center, spans and scaled copies from them. The four-argument constructor and set both take edges
 * in north, east, south, west order, and every caller must keep that order. The companion builds
 * the smallest box that encloses a list of points. midLongitude handles a box whose east edge lies
 * west of its west edge by treating it as crossing the antimeridian.
 */
package app.map.api.model;

import com.ralranix.support.geo.LatLng;

import app.geo.GeoPoint2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

final public class Bound {

    public static final Companion Companion = new Bound.Companion();
    public double latNorth;
    public double latSouth;
    public double lngEast;
    public double lngWest;

    public Bound() {
    }

    /**
     * The comparisons are strict, so a point lying exactly on an edge counts as outside. A point
     * can only match when latSouth < latNorth and lngWest < lngEast.
     */
    public final boolean contains(double lat, double lng) {
        return lat < this.latNorth && lat > this.latSouth && lng < this.lngEast && lng > this.lngWest;
    }

    public final boolean containsLatLng(GeoPoint2 iLatLng) {
        Intrinsics.checkNotNullParameter(iLatLng, "iLatLng");
        return this.contains(iLatLng.getLatitude(), iLatLng.getLongitude());
    }

    /**
     * Uses max and min so the result holds even when north and south were stored swapped.
     */
    public final double getMaxLatitude() {
        return Math.max(this.latNorth, this.latSouth);
    }

    public final double getMinLatitude() {
        return Math.min(this.latNorth, this.latSouth);
    }

    /**
     * Corners run clockwise from the north-west: NW, NE, SE, SW.
     */
    public final ArrayList<GeoPoint2> getCorners() {
        double north = this.latNorth;
        double south = this.latSouth;
        double east = this.lngEast;
        double west = this.lngWest;
        return CollectionsKt.arrayListOf(new GeoPoint2[]{new LatLng(north, west), new LatLng(north, east), new LatLng(south, east), new LatLng(south, west)});
    }

    public final GeoPoint2 getCenter() {
        return new LatLng(this.getCenterLatitude(), this.getCenterLongitude());
    }

    public final double getCenterLatitude() {
        return (this.latNorth + this.latSouth) / (double)2.0F;
    }

    public final double getCenterLongitude() {
        return this.midLongitude(this.lngWest, this.lngEast);
    }

    public final double getLngEast() {
        return this.lngEast;
    }

    public final double getLngWest() {
        return this.lngWest;
    }

    /**
     * Middle longitude between west and east, normalized to [-180, 180]
     */
    public final double midLongitude(double west, double east) {
        // Example: west 170, east -170 gives an average of 0, and east < west adds 180 to give
        // 180. For west -10, east 30 the average is 10 and nothing else changes.
        double avg = (west + east) / (double)2.0F;
        if (east < west) {
            avg = avg + (double)180.0F;
        }

        while(avg < -(double)180.0F) {
            avg += (double)360.0F;
        }

        while(avg > (double)180.0F) {
            avg -= (double)360.0F;
        }

        return Math.min(Math.max(avg, -(double)180.0F), (double)180.0F);
    }

    public final double getLatitudeSpan() {
        return Math.abs(this.latNorth - this.latSouth);
    }

    public final double getLongitudeSpan() {
        return Math.abs(this.lngEast - this.lngWest);
    }

    /**
     * Each span is multiplied by factor and halved, then applied on both sides of the center. For
     * example, a latitude span of 2 with factor 2 gives latDiff 2, so the new north is center + 2
     * and the new south is center - 2. A factor of 1 reproduces the original size.
     */
    public final Bound scale(float factor) {
        GeoPoint2 center = this.getCenter();
        double latDiff = this.getLatitudeSpan() * (double)factor / (double)2.0F;
        double lngDiff = this.getLongitudeSpan() * (double)factor / (double)2.0F;
        return new Bound(center.getLatitude() + latDiff, center.getLongitude() + lngDiff, center.getLatitude() - latDiff, center.getLongitude() - lngDiff);
    }

    public final void set(double latNorth, double lngEast, double latSouth, double lngWest) {
        this.latNorth = latNorth;
        this.lngEast = lngEast;
        this.latSouth = latSouth;
        this.lngWest = lngWest;
    }

    @Override
    public String toString() {
        return "Bound(latNorth=" + this.latNorth + ", latSouth=" + this.latSouth + ", lngEast=" + this.lngEast + ", lngWest=" + this.lngWest + ")";
    }

    public Bound(double latNorth, double lngEast, double latSouth, double lngWest) {
        this();
        this.set(latNorth, lngEast, latSouth, lngWest);
    }

    public static final class Companion {

        /**
         * An empty list leaves the sentinels in place, giving north -MAX_VALUE and south
         * MAX_VALUE, which is an inverted box that contains nothing.
         */
        public final Bound fromLatLngs(List<? extends GeoPoint2> partialPolyLine) {
            Intrinsics.checkNotNullParameter(partialPolyLine, "partialPolyLine");
            double maxLat = -Double.MAX_VALUE;
            double maxLng = -Double.MAX_VALUE;
            double minLat = Double.MAX_VALUE;
            double minLng = Double.MAX_VALUE;

            for (GeoPoint2 latLng : partialPolyLine) {
                double latitude = latLng.getLatitude();
                double longitude = latLng.getLongitude();
                minLat = Math.min(minLat, latitude);
                minLng = Math.min(minLng, longitude);
                maxLat = Math.max(maxLat, latitude);
                maxLng = Math.max(maxLng, longitude);
            }

            // The maxima become north and east and the minima become south and west, matching the
            // constructor order.
            return new Bound(maxLat, maxLng, minLat, minLng);
        }

        public Companion() {
        }
    }
}
