/*
 * Draws the survey land's polygons over an osmdroid map and turns touches on them into edit events
 * for a PlanEventListener. draw3 resets the shared paint and walks every plane through drawPlanes,
 * which draws the outline and then the vertex handles, setting drawingPlaneIndex so each drawing
 * step can tell whether it is on the touched plane. onTouchEvent follows one pointer: a press
 * hit-tests vertices and segments and records target indices, a move stores touchPoint so the next
 * draw shows the vertex or segment under the finger, and a release either counts as a tap or ends
 * a drag. The release then reports close, select, append, move or insert events to the listener.
 * All of these steps share the target indices, drag flags, touchPoint, one Paint and one Path, so
 * each drawing step sets up the paint again before it draws.
 */
package app.map.overlay4;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.ralranix.agri.v4.survey.air.bean.AirSurveyLand;
import com.ralranix.agri.v4.survey.air.bean.Plane;
import com.ralranix.support.basecompat.kit.AppKit;
import com.ralranix.support.geo.LatLng;

import app.geo.GeoPoint2;
import app.geo.PlanePoint;
import app.map.api.MapView2;
import app.map.api.Projection2;
import app.map.api.overlay.Renderer;
import app.map.impl.render.BaseOverlay;
import app.resources.drawable.AirSurveyColors;
import app.resources.drawable.DrawableIds;
import app.survey.plan.listener.PlanEventListener;

import kotlin.collections.IntIterator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import java.util.Iterator;
import java.util.List;


import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

public final class LandEditOverlay extends BaseOverlay implements Renderer {
    public static final Companion Companion = new Companion(null);
    /**
     * When false, a tap on a plane's body selects the whole polygon, and a tap on empty map while
     * the land is closed starts a new polygon instead of being ignored.
     */
    public boolean addOnTap;
    public final Drawable addPointIcon;
    public final int colorWhite;
    public final int colorWhite20;
    public final int colorWhite45;
    public final int colorWhite60;
    public long downTime;
    public float downX;
    public float downY;
    /**
     * Only ever reset to 0 here.
     */
    public int editIndex;
    public PlanEventListener listener;
    /**
     * Allows onActionMove to track the finger. onActionUp reads it as the drag-armed flag before
     * clearing it. hitTestPlanes sets it, and it starts true.
     */
    public boolean movingPoint;
    public final Paint paint = new Paint(1);
    public final int pointRadiusInner;
    public final int pointRadiusOuter;
    /**
     * Id of the pointer being followed, or -1 when no gesture is in progress. Other pointers are
     * passed to the base overlay.
     */
    public int pointerId;
    public final Path path = new Path();
    public final int handleRadius;
    public final int handleRadiusLarge;
    public final int handleInnerRadius;
    public final int strokeDotRadius;
    public final int selectedRadius;
    public final int selectedInnerRadius;
    /**
     * True once a press lands on the vertex that was already the target, which is a second touch
     * on the same vertex.
     */
    public boolean pointDragging;
    public boolean segmentDragging;
    public boolean touchEnabled;
    /**
     * Screen position of the finger during a drag, or null when nothing is being dragged. The
     * drawing code draws the target vertex or segment here instead of at its stored coordinates.
     */
    public Point touchPoint;
    /**
     * Set on each press: true when a point, segment or plane was already targeted before this
     * press. A tap that hits nothing then only clears the selection and adds no point.
     */
    public boolean touchHandled;
    /**
     * Index i of the segment from vertex i to vertex i+1, where the last segment wraps back to
     * vertex 0. -1 means no segment.
     */
    public int targetSegmentIndex;
    public int targetPointIndex;
    /**
     * Index of the plane in surveyLand.getPlanes() that the targets belong to, or -1.
     */
    public int targetSourceIndex;
    /**
     * Position of the plane currently being drawn. It is compared with targetSourceIndex so touch
     * feedback appears only on the touched plane.
     */
    private int drawingPlaneIndex;
    public final AirSurveyLand surveyLand;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Converts every handle size from dp to pixels once, using the density at construction time.
     * All target indices start at -1 so nothing is selected.
     */
    public LandEditOverlay(AirSurveyLand airSurveyLand) {
        super();
        Intrinsics.checkNotNullParameter(airSurveyLand, "surveyLand");
        this.surveyLand = airSurveyLand;
        setId("LandEditOverlay");
        this.handleRadiusLarge = AppKit.INSTANCE.getKit().dpToPx(12.0f);
        this.handleRadius = AppKit.INSTANCE.getKit().dpToPx(6.0f);
        this.selectedRadius = AppKit.INSTANCE.getKit().dpToPx(10.0f);
        this.selectedInnerRadius = AppKit.INSTANCE.getKit().dpToPx(7.0f);
        this.pointRadiusOuter = AppKit.INSTANCE.getKit().dpToPx(8.0f);
        this.pointRadiusInner = AppKit.INSTANCE.getKit().dpToPx(5.0f);
        this.handleInnerRadius = AppKit.INSTANCE.getKit().dpToPx(5.0f);
        this.strokeDotRadius = AppKit.INSTANCE.getKit().dpToPx(2.0f);
        this.colorWhite = AppKit.INSTANCE.getKit().getColor(AirSurveyColors.air_survey_color_white);
        this.colorWhite20 = AppKit.INSTANCE.getKit().getColor(AirSurveyColors.air_survey_color_white_20);
        this.colorWhite45 = AppKit.INSTANCE.getKit().getColor(AirSurveyColors.air_survey_color_white_45);
        this.colorWhite60 = AppKit.INSTANCE.getKit().getColor(AirSurveyColors.air_survey_color_white_60);
        this.addPointIcon = AppKit.INSTANCE.getKit().getDrawable(DrawableIds.air_survey_icon_mapping_add_point_land);
        this.addOnTap = true;
        this.targetSourceIndex = -1;
        this.targetPointIndex = -1;
        this.targetSegmentIndex = -1;
        this.movingPoint = true;
        this.touchEnabled = true;
        this.downTime = System.currentTimeMillis();
        this.pointerId = -1;
    }

