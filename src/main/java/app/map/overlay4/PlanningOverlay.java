/*
 * Draws a planning shape on an osmdroid map from a PathMeasureTool: a closed white outline through
 * its geometry points, dot markers on every vertex, and tip markers where the tool reports
 * intersections. draw wraps both steps in a canvas save/restore, draws the outline before the
 * markers so the dots sit on top, and reads fresh data from the tool on every frame. Redraws are
 * requested through the tool's map with throttled invalidation.
 */
package app.map.overlay4;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.vividsolutions.jts.geom.Coordinate;
import com.ralranix.support.basecompat.kit.AppKit;

import app.geo.GeoPoint2;
import app.map.impl.render.BaseOverlay;
import com.ralranix.agri.operation.R;
import app.survey.land.PathMeasureTool;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

public final class PlanningOverlay extends BaseOverlay {
    public static final Companion companion = new Companion(null);
    public final Drawable betweenDotDrawable;
    public final Drawable headDotDrawable;
    public final Drawable intersectionTipDrawable;
    public final Paint linePaint;
    /**
     * Source of all drawn data: geometry points, intersect points and the map used for
     * invalidation.
     */
    public final PathMeasureTool planningSurvey;
    /**
     * Reused on every frame, with reset before each rebuild.
     */
    public final Path routePath;
    public String overlayId;

    public PlanningOverlay(PathMeasureTool planningSurvey) {
        Intrinsics.checkNotNullParameter(planningSurvey, "planningSurvey");
        this.planningSurvey = planningSurvey;
        this.overlayId = "PlanningOverlay";
        this.linePaint = new Paint();
        AppKit appKit = AppKit.instance;
        this.betweenDotDrawable = appKit.getKit().getDrawable(R.drawable.air_survey_svg_work_between_dot);
        this.headDotDrawable = appKit.getKit().getDrawable(R.drawable.air_survey_svg_work_head_dot);
        this.intersectionTipDrawable = appKit.getKit().getDrawable(R.drawable.air_survey_svg_work_intersection_tip);
        this.routePath = new Path();
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStrokeWidth(appKit.getKit().dpToPx(2.0f));
        // A color of -1 is opaque white (0xFFFFFFFF).
        this.linePaint.setColor(-1);
    }

    @Override // org.osmdroid.views.overlay.Overlay
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(mapView, "mapView");
        if (shadow) {
            return;
        }
        Projection pj = mapView.getProjection();
        canvas.save();
        Intrinsics.checkNotNullExpressionValue(pj, "pj");
        drawRoute(canvas, pj);
        drawIntersectionTips(canvas, pj);
        canvas.restore();
    }

    @Override
    public String getId() {
        return this.overlayId;
    }

    @Override
    public void invalidate() {
        this.planningSurvey.getMap().invalidateThrottled();
    }

    @Override
    public boolean isVisible() {
        return isEnabled();
    }

    /**
     * Projects each geometry point once, builds a closed contour from the pixels, strokes it, and
     * then reuses the same pixel list to place the vertex dots.
     */
    public final void drawRoute(Canvas canvas, Projection projection) {
        List<GeoPoint2> geometryPoints = this.planningSurvey.getGeometryPoints();
        // An empty list draws nothing. A single point gives a zero-length closed path plus one
        // head dot.
        if (geometryPoints.size() < 1) {
            return;
        }
        this.routePath.reset();
        // Keeps the projected pixels so the dot pass needs no second projection.
        ArrayList waypointPixels = new ArrayList(CollectionsKt.collectionSizeOrDefault(geometryPoints, 10));
        Iterator<GeoPoint2> it = geometryPoints.iterator();
        int index = 0;
        while (it.hasNext()) {
            GeoPoint2 next = it.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            Point waypointPixel = waypointPixel(projection, next);
            if (index == 0) {
                this.routePath.moveTo(waypointPixel.x, waypointPixel.y);
            } else {
                this.routePath.lineTo(waypointPixel.x, waypointPixel.y);
            }
            index = nextIndex;
            waypointPixels.add(waypointPixel);
        }
        // Closing joins the last point back to the first, so the outline is always a polygon.
        this.routePath.close();
        canvas.drawPath(this.routePath, this.linePaint);
        int dotIndex = 0;
        Drawable drawable = this.headDotDrawable;
        for (Object pixel : waypointPixels) {
            int nextDotIndex = dotIndex + 1;
            if (dotIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            Point point = (Point) pixel;
            // The first and the last point get the head dot, the others the between dot
            boolean isEndpoint = dotIndex == 0 || dotIndex == waypointPixels.size() - 1;
            if (isEndpoint) {
                drawable = this.headDotDrawable;
            } else {
                drawable = this.betweenDotDrawable;
            }
            drawDot(canvas, drawable, point.x, point.y);
            dotIndex = nextDotIndex;
        }
    }

    /**
     * Centers the drawable on (x,y): the bounds are offset by half the intrinsic size, and
     * osmdroid's drawAt translates the canvas to the point before drawing.
     */
    public final void drawDot(Canvas canvas, Drawable drawable, int x, int y) {
        if (drawable == null) {
            return;
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        Rect rect = new Rect(0, 0, intrinsicWidth, intrinsicHeight);
        rect.offset(-((int) (0.5f * ((float) intrinsicWidth))), -((int) (0.5f * ((float) intrinsicHeight))));
        drawable.setBounds(rect);
        Overlay.drawAt(canvas, drawable, x, y, true, 0.0f);
    }

    /**
     * Draws the intersection tip marker at each intersect point. A null or empty list draws
     * nothing.
     */
    public final void drawIntersectionTips(Canvas canvas, Projection projection) {
        List<Coordinate> intersectPoints = this.planningSurvey.getIntersectPoints();
        boolean hasPoints = true;
        if (intersectPoints == null || intersectPoints.isEmpty()) {
            hasPoints = false;
        }
        if (hasPoints) {
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(intersectPoints, 10));
            Iterator<Coordinate> it = intersectPoints.iterator();
            while (it.hasNext()) {
                Point coordinatePixel = coordinatePixel(projection, it.next());
                drawDot(canvas, this.intersectionTipDrawable, coordinatePixel.x, coordinatePixel.y);
                arrayList.add(Unit.INSTANCE);
            }
        }
    }

    public final Point coordinatePixel(Projection projection, Coordinate coordinate) {
        // JTS x is passed as latitude and y as longitude, so intersect points must store latitude
        // in x for the markers to land correctly.
        Point pixels = projection.toPixels(new GeoPoint(coordinate.x, coordinate.y), null);
        Intrinsics.checkNotNullExpressionValue(pixels, "pj.toPixels(GeoPoint(wp.x, wp.y), null)");
        return pixels;
    }

    /**
     * Projects a geometry point to screen pixels. No reuse point is passed, so each call returns
     * its own Point, and stored results in the pixel list stay distinct.
     */
    public final Point waypointPixel(Projection projection, GeoPoint2 geoPoint2) {
        Point pixels = projection.toPixels(new GeoPoint(geoPoint2.getLatitude(), geoPoint2.getLongitude()), null);
        Intrinsics.checkNotNullExpressionValue(pixels, "pj.toPixels(GeoPoint(wp.latitude, wp.longitude), null)");
        return pixels;
    }

    @Override
    public void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.overlayId = id;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
