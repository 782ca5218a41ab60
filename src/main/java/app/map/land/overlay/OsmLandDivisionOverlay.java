/*
 * A map overlay that draws a surveyed parcel's obstacles, no-spray zones and boundaries, then an
 * editable division polyline on top, and turns touch gestures into edits of that polyline. draw3
 * paints the layers in a fixed order, and every drawing helper rebuilds the one shared Path and
 * reconfigures the one shared Paint before drawing. Touch events pass from onTouchEvent to
 * onTouchDown, onTouchMove or onTouchUp. handleTouch hit-tests vertices before segments and
 * records the result in dragPointIndex or selectedSegment, which the drawing code reads to preview
 * a drag at draggedPoint. On release, divisionPots is changed in place: a point is appended, moved
 * or inserted, with the edit wrapped by the onEditStart and onEditEnd callbacks.
 */
package app.map.land.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.ralranix.agri.v4.land.common.model.SurveyLand;
import com.ralranix.support.basecompat.kit.AppKit;
import com.ralranix.support.geo.LatLng;

import app.survey.land.edit.DivisionHistory.DivisionPot;
import app.land.convert.DrawableUtils;
import app.resource.ids.ColorRes2;
import app.resource.ids.SurveyIcons;
import app.geo.GeoPoint2;
import app.geo.PlanePoint;
import app.map.api.MapView2;
import app.map.api.Projection2;
import app.map.api.overlay.Renderer;
import app.map.impl.render.BaseOverlay;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;


import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

public final class OsmLandDivisionOverlay extends BaseOverlay implements Renderer {
    public static final Companion companion = new Companion();
    public final SurveyLand surveyLand;
    /**
     * The division polyline in drawing order. The constructor stores the caller's list without
     * copying it, and onTouchUp appends to it, inserts into it and changes its points in place, so
     * the caller sees every edit.
     */
    public final LinkedList<DivisionPot> divisionPots;
    /**
     * When true, bounds of type 1 are not drawn at all.
     */
    public boolean landBoundsHidden;

    /**
     * Shared by every drawing helper. draw3 resets it between layers, and each helper sets style,
     * width, color and effect again before drawing.
     */
    public final Paint paint;
    public final Path path;
    /**
     * Pixel distance used by hitTestVertices. hitTestSegments computes its own 14dp threshold
     * instead of reading this field.
     */
    public final int touchRadius;
    /**
     * Outer radius of a vertex marker; innerPointRadius is the yellow disk drawn over it, leaving
     * a white ring 3dp wide.
     */
    public final int pointRadius;
    public final int innerPointRadius;

    public final int colorWhite;
    public final int colorWhite20;
    public final int colorWhite45;
    public final int colorWhite60;
    public final int colorYellow;
    public final int colorOrange30;
    public final int colorOrange70;
    public final int colorRed;
    public final int colorRed45;
    public final int colorRed70;
    public final Drawable roundDivisionIcon;
    public final Drawable addPointIcon;
    /**
     * Index into divisionPots of the vertex under the finger, or -1 when none. The hit tests set
     * at most one of this and selectedSegment at a time.
     */
    public int dragPointIndex;
    /**
     * Screen pixel of the finger during a drag, or null. onTouchMove sets it, and the release
     * paths in onTouchUp clear it.
     */
    public Point draggedPoint;
    /**
     * Index i of the segment from pot i to pot i+1 that was hit, or -1 when none.
     */
    public int selectedSegment;
    public int spareIndexX;
    public int spareIndexY;
    public int spareIndexZ;
    /**
     * Position of the last touch down, compared with the release position to tell a tap from a
     * drag.
     */
    public float downX;
    public float downY;
    /**
     * Result of the last hit test. It gates the drag preview in onTouchMove, and dashed type-1
     * bounds are drawn only while it is false.
     */
    public boolean touchHit;
    public boolean touchEnabled;
    /**
     * Dash of 4px drawn and 4px skipped, used for the unselected parts of the division line.
     */
    public final DashPathEffect dashEffect;
    public long createdAtMillis;
    /**
     * Id of the pointer being followed, or -1 when no gesture is active. Events from any other
     * pointer go to the base class.
     */
    public int activePointerId;
    /**
     * Both callbacks are run immediately before and after each change that onTouchUp makes to
     * divisionPots. A null callback is skipped.
     */
    public Function0<Unit> onEditStart;
    public Function0<Unit> onEditEnd;