    /**
     * Bit 8 of the mask means no path effect was given, so the path effect falls back to null. The
     * last argument is not used.
     */
    public static void configurePaint$default(LandEditOverlay landEditOverlay, Paint.Style style, Number number, int color, PathEffect pathEffect, int mask, Object marker) {
        if ((mask & 8) != 0) {
            pathEffect = null;
        }
        landEditOverlay.configurePaint(style, number, color, pathEffect);
    }

    /**
     * Bit 4 of the mask means no colour was given, so the fixed handle colour is used.
     * drawPointHandle$default below follows the same pattern.
     */
    public static void drawHandle$default(LandEditOverlay landEditOverlay, Canvas canvas, Point point, int color, int mask, Object marker) {
        if ((mask & 4) != 0) {
            color = Color.parseColor("#FF00C378");
        }
        landEditOverlay.drawHandle(canvas, point, color);
    }

    public static void drawPointHandle$default(LandEditOverlay landEditOverlay, Canvas canvas, Point point, int color, int mask, Object marker) {
        if ((mask & 4) != 0) {
            color = Color.parseColor("#FF00C378");
        }
        landEditOverlay.drawPointHandle(canvas, point, color);
    }

    /**
     * Draws a coloured disc of handleInnerRadius and then a smaller dot on top of it at the same
     * centre. drawPoints uses it for the last vertex of an open polygon.
     */
    public final void drawHandle(Canvas canvas, Point point, int color) {
        configurePaint$default(this, Paint.Style.FILL, 1, color, null, 8, null);
        canvas.drawCircle((float) point.x, (float) point.y, (float) this.handleInnerRadius, this.paint);
        configurePaint$default(this, Paint.Style.FILL, 1, -1, null, 8, null);
        canvas.drawCircle((float) point.x, (float) point.y, (float) this.strokeDotRadius, this.paint);
    }

    /**
     * Integer division truncates, so (0,0) and (3,5) give (1,2).
     */
    public final Point midpoint(Point point, Point point2) {
        return new Point((point.x + point2.x) / 2, (point.y + point2.y) / 2);
    }

    /**
     * Tests segments in index order and returns the first one within 14 dp of the touch, or -1.
     * The wrap from the last vertex to the first means the closing edge is tested even while the
     * polygon is open. With 3 points, segment 2 joins vertex 2 back to vertex 0. With one point,
     * segment 0 runs from that point to itself.
     */
    public final int hitSegment(List<LatLng> list, Projection projection, Point point) {
        int tolerance = AppKit.INSTANCE.getKit().dpToPx(14.0f);
        int size = list.size();
        if (size <= 0) {
            return -1;
        }
        int i = 0;
        while (true) {
            int i2 = i + 1;
            LatLng latLng = list.get(i);
            // The last point connects back to the first one
            LatLng next = i == CollectionsKt.getLastIndex(list) ? CollectionsKt.first(list) : list.get(i2);
            Point pixels = projection.toPixels(new GeoPoint(latLng.getLatitude(), latLng.getLongitude()), (Point) null);
            Point pixels2 = projection.toPixels(new GeoPoint(next.getLatitude(), next.getLongitude()), (Point) null);
            Intrinsics.checkNotNullExpressionValue(pixels, "point");
            Intrinsics.checkNotNullExpressionValue(pixels2, "nextPoint");
            if (isNearSegment(point, pixels, pixels2, tolerance)) {
                return i;
            }
            if (i2 >= size) {
                return -1;
            }
            i = i2;
        }
    }

