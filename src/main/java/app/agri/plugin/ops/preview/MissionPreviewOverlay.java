/*
 * Stretches one bitmap over a geographic rectangle on the map by projecting the rectangle's
 * corners to screen points on every draw. Because the corners are projected again on each draw,
 * the image follows pans and zooms.
 */
package app.agri.plugin.ops.preview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.geo.PlanePoint;
import app.map.api.MapView2;
import app.map.api.Projection2;
import app.map.api.model.Bound;
import app.map.impl.render.BaseOverlay;

/**
 * Draws the planned mission's snapshot image stretched over the geographic bound it was rendered
 * for. Nothing is drawn until both the bitmap and the bound are set.
 */
public final class MissionPreviewOverlay extends BaseOverlay {
    /**
     * Bitmap filtering smooths the image when it is scaled into a rectangle of a different pixel
     * size.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Reused on every draw so that drawing allocates nothing.
     */
    private final RectF rect = new RectF();
    private Bitmap bitmap;
    private Bound bound;

    public MissionPreviewOverlay() {
        setId("MissionPreviewOverlay");
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBound(Bound bound) {
        this.bound = bound;
    }

    @Override
    public void draw2(Canvas canvas, MapView2 mapView) {
        if (!isVisible() || bitmap == null || bound == null) {
            return;
        }
        Projection2 projection = mapView.getProjection();
        // The north-west corner becomes the rectangle's top-left and the south-east corner its
        // bottom-right. For example, points (100, 50) and (300, 250) give a 200 by 200 pixel area
        // that the whole bitmap is scaled into.
        PlanePoint nw = projection.coordsToPoint(bound.latNorth, bound.lngWest);
        PlanePoint se = projection.coordsToPoint(bound.latSouth, bound.lngEast);
        rect.set((float) nw.getX(), (float) nw.getY(), (float) se.getX(), (float) se.getY());
        // A null source rectangle means the entire bitmap is drawn.
        canvas.drawBitmap(bitmap, null, rect, paint);
    }
}