    public static final class Companion {
    }

    public OsmLandDivisionOverlay(SurveyLand surveyLand, LinkedList<DivisionPot> divisionPotList) {
        super();
        this.surveyLand = surveyLand;
        this.divisionPots = divisionPotList;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        AppKit appKit = AppKit.instance;
        // Radii are converted from dp to pixels once, so they do not follow later changes of
        // display density.
        touchRadius = appKit.getKit().dpToPx(14.0f);
        pointRadius = appKit.getKit().dpToPx(10.0f);
        innerPointRadius = appKit.getKit().dpToPx(7.0f);
        colorWhite = appKit.getKit().getColor(ColorRes2.survey_color_white);
        colorWhite20 = appKit.getKit().getColor(ColorRes2.survey_color_white_20);
        colorWhite45 = appKit.getKit().getColor(ColorRes2.survey_color_white_45);
        colorWhite60 = appKit.getKit().getColor(ColorRes2.survey_color_white_60);
        colorYellow = appKit.getKit().getColor(ColorRes2.survey_color_FFFFCC00);
        colorOrange30 = appKit.getKit().getColor(ColorRes2.survey_color_FFFAAD14_30);
        colorOrange70 = appKit.getKit().getColor(ColorRes2.survey_color_FFFAAD14_70);
        colorRed = appKit.getKit().getColor(ColorRes2.survey_color_FFFF4D4F);
        colorRed45 = appKit.getKit().getColor(ColorRes2.survey_color_FFFF4D4F_45);
        colorRed70 = appKit.getKit().getColor(ColorRes2.survey_color_FFFF4D4F_70);
        roundDivisionIcon = appKit.getKit().getDrawable(SurveyIcons.survey_icon_round_division);
        addPointIcon = DrawableUtils.loadCenteredDrawable(SurveyIcons.survey_icon_division_add_point_yellow);
        dragPointIndex = -1;
        selectedSegment = -1;
        spareIndexX = -1;
        spareIndexY = -1;
        spareIndexZ = -1;
        // Starts true, so dashed type-1 bounds stay hidden until a hit test misses for the first
        // time.
        touchHit = true;
        touchEnabled = true;
        // The Kotlin helpers turn the two boxed values into the float array {4, 4}, with no phase
        // offset.
        dashEffect = new DashPathEffect(
                CollectionsKt.toFloatArray(CollectionsKt.mutableListOf(new Float[]{4.0f, 4.0f})), 0.0f);
        createdAtMillis = System.currentTimeMillis();
        activePointerId = -1;
    }

    /**
     * Bit value 8 in mask makes the path effect null, whatever is passed in. Every caller passes 8,
     * so lines painted through here are always solid. unused is ignored.
     */
    public static void applyPaintDefaults(
        final OsmLandDivisionOverlay osmlanddivisionoverlay,
            final Paint.Style style, final int widthDp, final int color, final PathEffect pathEffect,
            final int mask, final Object unused) {
        osmlanddivisionoverlay.applyPaint(
            style, widthDp, color, (mask & 8) != 0 ? null:pathEffect);
    }

    /**
     * widthDp is a stroke width in dp, converted to pixels here. The path effect is overwritten on
     * every call, so a dash from an earlier draw never carries over.
     */
    public final void applyPaint(
        final Paint.Style style, final int widthDp, final int color, final PathEffect pathEffect) {
        paint.setStyle(style);
        paint.setStrokeWidth(
            DrawableUtils.dipToPx(AppKit.instance.getContext(), widthDp));
        // Anti-aliasing is set again here because draw3 calls paint.reset(), which clears the flag
        // given in the constructor.
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setPathEffect(pathEffect);
    }