    /**
     * Returns the lowest vertex index within 14 dp of the touch, so where vertices overlap on
     * screen the earlier one wins. An empty list returns -1 because size becomes -1.
     */
    public final int hitPoint(List<LatLng> list, Projection projection, Point point) {
        int tolerance = AppKit.INSTANCE.getKit().dpToPx(14.0f);
        int size = list.size() - 1;
        if (size < 0) {
            return -1;
        }
        int i = 0;
        while (true) {
            int i2 = i + 1;
            LatLng latLng = list.get(i);
            Point pixels = projection.toPixels(new GeoPoint(latLng.getLatitude(), latLng.getLongitude()), (Point) null);
            Intrinsics.checkNotNullExpressionValue(pixels, "point");
            if (isNear(point, pixels, tolerance)) {
                return i;
            }
            if (i2 > size) {
                return -1;
            }
            i = i2;
        }
    }

    public final AirSurveyLand getSurveyLand() {
        return this.surveyLand;
    }

    /**
     * Fewer than two points clear the shared path and draw no outline. drawPoints still draws a
     * lone vertex.
     */
    public final void drawPlaneEdges(Canvas canvas, Projection2 projection2, List<LatLng> list) {
        if (list.size() < 2) {
            this.path.reset();
            return;
        }
        boolean isPlanesClose = this.surveyLand.isPlanesClose();
        // Outside a segment drag, the outline is built with the dragged vertex moved to the
        // finger. A closed land gets a translucent fill first and then the white stroke.
        if (!this.segmentDragging || this.targetSegmentIndex == -1) {
            buildPathWithHits(projection2, list, isPlanesClose);
            if (isPlanesClose) {
                configurePaint$default(this, Paint.Style.FILL, Float.valueOf(2.0f), this.colorWhite45, null, 8, null);
                canvas.drawPath(this.path, this.paint);
            }
            configurePaint$default(this, Paint.Style.STROKE, Float.valueOf(2.0f), this.colorWhite, null, 8, null);
            canvas.drawPath(this.path, this.paint);
        } else {
            // During a segment drag with the finger down, the filled outline is skipped and
            // drawSegments draws every edge as a separate line, so the target edge can bend to the
            // finger.
            if (this.touchPoint == null) {
                buildPath(projection2, list, isPlanesClose);
                if (isPlanesClose) {
                    configurePaint$default(this, Paint.Style.FILL, Float.valueOf(2.0f), this.colorWhite45, null, 8, null);
                    canvas.drawPath(this.path, this.paint);
                }
                configurePaint$default(this, Paint.Style.STROKE, Float.valueOf(2.0f), this.colorWhite, null, 8, null);
                canvas.drawPath(this.path, this.paint);
            }
            drawSegments(canvas, projection2, list);
        }
    }

    /**
     * Only the selected plane draws the selection. A target index from a longer list would break
     * list.get below, so no selection is drawn there.
     */
    public final void drawSelectedHandle(Canvas canvas, Projection2 projection2, List<LatLng> list) {
        PlanePoint point;
        if (!list.isEmpty()) {
            drawPoints(canvas, projection2, list);
            if (this.drawingPlaneIndex != this.targetSourceIndex || this.targetPointIndex >= list.size()) {
                return;
            }
            // The selection ring appears only once pointDragging is set, which is after a second
            // press on the same vertex.
            if (this.pointDragging) {
                int i = this.targetPointIndex;
                if (i > -1) {
                    // The finger position is already in screen pixels, so it is used directly.
                    // Without a touch, the stored vertex is projected.
                    if (this.touchPoint != null) {
                        Point point2 = this.touchPoint;
                        Intrinsics.checkNotNull(point2);
                        double d = (double) point2.x;
                        Point point3 = this.touchPoint;
                        Intrinsics.checkNotNull(point3);
                        point = new com.ralranix.support.geo.Point(d, (double) point3.y);
                    } else {
                        LatLng latLng = list.get(i);
                        point = projection2.coordsToPoint(latLng.getLatitude(), latLng.getLongitude());
                    }
                    drawSelectedPoint(canvas, point);
                }
            }
        }
    }

    /**
     * Drops every target and drag flag and turns touch back on. It also clears movingPoint, unlike
     * the constructor, which starts it true.
     */
    public final void clearTouchState() {
        this.targetSourceIndex = -1;
        this.targetPointIndex = -1;
        this.editIndex = 0;
        this.targetSegmentIndex = -1;
        this.segmentDragging = false;
        this.pointDragging = false;
        this.movingPoint = false;
        this.touchEnabled = true;
    }

