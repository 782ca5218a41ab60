/*
 * Draws a red crosshair at the map center supplied by a ScaleHost. On each draw, the host converts
 * the bar length and stroke width from density units to pixels. Nothing is drawn while the host is
 * null.
 */
package app.measure.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

/**
 * 在地图中心点绘制十字准星。
 */
public class ScaleBarOverlay {
    public int color = Color.RED;
    public float barLength = 16f;
    public float strokeWidthDp = 1f;

    public Paint paint = new Paint();

    public ScaleHost host;

    public ScaleBarOverlay(ScaleHost host) {
        this.host = host;
    }

    public void draw(Canvas canvas) {
        ScaleHost scaleHost = getMapHost();
        if (scaleHost == null) {
            return;
        }

        Point p = scaleHost.getMapCenter();
        int startX = p.x, startY = p.y;

        // The bar is split about the center. With density 2, a length of 16 becomes 32 pixels, so
        // each line extends 16 pixels either side.
        float halfBarPix = host.toPixels(barLength) / 2;
        float x0 = startX;
        float y0 = startY;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(host.toPixels(strokeWidthDp));
        paint.setColor(color);

        canvas.drawLine(x0, y0 - halfBarPix, x0, y0 + halfBarPix, paint);
        canvas.drawLine(x0 - halfBarPix, y0, x0 + halfBarPix, y0, paint);
    }

    public ScaleHost getMapHost() {
        return host;
    }
}