    /** Like buildPath, but the point being dragged is drawn at the current touch position. */
    public final void buildDraggedPath(
        final Projection2 projection2,
            final List<? extends GeoPoint2> list, final boolean closePath) {
        // A path needs at least two points. With fewer, the path is emptied and drawing it shows
        // nothing.
        if (list.size() < 2) {
            path.reset();
        } else {
            Point jp = this.draggedPoint;
            // The first vertex follows the finger only when it is the one being dragged and a drag
            // position has been recorded; otherwise it is projected from its coordinates.
            if ( this.dragPointIndex != (0) || jp == null ) {
                jp = toPoint(projection2.latLngToPoint(list.get(0)));
            }
            this.path.reset();
            this.path.moveTo((float) jp.x, (float) jp.y);
            // Walks the indices 1 up to size-1. For a list of 3 points these are 1 and 2, each
            // adding one line from the previous point.
            Iterator<Integer> iterator = RangesKt.until(1, list.size()).iterator();
            while (iterator.hasNext()) {
                int next = ((IntIterator) iterator).nextInt();
                Point jp2 = this.draggedPoint;
                if ( this.dragPointIndex != (next) || jp2 == null ) {
                    GeoPoint2 geoPoint2 = list.get(next);
                    jp2 = toPoint(projection2.coordsToPoint(geoPoint2.getLatitude(), geoPoint2.getLongitude()));
                }
                this.path.lineTo((float) jp2.x, (float) jp2.y);
            }
            if (closePath) {
                this.path.close();
            }
        }
    }

    /**
     * Projects each geographic point to screen space and rebuilds the shared path as a polyline.
     * closePath adds the segment back to the first vertex, as polygons need. Fewer than two points
     * leave the path empty.
     */
    public final void buildPath(Projection2 projection2, List<? extends GeoPoint2> list, boolean closePath) {
        if (list.size() < 2) {
            path.reset();
        } else {
            PlanePoint latLngToPoint = projection2.latLngToPoint(list.get(0));
            path.reset();
            path.moveTo((float) latLngToPoint.getX(), (float) latLngToPoint.getY());
            Iterator<Integer> it = RangesKt.until(1, list.size()).iterator();
            while (it.hasNext()) {
                GeoPoint2 geoPoint2 = list.get(((IntIterator) it).nextInt());
                PlanePoint coordsToPoint = projection2.coordsToPoint(geoPoint2.getLatitude(), geoPoint2.getLongitude());
                path.lineTo((float) coordsToPoint.getX(), (float) coordsToPoint.getY());
            }
            if (closePath) {
                path.close();
            }
        }
    }

    /**
     * Type-1 bounds are drawn only as a thin dashed outline, closed or open according to the first
     * value of isLandClose. Every other type is drawn as a filled polygon. Bounds without points
     * are skipped.
     */
    public final void drawBounds(final Canvas   canvas, final Projection2 projection22, final List<SurveyLand.Bound> list) {
        if (list.isEmpty()) {
            return;
        }
        Iterator<SurveyLand.Bound> it = list.iterator();
        while (it.hasNext()) {
            SurveyLand.Bound bound = it.next();
            final List<SurveyLand.Point> points = bound.getPoints();
            if (points.isEmpty()) {
                continue;
            }
            if (bound.getType() == 1) {
                if (!landBoundsHidden && !touchHit) {
                    int parseColor = Color.parseColor("#99FFFFFF");
                    // Dash of 10px drawn and 8px skipped, longer than the division line's dash so
                    // the two can be told apart.
                    DashPathEffect effect = new DashPathEffect(new float[]{10.0f, 8.0f}, 0.0f);
                    buildPath(projection22, points, getSurveyLand().isLandClose()[0]);
                    applyPaint(Paint.Style.STROKE, 1, parseColor, effect);
                    canvas.drawPath(path, paint);
                }
            } else {
                drawPolygon(canvas, projection22, points);
            }
        }
    }