    /**
     * The width is given in dp and converted to pixels. Anti-aliasing is forced on each call
     * because draw3 resets the paint.
     */
    public final void configurePaint(Paint.Style style, Number number, int color, PathEffect pathEffect) {
        this.paint.setStyle(style);
        this.paint.setStrokeWidth(AppKit.INSTANCE.getKit().dpToPx(number.floatValue()));
        this.paint.setAntiAlias(true);
        this.paint.setColor(color);
        this.paint.setPathEffect(pathEffect);
    }

    /**
     * Projects the first point with latLngToPoint and the rest with coordsToPoint, joining them in
     * list order. The range until(1, size) covers indices 1 to size-1. The closing edge is added
     * only when close is true.
     */
    public final void buildPath(Projection2 projection2, List<? extends GeoPoint2> list, boolean close) {
        if (list.size() < 2) {
            this.path.reset();
            return;
        }
        PlanePoint latLngToPoint = projection2.latLngToPoint(list.get(0));
        this.path.reset();
        this.path.moveTo((float) latLngToPoint.getX(), (float) latLngToPoint.getY());
        Iterator<Integer> it = RangesKt.until(1, list.size()).iterator();
        while (it.hasNext()) {
            GeoPoint2 geoPoint2 = list.get(((IntIterator) it).nextInt());
            PlanePoint coordsToPoint = projection2.coordsToPoint(geoPoint2.getLatitude(), geoPoint2.getLongitude());
            this.path.lineTo((float) coordsToPoint.getX(), (float) coordsToPoint.getY());
        }
        if (close) {
            this.path.close();
        }
    }

    /**
     * Same as buildPath, except that on the plane being dragged the vertex at targetPointIndex is
     * taken from touchPoint. For example, with targetPointIndex 2 on plane 0 and the finger at
     * (100,200), vertex 2 of plane 0 is drawn at (100,200) and the other planes stay unchanged.
     */
    public final void buildPathWithHits(Projection2 projection2, List<? extends GeoPoint2> list, boolean close) {
        Point point;
        if (list.size() < 2) {
            this.path.reset();
            return;
        }
        // The point being dragged follows the finger instead of its stored position
        if (this.touchPoint == null || this.drawingPlaneIndex != this.targetSourceIndex || this.targetPointIndex != 0) {
            point = toPoint(projection2.latLngToPoint(list.get(0)));
        } else {
            point = this.touchPoint;
            Intrinsics.checkNotNull(point);
        }
        this.path.reset();
        this.path.moveTo((float) point.x, (float) point.y);
        Iterator<Integer> it = RangesKt.until(1, list.size()).iterator();
        while (it.hasNext()) {
            int nextInt = ((IntIterator) it).nextInt();
            if (this.touchPoint == null || this.drawingPlaneIndex != this.targetSourceIndex || this.targetPointIndex != nextInt) {
                GeoPoint2 geoPoint2 = list.get(nextInt);
                point = toPoint(projection2.coordsToPoint(geoPoint2.getLatitude(), geoPoint2.getLongitude()));
            } else {
                point = this.touchPoint;
                Intrinsics.checkNotNull(point);
            }
            this.path.lineTo((float) point.x, (float) point.y);
        }
        if (close) {
            this.path.close();
        }
    }

    public final void setListener(PlanEventListener planEventListener) {
        Intrinsics.checkNotNullParameter(planEventListener, "listener");
        this.listener = planEventListener;
    }

    /**
     * The casts to int truncate toward zero, so 12.9 becomes 12.
     */
    public final Point toPoint(PlanePoint planePoint) {
        return new Point((int) planePoint.getX(), (int) planePoint.getY());
    }

