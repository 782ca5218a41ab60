/*
 * Callback handed the map view; the container fires it after touch-up.
 */
package app.map.api.listener;

import app.map.api.MapView2;

public interface MapViewListener {
    void onReady(MapView2 mapView);
}
