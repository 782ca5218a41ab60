package app.map.impl.render;

import android.graphics.Canvas;
import android.view.MotionEvent;

import app.map.api.MapView2;
import app.map.api.overlay.Overlay2;
import app.map.api.overlay.Renderer;
import app.map.impl.draw.CachedOverlay;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

/**
 * The one osmdroid overlay of an OsmMapContainer: it draws the overlays held by the MapView2's
 * overlay manager (draw2, and an osmdroid overlay's own draw, into the cache, draw3 of each Renderer
 * on top every frame) and reports each touch-up.
 */
public final class OverlayEventRouter extends CachedOverlay {

    public interface OnTouchUpListener {
        void onTouchUp();
    }

    private final MapView2 mapView2;
    private OnTouchUpListener onTouchUpListener;

    public OverlayEventRouter(MapView2 mapView2) {
        this.mapView2 = mapView2;
    }

    public void setOnTouchUpListener(OnTouchUpListener listener) {
        this.onTouchUpListener = listener;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (!shadow) {
            drawWithCache(canvas, mapView);
        }
    }

    @Override
    public void drawContent(Canvas canvas, MapView mapView) {
        for (Overlay2 overlay : mapView2.getOverlayManager().overlays()) {
            if (overlay.isVisible()) {
                overlay.draw2(canvas, mapView2);
                // An osmdroid overlay (a BaseOverlay too) draws in its osmdroid draw.
                if (overlay instanceof Overlay) ((Overlay) overlay).draw(canvas, mapView, false);
            }
        }
    }

    @Override
    public void drawOverlay(Canvas canvas, MapView mapView) {
        for (Overlay2 overlay : mapView2.getOverlayManager().overlays()) {
            if (overlay instanceof Renderer && overlay.isVisible()) {
                ((Renderer) overlay).draw3(canvas, mapView2);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        boolean handled = super.onTouchEvent(event, mapView);
        if (event.getAction() == MotionEvent.ACTION_UP && onTouchUpListener != null) {
            onTouchUpListener.onTouchUp();
        }
        return handled;
    }
}
