/*
 * Mutable holder for a zoom level and a center point; the center starts as a default LatLng.
 */
package app.map.api.model;

import com.ralranix.support.geo.LatLng;

import app.geo.GeoPoint2;

final public class MapState {
    public double zoom;

    public GeoPoint2 center = new LatLng();

    public final void setCenter(GeoPoint2 center) {
        this.center = center;
    }

    public final void setZoom(double zoom) {
        this.zoom = zoom;
    }
}
