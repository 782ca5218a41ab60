package app.map.impl.render;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import app.map.api.MapView2;
import app.map.api.overlay.Overlay2;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

/**
 * An osmdroid Overlay that is also an Overlay2: it can sit in osmdroid's overlay manager (drawn by
 * draw(Canvas, MapView, boolean)) or in a MapView2's overlay manager (drawn by draw2 and draw). Visibility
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

    /**
     * Whether the touch lies inside the closed screen path.
     */
    public boolean isTouchInPath(Path path, MotionEvent event) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        Region region = new Region();
        region.setPath(path, new Region((int) Math.floor(bounds.left), (int) Math.floor(bounds.top),
                (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom)));
        return region.contains((int) event.getX(), (int) event.getY());
    }

    /**
     * Whether two screen points lie within radius pixels of each other.
     */
    public boolean isNear(Point a, Point b, double radius) {
        return Math.hypot(a.x - b.x, a.y - b.y) <= radius;
    }

    /**
     * Whether p lies within radius pixels of the segment from a to b.
     */
    public boolean isNearSegment(Point p, Point a, Point b, double radius) {
        double dx = b.x - a.x;
        double dy = b.y - a.y;
        double lengthSquared = dx * dx + dy * dy;
        double t = lengthSquared == 0 ? 0 : ((p.x - a.x) * dx + (p.y - a.y) * dy) / lengthSquared;
        t = Math.max(0, Math.min(1, t));
        return Math.hypot(p.x - (a.x + t * dx), p.y - (a.y + t * dy)) <= radius;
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
