/*
 * Draws a survey mission on an osmdroid map: a translucent filled area built from the mission's
 * points, the waypoint route with direction arrows, dashed links between the current position and
 * the route's first and last waypoints, and home, start and end icons. loadMission supplies the
 * two point lists, and updateCurrentPoint supplies the position and requests a throttled redraw.
 * On each frame, draw runs five steps in a fixed order, so later layers paint over earlier ones
 * and the icons end up on top. The steps that build shapes all reuse the single routePath field,
 * and each rewinds it before use.
 */
package app.map.overlay4;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice;
import com.ralranix.support.basecompat.kit.AppKit;
import com.ralranix.support.geo.LatLng;

import app.geo.GeoPoint2;
import geo.spherical.SphericalGeo;
import app.map.api.MapView2;
import app.map.api.overlay.Overlay2;
import com.ralranix.agri.operation.R;
import app.survey.config.geo.SurveyPoint;
import app.util2.Vector2D;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

public final class LandRouteOverlay extends Overlay implements Overlay2 {
    public static final Companion companion = new Companion(null);
    /**
     * Default arrow for route legs: drawRouteLegs reaches it through drawArrow$default with mask
     * 16.
     */
    public Drawable arrowDrawable;
    public final DashPathEffect dashEffect;
    /**
     * White stroke with the dash effect, used for both connecting lines between the position and
     * the route.
     */
    public final Paint dashedPaint;
    public final CornerPathEffect cornerEffect;
    /**
     * Last position passed to updateCurrentPoint. While it is null, the approach line, the line to
     * the current position and the endpoint icons are all skipped.
     */
    public GeoPoint2 currentPoint;
    public Drawable endDrawable;
    /**
     * Fill with a translucent black color, laid over the closed area outline in drawRoutePath.
     */
    public final Paint fillPaint;
    public boolean followEnabled;
    public Drawable homeDrawable;
    public final Paint highlightPaint;
    /**
     * Dark 2.5dp stroke drawn first under the lighter 2dp outlinePaint, so the route shows a thin
     * dark edge on each side of a light line.
     */
    public final Paint linePaint;
    public final int lineWidth;
    public final MapView2 mMap;
    public double maxDistance;
    public String overlayId;
    public final Paint outlinePaint;
    /**
     * Vertices of the area polygon that drawRoutePath closes and fills. It may be null after
     * loadMission, which drawRoutePath checks for.
     */
    public ArrayList<GeoPoint2> points;
    /**
     * Scratch path shared by all drawing steps. Because it is shared, every step rewinds it first,
     * and a shape is only valid until the next step reuses it.
     */
    public Path routePath;
    public final float spacing;
    public Drawable startDrawable;
    public Drawable whiteArrowDrawable;
    public final Paint whitePaint;
    /**
     * Ordered route waypoints. The first one gets the start icon and the approach line, and the
     * last one gets the end icon and the line to the current position.
     */
    public List<SurveyPoint> wayPoints;
    public double lineSpacing;
    public double paddingX;
    public double paddingY;
    public int radius;
    public int tipSize;
    public int cornerSize;

