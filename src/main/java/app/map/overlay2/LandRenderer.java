/*
 * Draws farm land parcels onto an osmdroid map canvas. drawLand is the entry point: at zoom 15 or
 * below it draws only a rotated icon at the land's center, and above that it dispatches by land
 * type to a per-type routine. Each per-type routine projects bounds, obstacles, no-spray areas,
 * records and markers from lat/lng to screen pixels, then fills and strokes them with colors and
 * sizes from LandStyle. Every step shares one Paint and one Path, so each draw method sets the
 * style, color and widths it needs, and a Path returned by a build method must be drawn before the
 * next build call overwrites it.
 */
package app.map.overlay2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.resource.DrawableIds;
import app.map.overlay.MapMarkerPainter;
import app.util.UnitConverter;
import app.util5.NumberFormatter;
import app.ui.helper.ContextResources;
import app.geo.GeoPoint2;
import app.map.api.model.Bound;

import com.ralranix.agri.v4.operation.mission.LandType;
import com.ralranix.operation.land.model.Land;
import com.ralranix.support.geo.LatLng;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

/**
 * Holds no per-land state; the paint, path and point fields are scratch objects reused by every
 * call, so one instance must not draw on two canvases at the same time.
 */
public final class LandRenderer {
    public static final Companion Companion = new Companion(null);
    /**
     * Shared by every draw method; style, color, stroke width, text size and path effect all carry
     * over from whichever method used it last.
     */
    public final Paint fillPaint = new Paint();
    /**
     * Returned by buildBoundaryPath, buildObstaclePath, buildNoSprayPath and buildRecordPath, and
     * rewound at the start of each, so a returned path is only valid until the next build call.
     */
    public final Path path = new Path();
    /**
     * Receives the projected first vertex in the polygon builders so that point does not allocate
     * a new Point.
     */
    public final Point tmpPoint = new Point();
    public final ContextResources dp;
    public final Drawable markerDrawable;
    /**
     * Drawn centered on the first point of each marker.
     */
    public final Bitmap homeBitmap;

    /**
     * Draws the two-line land label, but only when zoom is above 20: zoom 21 draws, zoom 20 draws
     * nothing. The first line sits one text height above the anchor point, and the land name sits
     * at the anchor. Both lines start textWidth1 / 2 to the left, where textWidth1 is the width of
     * the id string only. The area dx passes through UnitConverter and is formatted to one
     * decimal.
     */
    public static final void drawLabel$lambda$0(Projection pj, Canvas canvas, long id, double dx, Point point, float textWidth1, float height, Paint paint, String name) {
        Intrinsics.checkNotNullParameter(pj, "$pj");
        Intrinsics.checkNotNullParameter(canvas, "$canvas");
        Intrinsics.checkNotNullParameter(paint, "$paint");
        Intrinsics.checkNotNullParameter(name, "$name");
        if (pj.getZoomLevel() > 20) {
            // For id 7 this yields "#7  " followed by the converted area and a unit suffix.
            String label = "#" + id + "  " + NumberFormatter.INSTANCE.formatOneDecimal(UnitConverter.INSTANCE.convert(dx)) + "亩";
            canvas.drawText(label, point.x - textWidth1 / 2, point.y - height, paint);
            canvas.drawText(name, point.x - textWidth1 / 2, point.y, paint);
        }
    }

    /**
     * Both resources are required: Intrinsics.checkNotNull and checkNotNullExpressionValue throw a
     * NullPointerException if the drawable or the decoded bitmap is null, so construction fails
     * rather than leaving a null field.
     */
    public LandRenderer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.dp = new ContextResources(context);

        Drawable drawable = ContextCompat.getDrawable(context, DrawableIds.operation_ic_land_marker);
        Intrinsics.checkNotNull(drawable);
        this.markerDrawable = drawable;

