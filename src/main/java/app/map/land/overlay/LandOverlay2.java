/*
 * Draws each Land in the list onto an osmdroid map canvas during the non-shadow pass. For every
 * land, draw converts the points of the bounds, records, obstacles and no-spray zones from lat/lng
 * to screen pixels through the map Projection, paints them, and adds an ID-and-name label on top.
 * All shapes share one Path and one Paint: buildPath refills path and applyPaint reconfigures
 * linePaint. Every shape is therefore drawn in the same three steps (build, apply, draw), with
 * nothing else touching those fields in between.
 */
package app.map.land.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.map.impl.render.BaseOverlay;
import app.geo.GeoPoint2;
import app.map.api.model.Bound;
import app.land.convert.DrawableUtils;

import com.ralranix.operation.land.model.Land;
import com.ralranix.support.basecompat.kit.AppKit;
import com.ralranix.support.geo.LatLng;

import java.util.List;
import java.util.stream.Collectors;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public final class LandOverlay2 extends BaseOverlay {

    /**
     * Held by reference, so changes the caller makes to this list show up on the next draw.
     */
    public final List<Land> lands;

    /**
     * Reused for every shape. applyPaint overwrites its style, width, colour and path effect
     * before each draw.
     */
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The text size is 12sp converted to pixels once, here, so every label drawn by this instance
     * uses that fixed pixel size.
     */
    public final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Scratch geometry shared by every polygon and polyline. Its contents are valid only until the
     * next buildPath call, because buildPath resets it.
     */
    public final Path path = new Path();

    public LandOverlay2(@NonNull List<Land> lands) {
        this.lands = lands;
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTypeface(Typeface.DEFAULT);
        labelPaint.setTextSize(AppKit.INSTANCE.getKit().spToPx(12F));
    }

    @Override
    public void draw(@NonNull Canvas canvas, @NonNull MapView mapView, boolean shadow) {
        if (lands.isEmpty()) {
            return;
        }
        if (!isVisible()) return;
        // Shapes are painted only in the non-shadow pass, so each land is drawn once per frame.
        if (shadow) return;
        Projection pj = mapView.getProjection();
        // Layers go bounds, then records, obstacles, no-spray zones and the label last, so later
        // layers paint over earlier ones. Type 3 adds the first record as an open line, type 2
        // adds one circle per record, and any other type gets neither.
        for (Land land : lands) {
            drawBounds(canvas, pj, land.getBounds());
            if (land.getType() == 3)
                drawRecords(canvas, pj, land.getRecords());
            if (land.getType() == 2) {
                drawRecordCircles(canvas, pj, land.getRecords());
            }

            drawObstacles(canvas, pj, land.getObstacles());
            drawNoSprays(canvas, pj, land.getNosprays());
            drawLabel(canvas, pj, String.valueOf(land.getId()), land.getName(), land.getBounds());
        }
    }

    public void drawBounds(@NonNull Canvas canvas,
                           @NonNull Projection pj,
                           @NonNull List<Land.Bound> b) {
        if (b.isEmpty()) return;
        // Only the first bound is drawn and further entries are ignored. A bound with fewer than
        // two points yields an empty path, so nothing shows.
        Land.Bound bound = b.get(0);
        buildPath(pj, bound.getPoints().stream()
                .map(it -> new LatLng(it.getLat(), it.getLng()))
                .collect(Collectors.toList()));
        // Bound type 2 gets a translucent white fill under a solid white outline. Every other type
        // gets only a dashed outline, 10 px drawn and 8 px skipped, with no fill.
        if (bound.getType() == 2) {
            applyPaint(Paint.Style.FILL, 1, Color.parseColor("#4DFFFFFF"), null);
            canvas.drawPath(path, linePaint);
            applyPaint(Paint.Style.STROKE, 1, Color.WHITE, null);
            canvas.drawPath(path, linePaint);
        } else {
            int color = Color.parseColor("#99FFFFFF");
            PathEffect effect = new DashPathEffect(new float[]{10, 8}, 0);
            applyPaint(Paint.Style.STROKE, 1, color, effect);
            canvas.drawPath(path, linePaint);
        }
    }

    /**
     * 绘制地块信息
     */
    public void drawLabel(@NonNull Canvas canvas,
                          @NonNull Projection pj,
                          @NonNull String id,
                          @NonNull String name,
                          @NonNull List<Land.Bound> b) {
        // 缩放等级18及以上时才显示
        if (pj.getZoomLevel() < 18D) return;
        if (b.isEmpty()) return;
        List<Land.Point> p = b.get(0).getPoints();
        if (p.isEmpty()) return;
        List<LatLng> ll = p.stream().map(it -> new LatLng(it.getLat(), it.getLng())).collect(Collectors.toList());
        GeoPoint2 center = Bound.Companion.fromLatLngs(ll).getCenter();
        Point point = pj.toPixels(new GeoPoint(center.getLatitude(), center.getLongitude()), null);
        String idText = "#" + id;
        float idWidth = labelPaint.measureText(idText);
        float nameWidth = labelPaint.measureText(name);
        // The ID line's baseline sits one text height above the name's baseline, and each line is
        // centred by subtracting half its measured width. Example: with center x 300 and a name 60
        // px wide, the name starts at x 270; with ascent -11 and descent 3 the height is 14, so
        // the ID is drawn 14 px higher.
        float height = labelPaint.descent() - labelPaint.ascent();
        canvas.drawText(idText, point.x - idWidth / 2, point.y - height, labelPaint);
        canvas.drawText(name, point.x - nameWidth / 2, point.y, labelPaint);
    }

    public void drawNoSprays(@NonNull Canvas canvas,
                             @NonNull Projection pj,
                             @NonNull List<Land.NoSpray> n) {
        if (n.isEmpty()) return;
        for (Land.NoSpray noSpray : n) {
            List<Land.Point> p = noSpray.getPoints();
            // An area needs at least three vertices, so zones with fewer points are skipped
            // instead of being drawn as a line or dot.
            if (p.size() < 3) continue;
            buildPath(pj, p.stream()
                    .map(it -> new LatLng(it.getLat(), it.getLng()))
                    .collect(Collectors.toList()));
            // Fill first, then outline, so the opaque stroke lies on top of the translucent fill's
            // edge. applyPaint runs before each drawPath because both passes share linePaint.
            applyPaint(Paint.Style.FILL, 1, Color.parseColor("#4DFFD700"), null);
            canvas.drawPath(path, linePaint);
            applyPaint(Paint.Style.STROKE, 1, Color.parseColor("#FFFFD700"), null);
            canvas.drawPath(path, linePaint);
        }
    }

    public void drawObstacles(@NonNull Canvas canvas,
                              @NonNull Projection pj,
                              @NonNull List<Land.Obstacle> o) {
        if (o.isEmpty()) return;
        for (Land.Obstacle obstacle : o) {
            List<Land.Point> p = obstacle.getPoints();
            // Obstacles with fewer than three points are skipped. Each remaining one is projected,
            // filled, then outlined.
            if (p.size() < 3) continue;
            buildPath(pj, p.stream()
                    .map(it -> new LatLng(it.getLat(), it.getLng()))
                    .collect(Collectors.toList()));
            applyPaint(Paint.Style.FILL, 1, Color.parseColor("#4DFF3940"), null);
            canvas.drawPath(path, linePaint);
            applyPaint(Paint.Style.STROKE, 1, Color.parseColor("#FFFF3940"), null);
            canvas.drawPath(path, linePaint);
        }
    }

    public void drawRecords(@NonNull Canvas canvas,
                            @NonNull Projection pj,
                            @NonNull List<? extends Land.Record> r) {
        if (r.isEmpty()) return;
        // Only the first record is traced, and close is false, so its last point is not joined
        // back to the first.
        Land.Record record = r.get(0);
        List<Land.Point> points = record.getPoints();
        if (points.isEmpty()) return;
        buildPath(pj, points.stream()
                .map(it -> new LatLng(it.getLat(), it.getLng()))
                .collect(Collectors.toList()), false);
        applyPaint(Paint.Style.STROKE, 1, Color.WHITE, null);
        canvas.drawPath(path, linePaint);
    }

    public void drawRecordCircles(@NonNull Canvas canvas,
                                  @NonNull Projection pj,
                                  @NonNull List<? extends Land.Record> r) {
        if (r.isEmpty()) return;
        for (Land.Record record : r) {
            if (record.getPoints().isEmpty()) continue;
            Land.Center c = record.getExtends().getCenter();
            // A record with no center is skipped. Its radius in metres is turned into pixels at
            // the center's latitude.
            if (c == null) continue;
            Point point = pj.toPixels(new GeoPoint(c.getLat(), c.getLng()), null);
            // Because the conversion uses the current zoom level, the same record is drawn larger
            // as the user zooms in.
            float radius = pj.metersToPixels((float) record.getExtends().getRadius(), c.getLat(), pj.getZoomLevel());
            applyPaint(Paint.Style.FILL, 1, Color.parseColor("#4DFFFFFF"), null);
            canvas.drawCircle(point.x, point.y, radius, linePaint);
            applyPaint(Paint.Style.STROKE, 1, Color.WHITE, null);
            canvas.drawCircle(point.x, point.y, radius, linePaint);
        }
    }

    public void applyPaint(@NonNull Paint.Style style,
                           int strokeWidthDp,
                           @ColorInt int color,
                           @Nullable PathEffect effect) {
        linePaint.setStyle(style);
        // The stroke width is given in dp and converted to pixels on every call through the app
        // context.
        linePaint.setStrokeWidth(DrawableUtils.dipToPx(AppKit.INSTANCE.getContext(), strokeWidthDp));
        linePaint.setColor(color);
        // Passing null clears any dash left by a previous dashed bound, so later fills and
        // outlines come out solid.
        linePaint.setPathEffect(effect);
    }

    private void buildPath(@NonNull Projection pj,
                           @NonNull List<? extends GeoPoint2> points) {
        // The outline is closed by default; bounds, obstacles and no-spray zones use this form.
        buildPath(pj, points, true);
    }

    public void buildPath(@NonNull Projection pj,
                          @NonNull List<? extends GeoPoint2> p,
                          boolean close) {
        // The path is cleared before the size check, so a list of fewer than two points leaves it
        // empty and the following drawPath draws nothing, not the previous shape.
        path.reset();
        if (p.size() < 2) return;
        GeoPoint2 p0 = p.get(0);
        Point pixel = pj.toPixels(new GeoPoint(p0.getLatitude(), p0.getLongitude()), null);
        path.reset();
        path.moveTo(pixel.x, pixel.y);
        // Each vertex is projected at the current zoom into an int Point, so positions round to
        // whole pixels, and is joined to the previous vertex by a straight segment.
        for (int index = 1; index < p.size(); index++) {
            GeoPoint2 point = p.get(index);
            pixel = pj.toPixels(new GeoPoint(point.getLatitude(), point.getLongitude()), null);
            path.lineTo(pixel.x, pixel.y);
        }
        // close adds the final segment from the last vertex back to the first.
        if (close)
            path.close();
    }

}
