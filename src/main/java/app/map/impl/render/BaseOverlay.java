package app.map.impl.render;

import android.graphics.Canvas;

import app.map.api.MapView2;
import app.map.api.overlay.Overlay2;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

/**
 * An osmdroid Overlay that is also an Overlay2: it can sit in osmdroid's overlay manager (drawn by
 * draw(Canvas, MapView, boolean)) or in a MapView2's overlay manager (drawn by draw2). Visibility
 * is osmdroid's enabled flag; invalidate() redraws the map the overlay was last drawn on.
 */
public abstract class BaseOverlay extends Overlay implements Overlay2 {
    private String id = "";
    private MapView lastMapView;

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        lastMapView = mapView;
    }

    @Override
    public void draw2(Canvas canvas, MapView2 mapView) {
    }

    @Override
    public boolean isVisible() {
        return isEnabled();
    }

    @Override
    public void invalidate() {
        if (lastMapView != null) {
            lastMapView.postInvalidate();
        }
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