    public LandRouteOverlay(MapView2 mMap) {
        Intrinsics.checkNotNullParameter(mMap, "mMap");
        this.mMap = mMap;
        this.overlayId = "LandRouteOverlay";
        this.outlinePaint = new Paint();
        this.linePaint = new Paint();
        float dip = 3.0f;
        this.spacing = dip;
        this.dashedPaint = new Paint();
        this.whitePaint = new Paint();
        this.fillPaint = new Paint();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.highlightPaint = new Paint(1);
        this.routePath = new Path();
        AppKit appKit = AppKit.instance;
        this.lineWidth = appKit.getKit().dpToPx(2.0f);
        // Intervals of 4 on and 4 off pixels, repeated, with a phase of 1 that shifts the pattern
        // start by one pixel.
        this.dashEffect = new DashPathEffect(new float[]{4.0f, 4.0f, 4.0f, 4.0f}, 1.0f);
        this.cornerEffect = new CornerPathEffect(50.0f);
        this.arrowDrawable = appKit.getKit().getDrawable(R.drawable.air_survey_svg_arrow);
        this.whiteArrowDrawable = appKit.getKit().getDrawable(R.drawable.air_survey_svg_arrow_white);
        this.homeDrawable = appKit.getKit().getDrawable(R.mipmap.air_survey_location_home);
        this.startDrawable = appKit.getKit().getDrawable(R.drawable.air_survey_svg_path_start_point);
        this.endDrawable = appKit.getKit().getDrawable(R.drawable.air_survey_svg_path_end_point);
        this.wayPoints = new ArrayList();
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setStrokeWidth(appKit.getKit().dpToPx(2.0f));
        this.outlinePaint.setColor(Color.parseColor("#CCCCCC"));
        this.outlinePaint.setAntiAlias(true);
        // drawRouteLegs replaces this corner effect on every frame with one sized by the zoom
        // level.
        this.outlinePaint.setPathEffect(this.cornerEffect);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(appKit.getKit().dpToPx(2.5f));
        this.linePaint.setColor(Color.parseColor("#555555"));
        this.linePaint.setAntiAlias(true);
        this.linePaint.setPathEffect(this.cornerEffect);
        this.dashedPaint.setStyle(Paint.Style.STROKE);
        this.dashedPaint.setStrokeWidth(appKit.getKit().dpToPx(2.0f));
        this.dashedPaint.setColor(Color.parseColor("#FFFFFF"));
        this.dashedPaint.setAntiAlias(true);
        this.dashedPaint.setPathEffect(this.dashEffect);
        this.whitePaint.setStyle(Paint.Style.STROKE);
        this.whitePaint.setStrokeWidth(appKit.getKit().dpToPx(2.0f));
        this.whitePaint.setColor(Color.parseColor("#FFFFFF"));
        this.whitePaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(Color.parseColor("#55000000"));
        this.points = new ArrayList<>();
        this.lineSpacing = 8.0d;
        this.maxDistance = 227.0d;
        this.paddingX = 50.0d;
        this.paddingY = 50.0d;
        this.radius = 50;
        this.tipSize = 70;
        this.cornerSize = 70;
    }

    // Bit 16 of the mask means the drawable argument was left out and arrowDrawable is used
    public static void drawArrow$default(LandRouteOverlay overlay, Canvas canvas, Point from, Point to, float scale, Drawable drawable, int mask, Object handler) {
        // Only drawRouteLegs calls this helper, always with mask 16 and a null drawable, so its
        // legs always use arrowDrawable.
        overlay.drawArrow(canvas, from, to, scale, (mask & 16) != 0 ? overlay.arrowDrawable : drawable);
    }

