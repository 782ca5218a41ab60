package app.map.api.overlay;

import android.graphics.Canvas;

import app.map.api.MapView2;

public interface Overlay2 {

    /**
     * Call this when you need the overlay to get redrawn.
     */
    void invalidate();

    /**
     * Whether this overlay should be drawn or not.
     */
    boolean isVisible();

    void draw2(Canvas canvas, MapView2 mapView);

    /**
     * Sets the id by which the {@link Overlay2} can be found
     */
    void setId(String id);

    String getId();
}
