/*
 * Draws no-fly areas onto an osmdroid map. onAreasLoaded converts each NoFlyArea into a
 * NoFlyAreaItem and replaces the whole list, and draw reads that list on every frame. Polygons are
 * filled through one reused Path, and circles are sized from meters with the current projection;
 * white circles are only outlined. Above zoom 12, each area also gets an icon with a text label at
 * its centre. The Paint and Path objects are shared state reused by every draw call.
 */
package app.nofly.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.ralranix.nofly.model.NoFlyArea;

import app.geo.GeoPoint2;
import app.map.impl.render.BaseOverlay;
import app.nofly.DrawableIds;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public class NoFlyOverlay extends BaseOverlay implements AreasListener {
    public List<NoFlyAreaItem> areas;

    /**
     * Packed ARGB ints whose high byte is alpha, so the fill is a faint red and the outline a
     * translucent white.
     */
    public final int fillColor = 0x20ff0000;
    public final int strokeColor = 0x60ffffff;

    public final Path path = new Path();
    public final Paint fillPaint;
    public final Paint textPaint;
    public final Drawable icon;
    public final String label;

    /**
     * Pixels per dp, read once from the display on the first draw; dp() uses 1 until then.
     */
    public float density = 1f;
    public boolean densityReady;

    public NoFlyOverlay(Context context) {
        areas = CollectionsKt.emptyList();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);

        icon = context.getResources().getDrawable(DrawableIds.nofly_ic_nofly_stop);
        label = "NO-FLY";
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if(isVisible()) {
            if (areas.isEmpty()) return;
            if (!densityReady) {
                density = mapView.getContext().getResources().getDisplayMetrics().density;
                densityReady = true;
            }
            Projection pj = mapView.getProjection();
            for (NoFlyAreaItem area : areas) {
                // Polygons need at least three points. A polygon with fewer, and any circle, is
                // drawn as a circle around lat/lng; other types draw no shape.
                if (area.getType() == NoFlyArea.Companion.getTYPE_POLYGON() && area.getPoints().size() > 2) {
                    drawPolygonArea(canvas, pj, area);
                } else if (area.getType() == NoFlyArea.Companion.getTYPE_POLYGON() || area.getType() == NoFlyArea.Companion.getTYPE_CIRCLE()) {
                    // Skipped when either coordinate is exactly 0, so an area with an unset lat or
                    // lng draws no circle.
                    if (area.getLat() != 0 && area.getLng() != 0) {
                        drawCircleArea(canvas, pj, area);
                    }
                }
            }

            // Labels are drawn in a second pass so they sit above every shape. Each one is placed
            // at lat/lng for every area, including areas drawn as polygons or skipped above.
            if (pj.getZoomLevel() > 12) {
                for (NoFlyAreaItem area : areas) {
                    Point center = (Point) pj.toPixels(new GeoPoint(area.getLat(), area.getLng()), null);
                    drawLabel(canvas, center, label + " " + area.getId());
                }
            }
        }
    }

    public final float dp(float value) {
        return value * density;
    }

    public final void drawCircleArea(Canvas canvas, Projection pj, NoFlyAreaItem area) {
        Point center = (Point) pj.toPixels(new GeoPoint(area.getLat(), area.getLng()), null);
        // metersToPixels scales by the projection's current zoom, so the circle grows and shrinks
        // with the map.
        float radius = pj.metersToPixels((float) area.getRadius());

        // White areas get a 2 px outline only; all other areas are filled with the red fill color.
        if (area.isWhite()) {
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(2f);
            fillPaint.setColor(strokeColor);
            canvas.drawCircle(center.x, center.y, radius, fillPaint);
        } else {
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(fillColor);
            canvas.drawCircle(center.x, center.y, radius, fillPaint);
        }
    }

    public final void drawPolygonArea(Canvas canvas, Projection pj, NoFlyAreaItem area) {
        // rewind clears the shared path but keeps its storage for reuse.
        path.rewind();
        boolean first = true;
        for (GeoPoint2 pt : area.getPoints()) {
            Point point = (Point) pj.toPixels(new GeoPoint(pt.getLatitude(), pt.getLongitude()), null);
            if (first) {
                first = false;
                path.moveTo(point.x, point.y);
            } else {
                path.lineTo(point.x, point.y);
            }
        }
        // close joins the last point back to the first, so three points give a triangle.
        path.close();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
        canvas.drawPath(path, fillPaint);
    }

    public final void drawLabel(Canvas canvas, Point point, String text) {
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        float textWidth = textPaint.measureText(text);
        float textHeight = fm.bottom - fm.top;

        int iconWidth = icon.getIntrinsicWidth();
        int iconHeight = icon.getIntrinsicHeight();
        float textMargin = dp(2);

        // Layout example with a 48×48 icon at point (100, 200) and density 2: the margin is 4,
        // iconX is 76, iconY is 200 − 24 − 2 = 174 and iconBottom is 222. The text baseline is at
        // 226 plus a quarter of the text height, and the text is centred on x.
        int iconX = (int) (point.x - iconWidth / 2);
        float iconY = point.y - iconHeight / 2 - textMargin / 2;
        float iconBottom = iconY + iconHeight;
        float textY = iconBottom + textMargin + textHeight / 4;
        float textX = point.x - textWidth / 2;

        textPaint.setTextSize(dp(14));

        // The label is drawn twice at the same spot. A dark filled-and-stroked pass 1 dp wide goes
        // first, then a plain white fill on top, which leaves a dark rim around white text.
        textPaint.setColor(Color.parseColor("#CC000000"));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeWidth(dp(1));
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(text, textX, textY, textPaint);

        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(text, textX, textY, textPaint);

        // The icon bounds truncate the float top and bottom to whole pixels.
        icon.setBounds(iconX, (int) iconY, iconX + iconWidth, (int) iconBottom);
        icon.draw(canvas);
    }

    @Override
    public void onAreasLoaded(List<NoFlyArea> areas) {
        // The new list is built fully and then swapped in whole, replacing the earlier areas
        // rather than adding to them.
        List<NoFlyAreaItem> ars = new ArrayList<>(areas.size());
        for (NoFlyArea area : areas) {
            NoFlyAreaItem item = new NoFlyAreaItem();
            item.setId(area.getId());
            item.setType(area.getType());
            item.setLat(area.getLat());
            item.setLng(area.getLng());
            item.setRadius(area.getRadius());
            List<GeoPoint2> points = area.getPoints();
            // A null point list leaves the item's empty default in place, so such an area can only
            // be drawn as a circle.
            if (points != null) {
                item.setPoints(points);
            }
            item.setWhite(area.isWhite());
            ars.add(item);
        }
        this.areas = ars;
    }

    /**
     * Render-side copy of an area holding only the values draw uses.
     */
    public static final class NoFlyAreaItem {
        public long id;
        public int type;
        public double lat;
        public double lng;
        public double radius;
        public transient boolean white;

        /**
         * Never null: it starts empty and setPoints rejects null.
         */
        public transient List<? extends GeoPoint2> points = CollectionsKt.emptyList();

        public final long getId() {
            return this.id;
        }

        public final double getLat() {
            return this.lat;
        }

        public final double getLng() {
            return this.lng;
        }

        public final List<GeoPoint2> getPoints() {
            return (List<GeoPoint2>) this.points;
        }

        public final double getRadius() {
            return this.radius;
        }

        public final int getType() {
            return this.type;
        }

        public final boolean isWhite() {
            return this.white;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final void setLat(double lat) {
            this.lat = lat;
        }

        public final void setLng(double lng) {
            this.lng = lng;
        }

        public final void setPoints(List<? extends GeoPoint2> points) {
            Intrinsics.checkNotNullParameter(points, "<set-?>");
            this.points = points;
        }

        public final void setRadius(double radius) {
            this.radius = radius;
        }

        public final void setType(int type) {
            this.type = type;
        }

        public final void setWhite(boolean white) {
            this.white = white;
        }
    }
}