        fillPaint.setAntiAlias(true);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), DrawableIds.operation_ic_home);
        Intrinsics.checkNotNullExpressionValue(bitmap, "decodeResource(context.resources, R.drawable.operation_ic_home)");
        this.homeBitmap = bitmap;
    }

    /**
     * When selected, fills the polygon first, then strokes the outline so the line sits on top of
     * the fill. With drawHighlight the same outline is stroked again in the highlight color, which
     * covers the plain line color. The stroke width is set only in the selected branch; otherwise
     * the width left by the previous user of the shared paint applies.
     */
    public final void drawBoundary(Canvas canvas, Path path1, boolean selected, boolean drawHighlight) {
        if (path1 == null) {
            return;
        }
        Paint paint = fillPaint;
        // Clears any dash effect left on the shared paint so fills and outlines draw solid.
        paint.setPathEffect(null);
        if (selected) {
            int fillColor = LandStyle.INSTANCE.getColors().boundaryFill();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            paint.setStrokeWidth(LandStyle.INSTANCE.getSizes().thinWidth());
            canvas.drawPath(path1, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(LandStyle.INSTANCE.getColors().boundaryLine());
        canvas.drawPath(path1, paint);
        if (drawHighlight) {
            paint.setColor(LandStyle.INSTANCE.getColors().boundaryHighlight());
            canvas.drawPath(path1, paint);
        }
    }

    /**
     * The fill is drawn only for a closed shape, and its color is picked by drawBefore (the
     * selected fill when true). The outline is always stroked at boundaryWidth in boundaryStroke
     * color. The callers in this class pass drawBefore false and isClosed true, so obstacles get
     * the unselected fill.
     */
    public final void drawObstacle(Canvas canvas, Path path1, boolean drawBefore, boolean isClosed) {
        if (path1 == null) {
            return;
        }
        Paint paint = fillPaint;
        paint.setPathEffect(null);
        if (isClosed) {
            int fillColor = drawBefore ? LandStyle.INSTANCE.getColors().fillSelected() : LandStyle.INSTANCE.getColors().fillUnselected();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawPath(path1, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(LandStyle.INSTANCE.getSizes().boundaryWidth());
        paint.setColor(LandStyle.INSTANCE.getColors().boundaryStroke());
        canvas.drawPath(path1, paint);
    }

    /**
     * For each marker, only the first point is used. The home bitmap is centered on it by
     * subtracting half its size: a 48×48 bitmap at pixel (100, 200) is drawn with its top-left at
     * (76, 176). Markers with no points are skipped.
     */
    public final void drawMarkers(Canvas canvas, Projection pj, List<Land.Marker> markers) {
        if (markers.isEmpty()) {
            return;
        }
        Paint paint = this.fillPaint;
        paint.setPathEffect(null);
        for (Land.Marker marker : markers) {
            List<Land.Point> points = marker.getPoints();
            if (points.isEmpty()) {
                continue;
            } else {
                Land.Point p = (Land.Point) points.get(0);
                Point pt = pj.toPixels(new GeoPoint(p.getLat(), p.getLng()), (Point) null);
                canvas.drawBitmap(this.homeBitmap, (float) (pt.x - (this.homeBitmap.getWidth() / 2)), (float) (pt.y - (this.homeBitmap.getHeight() / 2)), paint);

                // Above zoom 18 the marker id is written 10 dp right of and below the point. It is
                // drawn once with fill-and-stroke in the label color as an outline, then filled in
                // the shadow color on top at the same position.
                if (pj.getZoomLevel() > 18.0) {
                    paint.setTextSize(LandStyle.INSTANCE.getSizes().labelTextSize());
                    paint.setStrokeWidth(LandStyle.INSTANCE.getSizes().labelStrokeWidth());
                    paint.setColor(LandStyle.INSTANCE.getColors().labelColor());
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    float offset = this.dp.dpToPx(10.0f);
                    canvas.drawText(String.valueOf(marker.getId()), ((float) pt.x) + offset, ((float) pt.y) + offset, paint);
                    paint.setColor(LandStyle.INSTANCE.getColors().labelShadowColor());
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawText(String.valueOf(marker.getId()), ((float) pt.x) + offset, ((float) pt.y) + offset, paint);
                }
            }
        }
    }

    /**
     * Same shape as drawObstacle, but the fill color is always noSprayFill whatever drawBefore is,
     * and the outline uses noSprayWidth and noSprayStroke.
     */
    public final void drawNoSprayArea(Canvas canvas, Path path1, boolean drawBefore, boolean isClosed) {
        if (path1 == null) {
            return;
        }
        Paint paint = fillPaint;
        paint.setPathEffect(null);
        if (isClosed) {
            int fillColor = LandStyle.INSTANCE.getColors().noSprayFill();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawPath(path1, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(LandStyle.INSTANCE.getSizes().noSprayWidth());
        paint.setColor(LandStyle.INSTANCE.getColors().noSprayStroke());
        canvas.drawPath(path1, paint);
    }

    /**
     * Strokes the record path at thin width in the record color with no fill. The path effect is
     * not reset here, so it is whatever the shared paint last held.
     */
    public final void drawRecordOutline(Canvas canvas, Path path1, boolean drawBefore) {
        if (path1 == null) {
            return;
        }
        Paint paint = fillPaint;
        paint.setColor(LandStyle.INSTANCE.getColors().recordColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(LandStyle.INSTANCE.getSizes().thinWidth());
        canvas.drawPath(path1, paint);
    }

    /**
     * Draws a filled dot of pointRadius at every record point, in list order; with an empty list
     * the loop body never runs and nothing is drawn.
     */
    public final void drawRecordPoints(Canvas canvas, Projection pj, Land.Record record) {
        List<Land.Point> pts = record.getPoints();
        int pointsCount = pts.size();
        Paint paint = this.fillPaint;
        float radius = LandStyle.INSTANCE.getSizes().pointRadius();
        if (pointsCount > 0) {
            int i2 = 0;
            while (true) {
                int i3 = i2 + 1;
                Land.Point point = (Land.Point) pts.get(i2);
                Point pt = pj.toPixels(new GeoPoint(point.getLat(), point.getLng()), (Point) null);
                int lastIndex = pointsCount - 1;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(LandStyle.INSTANCE.getColors().pointFill());
                canvas.drawCircle(pt.x, pt.y, radius, paint);
                if (i3 >= pointsCount) {
                    break;
                }
                i2 = i3;
            }
        }
    }

    /**
     * Returns without drawing when the record, its extends or its center is null. The radius in
     * meters is converted to pixels at the current zoom, so the circle scales with the map. The
     * ring is stroked first, then the same circle is filled with circleFill over it.
     */
    public final void drawRecordCircle(Canvas canvas, Projection pj, Land.Record record) {
        Land.Center center;
        Land.RecordExtend extend;
        if (record != null && (extend = record.getExtends()) != null) {
            center = extend.getCenter();
        } else {
            center = null;
        }
        if (center == null) {
            return;
        }
        float radiusPx = pj.metersToPixels((float) record.getExtends().getRadius());
        Paint paint = this.fillPaint;
        Point p = pj.toPixels(new GeoPoint(center.getLat(), center.getLng()), (Point) null);
        paint.setPathEffect(null);
        paint.setColor(LandStyle.INSTANCE.getColors().recordColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(LandStyle.INSTANCE.getSizes().circleWidth());
        canvas.drawCircle((float) p.x, (float) p.y, radiusPx, paint);
        paint.setColor(LandStyle.INSTANCE.getColors().circleFill());
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float) p.x, (float) p.y, radiusPx, paint);
        // The "#id" label appears only above zoom 22. It is centered horizontally: a 40 px wide
        // label at p.x = 300 starts at x = 280. Its baseline is half a text height below the
        // center, so the text sits roughly centered on the circle's middle.
        if (pj.getZoomLevel() > 22.0) {
            paint.setTextSize(LandStyle.INSTANCE.getSizes().labelTextSize());
            paint.setColor(LandStyle.INSTANCE.getColors().labelColor());
            paint.setStrokeWidth(LandStyle.INSTANCE.getSizes().labelStrokeWidth());
            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            // ascent is negative, so this is the full line height from top to bottom of the text.
            float height = paint.descent() - paint.ascent();

            String label = Intrinsics.stringPlus("#", record.getId());
            float labelWidth = paint.measureText(label);
            float startX = ((float) p.x) - (labelWidth / 2.0f);
            float startY = ((float) p.y) + (height / 2.0f);
            canvas.drawText(label, startX, startY, paint);
            paint.setColor(LandStyle.INSTANCE.getColors().labelShadowColor());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(label, ((float) p.x) - (labelWidth / 2.0f), ((float) p.y) + (height / 2.0f), paint);
        }
    }

    /**
     * Returns early below zoom 14, when the land has no bounds, or when the first bound has fewer
     * than three vertices. The area shown comes from the first bound's extends, not from all
     * bounds.
     */
    public final void drawLandLabel(Canvas canvas, Projection pj, Land land, GeoPoint2 centerPt, boolean useGreen) {
        if (pj.getZoomLevel() < 14.0) {
            return;
        }
        List<Land.Bound> list = land.getBounds();
        if (list.isEmpty()) {
            return;
        }
        Land.Bound polygonBound = list.get(0);
        int count = polygonBound.getPoints().size();
        if (count < 3) {
            return;
        }
        Point p = pj.toPixels(new GeoPoint(centerPt.getLatitude(), centerPt.getLongitude()), (Point) null);
        Paint paint = this.fillPaint;
        long id = land.getId();
        String name = land.getName();
        double dx = polygonBound.getExtends().getAreaSize();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(LandStyle.INSTANCE.getColors().labelColor());
        paint.setStrokeWidth(LandStyle.INSTANCE.getSizes().labelStrokeWidth());
        paint.setTextSize(LandStyle.INSTANCE.getSizes().labelTextSize());
        paint.setPathEffect(null);

        // Only the id's width is measured, and the lambda uses it to offset both label lines.
        float textWidth = paint.measureText(String.valueOf(id));
        float textHeight = paint.descent() - paint.ascent();
        // The lambda captures the shared paint itself, so each run uses whatever color and style
        // the paint holds at that moment.
        Runnable runnable = () -> {
            drawLabel$lambda$0(pj, canvas, id, dx, p, textWidth, textHeight, paint, name);
        };
        // The label is drawn twice: first as an outline, then filled on top of it
        runnable.run();
        // The second pass fills with one of two fixed colors picked by useGreen, which every
        // caller here passes as isSelected.
        if (useGreen) {
            paint.setColor(-16711936);
        } else {
            paint.setColor(-1);
        }
        paint.setStyle(Paint.Style.FILL);
        runnable.run();
    }

    /**
     * Returns early on a null land, null or empty bounds, or a first bound with fewer than three
     * vertices. The label anchor is the center of the first bound's vertices, taken from
     * Bound.fromLatLngs.
     */
    public final void drawCustomLand(Canvas canvas, MapView mapView, Projection pj, Land customLand, boolean isSelected) {
        if (customLand == null) {
            return;
        }
        List<Land.Bound> list = customLand.getBounds();
        if (list == null || list.isEmpty()) {
            return;
        }
        Land.Bound polygonBound = list.get(0);
        int count = polygonBound.getPoints().size();
        if (count < 3) {
            return;
        }

        List<Land.Point> points = polygonBound.getPoints();
        // Presizes the list to the number of points (10 if the size is unknown).
        Collection latLngs = new ArrayList(CollectionsKt.collectionSizeOrDefault(points, 10));
        for (Land.Point p : points) {
            LatLng latLng = new LatLng();
            latLng.setLatitude(p.getLat());
            latLng.setLongitude(p.getLng());

            latLngs.add(latLng);
        }

        GeoPoint2 centerPt = Bound.Companion.fromLatLngs((List) latLngs).getCenter();

        List<Land.Bound> boundList = customLand.getBounds();
        // Each bound's path is built and drawn right away, because the next build call reuses the
        // same Path object.
        for (Land.Bound bound : boundList) {
            Path boundaryPath = buildBoundaryPath(bound.getPoints(), pj);
            drawBoundary(canvas, boundaryPath, true, isSelected);
        }

        // Obstacles, no-spray areas and the label details appear above zoom 18 or whenever the
        // land is selected. At zoom 17, an unselected land shows only boundaries and the label
        // step; a selected land also shows obstacles, no-spray areas, record outlines and points,
        // and markers. Both branches end in the same drawLandLabel call, whose own zoom checks
        // still apply.
        if (pj.getZoomLevel() > 18.0 || isSelected) {
            List<Land.Obstacle> obstacles = customLand.getObstacles();
            for (Land.Obstacle o : obstacles) {
                Path obstaclePath = buildObstaclePath(o.getPoints(), pj);
                drawObstacle(canvas, obstaclePath, false, true);
            }
            List<Land.NoSpray> noSprays = customLand.getNosprays();
            for (Land.NoSpray s : noSprays) {
                Path noSprayPath = buildNoSprayPath(s.getPoints(), pj);
                drawNoSprayArea(canvas, noSprayPath, false, true);
            }
            if (isSelected) {
                List<Land.Record> records = customLand.getRecords();
                for (Land.Record r : records) {
                    Path recordPath = buildRecordPath(pj, r);
                    drawRecordOutline(canvas, recordPath, false);
                    drawRecordPoints(canvas, pj, r);
                }
                List<Land.Marker> markers = customLand.getMarkers();
                drawMarkers(canvas, pj, markers);
            }
            drawLandLabel(canvas, pj, customLand, centerPt, isSelected);
        } else {
            drawLandLabel(canvas, pj, customLand, centerPt, isSelected);
        }
        return;
    }

    /**
     * Follows the same steps as drawCustomLand except that records are never drawn; only markers
     * are added when selected.
     */
    public final void drawStandardLand(Canvas canvas, MapView mapView, Projection pj, Land standerLand, boolean isSelected) {
        if (standerLand == null) {
            return;
        }
        List<Land.Bound> list = standerLand.getBounds();
        if (list == null || list.isEmpty()) {
            return;
        }
        Land.Bound polygonBound = list.get(0);
        int count = polygonBound.getPoints().size();
        if (count < 3) {
            return;
        }
        List<Land.Point> points = polygonBound.getPoints();
        Collection latLngs = new ArrayList(CollectionsKt.collectionSizeOrDefault(points, 10));
        for (Land.Point p : points) {
            LatLng latLng = new LatLng();
            latLng.setLatitude(p.getLat());
            latLng.setLongitude(p.getLng());
            latLngs.add(latLng);
        }
        GeoPoint2 centerPt = Bound.Companion.fromLatLngs((List) latLngs).getCenter();

        List<Land.Bound> boundList = standerLand.getBounds();
        for (Land.Bound bound : boundList) {
            Path boundaryPath = buildBoundaryPath(bound.getPoints(), pj);
            drawBoundary(canvas, boundaryPath, true, isSelected);
        }

        if (pj.getZoomLevel() > 18.0 || isSelected) {
            List<Land.Obstacle> obstacles = standerLand.getObstacles();
            for (Land.Obstacle o : obstacles) {
                Path obstaclePath = buildObstaclePath(o.getPoints(), pj);
                drawObstacle(canvas, obstaclePath, false, true);
            }
            List<Land.NoSpray> noSprays = standerLand.getNosprays();
            for (Land.NoSpray s : noSprays) {
                Path noSprayPath = buildNoSprayPath(s.getPoints(), pj);
                drawNoSprayArea(canvas, noSprayPath, false, true);
            }
            if (isSelected) {
                List<Land.Marker> markers = standerLand.getMarkers();
                drawMarkers(canvas, pj, markers);
            }
            drawLandLabel(canvas, pj, standerLand, centerPt, isSelected);
        } else {
            drawLandLabel(canvas, pj, standerLand, centerPt, isSelected);
        }
    }

    /**
     * Follows the same steps as drawCustomLand, but each record is drawn as a radius circle around
     * its center instead of an outline with points.
     */
    public final void drawSpotLand(Canvas canvas, MapView mapView, Projection pj, Land spotLand, boolean isSelected) {
        if (spotLand == null) {
            return;
        }
        List<Land.Bound> list = spotLand.getBounds();
        if (list == null || list.isEmpty()) {
            return;
        }
        Land.Bound polygonBound = list.get(0);
        int count = polygonBound.getPoints().size();
        if (count < 3) {
            return;
        }
        List<Land.Point> points = polygonBound.getPoints();
        Collection latLngs = new ArrayList(CollectionsKt.collectionSizeOrDefault(points, 10));
        for (Land.Point p : points) {
            LatLng latLng = new LatLng();
            latLng.setLatitude(p.getLat());
            latLng.setLongitude(p.getLng());
            latLngs.add(latLng);
        }
        GeoPoint2 centerPt = Bound.Companion.fromLatLngs((List) latLngs).getCenter();

        List<Land.Bound> boundList = spotLand.getBounds();
        for (Land.Bound bound : boundList) {
            Path boundaryPath = buildBoundaryPath(bound.getPoints(), pj);
            drawBoundary(canvas, boundaryPath, true, isSelected);
        }

        if (pj.getZoomLevel() > 18.0 || isSelected) {
            List<Land.Obstacle> obstacles = spotLand.getObstacles();
            for (Land.Obstacle o : obstacles) {
                Path obstaclePath = buildObstaclePath(o.getPoints(), pj);
                drawObstacle(canvas, obstaclePath, false, true);
            }
            List<Land.NoSpray> noSprays = spotLand.getNosprays();
            for (Land.NoSpray s : noSprays) {
                Path noSprayPath = buildNoSprayPath(s.getPoints(), pj);
                drawNoSprayArea(canvas, noSprayPath, false, true);
            }
            if (isSelected) {
                List<Land.Record> records = spotLand.getRecords();
                for (Land.Record r : records) {
                    drawRecordCircle(canvas, pj, r);
                }
                List<Land.Marker> markers = spotLand.getMarkers();
                drawMarkers(canvas, pj, markers);
            }
            drawLandLabel(canvas, pj, spotLand, centerPt, isSelected);
        } else {
            drawLandLabel(canvas, pj, spotLand, centerPt, isSelected);
        }
        return;
    }

    /**
     * Uses the map view's own projection and the land's stored center, not its bounds. The
     * drawable is anchored at its middle (0.5, 0.5) and rotated by the map orientation so it stays
     * aligned with the rotated map.
     */
    public final void drawLandIcon(Canvas canvas, MapView mapView, Land land) {
        Drawable d = this.markerDrawable;
        this.fillPaint.setPathEffect(null);
        Projection projection = mapView.getProjection();
        Point point = projection.toPixels(new GeoPoint(land.getCenterLat(), land.getCenterLng()), null);

        float rotation = mapView.getMapOrientation();
        MapMarkerPainter.INSTANCE.drawDrawable(canvas, d, point.x, point.y, 0.5F, 0.5F, rotation);
    }

    /**
     * Returns null for an empty list. Otherwise it rewinds the shared path and moves to the first
     * projected vertex. Each later vertex is added with lineTo, and close() then joins the last
     * vertex back to the first. A single point gives a path with only a move and a close, which
     * draws nothing visible.
     */
    public final Path buildNoSprayPath(List<Land.Point> pts, Projection pj) {
        Path p = null;
        int size = pts.size();
        if (size <= 0) {
            return null;
        }
        p = this.path;
        Land.Point pt = pts.get(0);
        Point pix = pj.toPixels(new GeoPoint(pt.getLat(), pt.getLng()), this.tmpPoint);
        p.rewind();
        p.moveTo(pix.x, pix.y);
        if (1 < size) {
            int wayPointInd = 1;
            do {

                int wayPointInd2 = wayPointInd + 1;
                Land.Point wp = pts.get(wayPointInd);
                Point wpp = pj.toPixels(new GeoPoint(wp.getLat(), wp.getLng()), null);
                p.lineTo(wpp.x, wpp.y);
                wayPointInd = wayPointInd2;
            } while (wayPointInd < size);
        }
        p.close();
        return p;
    }

    /**
     * Returns null for a null record or an empty point list. Unlike the polygon builders, the path
     * is left open, so the last point is not joined back to the first.
     */
    public final Path buildRecordPath(Projection pj, Land.Record record) {
        Path p = null;
        if (record == null) {
            return null;
        }
        List<Land.Point> pts = record.getPoints();
        if (pts.size() == 0) {
            return null;
        }
        p = this.path;
        Point pix = pj.toPixels(new GeoPoint(pts.get(0).getLat(), pts.get(0).getLng()), null);
        p.rewind();
        p.moveTo(pix.x, pix.y);
        for (Land.Point wp : pts) {
            Point wpp = pj.toPixels(new GeoPoint(wp.getLat(), wp.getLng()), null);
            p.lineTo(wpp.x, wpp.y);
        }
        return p;
    }

    /**
     * Works like buildNoSprayPath: it returns the shared, closed path, or null when there are no
     * points.
     */
    public final Path buildBoundaryPath(List<Land.Point> pts, Projection pj) {
        Path p = null;
        int size = pts.size();
        if (size <= 0) {
            return null;
        }
        p = this.path;
        Land.Point pt = pts.get(0);
        Point pix = pj.toPixels(new GeoPoint(pt.getLat(), pt.getLng()), this.tmpPoint);
        p.rewind();
        p.moveTo(pix.x, pix.y);
        if (1 < size) {
            int wayPointInd = 1;
            do {

                int wayPointInd2 = wayPointInd + 1;
                Land.Point wp = pts.get(wayPointInd);
                Point wpp = pj.toPixels(new GeoPoint(wp.getLat(), wp.getLng()), null);
                p.lineTo(wpp.x, wpp.y);
                wayPointInd = wayPointInd2;
            } while (wayPointInd < size);
        }
        p.close();
        return p;
    }

    /**
     * Works like buildBoundaryPath: it returns the shared, closed path, or null when there are no
     * points.
     */
    public final Path buildObstaclePath(List<Land.Point> pts, Projection pj) {
        Path p = null;
        int size = pts.size();
        if (size <= 0) {
            return null;
        }
        p = this.path;
        Land.Point pt = pts.get(0);
        Point pix = pj.toPixels(new GeoPoint(pt.getLat(), pt.getLng()), this.tmpPoint);
        p.rewind();
        p.moveTo(pix.x, pix.y);
        if (1 < size) {
            int wayPointInd = 1;
            do {

                int wayPointInd2 = wayPointInd + 1;
                Land.Point wp = pts.get(wayPointInd);
                Point wpp = pj.toPixels(new GeoPoint(wp.getLat(), wp.getLng()), null);
                p.lineTo(wpp.x, wpp.y);
                wayPointInd = wayPointInd2;
            } while (wayPointInd < size);
        }
        p.close();
        return p;
    }

    /**
     * Public entry point, called once per land for each frame. At exactly zoom 15.0 only the icon
     * is drawn, while at 15.5 the full land is drawn.
     */
    public void drawLand(Canvas canvas, MapView mapView, Land land, boolean isSelected) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(mapView, "mapView");
        Intrinsics.checkNotNullParameter(land, "land");
        Projection projection = mapView.getProjection();
        double mapScale = projection.getZoomLevel();
        double threshold = 15.0;
        // When zoomed out only the land's icon is shown
        if (mapScale <= threshold) {
            drawLandIcon(canvas, mapView, land);
            return;
        }
        // The numeric type is compared with the STANDER, SPOT and CUSTOM codes in turn; a land
        // whose type matches none of them draws nothing.
        int type = land.getType();
        if (type == LandType.STANDER.getType()) {
            Intrinsics.checkNotNullExpressionValue(projection, "projection");
            drawStandardLand(canvas, mapView, projection, land, isSelected);
        } else if (type == LandType.SPOT.getType()) {
            Intrinsics.checkNotNullExpressionValue(projection, "projection");
            drawSpotLand(canvas, mapView, projection, land, isSelected);
        } else if (type == LandType.CUSTOM.getType()) {
            Intrinsics.checkNotNullExpressionValue(projection, "projection");
            drawCustomLand(canvas, mapView, projection, land, isSelected);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
