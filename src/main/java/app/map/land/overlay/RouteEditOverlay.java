/*
 * Draws a SurveyRoute's references as polylines with vertex markers and turns single-pointer touch
 * gestures into edit requests sent to a MapEditListener; it never changes the route itself. A
 * press hit-tests edit references through selectTouchedReference and records referenceIndex,
 * pointIndex and insertIndex. Moves set dragPoint so the draw pass shows the dragged vertex or
 * bent segment under the finger. A release within 5dp of the press is a tap (select a point or
 * segment, clear the selection, or append a point); otherwise it ends a drag (move a point, or
 * insert one after a segment). Drawing reads the same selection fields, so what is drawn depends
 * on the last touch.
 */
package app.map.land.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.ralranix.agri.v4.land.common.model.SurveyRoute;
import com.ralranix.support.basecompat.kit.AppKit;
import com.ralranix.support.geo.LatLng;

import app.land.convert.DrawableUtils;
import app.map.api.MapView2;
import app.map.api.Projection2;
import app.map.api.overlay.Renderer;
import app.map.impl.render.BaseOverlay;
import app.geo.GeoPoint2;
import app.geo.PlanePoint;
import app.resource.ids.ColorRes2;
import app.resource.ids.ResourceIds;
import app.survey.listener.MapEditListener;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

import java.util.Iterator;
import java.util.List;


import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

public final class RouteEditOverlay extends BaseOverlay implements Renderer {

    public static final Companion Companion = new Companion();
    /**
     * Pointer id latched for the current gesture, -1 when none; events from any other pointer are
     * passed to the base class untouched.
     */
    public int activePointerId;
    /**
     * True only after a press lands on a vertex or on the segment that was already selected;
     * handleTouchMove gives drag feedback only while it is set.
     */
    public boolean canDrag;
    /**
     * Finger position in screen pixels during a drag, null otherwise; the draw methods put it in
     * place of the dragged vertex or the selected segment's midpoint.
     */
    public Point dragPoint;
    public boolean enabled;
    public final int editInnerRadius;
    public final int editOuterRadius;
    public final int greenColor;
    /**
     * Snapshot taken at each press of whether any index was set before it; a tap that hits nothing
     * uses it to choose between clearing and appending.
     */
    public boolean hasSelection;
    /**
     * Index of the start vertex of the selected segment, -1 for none; a dragged insertion lands at
     * insertIndex + 1.
     */
    public int insertIndex;
    public final int largeRadius;
    public MapEditListener listener;
    public float downY;
    public final Paint paint;
    public final Path path;
    public boolean pointSelected;
    public int pointIndex;
    public boolean readOnly;
    public int referenceIndex;
    public SurveyRoute route;
    public final int selectedInnerRadius;
    public final int selectedOuterRadius;
    public boolean segmentSelected;
    public final int whiteInnerRadius;
    public final int whiteOuterRadius;
    public final int whiteColor;
    public float downX;



    @Override
    public String getId() {
        return "OsmRouteEditOverlay";
    }

    public RouteEditOverlay(SurveyRoute route) {

        this.route = route;
        this.referenceIndex = -1;
        this.pointIndex = -1;
        this.insertIndex = -1;
        this.canDrag = true;
        this.enabled = true;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; this paint and the path are shared by every draw step,
        // so each step reconfigures them before use.
        this.paint = new Paint(1);
        this.path = new Path();
        // Marker radii are converted from dp to pixels once, here, and reused on every frame.
        this.largeRadius = AppKit.INSTANCE.getKit().dpToPx(12.0f);
        this.selectedOuterRadius = AppKit.INSTANCE.getKit().dpToPx(10.0f);
        this.selectedInnerRadius = AppKit.INSTANCE.getKit().dpToPx(7.0f);
        this.editOuterRadius = AppKit.INSTANCE.getKit().dpToPx(8.0f);
        this.editInnerRadius = AppKit.INSTANCE.getKit().dpToPx(5.0f);
        this.whiteOuterRadius = AppKit.INSTANCE.getKit().dpToPx(5.0f);
        this.whiteInnerRadius = AppKit.INSTANCE.getKit().dpToPx(2.0f);
        this.whiteColor = AppKit.INSTANCE.getKit().getColor(ColorRes2.survey_color_white);
        this.greenColor = AppKit.INSTANCE.getKit().getColor(ColorRes2.survey_green);
        this.activePointerId = -1;
    }

