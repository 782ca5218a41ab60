/*
 * Draws a red cross at the map's centre on every draw, using the map's projection to turn the
 * centre's coordinates into screen pixels.
 */
package com.ralranix.core.map.impl.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.geo.GeoPoint2;
import app.geo.PlanePoint;
import app.map.api.MapView2;
import app.map.impl.render.BaseOverlay;

/**
 * Cross hair at the map centre: the point where the flight-controller emulator places the UAV when
 * it is started.
 */
public final class RenderOverlay extends BaseOverlay {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float size;

    public RenderOverlay(Context context, MapView2 map) {
        // Each arm is 12dp long, so the cross is 24dp across. At density 2, each arm is 24px and
        // the stroke is 4px.
        size = 12f * context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.RED);
        paint.setStrokeWidth(size / 6f);
    }

    @Override
    public void draw2(Canvas canvas, MapView2 map) {
        GeoPoint2 center = map.getCenter();
        // The centre is projected again on each draw, so the cross stays centred through panning
        // and zooming.
        PlanePoint p = map.getProjection().coordsToPoint(center.getLatitude(), center.getLongitude());
        float x = (float) p.getX();
        float y = (float) p.getY();
        canvas.drawLine(x - size, y, x + size, y, paint);
        canvas.drawLine(x, y - size, x, y + size, paint);
    }
}
