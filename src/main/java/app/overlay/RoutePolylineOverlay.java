/*
 * Each draw2 call projects both stored points through the map's current projection and paints a
 * dashed line with a dot at each end, all with one reused Paint. The setters only store a point
 * and request no redraw themselves.
 */
package app.overlay;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.ralranix.support.geo.LatLngAlt;

import app.geo.PlanePoint;
import app.map.api.MapView2;
import app.map.api.Projection2;
import app.map.impl.render.BaseOverlay;
import app.map.overlay2.LandStyle;

/**
 * Marks where the designed route starts and ends: a dot on each point, joined by a dashed line.
 * Nothing is drawn until both points are set.
 */
public final class RoutePolylineOverlay extends BaseOverlay {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The dash pattern is in pixels: 8 drawn, then 4 skipped. A 60-pixel segment therefore shows
     * five dashes.
     */
    private final DashPathEffect dashEffect = new DashPathEffect(new float[]{8f, 4f}, 0f);
    private LatLngAlt startPoint;
    private LatLngAlt endPoint;

    public void setStartPoint(LatLngAlt startPoint) {
        this.startPoint = startPoint;
    }

    public void setEndPoint(LatLngAlt endPoint) {
        this.endPoint = endPoint;
    }

    @Override
    public void draw2(Canvas canvas, MapView2 map) {
        if (!isVisible() || startPoint == null || endPoint == null) return;
        Projection2 proj = map.getProjection();
        // Altitude is dropped, so only latitude and longitude reach the projection.
        PlanePoint a = proj.coordsToPoint(startPoint.getLatitude(), startPoint.getLongitude());
        PlanePoint b = proj.coordsToPoint(endPoint.getLatitude(), endPoint.getLongitude());
        // The colour is fetched on every frame, so a changed LandStyle palette shows on the next
        // draw.
        paint.setColor(LandStyle.instance.getColors().getRouteColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setPathEffect(dashEffect);
        // The line is drawn first so that the dots cover its ends.
        canvas.drawLine((float) a.getX(), (float) a.getY(), (float) b.getX(), (float) b.getY(), paint);
        // The dots share this Paint, so the dash is cleared before them and they come out as solid
        // discs.
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float) a.getX(), (float) a.getY(), 8f, paint);
        canvas.drawCircle((float) b.getX(), (float) b.getY(), 8f, paint);
    }

    @Override
    public String getId() {
        return "RoutePolylineOverlay";
    }
}