    public void setListener(MapEditListener mapEditListener) {
        this.listener = mapEditListener;
    }

    public final void setReadOnly(boolean readOnly) {
        // Read-only turns off all touch handling through enabled, and in drawReferences switches
        // lines to green and hides the vertex markers.
        this.readOnly = readOnly;
        this.enabled = !readOnly;
    }

    public void setPointIndex(
            int pointIndex) {
        // Stored without range checks; -1 means no vertex is selected.
        this.pointIndex = pointIndex;
    }

    public final void setRoute(SurveyRoute route) {
        // Selection indices are kept, so they now refer to positions in the new route.
        this.route = route;
    }

    @Override
    public void draw3(Canvas canvas, MapView2 map) {
        if(route == null) return;

        // Clears style left on the shared paint by the previous frame.
        this.paint.reset();

        Projection2 pj = map.getProjection();
        drawReferences(canvas, pj, route.getReferences());
    }


    public final boolean handleTouchDown(MotionEvent event, MapView mapView) {
        if (this.enabled) {
            this.downX = event.getX();
            this.downY = event.getY();

            Projection pj = mapView.getProjection();

            // onDown=true: a segment hit here never changes insertIndex; it only decides whether a
            // drag may start.
            selectTouchedReference(event, pj, true);
        }
        // Returns false so the press is not reported as consumed and the map can still react to
        // it.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        // The first pointer of a gesture is latched; later events whose action-index pointer
        // differs go to the base class.
        if (this.activePointerId < 0) {
            this.activePointerId = event.getPointerId(event.getActionIndex());
        } else if (this.activePointerId != event.getPointerId(event.getActionIndex())) {
            return super.onTouchEvent(event, mapView);
        }

        // getAction is compared without masking, so pointer-down and pointer-up events of extra
        // fingers reach the default branch.
        int action = event.getAction();
        if(action !=MotionEvent.ACTION_DOWN) {

            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    return handleTouchMove(event, mapView);
                case MotionEvent.ACTION_UP:
                    // Releasing the latch lets the next gesture latch its own first pointer.
                    this.activePointerId = -1;
                    return handleTouchUp(event, mapView);
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture drops drag feedback and redraws without sending any edit
                    // to the listener.
                    this.activePointerId = -1;
                    this.canDrag = false;
                    this.dragPoint = null;
                    mapView.invalidate();
                    return super.onTouchEvent(event, mapView);
                default:
                    return super.onTouchEvent(event, mapView);
            }

        }else {
            // Records the prior selection before the flags are cleared for a fresh hit test.
            // Example: with pointIndex 3 selected, a press on empty map keeps hasSelection true,
            // so the tap clears instead of appending.
            this.hasSelection = (this.insertIndex == -1 && this.pointIndex == -1 && this.referenceIndex == -1) ? false : true;

            this.segmentSelected = false;
            this.pointSelected = false;
            this.canDrag = false;

            return handleTouchDown(event, mapView);
        }
    }

    public final boolean handleTouchMove(MotionEvent event, MapView mapView) {

        SurveyRoute route = this.route;
        if (route == null) return false;

        if (!this.enabled) return false;

        // Drag feedback needs both permission from the press and an edit reference; returning true
        // consumes the move so the map does not pan under the finger.
        if (this.canDrag && this.referenceIndex >= 0) {
            SurveyRoute.Reference reference = route.getReferences().get(this.referenceIndex);
            if (reference.isEdit()) {
                this.dragPoint = new Point((int) event.getX(), (int) event.getY());
                mapView.invalidate();

                return true;
            }
        }
        return false;
    }

    public final boolean handleTouchUp(MotionEvent event, MapView mapView) {

        if (!this.enabled) return false;

        Projection pj = mapView.getProjection();

        float x = event.getX();
        float y = event.getY();

        // Captured before canDrag is cleared, since inserting a point after a segment drag depends
        // on it.
        boolean wasDragging = this.canDrag;
        this.canDrag = false;
        this.dragPoint = null;

        // A release close to the press position counts as a tap; otherwise it ends a drag.
        if (Math.abs(this.downX - x) < ((float) AppKit.INSTANCE.getKit().dpToPx(5.0f)) &&
                Math.abs(this.downY - y) < ((float) AppKit.INSTANCE.getKit().dpToPx(5.0f))) {

            // Second hit test with onDown=false; for a segment this is the call that sets
            // insertIndex, so a first tap selects a segment and only a later press on it can drag.
            selectTouchedReference(event, pj, false);
            if (this.pointIndex != -1 && this.pointSelected) {
                int point_idx = this.pointIndex;

                MapEditListener mapEditListener = this.listener;
                if (mapEditListener != null) {
                    // Reports the tapped vertex by reference and point index.
                    MapEditListener.MapEditListenerDefaults.selectedPointDefaults(mapEditListener, 0, this.referenceIndex, point_idx, 0, 8, null);
                }

            } else if (this.insertIndex != -1 && this.segmentSelected) {
                String msg = "线被点击------" + this.insertIndex + " ; " + this.referenceIndex;

                MapEditListener listener = this.listener;
                if (listener != null) {
                    // Reports the selected segment by its start index; pointIndex is cleared
                    // afterwards so no vertex shows as selected.
                    MapEditListener.MapEditListenerDefaults.selectedLineDefaults(listener, 0, this.insertIndex, 0, 4, null);
                }

                this.pointIndex = -1;
            } else if (this.hasSelection) {

                // A tap on empty space with a prior selection clears local state and the
                // listener's, returning before the redraw below.
                resetSelection();
                MapEditListener listener2 = this.listener;
                if (listener2 != null) {
                    listener2.clear();
                }
                return true;
            } else {

                // Nothing was selected and nothing was hit: the tap's pixel is turned into a
                // lat/lng and appended to the last reference, e.g. index 2 when there are three
                // references.
                IGeoPoint iGeoPoint = pj.fromPixels((int) event.getX(), (int) event.getY());
                LatLng latLng = new LatLng(iGeoPoint.getLatitude(), iGeoPoint.getLongitude());

                SurveyRoute route = this.route;
                if (route == null) return false;
                MapEditListener listener3 = this.listener;
                if (listener3 != null) {
                    int referenceIndex = route.getReferences().size() - 1;
                    MapEditListener.MapEditListenerDefaults.appendPointDefaults(listener3, 0, referenceIndex, latLng, 0, 8, null);
                }

                return true;
            }

            // Redraws so the new selection marker or add-point icon appears.
            mapView.invalidate();
            return true;
        }

        // A drag release: the lift position becomes the new coordinate.
        IGeoPoint iGeoPoint = pj.fromPixels((int) event.getX(), (int) event.getY());
        LatLng latLng2 = new LatLng(iGeoPoint.getLatitude(), iGeoPoint.getLongitude());

        if (this.pointSelected && this.pointIndex != -1) {

            MapEditListener listener5 = this.listener;
            if (listener5 != null) {

                // The dragged vertex is asked to move to the lift position; pointIndex is cleared
                // so it is no longer drawn as selected.
                MapEditListener.MapEditListenerDefaults.movePointDefaults(listener5, 0, this.referenceIndex, this.pointIndex, latLng2, 0, 16, null);
            }

            this.pointIndex = -1;

        } else if (this.segmentSelected && this.insertIndex != -1 && wasDragging) {

            int addAt_index = this.insertIndex + 1;

            MapEditListener listener4 = this.listener;
            if (listener4 != null) {
                MapEditListener.MapEditListenerDefaults.addPointDefaults(listener4, 0, this.referenceIndex, latLng2, addAt_index, 0, 16, null);
            }

            this.pointIndex = -1;
        }

        // Drag releases are reported as consumed even when no edit was sent.
        return true;
    }

    public void resetSelection() {
        // hasSelection and dragPoint are left as they are.
        this.referenceIndex = -1;
        this.pointIndex = -1;
        this.insertIndex = -1;
        this.segmentSelected = false;
        this.pointSelected = false;
        this.canDrag = false;
    }


    /**
     * Applies a geographic tap with the same priority as a screen tap, passing pathIndex on to the
     * listener: move the selected vertex, else insert after the selected segment's start, else
     * append to the last reference. Selection fields are not changed.
     */
    public final void handleLatLngTap(LatLng latLng, int pathIndex) {

        SurveyRoute route = this.route;

        if (route == null) return;

        LatLng tapPoint = new LatLng(latLng.getLatitude(), latLng.getLongitude());

        // Checks pointIndex alone, not pointSelected, so any stored vertex index wins over a
        // segment.
        if (this.pointIndex > -1) {
            int point_idx = this.pointIndex;
            MapEditListener listener = this.listener;
            if (listener != null) {
                listener.movePoint(0, this.referenceIndex, point_idx, tapPoint, pathIndex);
            }
        } else if (this.insertIndex != -1) {
            int addAt_index = this.insertIndex + 1;
            MapEditListener listener2 = this.listener;
            if (listener2 != null) {
                listener2.addPoint(0, this.referenceIndex, tapPoint, addAt_index, pathIndex);
            }
        } else {
            MapEditListener listener3 = this.listener;
            if (listener3 != null) {
                int referenceIndex = route.getReferences().size() - 1;

                listener3.appendPoint(0, referenceIndex, tapPoint, pathIndex);
            }
        }
    }

    /**
     * Walks references in order, skipping non-edit and empty ones, and stops at the first hit.
     * Within a reference vertices are tested before segments, so a touch near a vertex selects it
     * even when the neighbouring segments are also in range. Segments are searched only while no
     * vertex is selected in this gesture.
     */
    public final boolean selectTouchedReference(MotionEvent motionEvent, Projection projection, boolean onDown) {
        SurveyRoute surveyRoute = this.route;

        if (surveyRoute == null) return false;
        if (surveyRoute.getReferences().isEmpty()) return false;
        Point point = new Point((int) motionEvent.getX(), (int) motionEvent.getY());

        int i = 0;
        for (SurveyRoute.Reference reference : surveyRoute.getReferences()) {

            int nextIndex = i + 1;
            List<SurveyRoute.Point> points = reference.getPoints();

            if (!points.isEmpty()) {
                if (reference.isEdit()) {

                    int hitIndexed = findPointIndex(points, projection, point);
                    if (hitIndexed > -1) {
                        this.pointSelected = true;
                        this.referenceIndex = i;
                        this.canDrag = true;
                        this.pointIndex = hitIndexed;
                        this.insertIndex = -1;
                        this.segmentSelected = false;
                        return true;
                    } else if (!this.pointSelected) {

                        //查找在线段的索引
                        int segmentIndex = findSegmentIndex(points, projection, point);
                        if (segmentIndex > -1) {
                            // Example: with insertIndex 2 on reference 0 already selected by an
                            // earlier tap, a press on that same segment gives sameSegment true and
                            // so allows dragging; a press on another segment does not.
                            boolean sameSegment = this.insertIndex == segmentIndex && this.referenceIndex == i;
                            this.referenceIndex = i;
                            this.pointIndex = -1;
                            if (onDown) {
                                this.canDrag = sameSegment;
                                this.segmentSelected = true;
                            } else {
                                this.segmentSelected = true;
                                this.canDrag = false;
                                this.insertIndex = segmentIndex;
                            }
                            return true;
                        }
                    }
                }
            }
            i = nextIndex;
        }
        return false;
    }

    public final int findSegmentIndex(List<SurveyRoute.Point> points, Projection projection, Point point) {
        // Touch tolerance is 14dp, converted to pixels on each call.
        int hitRadius = AppKit.INSTANCE.getKit().dpToPx(14.0f);
        int size = points.size();
        if (size > 0) {
            int idx = 0;
            while (true) {
                int nextIdx = idx + 1;
                SurveyRoute.Point startPoint = points.get(idx);
                // The loop ends at the last vertex, so n vertices give n-1 tested segments and no
                // closing segment; fewer than two vertices return -1.
                if (idx == CollectionsKt.getLastIndex(points)) {
                    return -1;
                } else {
                    SurveyRoute.Point endPoint = points.get(idx + 1);

                    // Passing null lets the osmdroid projection allocate the returned Point.
                    Point startPixels = projection.toPixels(new GeoPoint(startPoint.getLatitude(), startPoint.getLongitude()), null);
                    Point endPixels = projection.toPixels(new GeoPoint(endPoint.getLatitude(), endPoint.getLongitude()), null);

                    // Returns the first segment within the tolerance, so on overlapping segments
                    // the lower index wins.
                    if (isNearSegment(point, startPixels, endPixels, hitRadius)) {
                        return idx;
                    }
                }

                if (nextIdx >= size) {
                    return -1;
                }
                idx = nextIdx;
            }
        } else {
            return -1;
        }
    }

    public final int findPointIndex(List<SurveyRoute.Point> points, Projection projection, Point point) {

        int hitRadius = AppKit.INSTANCE.getKit().dpToPx(14.0f);

        int last = points.size() - 1;
        if (0 <= last) {
            int idx = 0;
            while (true) {
                int nextIdx = idx + 1;
                SurveyRoute.Point point2 = points.get(idx);

                Point pxPoint = projection.toPixels(new GeoPoint(point2.getLatitude(), point2.getLongitude()), null);

                // The lowest matching index wins when several vertices fall within 14dp of the
                // touch.
                if (isNear(point, pxPoint, hitRadius)) {
                    return idx;
                }
                if (nextIdx > last) {
                    return -1;
                }
                idx = nextIdx;
            }
        } else {
            return -1;
        }
    }

    /**
     * Width is given in dp and converted on each call; every setting of the shared paint is
     * overwritten so no earlier draw leaks into this one.
     */
    public final void configurePaint(Paint.Style style, int strokeWidth, int color, PathEffect pathEffect) {
        this.paint.setStyle(style);
        this.paint.setStrokeWidth(DrawableUtils.dipToPx(AppKit.INSTANCE.getContext(), strokeWidth));
        this.paint.setAntiAlias(true);
        this.paint.setColor(color);
        this.paint.setPathEffect(pathEffect);
    }

    /**
     * Rebuilds the shared path from geographic points; with fewer than two points it is left
     * empty, and closePath joins the last point back to the first.
     */
    public final void buildPath(Projection2 pj, List<? extends GeoPoint2> points, boolean closePath) {
        if (points.size() < 2) {
            this.path.reset();
            return;
        }


        PlanePoint first = pj.latLngToPoint(points.get(0));

        this.path.reset();
        this.path.moveTo((float) first.getX(), (float) first.getY());

        Iterator it = RangesKt.until(1, points.size()).iterator();


        while (it.hasNext()) {
            int idx = ((IntIterator) it).nextInt();
            GeoPoint2 nextPoint = points.get(idx);
            PlanePoint next = pj.coordsToPoint(nextPoint.getLatitude(), nextPoint.getLongitude());

            this.path.lineTo((float) next.getX(), (float) next.getY());
        }
        if (closePath) {
            this.path.close();
        }
    }


    /**
     * Like buildPath but in whole screen pixels, putting dragPoint in place of the dragged vertex
     * of this reference so the line follows the finger.
     */
    public final void buildEditPath(Projection2 pj, int ref_idx, List<? extends GeoPoint2> points, boolean closePath) {
        if (points.size() < 2) {
            this.path.reset();
            return;
        }

        // Vertex 0 is replaced whenever a drag is active and pointIndex is 0 in this reference.
        Point first = (this.dragPoint != null &&
                this.pointIndex == 0 && ref_idx == this.referenceIndex) ?
                dragPoint : toScreenPoint(pj.latLngToPoint(points.get(0)));

        this.path.reset();
        this.path.moveTo(first.x, first.y);

        Iterator it = RangesKt.until(1, points.size()).iterator();
        while (it.hasNext()) {
            int idx = ((IntIterator) it).nextInt();

            Point lineP;
            if (this.dragPoint != null && this.pointIndex == idx && this.pointSelected && ref_idx == this.referenceIndex) {
                lineP = this.dragPoint;
            } else {
                GeoPoint2 nextPoint = points.get(idx);

                PlanePoint nextPlaneP = pj.coordsToPoint(nextPoint.getLatitude(), nextPoint.getLongitude());

                lineP = toScreenPoint(nextPlaneP);
            }
            this.path.lineTo(lineP.x, lineP.y);
        }
        if (closePath) {
            this.path.close();
        }
    }


    /**
     * Draws an edit reference segment by segment so the selected segment can be styled on its own.
     * It is drawn in colour -1 (Color.WHITE) with the add-point icon at its midpoint, or while
     * dragging as two lines bent through dragPoint with the icon under the finger.
     */
    public final void drawEditingSegments(Canvas canvas, Projection2 projection, int refIndex, List<SurveyRoute.Point> points) {
        int last = points.size() - 1;
        if (0 <= last) {
            int idx = 0;
            while (true) {
                int nextIdx = idx + 1;

                // Returns on reaching the last vertex, so no closing segment is drawn.
                if (idx == CollectionsKt.getLastIndex(points)) return;

                SurveyRoute.Point point1 = points.get(idx);
                SurveyRoute.Point point2 = (idx == CollectionsKt.getLastIndex(points)) ? CollectionsKt.first(points) : points.get(nextIdx);

                PlanePoint startPlanePoint = projection.latLngToPoint(point1);
                PlanePoint nextPlanePoint = projection.latLngToPoint(point2);

                if (this.insertIndex == -1 || idx != this.insertIndex || refIndex != this.referenceIndex) {
                    configurePaint$default(this, Paint.Style.STROKE, 2, this.whiteColor, null, 8, null);
                    canvas.drawLine((float) startPlanePoint.getX(), (float) startPlanePoint.getY(), (float) nextPlanePoint.getX(), (float) nextPlanePoint.getY(), this.paint);
                } else {
                    Drawable icon = DrawableUtils.loadCenteredDrawable(ResourceIds.survey_icon_mapping_add_point_land);
                    configurePaint$default(this, Paint.Style.STROKE, 2, -1, null, 8, null);
                    Point point;
                    if (this.dragPoint == null) {
                        canvas.drawLine((float) startPlanePoint.getX(), (float) startPlanePoint.getY(), (float) nextPlanePoint.getX(), (float) nextPlanePoint.getY(), this.paint);
                        // Example: ends at (0,0) and (100,40) put the icon at (50,20).
                        point = midpoint(startPlanePoint, nextPlanePoint);
                    } else {
                        canvas.drawLine((float) startPlanePoint.getX(), (float) startPlanePoint.getY(), this.dragPoint.x, this.dragPoint.y, this.paint);
                        canvas.drawLine((float) nextPlanePoint.getX(), (float) nextPlanePoint.getY(), this.dragPoint.x, this.dragPoint.y, this.paint);
                        point = this.dragPoint;
                    }
                    Overlay.drawAt(canvas, icon, point.x, point.y, true, 1.0f);
                }
                if (nextIdx > last) {
                    return;
                }
                idx = nextIdx;
            }
        } else {
            return;
        }
    }


    /**
     * Draws one marker per vertex, using dragPoint for the vertex being dragged. Edit references
     * get green-edged dots, with the selected vertex drawn by drawSelectedPoint; other references
     * get the small markers from drawPoint in the default green.
     */
    public final void drawReferencePoints(Canvas canvas, Projection2 projection, int refIndex, SurveyRoute.Reference reference) {
        List<SurveyRoute.Point> points = reference.getPoints();
        if (points.isEmpty()) {
            return;
        }
        int idx = 0;
        int last = points.size() - 1;
        if (0 <= last) {
            while (true) {
                int nextIdx = idx + 1;
                Point point;

                if (idx != this.pointIndex || this.dragPoint == null || !this.pointSelected || refIndex != this.referenceIndex) {
                    GeoPoint2 geoPoint2 = points.get(idx);

                    PlanePoint planePoint = projection.coordsToPoint(geoPoint2.getLatitude(), geoPoint2.getLongitude());

                    point = toScreenPoint(planePoint);
                } else {
                    point = this.dragPoint;
                }
                if (reference.isEdit()) {
                    if (this.referenceIndex != refIndex || this.pointIndex != idx) {
                        configurePaint(Paint.Style.FILL, 1, Color.parseColor("#FF00C378"), null);
                        float outerX = point.x;
                        float outerY = point.y;
                        canvas.drawCircle(outerX, outerY, this.editOuterRadius, this.paint);
                        configurePaint(Paint.Style.FILL, 1, -1, null);
                        float innerX = point.x;
                        float innerY = point.y;
                        canvas.drawCircle(innerX, innerY, this.editInnerRadius, this.paint);
                    } else {
                        drawSelectedPoint(canvas, point);
                    }
                } else {
                    drawPoint$default(this, canvas, point, 0, 4, null);
                }
                if (nextIdx > last) {
                    return;
                }
                idx = nextIdx;
            }
        }
    }

    /**
     * Inverts the normal edit marker, white outside and green inside, with larger radii so the
     * selected vertex stands out.
     */
    public final void drawSelectedPoint(Canvas canvas, Point point) {
        configurePaint$default(this, Paint.Style.FILL, 1, -1, null, 8, null);
        canvas.drawCircle(point.x, point.y, this.selectedOuterRadius, this.paint);
        configurePaint$default(this, Paint.Style.FILL, 1, Color.parseColor("#FF00C378"), null, 8, null);
        canvas.drawCircle(point.x, point.y, this.selectedInnerRadius, this.paint);
    }

    public final void drawPoint(Canvas canvas, Point point, int color) {
        // Translucent white ring under a solid centre of the given colour.
        configurePaint$default(this, Paint.Style.FILL, 1, Color.parseColor("#ccffffff"), null, 8, null);
        canvas.drawCircle(point.x, point.y, this.whiteOuterRadius, this.paint);
        configurePaint$default(this, Paint.Style.FILL, 1, color, null, 8, null);
        canvas.drawCircle(point.x, point.y, this.whiteInnerRadius, this.paint);
    }

    /**
     * Two passes: all lines first, then the vertex markers, so markers sit above every line,
     * including lines of later references.
     */
    public final void drawReferences(Canvas canvas, Projection2 projection, List<SurveyRoute.Reference> references) {
        if (references.isEmpty()) return;

        int index = 0;

        for (SurveyRoute.Reference reference : references) {

            int refIndex = index++;

            if (reference.getPoints().isEmpty()) continue;

            int _line_color = this.whiteColor;
            if (this.readOnly) {
                _line_color = this.greenColor;
            }
            if (reference.isEdit()) {
                // insertIndex is not tied to a reference here, so while any segment is selected
                // every edit reference is drawn segment by segment; only the matching one gets the
                // icon.
                if (this.insertIndex != -1) {

                    drawEditingSegments(canvas, projection, refIndex, reference.getPoints());

                } else {
                    buildEditPath(projection, refIndex, reference.getPoints(), false);
                    configurePaint$default(this, Paint.Style.STROKE, 2, _line_color, null, 8, null);
                    canvas.drawPath(this.path, this.paint);
                }
            } else {
                buildPath(projection, reference.getPoints(), false);
                configurePaint$default(this, Paint.Style.STROKE, 2, _line_color, null, 8, null);
                canvas.drawPath(this.path, this.paint);
            }
        }

        // Read-only mode shows lines only.
        if (this.readOnly) return;

        int __index = 0;


        for (SurveyRoute.Reference reference2 : references) {
            int idx = __index++;
            int refIndex2 = idx;

            if (reference2.getPoints().isEmpty()) continue;

            drawReferencePoints(canvas, projection, refIndex2, reference2);
        }
    }

    public final Point midpoint(PlanePoint p1, PlanePoint p2) {
        // Averages in double, then truncates: (10,3) and (21,8) give (15,5).
        return new Point((int) ((p1.getX() + p2.getX()) / ((double) 2)),
                (int) ((p1.getY() + p2.getY()) / ((double) 2)));
    }

    public final Point toScreenPoint(PlanePoint point) {
        // Casting truncates toward zero, e.g. 12.9 becomes 12 and -3.7 becomes -3.
        return new Point((int) point.getX(), (int) point.getY());
    }

    // Bit 8 of the mask means "no path effect given".
    public static void configurePaint$default(RouteEditOverlay routeEditOverlay, Paint.Style style, int strokeWidth, int color, PathEffect pathEffect, int mask, Object unused) {
        if ((mask & 8) != 0) {
            pathEffect = null;
        }
        routeEditOverlay.configurePaint(style, strokeWidth, color, pathEffect);
    }

    // Bit 4 of the mask means "no color given": the default green is used.
    public static void drawPoint$default(RouteEditOverlay routeEditOverlay, Canvas canvas, Point point, int color, int mask, Object unused) {
        routeEditOverlay.drawPoint(canvas, point, (mask & 4) != 0 ? Color.parseColor("#FF00C378") : color);
    }

    public static final class Companion {

        public Companion() {

        }
    }
}
