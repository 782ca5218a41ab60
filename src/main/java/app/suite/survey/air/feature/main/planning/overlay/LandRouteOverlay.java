/*
 * Draws a survey mission on an osmdroid map: the planning boundary polygon, a grey guide polyline,
 * the blue route through the waypoints with direction arrows, dashed white links between the
 * target and the route's first and last waypoints, and home, start and end markers. setDevice
 * loads the guide points, the boundary parsed from WKT and the waypoints, and setTarget stores the
 * target and asks for a redraw. draw runs the steps in a fixed order, so later layers such as the
 * markers paint over earlier ones. Every step reuses the single `path` field and rewinds it first,
 * so the steps must run one after another.
 */
package app.suite.survey.air.feature.main.planning.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice;
import com.ralranix.support.basecompat.kit.AppKit;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

import app.resources.drawable.AirSurveyIcons;
import app.resources.drawable.DrawableIds;
import survey.mission.builder.SurveyMissionBuilder;
import app.survey.config.geo.SurveyPoint;
import app.survey.config.geo.SurveyPointKt;
import app.util2.GeometryHelper;
import app.util2.Vector2D;
import app.geo.GeoPoint2;
import geo.spherical.SphericalGeo;
import geo.factory.GeometryHolder;
import app.map.api.MapView2;
import app.map.api.overlay.Overlay2;
import app.ui.helper.ContextResources;

public final class LandRouteOverlay extends Overlay implements Overlay2 {

    public static final Companion Companion = new Companion();

    /**
     * Stays null until setDevice parses a polygon, and boundary then draws nothing.
     */
    public Polygon boundary;
    public final float strokeWidth = 3.0f;
    public boolean hasTarget;

    public Drawable arrowDrawable;
    public Drawable arrowWhiteDrawable;
    public Drawable homeDrawable;
    public Drawable startDrawable;
    public Drawable endDrawable;

    public final Paint guidePaint = new Paint();
    public final Paint routePaint = new Paint();
    public final Paint borderPaint = new Paint();
    public final Paint shadowPaint = new Paint();
    public final Paint dashPaint = new Paint();
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final Paint markerPaint = new Paint(1);
    /**
     * Shared scratch path: boundary, drawGuidePoints, drawRoutePath, drawStartSegment and
     * drawLeadingSegment each rewind it before building their own shape.
     */
    public Path path = new Path();
    public final Paint cornerPaint = new Paint();

    public final DashPathEffect dashEffect;
    public final CornerPathEffect cornerEffect;

    /**
     * setDevice replaces this list. Its first element anchors the start marker and the dashed
     * start link, and its last element anchors the end marker and the dashed leading link.
     */
    public ArrayList<SurveyPoint> mWayPoints = new ArrayList<>();
    /**
     * Stays null until setTarget is called, and drawStartSegment, drawLeadingSegment and
     * drawHomeAndEnds return early while it is null.
     */
    public GeoPoint2 target;

    /**
     * Holds a copy of the list given to setPoints, so later changes to the caller's list do not
     * show on the map.
     */
    public final ArrayList<GeoPoint2> points = new ArrayList<>();
    public final MapView2 map;

    public String overlayId = "LandRouteOverlay";

    @Override
    public String getId() {
        return overlayId;
    }

    @Override
    public void setId(String id) {
        overlayId = id;
    }

    @Override
    public void invalidate() {
        // Throttled, so many setTarget calls in a row can collapse into fewer map redraws.
        map.invalidateThrottled();
    }

    @Override
    public boolean isVisible() {
        return isEnabled();
    }

    /**
     * This hook draws nothing, and all rendering goes through draw.
     */
    @Override
    public void draw2(Canvas canvas, MapView2 map) {
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        // Only the non-shadow pass paints, so each element is drawn once per frame.
        if (shadow) return;
        Projection pj = mapView.getProjection();
        boundary(canvas, pj);

        Projection pj2 = mapView.getProjection();
        drawGuidePoints(canvas, pj2, target);

        Projection pj5 = mapView.getProjection();
        drawRoutePath(canvas, pj5, target);

        Projection pj3 = mapView.getProjection();
        drawStartSegment(canvas, pj3, target);

        Projection pj4 = mapView.getProjection();
        drawLeadingSegment(canvas, pj4, target);

        Projection pj6 = mapView.getProjection();
        drawHomeAndEnds(canvas, pj6, target);
    }

