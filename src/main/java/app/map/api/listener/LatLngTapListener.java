/*
 * Callback for a tap at a map coordinate; returning true ends dispatch.
 */
package app.map.api.listener;

import app.geo.GeoPoint2;

public interface LatLngTapListener {
    boolean onTap(GeoPoint2 location);
}