    /**
     * Chooses one of three ways to draw the line. With a segment selected, drawSelectedPath draws
     * each segment and no whole-line stroke is made. While a vertex is dragged, the dragged path
     * is drawn. Otherwise the plain path is drawn. Markers come last so they sit on top of the
     * line.
     */
    public final void drawDivisionPots(
        final Canvas canvas, final Projection2 projection2,
            final LinkedList<DivisionPot> linkedList) {
        PlanePoint latLngToPoint;
        if ( this.selectedSegment > (-1) ) {
            Iterable              iterable = linkedList;
            ArrayList latLngs = new ArrayList( CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                latLngs.add(((DivisionPot) iterator.next()).getLatLng());
            }
            drawSelectedPath(
                canvas, projection2, latLngs);
        } else {
            if ( this.dragPointIndex > (-1)) {
                Iterable iterable = linkedList;
                ArrayList latLngs = new ArrayList( CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator                iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    latLngs.add(((DivisionPot) iterator.next()).getLatLng());
                }
                buildDraggedPath(projection2, latLngs, false);
            } else {
                Iterable iterable = linkedList;
                ArrayList latLngs = new ArrayList( CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator                iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    latLngs.add(((DivisionPot) iterator.next()).getLatLng());
                }
                buildPath(projection2, latLngs, false);
            }
            applyPaint(Paint.Style.STROKE, 2, this.colorYellow, this.dashEffect);
            canvas.drawPath(this.path, this.paint);
        }
        Iterator<DivisionPot>     iterator = linkedList.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object               next = iterator.next();
            int index2 = index + 1;
            // The index can only be negative after an int overflow, and this guard throws in that
            // case instead of going on with a wrong index.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            DivisionPot pot = (DivisionPot) next;
            // The dragged vertex's marker is drawn at the finger's pixel rather than at its stored
            // coordinate, so it moves with the drag before the release commits it.
            if ( this.dragPointIndex != (index) || this.draggedPoint == null) {
                latLngToPoint = projection2.latLngToPoint(pot.getLatLng());
            } else {
                Point jp  = this.draggedPoint;
                double x = jp.x;
                Point jp2  = this.draggedPoint;
                latLngToPoint = new com.ralranix.support.geo.Point(x, jp2.y);
            }
            // The last point is drawn with the division icon, the others as plain markers.
            if (index == CollectionsKt.getLastIndex(linkedList)) {
                drawIconAt(canvas, this.roundDivisionIcon, latLngToPoint);
            } else {
                drawVertexMarker(canvas, latLngToPoint);
            }
            index = index2;
        }
    }

    /**
     * Does nothing for a null drawable. Otherwise the bounds are centered on the origin so the
     * icon is drawn centered on the point. For a 40x30 icon the bounds become (-20,-15) to
     * (20,15).
     */
    public final void drawIconAt(
        final Canvas canvas, final Drawable   drawable, final PlanePoint planePoint) {
        if (drawable == null) {
            return;
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        Rect rect = new Rect(0, 0, intrinsicWidth, intrinsicHeight);
        rect.offset(-((int) (intrinsicWidth * 0.5f)),
                -((int) (intrinsicHeight * 0.5f)));
        drawable.setBounds(rect);
        Overlay.drawAt(canvas, drawable, (int) planePoint.getX(), (int) planePoint.getY(), true, 1.0f);
    }

    public final void drawNoSprays(Canvas canvas, Projection2 projection2, List<SurveyLand.NoSpray> list) {
        if (list.isEmpty()) {
            return;
        }
        paintNoSprays(canvas, projection2, list);
    }

    public final void drawObstacles(final Canvas   canvas, final Projection2 projection2, final List<SurveyLand.Obstacle> list) {
        if (list.isEmpty()) {
            return;
        }
        paintObstacles(canvas, projection2, list);
    }

    /**
     * Fills the closed outline with colorWhite45 and then strokes it in solid colorWhite, 2dp
     * wide. Fewer than two points leave the path empty and draw nothing.
     */
    public final void drawPolygon(final Canvas   canvas, final Projection2 projection2, final List<SurveyLand.Point> list) {
        if (list.size() < 2) {
            path.reset();
            return;
        }
        if (list.isEmpty()) {
            return;
        }
        buildPath(projection2, list, true);
        applyPaintDefaults(this, Paint.Style.FILL, 2, this.colorWhite45, null, 8, null);
        canvas.drawPath(path, paint);
        applyPaintDefaults(this, Paint.Style.STROKE, 2, this.colorWhite, null, 8, null);
        canvas.drawPath(path, paint);
    }

    /** Draws the division line segment by segment, highlighting the selected segment. */
    public final void drawSelectedPath(
        final Canvas canvas, final Projection2 projection2,
            final List<LatLng> list) {
        int size = list.size() - 1;
        if (size >= 0 ) {
            int i = 0;
            do {
                // The last point starts no segment, so the loop ends there. A list of 4 points
                // draws segments 0, 1 and 2.
                if (i == CollectionsKt.getLastIndex(list)) {
                    return;
                }
                Point jp = toPoint(projection2.latLngToPoint(list.get(i)));
                Point jp2 = toPoint(projection2.latLngToPoint(list.get(i + 1)));
                // The selected segment is drawn solid. During a drag it is shown as two lines
                // meeting at the finger, previewing the point to be inserted, with the add icon at
                // the finger. Without a drag, the icon sits at the segment's midpoint.
                if ( this.selectedSegment != (-1) && i == this.selectedSegment) {
                    applyPaintDefaults(this, Paint.Style.STROKE, 2, this.colorYellow, null, 8, null);
                    Point jp3 = this.draggedPoint;
                    Point iconPoint;
                    if ( jp3 == null ) {
                        canvas.drawLine((float) jp.x, (float) jp.y, (float) jp2.x, (float) jp2.y, this.paint);
                        iconPoint = midpoint(jp, jp2);
                    } else {
                        canvas.drawLine((float) jp.x, (float) jp.y, (float) jp3.x, (float) jp3.y, this.paint);
                        canvas.drawLine((float) jp2.x, (float) jp2.y, (float) jp3.x, (float) jp3.y, this.paint);
                        iconPoint = jp3;
                    }
                    Overlay.drawAt(canvas, this.addPointIcon, iconPoint.x, iconPoint.y, true, 1.0f);
                } else {
                    // Unselected segments keep the dashed look of the normal division line.
                    applyPaint(Paint.Style.STROKE,2, colorYellow, dashEffect);
                    canvas.drawLine((float) jp.x, (float) jp.y, (float) jp2.x, (float) jp2.y, paint);
                }
                i++;
            } while (i <= size);
        }
    }

    public final void drawVertexMarker(
        final Canvas canvas, final PlanePoint planePoint) {
        applyPaintDefaults(this, Paint.Style.FILL, 1,this.colorWhite, null, 8, null);
        canvas.drawCircle((float) planePoint.getX(), (float) planePoint.getY(), pointRadius, paint);
        applyPaintDefaults(this, Paint.Style.FILL, 1, colorYellow, null, 8, null);
        canvas.drawCircle((float) planePoint.getX(), (float) planePoint.getY(), innerPointRadius, paint);
    }

    /**
     * Integer division truncates toward zero. For (3,4) and (8,9) the result is (5,6).
     */
    public final Point midpoint(final Point point, final Point point2) {
        int x = (point.x+point2.x) / 2;
        int y = (point.y+point2.y) / 2;
        return new Point(x, y);
    }

    @Override
    public String getId() {
        return "OsmLandDivisionOverlay";
    }

    public final LinkedList<DivisionPot> getDivisionPots() {
        return this.divisionPots;
    }

    /**
     * Builds a new list of the pots' coordinates in division order. Adding to or removing from it
     * leaves divisionPots unchanged.
     */
    public final List<LatLng> getLatLngs() {
        Iterable iterable = this.divisionPots;
        ArrayList latLngs = new ArrayList( CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            latLngs.add(((DivisionPot) iterator.next()).getLatLng());
        }
        return latLngs;
    }

    public final SurveyLand getSurveyLand() {
        return this.surveyLand;
    }

    /**
     * Vertices are tested before segments, so a touch near a vertex selects that vertex even when
     * it is also near a segment ending there. With no pots, touchHit becomes false and the
     * selection fields keep their values.
     */
    public final boolean handleTouch(final MotionEvent motionEvent, final Projection projection, boolean z) {
        if (this.divisionPots.isEmpty()) {
            this.touchHit = false;
            return false;
        }
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        Point point = new Point((int) x, (int) y);
        if (hitTestVertices(point, projection, z)) {
            return true;
        }
        if (hitTestSegments(point, projection, z)) {
            return true;
        }
        return false;
    }

    /**
     * Each consecutive pair of pots is projected to pixels, and the first segment within 14dp of
     * the touch wins. A hit clears dragPointIndex. A miss clears selectedSegment and touchHit.
     */
    public final boolean hitTestSegments(final Point point, final Projection projection, boolean z) {
        int dp14 = AppKit.instance.getKit().dpToPx(14.0f);
        Iterator<DivisionPot> it = this.divisionPots.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            if ( i<0) {
                CollectionsKt.throwIndexOverflow();
            }
            DivisionPot pot = (DivisionPot) next;
            // The last pot has no following pot, so it starts no segment.
            if ( i != (CollectionsKt.getLastIndex(getDivisionPots()))) {
                LatLng latLng = pot.getLatLng();
                LatLng latLng2 = getDivisionPots().get(i2).getLatLng();
                Point point3 = projection.toPixels(new GeoPoint(latLng.getLatitude(), latLng.getLongitude()),
                        null);
                Point point4 = projection.toPixels(new GeoPoint(latLng2.getLatitude(), latLng2.getLongitude()),
                        null);
                if (isNearSegment(point, point3, point4, dp14)) {
                    this.dragPointIndex = -1;
                    this.selectedSegment = i;
                    this.touchHit = true;
                    return true;
                }
            }
            i = i2;
        }
        this.touchHit = false;
        this.selectedSegment = -1;
        return false;
    }

    /**
     * The first pot whose projected pixel is within touchRadius wins, so where markers overlap the
     * lower index is chosen. A hit clears selectedSegment. A miss clears dragPointIndex and
     * touchHit.
     */
    public final boolean hitTestVertices(final Point point, final Projection projection, boolean z) {
        Iterator<DivisionPot> it = this.divisionPots.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            if ( i<0) {
                CollectionsKt.throwIndexOverflow();
            }
            LatLng latLng = ((DivisionPot) next).getLatLng();
            Point point2 = projection.toPixels(new GeoPoint(latLng.getLatitude(), latLng.getLongitude()), null);
            if (isNear(point, point2, this.touchRadius)) {
                this.selectedSegment = -1;
                this.dragPointIndex = i;
                this.touchHit = true;
                return true;
            }
            i = i2;
        }
        this.touchHit = false;
        this.dragPointIndex = -1;
        return false;
    }

    /**
     * Layers are painted from bottom to top: obstacles, no-spray zones, bounds, then the division
     * line. Resetting the paint between layers stops a style or effect from carrying into the next
     * layer.
     */
    @Override
    public void draw3(final Canvas   canvas, final MapView2 map) {
        paint.reset();
        //OBSTACLE
        drawObstacles(canvas, map.getProjection(), surveyLand.getObstacles());
        paint.reset();
        //NOSPRAY
        drawNoSprays(canvas, map.getProjection(), surveyLand.getNosprays());
        paint.reset();
        //BOUNDS
        drawBounds(canvas, map.getProjection(), surveyLand.getBounds());
        paint.reset();
        // DIVISION
        this.drawDivisionPots(
            canvas, map.getProjection(), this.divisionPots);
        paint.reset();
    }

    /**
     * Records where the touch started for the tap test in onTouchUp. It returns false, so the down
     * event is not consumed here.
     */
    public final boolean onTouchDown(final MotionEvent motionEvent, final org.osmdroid.views.MapView mapView) {
        if ( this.touchEnabled ) {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            handleTouch(motionEvent, mapView.getProjection(), true);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent, final org.osmdroid.views.MapView mapView) {
        // The first pointer seen starts a gesture. Later events from other pointers are passed to
        // the base class untouched.
        if ( this.activePointerId < (0)) {
            this.activePointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
        } else if ( this.activePointerId != (motionEvent.getPointerId(motionEvent.getActionIndex()))) {
            return super.onTouchEvent(motionEvent, mapView);
        }
        // Codes 0, 1 and 2 are MotionEvent's down, up and move. Any other action, including cancel
        // and pointer actions with index bits set, goes to the base class and leaves
        // activePointerId as it is.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 1) {
                this.activePointerId = -1;
                return onTouchUp(motionEvent, mapView);
            } else if (action != 2) {
                return super.onTouchEvent(motionEvent, mapView);
            } else {
               return onTouchMove(motionEvent, mapView);
            }
        } else {
            return onTouchDown(motionEvent, mapView);
        }
    }

    public final boolean onTouchMove(final MotionEvent motionEvent, final MapView mapView) {
        if ( this.touchEnabled ) {
            motionEvent.getX();
            motionEvent.getY();
            mapView.getProjection();
            // Only after a hit is the finger position stored and the map redrawn to show the drag
            // preview. The move is then consumed and not passed on.
            if ( this.touchHit) {
                this.draggedPoint = new Point((int) motionEvent.getX(), (int) motionEvent.getY());
                mapView.invalidate();
                return true;
            }
        }
        return false;
    }

    public final boolean onTouchUp(MotionEvent motionEvent,MapView mapView) {
        if ( !this.touchEnabled ) {
            return false;
        }
        Projection projection = mapView.getProjection();
        float x = motionEvent.getX();
        float y =  motionEvent.getY();
        // A tap (barely moved since touch down) appends a new point unless it hit a segment.
        if (Math.abs(this.downX - x) < AppKit.instance.getKit().dpToPx(3.0f) && Math.abs(this.downY - y) < AppKit.instance.getKit().dpToPx(3.0f)) {
            // The hit test runs again at the release point. A tap on a segment returns early and
            // skips the reset below, so the segment stays selected and is drawn with the add icon
            // at its midpoint.
            handleTouch(motionEvent, projection, false);
            this.draggedPoint = null;


            if ( this.selectedSegment != (-1) ) {
                return true;
            }
            Function0<Unit> function0 = this.onEditStart ;
            if ( function0 != null ) {
                function0.invoke();
            }


            // A tap that hit no segment, including a tap on a vertex, appends a new pot at the
            // tapped position to the end of the line.
            IGeoPoint point = projection.fromPixels((int) x, (int) y);
            DivisionPot pot = new DivisionPot(new LatLng(point.getLatitude(), point.getLongitude()), 0);
            this.divisionPots.add(pot);
            this.dragPointIndex = -1;


            function0 =  this.onEditEnd;
            if ( function0 != null ) {
                function0.invoke();
            }
            return true;
        }
        // After a vertex drag, the stored coordinate is moved to where the finger was released.
        if ( this.dragPointIndex != (-1) ) {
            Function0<Unit> function0 = this.onEditStart ;
            if ( function0 != null ) {
                function0.invoke();
            }
            IGeoPoint point = projection.fromPixels((int) x, (int) y);
            LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
            this.divisionPots.get(this.dragPointIndex).setLatLng(latLng);

            this.draggedPoint =null;


            function0 =  this.onEditEnd;
            if ( function0 != null ) {
                function0.invoke();
            }
        }
        if (this.selectedSegment != -1) {
            Function0<Unit> function0 = this.onEditStart ;
            if ( function0 != null ) {
                function0.invoke();
            }
            IGeoPoint geoPoint = projection.fromPixels((int) x, (int) y);
            DivisionPot pot = new DivisionPot(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude()), 0);
            // Inserting at selectedSegment+1 puts the new pot between the segment's two ends.
            // Segment 2, from pot 2 to pot 3, gets the new pot at index 3.
            this.divisionPots.add(this.selectedSegment+(1), pot);
            this.draggedPoint = null;
            function0 =  this.onEditEnd;
            if ( function0 != null ) {
                function0.invoke();
            }
        }
        // Both selections are cleared after every release except a tap on a segment. The release
        // is not consumed, even after an edit.
        this.dragPointIndex = -1;
        this.selectedSegment = -1;
        return false;
    }

    /**
     * Each zone becomes a closed path, filled with colorOrange70 and outlined in solid yellow. An
     * empty list draws nothing.
     */
    public final void paintNoSprays(final Canvas   canvas, final Projection2 projection2, final List<SurveyLand.NoSpray> list) {
        int size = list.size() - 1;
        if (size >= 0 ) {
            int i = 0;
            do {
                buildPath(projection2, list.get(i).getPoints(), true);
                applyPaintDefaults(this, Paint.Style.FILL, 2, this.colorOrange70, null, 8, null);
                canvas.drawPath(path, paint);
                applyPaintDefaults(this, Paint.Style.STROKE, 2, this.colorYellow, null, 8, null);
                canvas.drawPath(path, paint);
                i++;
            } while (i <= size);
        }
    }

    /**
     * Each obstacle becomes a closed path, filled with colorRed70 and outlined in solid colorRed.
     * An empty list draws nothing.
     */
    public final void paintObstacles(final Canvas   canvas, final Projection2 projection2, final List<SurveyLand.Obstacle> list) {
        int size = list.size() - 1;
        if (size >= 0) {
            int i = 0;
            do {
                buildPath(projection2, list.get(i).getPoints(), true);
                applyPaintDefaults(this, Paint.Style.FILL, 2, this.colorRed70, null, 8, null);
                canvas.drawPath(path, paint);
                applyPaintDefaults(this, Paint.Style.STROKE, 2, this.colorRed, null, 8, null);
                canvas.drawPath(path, paint);
                i++;
            } while (i <= size);
        }
    }

    public final void setOnEditEnd(final Function0<Unit> function0) {
        this.onEditEnd = function0;
    }

    public final void setOnEditStart(final Function0<Unit> function0) {
        this.onEditStart = function0;
    }

    /**
     * The casts truncate toward zero, so 12.9 becomes 12 and -0.5 becomes 0.
     */
    public final Point toPoint(PlanePoint planePoint) {
        return new Point((int) planePoint.getX(), (int) planePoint.getY());
    }
}
