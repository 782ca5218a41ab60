/*
 * Draws each LandV4Bean in the list onto an osmdroid map canvas, but only in the non-shadow pass
 * and only when zoomed in past level 15. draw picks a routine by land type; each routine combines
 * bounds, obstacles, no-spray zones and records, and a label is then added on top. Points are
 * converted to LatLng, projected to pixels by buildPath into the shared path field, and painted
 * with linePaint once applyPaint has configured it. Each shape is therefore drawn as build, then
 * apply, then draw, and nothing else may touch path or linePaint between those steps.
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

import com.ralranix.agri.v4.land.personal.net.model.LandV4Bean;
import com.ralranix.support.basecompat.kit.AppKit;
import com.ralranix.support.geo.LatLng;

import java.util.List;
import java.util.stream.Collectors;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public final class LandV4Overlay extends BaseOverlay {

    /**
     * Held by reference, so each draw iterates over the caller's current list.
     */
    public final List<LandV4Bean> lands;

    /**
     * Shared by every shape. applyPaint sets style, width, miter limit, colour and path effect
     * before each use.
     */
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Scratch geometry rebuilt by buildPath for each polygon or line. Its contents are valid only
     * until the next buildPath call.
     */
    public final Path path = new Path();

    public final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public LandV4Overlay(@NonNull List<LandV4Bean> lands) {
        this.lands = lands;
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTypeface(Typeface.DEFAULT);
        // 12sp is converted to pixels once here, so the label size stays fixed for the life of
        // this overlay.
        labelPaint.setTextSize(AppKit.INSTANCE.getKit().spToPx(12F));
    }

    @Override
    public void draw(@NonNull Canvas canvas,
                     @NonNull MapView mapView,
                     boolean shadow) {
        if (lands.isEmpty()) return;
        if (!isVisible()) return;
        if (shadow) return;
        // At zoom 15 or below nothing is drawn. Labels also need zoom 18, so between those levels
        // shapes appear without labels.
        if (mapView.getZoomLevelDouble() <= 15D) return;
        Projection pj = mapView.getProjection();
        for (LandV4Bean land : lands) {
            // Type 1 draws bounds, obstacles and no-spray zones. Type 2 draws bounds, record
            // circles and obstacles. Type 3 draws bounds, the first record's line and no-spray
            // zones. Any other type draws no shapes but still gets its label.
            switch (land.getType()) {
                case 1:
                    drawLandWithObstacles(canvas, pj, land);
                    break;
                case 2:
                    drawLandWithRecords(canvas, pj, land);
                    break;
                case 3:
                    drawLand(canvas, pj, land);
                    break;
            }
            // The label is drawn after the shapes so it stays on top of them.
            drawLabel(canvas,
                    pj,
                    String.valueOf(land.getId()),
                    land.getName(),
                    land.getBounds());
        }
    }

    public void drawLand(@NonNull Canvas canvas,
                         @NonNull Projection pj,
                         @NonNull LandV4Bean land) {
        // Bounds go first so the record line and no-spray zones paint over the bound's fill.
        drawBounds(canvas, pj, land.getBounds());
        drawRecordBoundary(canvas, pj, land.getRecords());
        drawNoSprays(canvas, pj, land.getNosprays());
    }

    public void drawBounds(@NonNull Canvas canvas,
                           @NonNull Projection pj,
                           @NonNull List<LandV4Bean.Bound> b) {
        if (b.isEmpty()) return;
        // Only the first bound is used; if it has fewer than two points the path stays empty and
        // nothing is drawn.
        LandV4Bean.Bound bound = b.get(0);
        buildPath(pj, bound.getPoints().stream()
                .map(it -> new LatLng(it.getLat(), it.getLng()))
                .collect(Collectors.toList()));
        // Bound type 2 gets a translucent white fill under a solid white outline. Any other type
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

    public void drawLabel(@NonNull Canvas canvas,
                          @NonNull Projection pj,
                          @NonNull String id,
                          @NonNull String name,
                          @NonNull List<LandV4Bean.Bound> b) {
        // 缩放等级18及以上时才显示
        if (pj.getZoomLevel() < 18D) return;
        if (b.isEmpty()) return;
        List<LandV4Bean.Point> p = b.get(0).getPoints();
        if (p.isEmpty()) return;
        List<LatLng> ll = p.stream().map(it -> new LatLng(it.getLat(), it.getLng())).collect(Collectors.toList());
        GeoPoint2 center = Bound.Companion.fromLatLngs(ll).getCenter();
        Point point = pj.toPixels(new GeoPoint(center.getLatitude(), center.getLongitude()), null);
        String idText = "#" + id;
        float idWidth = labelPaint.measureText(idText);
        float nameWidth = labelPaint.measureText(name);
        // Each line is centred by subtracting half its measured width, and the ID baseline sits
        // one text height above the name's. Example: "#12" measuring 24 px at center x 200 starts
        // at x 188; with ascent -11 and descent 3 the height is 14, so the ID is drawn 14 px above
        // the name.
        float height = labelPaint.descent() - labelPaint.ascent();
        canvas.drawText(idText, point.x - idWidth / 2, point.y - height, labelPaint);
        canvas.drawText(name, point.x - nameWidth / 2, point.y, labelPaint);
    }

    public void drawNoSprays(@NonNull Canvas canvas,
                             @NonNull Projection pj,
                             @NonNull List<LandV4Bean.NoSpray> n) {
        if (n.isEmpty()) return;
        for (LandV4Bean.NoSpray noSpray : n) {
            List<LandV4Bean.Point> p = noSpray.getPoints();
            // Fewer than three points cannot enclose an area, so such zones are skipped.
            if (p.size() < 3) continue;
            buildPath(pj, p.stream()
                    .map(it -> new LatLng(it.getLat(), it.getLng()))
                    .collect(Collectors.toList()));
            // Fill then outline; applyPaint must run before each drawPath because both passes
            // share linePaint.
            applyPaint(Paint.Style.FILL, 1, Color.parseColor("#4DFFD700"), null);
            canvas.drawPath(path, linePaint);
            applyPaint(Paint.Style.STROKE, 1, Color.parseColor("#FFFFD700"), null);
            canvas.drawPath(path, linePaint);
        }
    }

    public void drawObstacles(@NonNull Canvas canvas,
                              @NonNull Projection pj,
                              @NonNull List<LandV4Bean.Obstacle> o) {
        if (o.isEmpty()) return;
        for (LandV4Bean.Obstacle obstacle : o) {
            List<LandV4Bean.Point> p = obstacle.getPoints();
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

    public void drawRecordBoundary(@NonNull Canvas canvas,
                                   @NonNull Projection pj,
                                   @NonNull List<LandV4Bean.Record> r) {
        if (r.isEmpty()) return;
        // Only the first record is drawn, as an open polyline whose last point is not joined back
        // to the first. A record with no points draws nothing.
        LandV4Bean.Record record = r.get(0);
        List<LandV4Bean.Point> points = record.getPoints();
        if (points.isEmpty()) return;
        buildPath(pj, points.stream()
                .map(it -> new LatLng(it.getLat(), it.getLng()))
                .collect(Collectors.toList()), false);
        applyPaint(Paint.Style.STROKE, 1, Color.WHITE, null);
        canvas.drawPath(path, linePaint);
    }

    public void drawLandWithRecords(@NonNull Canvas canvas,
                                    @NonNull Projection pj,
                                    @NonNull LandV4Bean land) {
        // Circles and obstacles are painted after the bound so they appear on top of its fill.
        drawBounds(canvas, pj, land.getBounds());
        drawRecordCircles(canvas, pj, land.getRecords());
        drawObstacles(canvas, pj, land.getObstacles());
    }

    public void drawLandWithObstacles(@NonNull Canvas canvas,
                                      @NonNull Projection pj,
                                      @NonNull LandV4Bean land) {
        // Obstacles and then no-spray zones are painted over the bound; records are not drawn for
        // this type.
        drawBounds(canvas, pj, land.getBounds());
        drawObstacles(canvas, pj, land.getObstacles());
        drawNoSprays(canvas, pj, land.getNosprays());
    }

    public void drawRecordCircles(@NonNull Canvas canvas,
                                  @NonNull Projection pj,
                                  @NonNull List<LandV4Bean.Record> r) {
        if (r.isEmpty()) return;
        for (LandV4Bean.Record record : r) {
            // Records without points are skipped, even though the circle itself needs only the
            // center and radius.
            if (record.getPoints().isEmpty()) continue;
            LandV4Bean.Center c = record.getExtends().getCenter();
            // A record with no center is skipped. Its radius in metres is converted to pixels at
            // the center's latitude.
            if (c == null) continue;
            Point point = pj.toPixels(new GeoPoint(c.getLat(), c.getLng()), null);
            // Because the conversion uses the current zoom level, the same record is drawn larger
            // on screen as the zoom rises.
            float radius = pj.metersToPixels((float) record.getExtends().getRadius(), c.getLat(), pj.getZoomLevel());
            // Filled first and then stroked with the same center and radius, reconfiguring
            // linePaint between the two calls.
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
        // The dp width is converted to pixels on every call through the app context.
        linePaint.setStrokeWidth(DrawableUtils.dipToPx(AppKit.INSTANCE.getContext(), strokeWidthDp));
        // Sets the miter limit for stroked corners; where a corner is too sharp for this ratio,
        // the join is drawn beveled instead of pointed.
        linePaint.setStrokeMiter(1.7f);
        linePaint.setColor(color);
        // null clears any dash left by a dashed bound, so later shapes are not drawn dashed.
        linePaint.setPathEffect(effect);
    }

    private void buildPath(@NonNull Projection pj,
                           @NonNull List<? extends GeoPoint2> p) {
        // The outline is closed by default; bounds, obstacles and no-spray zones use this form.
        buildPath(pj, p, true);
    }

    public void buildPath(@NonNull Projection pj,
                          @NonNull List<? extends GeoPoint2> p,
                          boolean close) {
        // The reset happens before the size check, so a list of fewer than two points leaves an
        // empty path rather than the previous shape.
        path.reset();
        if (p.size() < 2) return;
        GeoPoint2 p0 = p.get(0);
        Point pixel = pj.toPixels(new GeoPoint(p0.getLatitude(), p0.getLongitude()), null);
        path.reset();
        path.moveTo(pixel.x, pixel.y);
        // Each point is projected at the current zoom into an int Point and joined to the previous
        // one by a straight segment.
        for (int index = 1; index < p.size(); index++) {
            GeoPoint2 point = p.get(index);
            pixel = pj.toPixels(new GeoPoint(point.getLatitude(), point.getLongitude()), null);
            path.lineTo(pixel.x, pixel.y);
        }
        // When close is true, a final segment returns to the first point; drawRecordBoundary
        // passes false.
        if (close)
            path.close();
    }
}
