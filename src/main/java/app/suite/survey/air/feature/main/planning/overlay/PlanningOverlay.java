/*
 * Draws the path being planned by a PathMeasureTool: a white polyline through its geometry points,
 * a green line from the last point to the tool's centre point, and dots on every vertex. Rendering
 * happens in draw3 through the MapView2 projection, and the osmdroid draw hook is empty.
 * invalidate asks the tool's map for a throttled redraw.
 */
package app.suite.survey.air.feature.main.planning.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.ralranix.support.basecompat.kit.AppKit;
import com.ralranix.support.geo.LatLng;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

import app.resources.drawable.DrawableIds;
import app.survey.land.PathMeasureTool;
import app.geo.GeoPoint2;
import app.geo.PlanePoint;
import app.map.api.MapView2;
import app.map.api.Projection2;
import app.map.api.overlay.Renderer;
import app.map.impl.render.BaseOverlay;
import app.ui.helper.ContextResources;

public final class PlanningOverlay extends BaseOverlay implements Renderer {
    public static final Companion Companion = new Companion();
    /**
     * Supplies the geometry points, the centre point and the map to redraw.
     */
    public final PathMeasureTool survey;
    public String overlayId = "PlanningOverlay";

    public final Paint pathPaint = new Paint();
    public final Paint routePaint = new Paint();
    public final Drawable betweenDot;
    public final Drawable headDot;
    public final Drawable intersectionTip;

    public final Path path = new Path();

    @Override
    public String getId() {
        return overlayId;
    }

    @Override
    public boolean isVisible() {
        return isEnabled();
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {

    }

    @Override
    public void draw3(Canvas canvas, MapView2 map) {
        Projection2 p2 = map.getProjection();
        // The save/restore pair keeps any canvas changes made while drawing from leaking into
        // other overlays.
        canvas.save();
        drawPlanning(canvas, p2);
        canvas.restore();
    }

    @Override
    public void setId(String id) {
        overlayId = id;
    }

    @Override
    public void invalidate() {
        // 重绘
        survey.getMap().invalidateThrottled();
    }

    public static final class Companion {
        public Companion() {
        }
    }

    public PlanningOverlay(PathMeasureTool planningSurvey) {
        this.survey = planningSurvey;
        this.betweenDot = AppKit.INSTANCE.getKit().getDrawable(DrawableIds.air_survey_svg_work_between_dot);
        this.headDot = AppKit.INSTANCE.getKit().getDrawable(DrawableIds.air_survey_svg_work_head_dot);
        this.intersectionTip = AppKit.INSTANCE.getKit().getDrawable(DrawableIds.air_survey_svg_work_intersection_tip);
        ContextResources kit = AppKit.INSTANCE.getKit();
        this.pathPaint.setStyle(Paint.Style.STROKE);
        this.pathPaint.setAntiAlias(true);
        this.pathPaint.setStrokeWidth(kit.dpToPx(2.0f));
        // -1 is ARGB 0xFFFFFFFF, which is opaque white.
        this.pathPaint.setColor(-1);
        this.routePaint.setStyle(Paint.Style.STROKE);
        this.routePaint.setAntiAlias(true);
        this.routePaint.setStrokeWidth(kit.dpToPx(2.0f));
        this.routePaint.setColor(Color.parseColor("#00c378"));
    }

    /**
     * Points that fail to project are skipped. The first point that does project starts the path,
     * because the check is on pathList being empty rather than on the loop index.
     */
    public final void drawPlanning(Canvas canvas, Projection2 pj2) {
        List<GeoPoint2> geometryPoints = survey.getGeometryPoints();
        if (geometryPoints == null || geometryPoints.isEmpty()) {
            return;
        }
        this.path.reset();
        List<PlanePoint> pathList = new ArrayList<>();
        int index = 0;
        for (Object item : geometryPoints) {
            int idx = index;
            index++;
            GeoPoint2 point = (GeoPoint2) item;
            PlanePoint plane = project(pj2, point);
            if (plane != null) {
                if (pathList.isEmpty()) {
                    this.path.moveTo((float) plane.getX(), (float) plane.getY());
                } else {
                    this.path.lineTo((float) plane.getX(), (float) plane.getY());
                }
                pathList.add(plane);
            }
        }
        canvas.drawPath(this.path, this.pathPaint);

        // If the centre fails to project or no point projected, the method returns before the
        // green line and before any dots are drawn.
        PlanePoint center = projectCenter(pj2);
        if (center == null || pathList.isEmpty()) {
            return;
        }
        canvas.drawLine((float) CollectionsKt.last(pathList).getX(), (float) CollectionsKt.last(pathList).getY(), (float) center.getX(), (float) center.getY(), this.routePaint);

        int index2 = 0;
        for (Object item : pathList) {
            int idx2 = index2;
            index2++;
            PlanePoint plane = (PlanePoint) item;
            // The first and last vertices get headDot and the others get betweenDot. For 4 points,
            // indices 0 and 3 are heads and 1 and 2 are between. A single point is a head.
            Drawable headDot = (idx2 == 0 || idx2 == pathList.size() + (-1)) ? this.headDot : this.betweenDot;
            drawMarker(canvas, headDot, plane.getX(), plane.getY());
        }
    }

    /**
     * Centres the drawable on (x, y) in the same way as LandRouteOverlay.drawDrawableAt. The
     * double coordinates are truncated to int.
     */
    public final void drawMarker(Canvas canvas, Drawable drawable, double x, double y) {
        if (drawable == null) {
            return;
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Rect b = new Rect(0, 0, w, h);
        b.offset(-((int) (0.5f * w)), -((int) (0.5f * h)));
        drawable.setBounds(b);
        Overlay.drawAt(canvas, drawable, (int) x, (int) y, true, 0.0f);
    }

    public final PlanePoint projectCenter(Projection2 pj2) {
        return project(pj2, survey.getCenterPoint());
    }

    /**
     * The result can be null, and drawPlanning checks for that before using it.
     */
    public final PlanePoint project(Projection2 pj2, GeoPoint2 point) {
        return pj2.latLngToPoint(new LatLng(point.getLatitude(), point.getLongitude()));
    }

}