    @Override // org.osmdroid.views.overlay.Overlay
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(mapView, "mapView");
        // Nothing is drawn in the shadow pass, so each layer is painted once per frame.
        if (shadow) {
            return;
        }
        Projection projection = mapView.getProjection();
        Intrinsics.checkNotNullExpressionValue(projection, "mapView.projection");
        // Bottom layer first: the filled mission area, then legs, connecting lines and finally the
        // icons on top.
        drawRoutePath(canvas, projection);
        Projection projection2 = mapView.getProjection();
        Intrinsics.checkNotNullExpressionValue(projection2, "mapView.projection");
        drawRouteLegs(canvas, projection2, this.currentPoint);
        Projection projection3 = mapView.getProjection();
        Intrinsics.checkNotNullExpressionValue(projection3, "mapView.projection");
        drawApproachLine(canvas, projection3, this.currentPoint);
        Projection projection4 = mapView.getProjection();
        Intrinsics.checkNotNullExpressionValue(projection4, "mapView.projection");
        drawLineToCurrent(canvas, projection4, this.currentPoint);
        Projection projection5 = mapView.getProjection();
        Intrinsics.checkNotNullExpressionValue(projection5, "mapView.projection");
        drawEndpoints(canvas, projection5, this.currentPoint);
    }

    @Override // app.map.api.overlay.Overlay2
    public String getId() {
        return this.overlayId;
    }

    @Override // app.map.api.overlay.Overlay2
    public void invalidate() {
        // Redraw goes through the map's throttled invalidation, not an immediate invalidate of the
        // view.
        this.mMap.invalidateThrottled();
    }

    @Override // app.map.api.overlay.Overlay2
    public boolean isVisible() {
        // Visibility is the osmdroid enabled flag.
        return isEnabled();
    }

    /**
     * Draws the drawable centered on the midpoint of from→to and rotated to follow the segment.
     * Segments shorter than three times the scaled drawable width get no arrow, so arrows never
     * crowd short legs.
     */
    public final void drawArrow(Canvas canvas, Point from, Point to, float scale, Drawable drawable) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        if (drawable == null) {
            return;
        }
        float intrinsicWidth = ((float) drawable.getIntrinsicWidth()) * scale;
        float intrinsicHeight = ((float) drawable.getIntrinsicHeight()) * scale;
        Vector2D tangentV = Vector2D.companion.fromPoints(new com.ralranix.support.geo.Point((double) from.x, (double) from.y), new com.ralranix.support.geo.Point((double) to.x, (double) to.y));
        Vector2D compV = new Vector2D(0.0d, -1.0d);
        // Example: for a 20px-wide drawable at scale 1, any segment under 60px is skipped.
        if (tangentV.length() < ((double) (3 * intrinsicWidth))) {
            return;
        }
        // Angle of the segment measured against screen-up (0,-1). It is negated and turned by 180
        // before rotating the canvas about the midpoint.
        float angle = (float) Vector2D.companion.angleBetween(tangentV, compV);
        // Integer division: from x 0 to x 101 gives a midpoint x of 50.
        float x = (float) (from.x + ((to.x - from.x) / 2));
        float y = (float) (from.y + ((to.y - from.y) / 2));
        // save/restore keeps the rotation from leaking into later drawing on the same canvas.
        canvas.save();
        canvas.rotate(-angle + 180.0f, x, y);
        float halfWidth = intrinsicWidth / 2.0f;
        float halfHeight = intrinsicHeight / 2.0f;
        drawable.setBounds((int) (x - halfWidth), (int) (y - halfHeight), (int) (x + halfWidth), (int) (y + halfHeight));
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Centers the drawable on (x,y). The bounds are shifted by half the intrinsic size, so a 24×24
     * icon gets bounds (-12,-12,12,12), and drawAt then translates the canvas to the point.
     */
    public final void drawDrawableAt(Canvas canvas, Drawable drawable, int x, int y) {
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
     * Builds a polygon through all mission points, closes it back to the first, strokes it white
     * and then lays the translucent fill over it.
     */
    public final void drawRoutePath(Canvas canvas, Projection projection) {
        if (this.points == null || this.points.isEmpty()) {
            return;
        }
        this.routePath.rewind();
        int index = 0;
        for (Object obj : this.points) {
            int nextIndex = index + 1;
            if (index < 0) {
                // Overflow guard from Kotlin's indexed iteration. The index only turns negative
                // after Integer.MAX_VALUE items.
                CollectionsKt.throwIndexOverflow();
            }
            Point currentPixel = currentPixel(projection, (GeoPoint2) obj);
            // The first point starts the contour, and each later point adds a straight edge.
            if (index == 0) {
                this.routePath.moveTo((float) currentPixel.x, (float) currentPixel.y);
            } else {
                this.routePath.lineTo((float) currentPixel.x, (float) currentPixel.y);
            }
            index = nextIndex;
        }
        this.routePath.close();
        canvas.drawPath(this.routePath, this.whitePaint);
        // The fill is drawn after the stroke, so it also darkens the inner half of the white
        // outline.
        canvas.drawPath(this.routePath, this.fillPaint);
    }

    /**
     * Home icon at the current position, start icon at the first waypoint and end icon at the
     * last. With one waypoint, the end icon is drawn over the start icon.
     */
    public final void drawEndpoints(Canvas canvas, Projection projection, GeoPoint2 position) {
        if (position == null) {
            return;
        }
        if (this.wayPoints == null || this.wayPoints.isEmpty()) {
            return;
        }
        Point currentPixel = currentPixel(projection, position);
        drawDrawableAt(canvas, this.homeDrawable, currentPixel.x, currentPixel.y);
        Point wayPointPixel = wayPointPixel(projection, this.wayPoints.get(0));
        drawDrawableAt(canvas, this.startDrawable, wayPointPixel.x, wayPointPixel.y);
        Point wayPointPixel2 = wayPointPixel(projection, CollectionsKt.last(this.wayPoints));
        drawDrawableAt(canvas, this.endDrawable, wayPointPixel2.x, wayPointPixel2.y);
    }

    /**
     * Dashed line from the last waypoint to the current position, with a white arrow pointing
     * toward the position once the zoom is above 15.
     */
    public final void drawLineToCurrent(Canvas canvas, Projection projection, GeoPoint2 position) {
        if (position == null) {
            return;
        }
        if (this.wayPoints == null || this.wayPoints.isEmpty()) {
            return;
        }
        Paint highlight = this.highlightPaint;
        Path path = this.routePath;
        // No connecting line when the position is too far from the route
        if (SphericalGeo.distance(position, new LatLng(CollectionsKt.last(this.wayPoints).getLatitude(), CollectionsKt.last(this.wayPoints).getLongitude())) > 50000.0) {
            return;
        }
        path.rewind();
        Point wayPointPixel = wayPointPixel(projection, CollectionsKt.last(this.wayPoints));
        path.moveTo((float) wayPointPixel.x, (float) wayPointPixel.y);
        Point currentPixel = currentPixel(projection, position);
        path.lineTo((float) currentPixel.x, (float) currentPixel.y);
        canvas.drawPath(path, this.dashedPaint);
        if (projection.getZoomLevel() > ((double) 15.0f)) {
            highlight.setStyle(Paint.Style.STROKE);
            // drawArrow itself also skips legs that are too short on screen for the arrow.
            drawArrow(canvas, wayPointPixel, currentPixel, 1.0f, this.whiteArrowDrawable);
        }
    }

    /**
     * Strokes an open polyline through the waypoints in list order, then adds arrows on alternate
     * legs. The position argument is not read here.
     */
    public final void drawRouteLegs(Canvas canvas, Projection projection, GeoPoint2 position) {
        if (this.wayPoints == null || this.wayPoints.isEmpty()) {
            return;
        }
        Path path = this.routePath;
        path.rewind();
        int index = 0;
        for (SurveyPoint wayPoint : this.wayPoints) {
            int nextIndex = index + 1;
            if (index >= 0) {
                Point wayPointPixel = wayPointPixel(projection, wayPoint);
                if (index == 0) {
                    path.moveTo((float) wayPointPixel.x, (float) wayPointPixel.y);
                } else {
                    path.lineTo((float) wayPointPixel.x, (float) wayPointPixel.y);
                }
                index = nextIndex;
            } else {
                CollectionsKt.throwIndexOverflow();
            }
        }
        Paint paint = this.linePaint;
        // A new corner effect is created each frame, with a radius equal to the zoom level, so
        // corners round more as the map zooms in.
        paint.setPathEffect(new CornerPathEffect((float) projection.getZoomLevel()));
        canvas.drawPath(path, paint);
        Paint paint2 = this.outlinePaint;
        paint2.setPathEffect(new CornerPathEffect((float) projection.getZoomLevel()));
        // The lighter, narrower outline goes on top of the darker line, so the dark one shows only
        // at the edges.
        canvas.drawPath(path, paint2);
        int legIndex = 0;
        for (SurveyPoint wayPoint : this.wayPoints) {
            int nextLegIndex = legIndex + 1;
            if (legIndex >= 0) {
                Point wayPointPixel2 = wayPointPixel(projection, wayPoint);
                // An arrow on every second leg once zoomed in far enough
                if (legIndex % 2 == 0 && nextLegIndex < this.wayPoints.size() && projection.getZoomLevel() > ((double) 15.0f)) {
                    drawArrow$default(this, canvas, wayPointPixel2, wayPointPixel(projection, this.wayPoints.get(nextLegIndex)), 1.0f, null, 16, null);
                }
                legIndex = nextLegIndex;
            } else {
                CollectionsKt.throwIndexOverflow();
            }
        }
    }

    /**
     * Dashed line from the current position to the first waypoint, then arrows along it and
     * possibly further waypoints.
     */
    public final void drawApproachLine(Canvas canvas, Projection projection, GeoPoint2 position) {
        if (position == null) {
            return;
        }
        if (this.wayPoints == null || this.wayPoints.isEmpty()) {
            return;
        }
        // No approach line when the position is too far from the route
        if (SphericalGeo.distance(position, new LatLng(this.wayPoints.get(0).getLatitude(), this.wayPoints.get(0).getLongitude())) > 50000.0) {
            return;
        }
        Point currentPixel = currentPixel(projection, position);
        Path path = this.routePath;
        path.rewind();
        path.moveTo((float) currentPixel.x, (float) currentPixel.y);
        Point wayPointPixel = wayPointPixel(projection, this.wayPoints.get(0));
        path.lineTo((float) wayPointPixel.x, (float) wayPointPixel.y);
        canvas.drawPath(path, this.dashedPaint);
        // Start of the segment for the next arrow: the current position first, then each waypoint
        // whose count is 7.
        Point point = currentPixel;
        for (SurveyPoint wayPoint : this.wayPoints) {
            Point wayPointPixel2 = wayPointPixel(projection, wayPoint);
            // At zoom 15 or below, every waypoint is skipped, so no arrows are drawn at all.
            if (wayPointPixel2 == null || !(projection.getZoomLevel() > ((double) 15.0f))) {
                continue;
            }
            // A waypoint whose count is not 7 gets one arrow from the previous point and ends the
            // loop. If the first waypoint's count is not 7, only the approach line gets an arrow.
            if (wayPoint.getCount() != 7) {
                drawArrow(canvas, point, wayPointPixel2, 1.0f, this.whiteArrowDrawable);
                break;
            }
            int dx = point.x - wayPointPixel2.x;
            int dy = point.y - wayPointPixel2.y;
            // Pixel length must exceed 100. From (0,0) to (60,80) is exactly 100, so no arrow is
            // drawn.
            if (Math.sqrt((double) ((dx * dx) + (dy * dy))) > 100.0d) {
                drawArrow(canvas, point, wayPointPixel2, 1.0f, this.whiteArrowDrawable);
            }
            point = wayPointPixel2;
        }
    }

    @Override // app.map.api.overlay.Overlay2
    public void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.overlayId = id;
    }

    public final Point wayPointPixel(Projection projection, SurveyPoint surveyPoint) {
        // No reuse point is passed, so each call gets its own Point and callers can hold several
        // at once.
        Point pixels = projection.toPixels(new GeoPoint(surveyPoint.getLatitude(), surveyPoint.getLongitude()), null);
        Intrinsics.checkNotNullExpressionValue(pixels, "pj.toPixels(GeoPoint(wp.lat, wp.lng), null)");
        return pixels;
    }

    public final Point currentPixel(Projection projection, GeoPoint2 geoPoint2) {
        Point pixels = projection.toPixels(new GeoPoint(geoPoint2.getLatitude(), geoPoint2.getLongitude()), null);
        Intrinsics.checkNotNullExpressionValue(pixels, "pj.toPixels(GeoPoint(wp.latitude, wp.longitude), null)");
        return pixels;
    }

    /**
     * Swaps in the mission's area points and waypoints without requesting a redraw, so they show
     * on the next invalidate, such as the one from updateCurrentPoint.
     */
    public final void loadMission(SurveyDevice device) {
        Intrinsics.checkNotNullParameter(device, "device");
        this.points = device.getMissionInfo().getPoints();
        this.wayPoints = device.getMissionInfo().getWayPoints();
    }

    /**
     * Stores the position used by the three position-dependent steps, sets followEnabled and
     * schedules a throttled redraw.
     */
    public final void updateCurrentPoint(GeoPoint2 latLng) {
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        this.followEnabled = true;
        this.currentPoint = latLng;
        invalidate();
    }

    @Override // app.map.api.overlay.Overlay2
    public void draw2(Canvas canvas, MapView2 map) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(map, "map");
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
