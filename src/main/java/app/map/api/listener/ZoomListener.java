package app.map.api.listener;

/**
 * Receives the new zoom level whenever the map reports zooming.
 */
public interface ZoomListener {
    void onZoom(double zoom);
}