    @Override
    public void draw3(Canvas canvas, MapView2 mapView2) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(mapView2, "map");
        // Paint and path are shared by every drawing step, so the paint is reset before each
        // frame.
        this.paint.reset();
        drawPlanes(canvas, mapView2.getProjection(), getSurveyLand().getPlanes());
    }

    /**
     * Records the press position so onActionUp can tell a tap from a drag, then hit-tests in press
     * mode. It returns false, so the press is not reported as handled.
     */
    public final boolean onActionDown(MotionEvent motionEvent, MapView mapView) {
        if (!this.touchEnabled) {
            return false;
        }
        this.downX = motionEvent.getX();
        this.downY = motionEvent.getY();
        Projection projection = mapView.getProjection();
        Intrinsics.checkNotNullExpressionValue(projection, "pj");
        hitTestPlanes(motionEvent, projection, true);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent, MapView mapView) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        Intrinsics.checkNotNullParameter(mapView, "mapView");
        int i = this.pointerId;
        // Only the first pointer of a gesture is tracked
        if (i < 0) {
            this.pointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
        } else if (i != motionEvent.getPointerId(motionEvent.getActionIndex())) {
            return super.onTouchEvent(motionEvent, mapView);
        }
        int action = motionEvent.getAction();
        boolean handled = true;
        // Action values 0, 1 and 2 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_MOVE. Any
        // other action, including secondary-pointer actions, goes to the base overlay.
        if (action == 0) {
            // touchHandled becomes false only when no segment drag, no point drag and no target
            // plane are in place at the moment of the press.
            if ((!this.segmentDragging || this.targetSegmentIndex == -1) && ((!this.pointDragging || this.targetPointIndex == -1) && this.targetSourceIndex == -1)) {
                handled = false;
            }
            this.touchHandled = handled;
            return onActionDown(motionEvent, mapView);
        } else if (action == 1) {
            // The pointer is released only on ACTION_UP, so the next press starts tracking a new
            // pointer.
            this.pointerId = -1;
            return onActionUp(motionEvent, mapView);
        } else if (action != 2) {
            return super.onTouchEvent(motionEvent, mapView);
        } else {
            return onActionMove(motionEvent, mapView);
        }
    }

    /**
     * Finger tracking happens only on a closed land, with touch on and a target armed by the
     * press. It stores the finger in screen pixels and redraws, and it reports the move as
     * handled.
     */
    public final boolean onActionMove(MotionEvent motionEvent, MapView mapView) {
        if (!this.touchEnabled || !this.movingPoint || !this.surveyLand.isPlanesClose()) {
            return false;
        }
        this.touchPoint = new Point((int) motionEvent.getX(), (int) motionEvent.getY());
        mapView.invalidate();
        return true;
    }

    /**
     * movingPoint and touchPoint are cleared before branching, so the next draw returns to stored
     * coordinates. The armed state survives only in dragArmed.
     */
    public final boolean onActionUp(MotionEvent motionEvent, MapView mapView) {
        if (!this.touchEnabled) {
            return false;
        }
        Projection projection = mapView.getProjection();
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        boolean dragArmed = this.movingPoint;
        this.movingPoint = false;
        this.touchPoint = null;
        float abs = Math.abs(this.downX - x);
        AppKit instance = AppKit.INSTANCE;
        // A release close to the press position counts as a tap, otherwise as the end of a drag
        if (abs < instance.getKit().dpToPx(3.0f) && Math.abs(this.downY - y) < instance.getKit().dpToPx(3.0f)) {
            Intrinsics.checkNotNullExpressionValue(projection, "pj");
            // Hit-tests again in release mode. A segment hit now arms segmentDragging and records
            // targetSegmentIndex.
            hitTestPlanes(motionEvent, projection, false);
            if (this.targetPointIndex != -1) {
                boolean isPlanesClose = this.surveyLand.isPlanesClose();
                // Tapping vertex 0 of an open last plane with more than two points closes the
                // polygon. The state is cleared first, then the listener is told and notifyChanged
                // reports the new closed state.
                if (!this.surveyLand.getPlanes().isEmpty() && CollectionsKt.last(this.surveyLand.getPlanes()).getPoints().size() > 2 && this.targetPointIndex == 0 && !isPlanesClose) {
                    clearTouchState();
                    mapView.invalidate();
                    PlanEventListener planEventListener = this.listener;
                    if (planEventListener != null) {
                        PlanEventListener.DefaultImpls.onPolygonCloseListener$default(planEventListener, true, false, 2, (Object) null);
                    }
                    notifyChanged();
                    return true;
                }
                Intrinsics.stringPlus("点被点击了-----mTargetSourceIndex-", Integer.valueOf(this.targetSourceIndex));
                Intrinsics.stringPlus("点被点击了-----mTargetPointIndex-", Integer.valueOf(this.targetPointIndex));
                // Any other vertex tap reports the plane and vertex as selected. The targets are
                // kept so the next press on the same vertex turns into a point drag.
                PlanEventListener planEventListener2 = this.listener;
                if (planEventListener2 != null) {
                    PlanEventListener.DefaultImpls.onSelectedPointListener$default(planEventListener2, this.targetSourceIndex, this.targetPointIndex, false, 4, (Object) null);
                }
                mapView.invalidate();
                return true;
            } else if (this.targetSegmentIndex != -1 && this.segmentDragging) {
                this.targetPointIndex = -1;
                mapView.invalidate();
                return true;
            } else if (!this.addOnTap && this.targetSourceIndex != -1) {
                PlanEventListener planEventListener3 = this.listener;
                if (planEventListener3 != null) {
                    PlanEventListener.DefaultImpls.onSelectedPolygonListener$default(planEventListener3, this.targetSourceIndex, false, 2, (Object) null);
                }
                this.targetPointIndex = -1;
                mapView.invalidate();
                return true;
            } else if (this.touchHandled) {
                Intrinsics.stringPlus("actionUp: resetTouch = ", Boolean.valueOf(this.touchHandled));
                clearTouchState();
            } else {
                // The tap is turned into map coordinates with the osmdroid projection. What
                // happens next depends on how many planes exist and whether the land is closed.
                IGeoPoint fromPixels = projection.fromPixels((int) motionEvent.getX(), (int) motionEvent.getY());
                LatLng latLng = new LatLng(fromPixels.getLatitude(), fromPixels.getLongitude());
                // With no planes, the tap starts the first polygon, and the land is marked open so
                // later taps append points.
                if (this.surveyLand.getPlanes().isEmpty()) {
                    PlanEventListener planEventListener4 = this.listener;
                    if (planEventListener4 != null) {
                        PlanEventListener.DefaultImpls.onAppendPolygonListener$default(planEventListener4, latLng, false, 2, (Object) null);
                    }
                    this.surveyLand.setPlanesClose(false);
                    this.targetPointIndex = -1;
                    mapView.invalidate();
                    notifyChanged();
                    return true;
                } else if (!this.addOnTap && this.surveyLand.isPlanesClose()) {
                    PlanEventListener planEventListener5 = this.listener;
                    if (planEventListener5 != null) {
                        PlanEventListener.DefaultImpls.onAppendPolygonListener$default(planEventListener5, latLng, false, 2, (Object) null);
                    }
                    this.surveyLand.setPlanesClose(false);
                    this.targetPointIndex = -1;
                    notifyChanged();
                    mapView.invalidate();
                    return true;
                } else if (!this.surveyLand.isPlanesClose()) {
                    PlanEventListener planEventListener6 = this.listener;
                    if (planEventListener6 != null) {
                        PlanEventListener.DefaultImpls.onAppendPointListener$default(planEventListener6, CollectionsKt.getLastIndex(this.surveyLand.getPlanes()), latLng, false, 4, (Object) null);
                    }
                    this.targetPointIndex = -1;
                    notifyChanged();
                    mapView.invalidate();
                    return true;
                } else {
                    clearTouchState();
                }
            }
        } else if (!this.surveyLand.isPlanesClose()) {
            this.targetPointIndex = -1;
            return false;
        } else {
            Intrinsics.stringPlus("actionUp: mTargetPointIndex = ", Integer.valueOf(this.targetPointIndex));
            IGeoPoint fromPixels2 = projection.fromPixels((int) motionEvent.getX(), (int) motionEvent.getY());
            LatLng latLng2 = new LatLng(fromPixels2.getLatitude(), fromPixels2.getLongitude());
            // A dragged vertex is moved to the release position in map coordinates.
            if (this.targetPointIndex != -1) {
                PlanEventListener planEventListener7 = this.listener;
                if (planEventListener7 != null) {
                    PlanEventListener.DefaultImpls.onMovePointListener$default(planEventListener7, this.targetSourceIndex, this.targetPointIndex, latLng2, false, 8, (Object) null);
                }
                this.targetPointIndex = -1;
                return true;
            } else if (this.segmentDragging && this.targetSegmentIndex != -1 && dragArmed) {
                int i = this.targetSegmentIndex + 1;
                PlanEventListener planEventListener8 = this.listener;
                if (planEventListener8 != null) {
                    PlanEventListener.DefaultImpls.onAddPointListener$default(planEventListener8, this.targetSourceIndex, latLng2, i, false, 8, (Object) null);
                }
                this.targetPointIndex = -1;
                return true;
            }
        }
        return false;
    }

    /**
     * Draws each edge, including the closing edge from the last vertex back to the first, as its
     * own line. The edge at targetSegmentIndex is drawn in the handle colour with the add-point
     * icon. Without a touch, the icon sits at the edge's midpoint. During a drag, two lines run
     * from the edge's ends to the finger and the icon follows it.
     */
    public final void drawSegments(Canvas canvas, Projection2 projection2, List<LatLng> list) {
        int size = list.size() - 1;
        if (size >= 0) {
            int i = 0;
            while (true) {
                int i2 = i + 1;
                Point point = toPoint(projection2.latLngToPoint(list.get(i)));
                LatLng next = i == CollectionsKt.getLastIndex(list) ? CollectionsKt.first(list) : list.get(i2);
                Point point2 = toPoint(projection2.latLngToPoint(next));
                int targetIndex = this.targetSegmentIndex;
                if (targetIndex != -1 && i == targetIndex) {
                    Drawable prepareIcon = prepareIcon(this.addPointIcon);
                    configurePaint$default(this, Paint.Style.STROKE, Float.valueOf(2.0f), Color.parseColor("#FF00C378"), null, 8, null);
                    Point point3 = this.touchPoint;
                    if (point3 == null) {
                        canvas.drawLine((float) point.x, (float) point.y, (float) point2.x, (float) point2.y, this.paint);
                        point3 = midpoint(point, point2);
                    } else {
                        float startX = (float) point.x;
                        float startY = (float) point.y;
                        Intrinsics.checkNotNull(point3);
                        float touchXFromStart = (float) point3.x;
                        Point point4 = this.touchPoint;
                        Intrinsics.checkNotNull(point4);
                        canvas.drawLine(startX, startY, touchXFromStart, (float) point4.y, this.paint);
                        float endX = (float) point2.x;
                        float endY = (float) point2.y;
                        Point point5 = this.touchPoint;
                        Intrinsics.checkNotNull(point5);
                        float touchXToEnd = (float) point5.x;
                        Point point6 = this.touchPoint;
                        Intrinsics.checkNotNull(point6);
                        canvas.drawLine(endX, endY, touchXToEnd, (float) point6.y, this.paint);
                        point3 = this.touchPoint;
                        Intrinsics.checkNotNull(point3);
                    }
                    Overlay.drawAt(canvas, prepareIcon, point3.x, point3.y, true, 1.0f);
                } else {
                    configurePaint$default(this, Paint.Style.STROKE, Float.valueOf(2.0f), this.colorWhite, null, 8, null);
                    canvas.drawLine((float) point.x, (float) point.y, (float) point2.x, (float) point2.y, this.paint);
                }
                if (i2 <= size) {
                    i = i2;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Centres the bounds on the origin so Overlay.drawAt, which draws at the given point, places
     * the icon's centre on that point. A 40×40 icon gets bounds (-20,-20,20,20). A null drawable
     * is passed through.
     */
    public final Drawable prepareIcon(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        Rect rect = new Rect(0, 0, intrinsicWidth, intrinsicHeight);
        rect.offset(-((int) (((float) intrinsicWidth) * 0.5f)), -((int) (((float) intrinsicHeight) * 0.5f)));
        drawable.setBounds(rect);
        return drawable;
    }

    /**
     * Reports the land's current closed state to the listener after each change to the point list
     * made here.
     */
    public final void notifyChanged() {
        PlanEventListener planEventListener = this.listener;
        if (planEventListener != null) {
            PlanEventListener.DefaultImpls.onPolygonOverListener$default(planEventListener, this.surveyLand.isPlanesClose(), false, 2, (Object) null);
        }
    }

    /**
     * Planes are tested in order and the first hit ends the search. On each plane a vertex hit is
     * checked before a segment hit, and segments are tested only while no point drag is active.
     * When nothing is hit on any plane, every target is cleared. The counter check throws if the
     * plane index overflows int.
     */
    public final boolean hitTestPlanes(MotionEvent motionEvent, Projection projection, boolean actionDown) {
        if (this.surveyLand.getPlanes().isEmpty()) {
            return false;
        }
        Iterator<Plane> it = this.surveyLand.getPlanes().iterator();
        int i = 0;
        while (it.hasNext()) {
            Plane next = it.next();
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            List<LatLng> points = next.getPoints();
            Point point = new Point((int) motionEvent.getX(), (int) motionEvent.getY());
            int hitPoint = hitPoint(points, projection, point);
            Intrinsics.stringPlus("checkBoundEvent: pointIndex = ", Integer.valueOf(hitPoint));
            if (hitPoint > -1) {
                // While the polygon is open only its first point can be picked
                if (!getSurveyLand().isPlanesClose() && hitPoint != 0) {
                    return false;
                }
                if (!this.pointDragging) {
                    // pointDragging turns on only when the vertex hit is the one already targeted,
                    // so the first press selects and a second press starts a drag.
                    this.pointDragging = this.targetPointIndex == hitPoint;
                }
                this.targetSourceIndex = i;
                this.movingPoint = true;
                this.targetPointIndex = hitPoint;
                this.targetSegmentIndex = -1;
                this.segmentDragging = false;
                return true;
            } else if (!this.pointDragging) {
                int hitSegment = hitSegment(points, projection, point);
                if (hitSegment > -1) {
                    // Segments cannot be picked on an open land, so a segment hit there returns
                    // false.
                    if (!getSurveyLand().isPlanesClose()) {
                        return false;
                    }
                    this.targetSourceIndex = i;
                    this.targetPointIndex = -1;
                    // On press, movingPoint is armed only if this segment was already the target.
                    // On a tap release, the segment becomes the target and is set for dragging but
                    // not armed.
                    if (actionDown) {
                        this.movingPoint = this.targetSegmentIndex == hitSegment;
                    } else {
                        this.segmentDragging = true;
                        this.movingPoint = false;
                        this.targetSegmentIndex = hitSegment;
                    }
                    return true;
                }
            }
            i = i2;
        }
        clearTouchState();
        return false;
    }

    /**
     * On a closed land, each vertex is a coloured ring with a smaller inner circle. On an open
     * land, the last vertex gets drawHandle. Once there are more than two points, vertex 0 also
     * gets a large disc marking where a tap closes the polygon. All other vertices get
     * drawPointHandle. The vertex at targetPointIndex is drawn at the finger while touchPoint is
     * set.
     */
    public final void drawPoints(Canvas canvas, Projection2 projection2, List<? extends GeoPoint2> list) {
        Point point;
        if (!list.isEmpty()) {
            int size = list.size() - 1;
            if (size >= 0) {
                int i = 0;
                while (true) {
                    int i2 = i + 1;
                    if (i != this.targetPointIndex || this.touchPoint == null) {
                        GeoPoint2 geoPoint2 = list.get(i);
                        point = toPoint(projection2.coordsToPoint(geoPoint2.getLatitude(), geoPoint2.getLongitude()));
                    } else {
                        point = this.touchPoint;
                        Intrinsics.checkNotNull(point);
                    }
                    if (this.surveyLand.isPlanesClose()) {
                        configurePaint$default(this, Paint.Style.FILL, 1, Color.parseColor("#FF00C378"), null, 8, null);
                        canvas.drawCircle((float) point.x, (float) point.y, (float) this.pointRadiusOuter, this.paint);
                        configurePaint$default(this, Paint.Style.FILL, 1, -1, null, 8, null);
                        canvas.drawCircle((float) point.x, (float) point.y, (float) this.pointRadiusInner, this.paint);
                    } else if (i == list.size() - 1) {
                        drawHandle$default(this, canvas, point, 0, 4, (Object) null);
                    } else {
                        if (list.size() > 2 && i == 0) {
                            configurePaint$default(this, Paint.Style.FILL, 1, Color.parseColor("#FF00C378"), null, 8, null);
                            canvas.drawCircle((float) point.x, (float) point.y, (float) this.handleRadiusLarge, this.paint);
                        }
                        drawPointHandle$default(this, canvas, point, 0, 4, (Object) null);
                    }
                    if (i2 <= size) {
                        i = i2;
                    } else {
                        return;
                    }
                }
            }
        }
    }

    /**
     * drawingPlaneIndex starts at -1 and is raised before each plane, so the first plane is drawn
     * as index 0. Vertex handles and the selection are drawn only while touch is enabled.
     */
    public final void drawPlanes(Canvas canvas, Projection2 projection2, List<Plane> list) {
        if (!list.isEmpty()) {
            Iterator<Plane> it = list.iterator();
            this.drawingPlaneIndex = -1;
            while (it.hasNext()) {
                Plane plane = it.next();
                this.drawingPlaneIndex++;
                drawPlaneEdges(canvas, projection2, plane.getPoints());
                if (this.touchEnabled) {
                    drawSelectedHandle(canvas, projection2, plane.getPoints());
                }
            }
        }
    }

    /**
     * Draws a selectedRadius disc and then a selectedInnerRadius disc in the handle colour on top,
     * both centred on the given screen point.
     */
    public final void drawSelectedPoint(Canvas canvas, PlanePoint planePoint) {
        configurePaint$default(this, Paint.Style.FILL, 1, -1, null, 8, null);
        canvas.drawCircle((float) planePoint.getX(), (float) planePoint.getY(), (float) this.selectedRadius, this.paint);
        configurePaint$default(this, Paint.Style.FILL, 1, Color.parseColor("#FF00C378"), null, 8, null);
        canvas.drawCircle((float) planePoint.getX(), (float) planePoint.getY(), (float) this.selectedInnerRadius, this.paint);
    }

    /**
     * Draws a strokeDotRadius dot in the given colour first, then a handleInnerRadius disc in a
     * fixed translucent colour at the same centre.
     */
    public final void drawPointHandle(Canvas canvas, Point point, int color) {
        configurePaint$default(this, Paint.Style.FILL, 1, color, null, 8, null);
        canvas.drawCircle((float) point.x, (float) point.y, (float) this.strokeDotRadius, this.paint);
        configurePaint$default(this, Paint.Style.FILL, 1, Color.parseColor("#ccffffff"), null, 8, null);
        canvas.drawCircle((float) point.x, (float) point.y, (float) this.handleInnerRadius, this.paint);
    }
}