    /**
     * The arrow is sized from the drawable's intrinsic size times 0.75 times `distance`, and it is
     * centred on the midpoint of from→to and rotated to follow the segment. Short segments are
     * skipped. With an intrinsic width of 40, arrowWidth is 30, so the segment must be at least 90
     * px long.
     */
    public final void drawArrow(Canvas canvas, Point from, Point to, float distance, Drawable drawable) {
        if (drawable == null) {
            return;
        }
        float arrowWidth = ((float) drawable.getIntrinsicWidth()) * 0.75f * distance;
        float arrowHeight = ((float) drawable.getIntrinsicHeight()) * 0.75f * distance;
        Vector2D.Companion2 companion2 = Vector2D.companion;
        Vector2D fromPoints = companion2.fromPoints(new com.ralranix.support.geo.Point(from.x, from.y), new com.ralranix.support.geo.Point(to.x, to.y));
        Vector2D yAxis = new Vector2D(0.0d, -1.0d);
        if (((double) fromPoints.length()) < ((double) 3) * ((double) arrowWidth)) {
            return;
        }
        // The angle is measured against screen-up (0, -1), and the canvas is then turned by 180
        // minus that angle around the midpoint.
        float degree = (float) companion2.angleBetween(fromPoints, yAxis);
        // The integer division truncates the half-offset. From x 10 to x 15 gives 10 + 2 = 12.
        float centerX = ((float) from.x) + ((float) ((to.x - from.x) / 2));
        float centerY = ((float) from.y) + ((float) ((to.y - from.y) / 2));
        // save/restore keeps the rotation from carrying over to later drawing on the same canvas.
        canvas.save();
        canvas.rotate((-degree) + 180.0f, centerX, centerY);
        float halfWidth = arrowWidth / ((float) 2);
        float halfHeight = arrowHeight / ((float) 2);
        drawable.setBounds((int) (centerX - halfWidth), (int) (centerY - halfHeight), (int) (centerX + halfWidth), (int) (centerY + halfHeight));
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * The bounds are centred on the origin. A 24×24 drawable gets (-12, -12, 12, 12), and
     * Overlay.drawAt then places that centre at (x, y) with no rotation.
     */
    public final void drawDrawableAt(Canvas canvas, Drawable drawable, int x, int y) {
        if (drawable == null) {
            return;
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Rect b = new Rect(0, 0, w, h);
        b.offset(-((int) (0.5f * ((float) w))), -((int) (0.5f * ((float) h))));
        drawable.setBounds(b);
        Overlay.drawAt(canvas, drawable, x, y, true, 0.0f);
    }

    /**
     * Draws the exterior ring first, then each interior ring in index order, all with the white
     * cornerPaint. An empty exterior ring draws nothing, and an empty interior ring ends the
     * method, so no later rings are drawn.
     */
    public final void boundary(Canvas canvas, Projection pj) {
        // 绘制规划区域
        Polygon boundary2 = this.boundary;

        if (boundary2 != null) {
            Coordinate[] coordinateArray = boundary2.getExteriorRing().getCoordinates();
            if ((coordinateArray.length == 0)) {
                return;
            }
            drawRing(coordinateArray, pj, path, cornerPaint, canvas);
            int numInteriorRing = boundary2.getNumInteriorRing();
            if (numInteriorRing > 0) {
                int i = 0;
                do {
                    int i2 = i + 1;
                    Coordinate[] coordinateArray2 = boundary2.getInteriorRingN(i).getCoordinates();
                    if (coordinateArray2.length == 0) {
                        return;
                    }
                    drawRing(coordinateArray2, pj, path, cornerPaint, canvas);
                    i = i2;
                } while (i < numInteriorRing);
            }
        }
    }

    /**
     * Drawn last in draw, so these icons sit above every line. With a single waypoint, the start
     * and end icons land on the same pixel.
     */
    public final void drawHomeAndEnds(Canvas canvas, Projection pj, GeoPoint2 from) {
        if (from == null) {
            return;
        }
        if (mWayPoints == null || mWayPoints.isEmpty()) {
            return;
        }
        Point fromPoint = toPixel(pj, from);
        drawDrawableAt(canvas, homeDrawable, fromPoint.x, fromPoint.y);

        Point startPoint = toPixel(pj, SurveyPointKt.toLatLng(mWayPoints.get(0)));
        drawDrawableAt(canvas, startDrawable, startPoint.x, startPoint.y);

        Point endPoint = toPixel(pj, SurveyPointKt.toLatLng(CollectionsKt.last(mWayPoints)));
        drawDrawableAt(canvas, endDrawable, endPoint.x, endPoint.y);
    }

    /**
     * JTS rings repeat their first coordinate at the end, so the last lineTo returns to the start
     * and closes the outline without path.close().
     */
    public final void drawRing(Coordinate[] coordinateArray, Projection pj, Path path, Paint paint, Canvas canvas) {
        path.rewind();
        int index = 0;
        for (Coordinate coordinate : coordinateArray) {
            int idx = index;
            index++;

            Point pixel = toPixels(pj, coordinate);
            if (idx == 0) {
                path.moveTo((float) pixel.x, (float) pixel.y);
            } else {
                path.lineTo((float) pixel.x, (float) pixel.y);
            }
        }
        canvas.drawPath(path, paint);
    }

    public final void drawLeadingSegment(Canvas canvas, Projection pj, GeoPoint2 from) {
        if (from == null) {
            return;
        }
        if (mWayPoints == null || mWayPoints.isEmpty()) {
            return;
        }
        Paint paint = markerPaint;
        Path path = this.path;
        // The link is skipped when SphericalGeo.distance between the target and the last waypoint
        // is greater than 500.
        if (SphericalGeo.distance(from, SurveyPointKt.toLatLng(CollectionsKt.last(mWayPoints))) > ((double) 500.0f)) {
            return;
        }
        path.rewind();
        // The segment runs from the last waypoint toward the target, and the arrow follows the
        // same direction.
        Point fromPoint = toPixel(pj, SurveyPointKt.toLatLng(CollectionsKt.last(mWayPoints)));
        path.moveTo((float) fromPoint.x, (float) fromPoint.y);
        Point toPoint = toPixel(pj, from);
        path.lineTo((float) toPoint.x, (float) toPoint.y);
        canvas.drawPath(path, dashPaint);
        // Arrows appear only above zoom 15, where segments are long enough on screen.
        if (pj.getZoomLevel() > ((double) 15.0f)) {
            paint.setStyle(Paint.Style.STROKE);
            drawArrow(canvas, fromPoint, toPoint, 1.0f, arrowWhiteDrawable);
        }
    }

    /**
     * Ignores `from`. The polyline is built and stroked first, and the arrows are then laid over
     * it.
     */
    public final void drawRoutePath(Canvas canvas, Projection pj, GeoPoint2 from) {
        if (mWayPoints == null || mWayPoints.isEmpty()) {
            return;
        }
        Path path = this.path;
        path.rewind();
        int index = 0;
        for (Object item : mWayPoints) {
            int idx = index;
            index++;
            SurveyPoint wp = (SurveyPoint) item;
            String simpleName = "drawRoutePath: index = " + idx + " ; latLng = " + SurveyPointKt.toLatLng(wp);
            Point pt = toPixel(pj, SurveyPointKt.toLatLng(wp));
            if (idx == 0) {
                path.moveTo((float) pt.x, (float) pt.y);
            } else {
                path.lineTo((float) pt.x, (float) pt.y);
            }
        }
        canvas.drawPath(path, routePaint);

        // For n waypoints there are at most n-1 arrows, one at the midpoint of each pair i→i+1.
        // drawArrow can still drop any of them for being too short.
        int indexRouteArrow = 0;
        for (Object item : mWayPoints) {
            int idx = indexRouteArrow;
            indexRouteArrow++;
            SurveyPoint startWp = (SurveyPoint) item;
            Point startPoint = toPixel(pj, SurveyPointKt.toLatLng(startWp));
            if (idx + 1 < mWayPoints.size() && pj.getZoomLevel() > ((double) 15)) {
                SurveyPoint endWp = mWayPoints.get(idx + 1);
                Point endPoint = toPixel(pj, SurveyPointKt.toLatLng(endWp));
                drawArrow(canvas, startPoint, endPoint, 1.0f, arrowDrawable);
            }
        }
    }

    /**
     * A JTS Coordinate stores longitude in x and latitude in y, so the GeoPoint takes y first.
     * Passing null makes osmdroid allocate a new Point.
     */
    public final Point toPixels(Projection pj, Coordinate coordinate) {
        Point currentPixel = pj.toPixels(new GeoPoint(coordinate.y, coordinate.x), null);
        return currentPixel;
    }

    public final Point toPixel(Projection pj, GeoPoint2 wp) {
        Point currentPixel = pj.toPixels(new GeoPoint(wp.getLatitude(), wp.getLongitude()), null);
        return currentPixel;
    }

    /**
     * The guide points are replaced before parsing, so they stay updated even if the WKT later
     * fails. boundary and mWayPoints keep their old values on failure. No redraw is requested
     * here, unlike setTarget.
     */
    public final void setDevice(SurveyDevice device) {
        try {
            setPoints(device.getMissionInfo().getPoints());
            String missionAreaWkt = device.getMissionInfo().getWayPointRangeWkt();
            // With empty WKT, SurveyMissionBuilder.createSurveyRange runs and the WKT is then read
            // again from the mission info.
            if (missionAreaWkt.length() == 0) {
                SurveyMissionBuilder builder = new SurveyMissionBuilder(device);
                builder.createSurveyRange();
                missionAreaWkt = device.getMissionInfo().getWayPointRangeWkt();
            }
            GeometryHelper geometryHelper = GeometryHelper.INSTANCE;

            WKTReader reader = new WKTReader(GeometryHolder.getFactory());
            String wkt = missionAreaWkt;
            Geometry read = reader.read(wkt);
            Polygon polygon = (Polygon) (!(read instanceof Polygon) ? null : read);
            Polygon checkedPolygon = polygon;

            // A geometry that is not a Polygon, such as a MultiPolygon, is reported as a
            // ParseException.
            if (checkedPolygon == null) {
                throw new ParseException("wkt:[" + wkt + "] cast [" + Polygon.class.getName() + "] is fail !");
            }
            this.boundary = checkedPolygon;
            mWayPoints = device.getMissionInfo().getWayPoints();
            String message = "setDevice: mWayPoints = " + mWayPoints.size();
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions leave this method without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Ignores `from`. A single point only does moveTo, so nothing visible is drawn.
     */
    public final void drawGuidePoints(Canvas canvas, Projection pj, GeoPoint2 from) {
        if (points == null || points.isEmpty()) {
            return;
        }
        Path path = this.path;
        path.rewind();
        int index = 0;
        for (Object p : points) {
            int idx = index;
            index++;
            GeoPoint2 point = (GeoPoint2) p;
            Point pt = toPixel(pj, point);
            if (idx == 0) {
                path.moveTo(pt.x, pt.y);
            } else {
                path.lineTo(pt.x, pt.y);
            }
        }
        canvas.drawPath(path, guidePaint);
    }

    public final void drawStartSegment(Canvas canvas, Projection pj, GeoPoint2 from) {
        if (from == null) {
            return;
        }
        if (mWayPoints == null || mWayPoints.isEmpty()) {
            return;
        }
        // Same distance gate as drawLeadingSegment, measured from the target to the first
        // waypoint.
        if (SphericalGeo.distance(from, SurveyPointKt.toLatLng(mWayPoints.get(0))) > ((double) 500)) {
            return;
        }
        Point previous = toPixel(pj, from);
        Path path = this.path;
        path.rewind();
        path.moveTo((float) previous.x, (float) previous.y);
        Point startPt = toPixel(pj, SurveyPointKt.toLatLng(mWayPoints.get(0)));
        path.lineTo((float) startPt.x, (float) startPt.y);
        canvas.drawPath(path, dashPaint);
        // Above zoom 15, the first pass normally draws the white arrow from the target to the
        // first waypoint and returns. If that waypoint equals the last one by SurveyPoint.equals,
        // as in a one-point route, the arrow needs a pixel gap over 100 and the loop goes on from
        // there. For a target at (0,0) and a waypoint at (60,80), the gap is exactly 100, so no
        // arrow is drawn.
        for (SurveyPoint waypoint : mWayPoints) {
            Point pixel = toPixel(pj, SurveyPointKt.toLatLng(waypoint));
            if (pixel != null && pj.getZoomLevel() > ((double) 15)) {
                if (Objects.equals(waypoint, CollectionsKt.last(mWayPoints))) {
                    if (Math.sqrt((double) (((previous.x - pixel.x) * (previous.x - pixel.x)) + ((previous.y - pixel.y) * (previous.y - pixel.y)))) > ((double) 100.0f)) {
                        drawArrow(canvas, previous, pixel, 1.0f, arrowWhiteDrawable);
                    }
                    previous = pixel;
                } else {
                    drawArrow(canvas, previous, pixel, 1.0f, arrowWhiteDrawable);
                    return;
                }
            }
        }
    }

    public final void setTarget(GeoPoint2 latLng) {
        hasTarget = true;
        target = latLng;
        invalidate();
    }

    /**
     * A null list throws NullPointerException from addAll after the old points are already
     * cleared. No redraw is requested.
     */
    public final void setPoints(List<? extends GeoPoint2> points) {
        this.points.clear();
        this.points.addAll(points);
    }

    // Rethrows checked exceptions (such as ParseException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so the original throwable leaves unchanged.
        // The RuntimeException return type only lets callers write `throw rethrow(...)`.
        throw (T) thrown;
    }

    public LandRouteOverlay(MapView2 mMap) {
        this.map = mMap;

        // The dash pattern is 4 px on and 4 px off, repeating, with a phase of 1 px.
        this.dashEffect = new DashPathEffect(new float[]{4.0f, 4.0f, 4.0f, 4.0f}, 1.0f);
        // A corner radius of 50 px rounds the boundary's corners when it is drawn with
        // cornerPaint.
        this.cornerEffect = new CornerPathEffect(50.0f);
        this.arrowDrawable = AppKit.INSTANCE.getKit().getDrawable(DrawableIds.air_survey_svg_arrow);
        this.arrowWhiteDrawable = AppKit.INSTANCE.getKit().getDrawable(DrawableIds.air_survey_svg_arrow_white);
        this.homeDrawable = AppKit.INSTANCE.getKit().getDrawable(AirSurveyIcons.air_survey_location_home);
        this.startDrawable = AppKit.INSTANCE.getKit().getDrawable(DrawableIds.air_survey_svg_path_start_point);
        this.endDrawable = AppKit.INSTANCE.getKit().getDrawable(DrawableIds.air_survey_svg_path_end_point);
        ContextResources kit = AppKit.INSTANCE.getKit();
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(kit.dpToPx(2.0f));
        guidePaint.setColor(Color.parseColor("#CCCCCC"));
        guidePaint.setAntiAlias(true);
        routePaint.setStyle(Paint.Style.STROKE);
        routePaint.setStrokeWidth(kit.dpToPx(2.0f));
        routePaint.setColor(Color.parseColor("#337EFF"));
        routePaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(AppKit.INSTANCE.getKit().dpToPx(2.5f));
        borderPaint.setColor(Color.parseColor("#555555"));
        borderPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(kit.dpToPx(2.0f));
        dashPaint.setColor(Color.parseColor("#FFFFFF"));
        dashPaint.setAntiAlias(true);
        dashPaint.setPathEffect(dashEffect);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(kit.dpToPx(2.0f));
        cornerPaint.setColor(Color.parseColor("#FFFFFF"));
        cornerPaint.setAntiAlias(true);
        cornerPaint.setPathEffect(cornerEffect);
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStrokeWidth(kit.dpToPx(5.0f));
        // The #55 alpha makes this black mostly transparent.
        shadowPaint.setColor(Color.parseColor("#55000000"));
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
