/*
 * Drawing hook that is handed a canvas and the map view.
 */
package app.map.api.overlay;

import android.graphics.Canvas;

import app.map.api.MapView2;

public interface Renderer {
    void draw3(Canvas canvas, MapView2 mapView);
}
