/*
 * Callback for a long press at a map coordinate; returning true ends dispatch.
 */
package app.map.api.listener;

import app.geo.GeoPoint2;

public interface LatLngLongPressListener {
    boolean onLongPress(GeoPoint2 location);
}
