/*
 * Draws an editable entry route on the map and lets the user reshape it by touch. The route runs
 * from the EntryOptions anchor through its points to its target; draw3 strokes it together with
 * the land boundary and the dashed extra-point path, then adds point markers and, in edit mode, a
 * midpoint icon on each route segment. onTouchEvent passes each single-finger event to the target
 * handler, then the midpoint handler, then the route-point handler, and stops at the first that
 * returns true. Each handler keeps its own gesture fields from ACTION_DOWN to ACTION_UP, moves
 * coordinates in place, undoes a drop that landOptimizer rejects, and otherwise reports the
 * options through onChanged. The build methods share one Path and the draw methods share one
 * Paint.
 */
package app.map.overlay3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ralranix.support.basecompat.kit.AppKit;
import com.ralranix.support.geo.LatLng;
import com.ralranix.support.geo.LatLngAlt;

import app.resource.DrawableIds;
import app.resource.StringResources;
import app.mission.path.LandGeoFence;
import app.core.operation.feature.route.util.HapticFeedback;
import app.operation.geometry.StringResProvider;
import app.resource.ColorRes2;
import app.map.overlay.MapMarkerPainter;
import app.map.overlay2.LandStyle;
import land.plan.Waypoint;
import spray.mission.model.EntryOptions;
import app.ui.helper.ContextResources;
import app.geo.GeoPoint2;
import app.geo.PlanePoint;
import geo.spherical.SphericalGeo;
import app.map.api.MapView2;
import app.map.api.Projection2;
import app.map.api.overlay.Renderer;
import app.map.impl.render.BaseOverlay;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public final class RouteEditOverlay extends BaseOverlay implements Renderer {
    /**
     * Supplies the dp-to-pixel conversion and color resolution behind every hit radius, drag
     * threshold and marker size below.
     */
    public final ContextResources theme = AppKit.INSTANCE.getKit();
    /**
     * Shared by every draw method; each sets the style, color, width and path effect it needs
     * before drawing, because the method before it leaves its own settings on this object.
     */
    public final Paint paint = new Paint();
    /**
     * buildPath, buildAssistPath and buildEntryPath each rewind and return this same object, so a
     * returned path has to be drawn before the next build call overwrites it.
     */
    public final Path path = new Path();
    /**
     * The handlers change this object's point list and target in place while a finger moves, so
     * anyone holding the same instance sees positions change before onChanged is called.
     */
    public EntryOptions entryOption = new EntryOptions();
    public boolean editing = false;
    /**
     * Called after an accepted drag, an accepted insertion or a deletion, always with the current
     * entryOption.
     */
    public Function1<? super EntryOptions, Unit> onChanged;
    /**
     * When null, every check on drop is skipped and every drag is accepted.
     */
    public LandGeoFence landOptimizer;

    /**
     * Index into entryOption's points that drawPathPoints highlights and deleteSelectedPoint
     * removes; -1 means no selection.
     */
    public int selectedIndex;
    /**
     * Index of the route point hit by the current ACTION_DOWN in handleEntryTouch, or -1; a tap is
     * reported and a drag can start only while it is 0 or more.
     */
    public int pressedIndex;
    /**
     * Becomes true once a target drag passes the 3 dp threshold and is what handleEndPointTouch
     * returns.
     */
    public boolean dragging;
    /**
     * Finger position of an ACTION_DOWN that hit the target; null means no target gesture is
     * active, so later moves are ignored.
     */
    public Point dragStart;
    /**
     * Target position taken when the drag starts, used both as the drag origin and for rollback;
     * it is non-null only between the first threshold crossing and ACTION_UP.
     */
    public Waypoint tempPoint;
    /**
     * Time of the last ACTION_DOWN that hit a route point, compared against 200 ms on release to
     * tell a tap from a drag.
     */
    public long lastTouchTime;
    public Point touchStart;
    /**
     * Set once a route-point drag passes 3 dp; it decides whether release commits or counts as a
     * tap, and is what handleEntryTouch returns.
     */
    public boolean assistMoved;
    /**
     * The element of entryOption's point list itself, not a copy, so moving it moves the route
     * directly.
     */
    public LatLngAlt assistPoint;
    /**
     * Latitude and longitude of the dragged point before the drag, restored when the drop is
     * rejected.
     */
    public LatLngAlt assistBackup;
    public Function1<? super LatLngAlt, Unit> onAssistPointSelected;

    /**
     * Rebuilt by updateVirtualPoints with one entry per route segment; getScale holds the segment
     * midpoint's latitude and getOffset its longitude.
     */
    public final ArrayList<SprayParams> virtualPoints = new ArrayList<>();
    public SprayParams virtualPoint; // 正在操作的虚拟点
    public LatLngAlt insertedPoint;  // 正在操作的航点
    /**
     * Finger position of the last ACTION_DOWN, the origin for the midpoint drag offset.
     */
    public Point virtualStart;

    /**
     * Dash pattern of 8 px drawn, 4 px gap, repeated, shared by the boundary outline and the
     * extra-point path.
     */
    public final DashPathEffect dashEffect = new DashPathEffect(
            new float[]{8f, 4f, 8f, 4f}, 1f
    );

    /**
     * Icon drawn at each segment midpoint in edit mode.
     */
    public final Drawable addPointIcon = ContextCompat.getDrawable(
            AppKit.INSTANCE.getContext(),
            DrawableIds.operation_icon_mapping_add_point_blue
    );

    {
        // Index -1 in both fields means nothing is selected or pressed until a touch hits a route
        // point.
        paint.setAntiAlias(true);
        selectedIndex = -1;
        pressedIndex = -1;
    }

    public RouteEditOverlay() {
        // Fails construction with an exception when the add-point drawable could not be loaded, so
        // drawVirtualPoints can use it without a check.
        Intrinsics.checkNotNull(addPointIcon);
    }

    /**
     * The callback receives a route point when a press on it is released within 200 ms without
     * having moved.
     */
    public final void setOnAssistPointSelect(Function1<? super LatLngAlt, Unit> callback) {
        onAssistPointSelected = callback;
    }

    public final void setOnChanged(Function1<? super EntryOptions, Unit> callback) {
        onChanged = callback;
    }

    /**
     * Drags an existing route point, or reports a short tap on it. It returns true only during
     * ACTION_MOVE events after the drag threshold, because assistMoved is false on ACTION_DOWN and
     * is cleared before returning on ACTION_UP.
     */
    public final boolean handleEntryTouch(MotionEvent event, MapView view) {
        Context context = view.getContext();
        Projection projection = view.getProjection();
        List<LatLngAlt> points = entryOption.getPoints();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clears any index left from an earlier press so a down that hits nothing cannot
                // be read as a tap on an old point.
                pressedIndex = -1;
                Point pos = new Point((int) event.getX(), (int) event.getY());
                int n = points.size();
                if (n > 0) {
                    int i = 0;
                    // Stops at the first point within 20 dp, so where markers overlap the lower
                    // index wins.
                    do {
                        int i2 = i + 1;
                        LatLngAlt p = points.get(i);
                        Point temp = projection.toPixels(new GeoPoint(p.getLatitude(), p.getLongitude()), null);
                        if (isNear(temp, pos, theme.dpToPx(20))) {
                            touchStart = pos;
                            assistPoint = p;
                            pressedIndex = i;
                            selectedIndex = i;
                            // Only set when a point was hit, so the tap timer on release measures
                            // from the last successful hit.
                            lastTouchTime = System.currentTimeMillis();

                            HapticFeedback haptic = HapticFeedback.INSTANCE;
                            haptic.perform(context);
                            break;
                        }
                        if (i2 >= n) break;
                        i = i2;
                    } while (true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Example: a down at time t and an up at t + 150 gives 150, under 200, so without
                // movement the press counts as a tap.
                long useCurrentTime = System.currentTimeMillis() - lastTouchTime;
                // 短按视为选中辅助点
                if (useCurrentTime < 200 && !assistMoved) {
                    // Range check because the list can have changed since the press, for instance
                    // through deleteSelectedPoint.
                    if (pressedIndex > -1 && pressedIndex < points.size()) {
                        LatLngAlt item = points.get(pressedIndex);
                        Function1<? super LatLngAlt, Unit> llaCallback = onAssistPointSelected;
                        if (llaCallback != null) {
                            llaCallback.invoke(item);
                        }
                    }
                } else {
                    LatLngAlt assist = assistPoint;
                    LatLngAlt temp = assistBackup;
                    // assistBackup is set only once a drag starts, so null here means no drag
                    // happened and a long press without movement does nothing.
                    if (assist == null || temp == null) {
                        if (assistMoved) {
                            Function1<? super EntryOptions, Unit> onChanged = this.onChanged;
                            if (onChanged != null) {
                                onChanged.invoke(entryOption);
                            }
                        }
                    } else {
                        // Since assist is an element of the point list, this anchor-points-target
                        // polyline already contains the dropped position.
                        ArrayList<LatLng> boundLatLngs = new ArrayList<>();
                        boundLatLngs.add(new LatLng(entryOption.getAnchor()));
                        for (LatLngAlt point : entryOption.getPoints()) {
                            boundLatLngs.add(new LatLng(point));
                        }
                        boundLatLngs.add(new LatLng(entryOption.getTarget()));

                        // The point itself must not lie inside an obstacle; only after that is the
                        // whole polyline tested for crossing one.
                        if (landOptimizer != null && landOptimizer.isInObstacle(new LatLng(assist.getLatitude(), assist.getLongitude()))) {
                            // Only latitude and longitude are restored, since the backup carries
                            // nothing else; the redraw shows the point back at its old place.
                            assist.setLatitude(temp.getLatitude());
                            assist.setLongitude(temp.getLongitude());
                            view.invalidate();
                            Toast.makeText(
                                    context,
                                    StringResProvider.INSTANCE.getString(StringResources.operation_assist_point_no_in_obs),
                                    Toast.LENGTH_SHORT
                            ).show();
                        } else if (landOptimizer != null && landOptimizer.crossesObstacle(boundLatLngs)) {
                            assist.setLatitude(temp.getLatitude());
                            assist.setLongitude(temp.getLongitude());
                            view.invalidate();
                            Toast.makeText(
                                    context,
                                    StringResProvider.INSTANCE.getString(StringResources.operation_route_obs_hit),
                                    Toast.LENGTH_SHORT
                            ).show();
                        } else if (assistMoved) {
                            Function1<? super EntryOptions, Unit> onChanged = this.onChanged;
                            if (onChanged != null) {
                                onChanged.invoke(entryOption);
                            }
                        }
                    }
                }
                // Selection is cleared after a drag but kept after a tap, so a tapped point stays
                // selected for deleteSelectedPoint.
                if (assistMoved) {
                    selectedIndex = -1;
                }
                // The same reset runs for ACTION_UP and ACTION_CANCEL, so a cancelled drag that
                // passed the checks is still committed.
                assistMoved = false;
                assistPoint = null;
                pressedIndex = -1;
                touchStart = null;
                assistBackup = null;
                break;
            }
            case MotionEvent.ACTION_MOVE:
                Point startPoint = touchStart;
                // No point was hit on the down, so the move is left for the map to handle.
                if (startPoint == null) {
                    return false;
                }
                LatLngAlt target = assistPoint;
                if (target == null) {
                    return false;
                }
                Point endPoint = new Point((int) event.getX(), (int) event.getY());
                // Movement beyond 3 dp on either axis counts as a drag; smaller jitter keeps the
                // gesture a possible tap.
                boolean isDrawing = Math.abs(endPoint.y - startPoint.y) > theme.dpToPx(3) ||
                        Math.abs(endPoint.x - startPoint.x) > theme.dpToPx(3);
                // The backup is taken only at the first threshold crossing, so later moves always
                // start from the pre-drag position.
                if (isDrawing && !assistMoved && pressedIndex >= 0) {
                    assistMoved = true;
                    LatLngAlt backup = new LatLngAlt();
                    backup.setLatitude(target.getLatitude());
                    backup.setLongitude(target.getLongitude());
                    assistBackup = backup;
                }
                LatLngAlt temp = assistBackup;
                if (assistMoved && temp != null) {
                    // New position = backup's pixel position plus the total finger offset since
                    // touchStart. Example: backup at (100, 200), down at (50, 50), finger now at
                    // (60, 45) gives (110, 195), which is converted back to latitude and
                    // longitude. Working from the fixed backup avoids adding up rounding from each
                    // step.
                    Point oldPos = projection.toPixels(new GeoPoint(
                            temp.getLatitude(),
                            temp.getLongitude()
                    ), null);
                    oldPos.x += (endPoint.x - startPoint.x);
                    oldPos.y += (endPoint.y - startPoint.y);
                    IGeoPoint geoPoint = projection.fromPixels(oldPos.x, oldPos.y);
                    target.setLatitude(geoPoint.getLatitude());
                    target.setLongitude(geoPoint.getLongitude());
                    view.invalidate();
                }
                break;
        }
        return assistMoved;
    }

    /**
     * Handles dragging the target (end point). Same pattern as the route points, but the drop is
     * rejected when the target leaves the boundary or the route crosses an obstacle.
     * ACTION_CANCEL ends the gesture the same way as ACTION_UP.
     */
    public final boolean handleEndPointTouch(MotionEvent event, MapView view) {
        Projection projection = view.getProjection();
        Context context = view.getContext();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The target uses the same 20 dp hit radius as route points; a miss leaves
                // dragStart null so later moves return false.
                Point startPoints = new Point((int) event.getX(), (int) event.getY());
                LatLngAlt goalPoint = entryOption.getTarget();

                Point markerPos = projection.toPixels(new GeoPoint(goalPoint.getLatitude(), goalPoint.getLongitude()), null);
                if (isNear(markerPos, startPoints, theme.dpToPx(20))) {
                    dragStart = startPoints;
                    HapticFeedback haptic = HapticFeedback.INSTANCE;
                    haptic.perform(context);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // A non-null tempPoint means the drag passed the threshold and the target has
                // actually moved.
                Waypoint goalPoint = tempPoint;
                if (goalPoint != null) {
                    // The last entry is the target's dropped position, because the target is
                    // changed in place during the drag.
                    ArrayList<LatLng> boundLatLngs = new ArrayList<>();
                    boundLatLngs.add(new LatLng(entryOption.getAnchor()));
                    for (LatLngAlt point : entryOption.getPoints()) {
                        boundLatLngs.add(new LatLng(point));
                    }
                    boundLatLngs.add(new LatLng(entryOption.getTarget()));

                    // Unlike route points, which must stay out of obstacles, the target must stay
                    // inside the boundary.
                    if (landOptimizer != null && !landOptimizer.isInsideBound(new LatLng(entryOption.getTarget()))) {
                        // tempPoint holds the target's latitude in its longitude field and the
                        // reverse, so reading them crosswise here puts back the original
                        // coordinates.
                        entryOption.getTarget().setLatitude(goalPoint.getLongitude());
                        entryOption.getTarget().setLongitude(goalPoint.getLatitude());

                        Toast.makeText(
                                context,
                                StringResProvider.INSTANCE.getString(StringResources.operation_check_salf_point),
                                Toast.LENGTH_SHORT
                        ).show();
                        view.invalidate();
                    } else if (landOptimizer != null && landOptimizer.crossesObstacle(boundLatLngs)) {
                        entryOption.getTarget().setLatitude(goalPoint.getLongitude());
                        entryOption.getTarget().setLongitude(goalPoint.getLatitude());
                        view.invalidate();
                        Toast.makeText(
                                context,
                                StringResProvider.INSTANCE.getString(StringResources.operation_route_obs_hit),
                                Toast.LENGTH_SHORT
                        ).show();
                    } else if (dragging) {
                        Function1<? super EntryOptions, Unit> onChanged = this.onChanged;
                        if (onChanged != null) {
                            onChanged.invoke(entryOption);
                        }
                    }
                } else if (dragging) {
                    Function1<? super EntryOptions, Unit> onChanged = this.onChanged;
                    if (onChanged != null) {
                        onChanged.invoke(entryOption);
                    }
                }
                // Reset for both ACTION_UP and ACTION_CANCEL; the return value is therefore false
                // on release.
                dragging = false;
                dragStart = null;
                tempPoint = null;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                Point startPoints = dragStart;
                if (startPoints == null) return false;
                Point endPoints = new Point((int) event.getX(), (int) event.getY());
                // Same 3 dp drag threshold as route points, on either axis.
                if (Math.abs(endPoints.y - startPoints.y) > theme.dpToPx(3) ||
                        Math.abs(endPoints.x - startPoints.x) > theme.dpToPx(3)) {
                    if (!dragging) {
                        dragging = true;
                        LatLngAlt target = entryOption.getTarget();

                        // The backup stores latitude in its longitude field and longitude in its
                        // latitude field; every read below swaps them back, so both sides must
                        // change together. Its flags and sequence values are set, but only the two
                        // coordinate fields are read in this class.
                        Waypoint backup = new Waypoint();
                        backup.setFlags(8);
                        backup.setSequence(1);
                        backup.setLongitude(target.getLatitude());
                        backup.setLatitude(target.getLongitude());
                        tempPoint = backup;
                    }
                }
                Waypoint tempWaypoint = tempPoint;
                // Below the threshold there is no backup yet, so the event is passed on to the
                // other handlers.
                if (tempWaypoint == null) {
                    return false;
                }
                if (dragging) {
                    Waypoint backup = tempWaypoint;
                    // Same fixed-origin offset as in handleEntryTouch, with the backup's fields
                    // read crosswise to get latitude and longitude.
                    Point oldPos = projection.toPixels(new GeoPoint(
                            backup.getLongitude(),
                            backup.getLatitude()
                    ), null);
                    oldPos.x += (endPoints.x - startPoints.x);
                    oldPos.y += (endPoints.y - startPoints.y);
                    IGeoPoint geoPoint = projection.fromPixels(oldPos.x, oldPos.y);
                    entryOption.getTarget().setLatitude(geoPoint.getLatitude());
                    entryOption.getTarget().setLongitude(geoPoint.getLongitude());
                    view.invalidate();
                }
                break;
            }
        }
        return dragging;
    }

    /**
     * Inserts a new route point by dragging a midpoint icon. Nothing is inserted until the finger
     * moves more than 2 dp; the result is true whenever a midpoint is held, including on the
     * ACTION_DOWN that hits it, so handleEntryTouch does not see that down.
     */
    public final boolean handleVirtualPointTouch(MotionEvent event, MapView view) {
        Context context = view.getContext();
        Projection projection = view.getProjection();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                Point down = new Point((int) event.getX(), (int) event.getY());
                // Recorded even without a hit; a move also needs virtualPoint, so this alone
                // starts nothing.
                virtualStart = down;
                int n = virtualPoints.size();
                if (n > 0) {
                    int i = 0;
                    do {
                        int i2 = i + 1;
                        SprayParams p = virtualPoints.get(i);
                        SprayParams item = p;
                        Point temp = projection.toPixels(new GeoPoint(item.getScale(), item.getOffset()), null);
                        Point point = temp;
                        // Midpoints use an 18 dp hit radius, smaller than the 20 dp for route
                        // points and the target.
                        if (isNear(point, down, theme.dpToPx(18))) {
                            virtualPoint = item;
                            HapticFeedback haptic = HapticFeedback.INSTANCE;
                            haptic.perform(context);
                            break;
                        }
                        if (i2 >= n) {
                            break;
                        }
                        i = i2;
                    } while (true);
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                SprayParams target = virtualPoint;
                LatLngAlt temp = insertedPoint;
                // No point was inserted, either because nothing was hit or because the icon was
                // held without moving; the route is left unchanged.
                if (target == null || temp == null) {
                    if (target != null) {
                        target.setEnabled(false);
                    }
                    virtualPoint = null;
                    insertedPoint = null;
                    virtualStart = null;
                    return false;
                }

                // The point list already contains the inserted point at its dropped position.
                ArrayList<LatLng> boundLatLngs = new ArrayList<>();
                boundLatLngs.add(new LatLng(entryOption.getAnchor()));
                for (LatLngAlt point : entryOption.getPoints()) {
                    boundLatLngs.add(new LatLng(point));
                }
                boundLatLngs.add(new LatLng(entryOption.getTarget()));

                // On rejection the inserted point is moved back to the midpoint and removed from
                // the list, which leaves the route as it was before the gesture.
                if (landOptimizer != null && landOptimizer.isInObstacle(new LatLng(temp))) {
                    temp.setLatitude(target.getScale());
                    temp.setLongitude(target.getOffset());
                    entryOption.getPoints().remove(temp);
                    view.invalidate();
                    Toast.makeText(
                            context,
                            StringResProvider.INSTANCE.getString(StringResources.operation_assist_point_no_in_obs),
                            Toast.LENGTH_SHORT
                    ).show();
                } else if (landOptimizer != null && landOptimizer.crossesObstacle(boundLatLngs)) {
                    temp.setLatitude(target.getScale());
                    temp.setLongitude(target.getOffset());
                    entryOption.getPoints().remove(temp);
                    view.invalidate();
                    Toast.makeText(
                            context,
                            StringResProvider.INSTANCE.getString(StringResources.operation_route_obs_hit),
                            Toast.LENGTH_SHORT
                    ).show();
                } else {
                    // isEnabled is true only after an insertion, so this reports a change only
                    // when a point was really added.
                    SprayParams p = virtualPoint;
                    if (p != null && p.isEnabled()) {
                        Function1<? super EntryOptions, Unit> onChanged = this.onChanged;
                        if (onChanged != null) {
                            onChanged.invoke(entryOption);
                        }
                    }
                }

                // Disabling and clearing virtualPoint lets updateVirtualPoints rebuild the
                // midpoints on the next draw.
                SprayParams p2 = virtualPoint;
                if (p2 != null) {
                    p2.setEnabled(false);
                }

                virtualPoint = null;
                insertedPoint = null;
                virtualStart = null;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                Point startPoints = virtualStart;
                if (startPoints == null) {
                    return false;
                }
                SprayParams target = virtualPoint;
                if (target == null) return false;
                Point endPoints = new Point((int) event.getX(), (int) event.getY());
                // A 2 dp threshold, smaller than the 3 dp used by the other two handlers.
                if (Math.abs(endPoints.y - startPoints.y) > theme.dpToPx(2) ||
                        Math.abs(endPoints.x - startPoints.x) > theme.dpToPx(2)) {
                    // isEnabled marks that this midpoint has already inserted its point, so each
                    // gesture inserts at most once.
                    if (!target.isEnabled()) {
                        SprayParams p = target;
                        LatLngAlt dragPoint = new LatLngAlt();
                        dragPoint.setLatitude(p.getScale());
                        dragPoint.setLongitude(p.getOffset());

                        // 避免越界
                        if (p.getIndex() > entryOption.getPoints().size() - 1) {
                            // Example: with 2 points there are midpoints 0, 1 and 2. Midpoint 1
                            // lies between points 0 and 1 and is inserted at index 1; midpoint 2
                            // lies between point 1 and the target, exceeds size - 1 = 1 and is
                            // appended, so it still lands before the target.
                            entryOption.getPoints().add(dragPoint);
                        } else {
                            entryOption.getPoints().add(p.getIndex(), dragPoint);
                        }
                        p.setEnabled(true);
                        insertedPoint = dragPoint;
                        view.invalidate();
                    }
                }

                // The offset is applied to the midpoint's pixel position, which stays fixed during
                // the drag because updateVirtualPoints does not rebuild while a midpoint is held.
                LatLngAlt temp = insertedPoint;
                if (temp != null) {
                    SprayParams backup = target;
                    Point oldPos = projection.toPixels(new GeoPoint(
                            backup.getScale(),
                            backup.getOffset()
                    ), null);
                    oldPos.x += (endPoints.x - startPoints.x);
                    oldPos.y += (endPoints.y - startPoints.y);
                    IGeoPoint geoPoint = projection.fromPixels(oldPos.x, oldPos.y);
                    temp.setLatitude(geoPoint.getLatitude());
                    temp.setLongitude(geoPoint.getLongitude());
                    view.invalidate();
                }
                break;
            }
        }
        return virtualPoint == null ? false : true;
    }


    @Override
    public String getId() {
        return "entry_path";
    }

    /**
     * 设置是否为编辑模式
     */
    public final void setEditing(boolean editing) {
        this.editing = editing;
    }

    public final void setEntryOption(EntryOptions option) {
        entryOption = option;
    }

    public final void setLandOptimizer(LandGeoFence optimizer) {
        landOptimizer = optimizer;
    }

    /**
     * Computes one midpoint per route segment with SphericalGeo.midpoint: anchor to first point,
     * each point to the next, and last point to target. n points give n + 1 midpoints, and an
     * empty list gives a single one between anchor and target.
     */
    public final void updateVirtualPoints() {
        // While a midpoint is held, rebuilding would renumber the list after an insertion and
        // replace the object virtualPoint refers to, so the list is kept as it is.
        if (virtualPoint != null) return;

        virtualPoints.clear();
        paint.setPathEffect(null);
        List<LatLngAlt> points = entryOption.getPoints();
        // Copy of the anchor as the start of the first segment.
        LatLngAlt last = new LatLngAlt(entryOption.getAnchor());

        // 该点是映射图标
        for (LatLngAlt point : points) {
            GeoPoint2 middlePos = SphericalGeo.midpoint(last, point);

            SprayParams gpoint = new SprayParams();
            gpoint.setScale(middlePos.getLatitude());
            gpoint.setOffset(middlePos.getLongitude());
            // Each index equals the position in the point list where a point dragged out of this
            // midpoint is inserted.
            gpoint.setIndex(virtualPoints.size());
            virtualPoints.add(gpoint);
            last = point;
        }
        // The segment to the target is always added, whether or not there are any points.
        GeoPoint2 middlePos = SphericalGeo.midpoint(
                last,
                new LatLng(
                        entryOption.getTarget().getLatitude(),
                        entryOption.getTarget().getLongitude()
                )
        );

        SprayParams gpoint = new SprayParams();
        gpoint.setScale(middlePos.getLatitude());
        gpoint.setOffset(middlePos.getLongitude());
        gpoint.setIndex(virtualPoints.size());
        virtualPoints.add(gpoint);
    }

    @Override
    public void draw3(Canvas canvas, MapView2 map) {
        // The boundary outline is drawn only in edit mode and underneath everything else.
        if (editing) {
            LandGeoFence landOptimizer = this.landOptimizer;
            // An absent optimizer or boundary gives an empty list, which buildAssistPath turns
            // into null so nothing is drawn.
            List<LatLng> list = landOptimizer == null ? null : landOptimizer.getBoundaryPoints();
            if (list == null) {
                list = new ArrayList<>();
            }
            // Each path is drawn right after it is built, because all three build methods return
            // the same shared Path.
            Path assistPath = buildAssistPath(list, map.getProjection());
            if (assistPath != null) {
                drawDashedPath(canvas, assistPath);
            }
        }

        // Null when the target is unset, checked before drawing.
        Path virtualPath = buildEntryPath(entryOption, map.getProjection());
        if (virtualPath != null) {
            drawVirtualPath(canvas, virtualPath);
        }
        // The solid route is drawn after the dashed paths so it lies on top of them.
        Path p = buildPath(entryOption, map.getProjection());
        drawBasePath(canvas, p);


        if (editing) {
            drawPathPoints(canvas, entryOption, map);

            // Rebuilt on every edit-mode frame so the midpoint icons follow points moved or
            // inserted by the touch handlers.
            updateVirtualPoints();
            drawVirtualPoints(canvas, map);
        } else {
            drawRoutePoints(canvas, entryOption, map);
        }
        // The target marker is drawn last in both modes, so it covers any route line ending under
        // it.
        drawEndPoint(canvas, entryOption, map);
    }

    /**
     * Clears both the highlighted point and any pending press, so a release after this cannot
     * report a tap.
     */
    public final void resetSelection() {
        selectedIndex = -1;
        pressedIndex = -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e, MapView mapView) {
        // Outside edit mode no route gesture is handled and every event goes to the base overlay.
        if (!editing) {
            return super.onTouchEvent(e, mapView);
        }

        // 多指触控，不处理
        if (e.getPointerCount() > 1) {
            return false;
        }

        // 拖动设置点
        boolean consumed = handleEndPointTouch(e, mapView);
        if (consumed) {
            return true;
        }
        // handleEndPointTouch returns false on ACTION_DOWN once the previous gesture has ended, so
        // every down reaches this handler; a midpoint hit then returns true and the route-point
        // handler never sees that down.
        boolean consumed2 = handleVirtualPointTouch(e, mapView);
        if (consumed2) {
            return true;
        }
        // 拖动路径交点
        boolean consumed3 = handleEntryTouch(e, mapView);
        if (consumed3) {
            return true;
        }
        return super.onTouchEvent(e, mapView);
    }

    /**
     * Removes the selected point and reports the change; an index that is -1 or no longer in range
     * removes nothing and does not call onChanged.
     */
    public final void deleteSelectedPoint() {
        List<LatLngAlt> points = entryOption.getPoints();
        int index = selectedIndex;
        if (index > -1 && index < points.size()) {
            points.remove(index);
            Function1<? super EntryOptions, Unit> onChanged = this.onChanged;
            if (onChanged != null) {
                onChanged.invoke(entryOption);
            }
        }
        // The selection is cleared in every case, including when nothing was removed.
        selectedIndex = -1;
        pressedIndex = -1;
    }

    /**
     * Draws each route point in edit mode as a 6 dp disc with a thin border and a 4 dp inner disc.
     */
    public final void drawPathPoints(Canvas canvas, EntryOptions state, MapView2 map) {
        paint.setPathEffect(null);
        Projection2 projection = map.getProjection();
        List<LatLngAlt> points = state.getPoints();
        int n = points.size();
        if (n > 0) {
            int i = 0;
            do {
                int i2 = i + 1;
                LatLngAlt g = points.get(i);
                PlanePoint screen = projection.latLngToPoint(new LatLng(g.getLatitude(), g.getLongitude()));

                // The selected point swaps the two colors: green outer disc with white center,
                // instead of white outer disc with green center.
                boolean flag = selectedIndex == i;
                // 背景
                paint.setColor(theme.resolveColor(flag ? ColorRes2.operation_green : ColorRes2.operation_white));
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // The border circle below uses the same 6 dp radius and is drawn over this fill.
                canvas.drawCircle((float) screen.getX(), (float) screen.getY(), theme.dpToPx(6), paint);

                // 边框
                paint.setColor(theme.resolveColor(ColorRes2.operation_divider));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(theme.dpToPx(0.5F));
                canvas.drawCircle((float) screen.getX(), (float) screen.getY(), theme.dpToPx(6), paint);

                // 前景
                paint.setColor(theme.resolveColor(!flag ? ColorRes2.operation_green : ColorRes2.operation_white));
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                canvas.drawCircle((float) screen.getX(), (float) screen.getY(), theme.dpToPx(4), paint);

                if (i2 >= n) return;
                i = i2;
            } while (true);
        }
    }

    /**
     * Strokes the anchor-points-target path, in the editing color while editing and the normal
     * color otherwise.
     */
    public final void drawBasePath(Canvas canvas, Path path) {
        paint.setPathEffect(null);
        paint.setStrokeWidth(LandStyle.INSTANCE.getWidths().getSolidWidth());
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(editing ? LandStyle.INSTANCE.getPalette().getEditingColor() : LandStyle.INSTANCE.getPalette().getNormalColor());
        canvas.drawPath(path, paint);
    }

    /**
     * Draws route points outside edit mode at smaller radii (4, 3 and 2 dp) and without selection
     * highlighting.
     */
    public final void drawRoutePoints(Canvas canvas, EntryOptions state, MapView2 map) {
        paint.setPathEffect(null);
        Projection2 projection = map.getProjection();
        List<LatLngAlt> points = state.getPoints();
        int n = points.size();
        if (n > 0) {
            int i = 0;
            do {
                int i2 = i + 1;
                LatLngAlt g = points.get(i);
                PlanePoint screen = projection.latLngToPoint(new LatLng(g.getLatitude(), g.getLongitude()));
                // 背景
                paint.setColor(theme.resolveColor(ColorRes2.operation_white));
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                canvas.drawCircle((float) screen.getX(), (float) screen.getY(), theme.dpToPx(4), paint);

                // 边框
                paint.setColor(theme.resolveColor(ColorRes2.operation_divider));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(theme.dpToPx(0.5F));
                canvas.drawCircle((float) screen.getX(), (float) screen.getY(), theme.dpToPx(3), paint);

                // 前景
                paint.setColor(theme.resolveColor(ColorRes2.operation_green));
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                canvas.drawCircle((float) screen.getX(), (float) screen.getY(), theme.dpToPx(2), paint);

                if (i2 >= n) return;
                i = i2;
            } while (true);
        }
    }

    /**
     * Draws the boundary outline with the shared dash effect; the next draw method resets the
     * effect before drawing.
     */
    public final void drawDashedPath(Canvas canvas, Path path) {
        paint.setStrokeWidth(LandStyle.INSTANCE.getWidths().getDashedWidth());
        paint.setPathEffect(dashEffect);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(LandStyle.INSTANCE.getPalette().getDashedColor());
        canvas.drawPath(path, paint);
    }

    /**
     * Uses the same look as an unselected edit-mode point, at the same size in both modes.
     */
    public final void drawEndPoint(Canvas canvas, EntryOptions state, MapView2 map) {
        paint.setPathEffect(null);
        Projection2 projection = map.getProjection();

        LatLngAlt g = state.getTarget();
        PlanePoint screen = projection.latLngToPoint(new LatLng(g.getLatitude(), g.getLongitude()));

        // 背景
        paint.setColor(theme.resolveColor(ColorRes2.operation_white));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle((float) screen.getX(), (float) screen.getY(), theme.dpToPx(6), paint);

        // 边框
        paint.setColor(theme.resolveColor(ColorRes2.operation_divider));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(theme.dpToPx(0.5F));
        canvas.drawCircle((float) screen.getX(), (float) screen.getY(), theme.dpToPx(6), paint);

        // 前景
        paint.setColor(theme.resolveColor(ColorRes2.operation_green));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle((float) screen.getX(), (float) screen.getY(), theme.dpToPx(4), paint);
    }

    /**
     * buildEntryPath can return null, so null is accepted and skipped here.
     */
    public final void drawVirtualPath(Canvas canvas, Path path) {
        if (path == null) return;

        paint.setPathEffect(dashEffect);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(LandStyle.INSTANCE.getWidths().getSolidWidth());
        paint.setColor(LandStyle.INSTANCE.getPalette().getEditingColor());
        canvas.drawPath(path, paint);
    }

    /**
     * Draws the add-point icon at each segment midpoint, leaving out the one whose index matches
     * the held midpoint so it disappears while being dragged.
     */
    public final void drawVirtualPoints(Canvas canvas, MapView2 map) {
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.STROKE);

        Projection2 projection = map.getProjection();
        SprayParams index = virtualPoint;

        int n = virtualPoints.size();
        if (n > 0) {
            int i = 0;
            do {
                int i2 = i + 1;
                SprayParams p = virtualPoints.get(i);
                SprayParams gPoint = p;

                // 正在拖动的虚拟点不绘制
                if (index == null || index.getIndex() != i) {
                    PlanePoint screen = projection.latLngToPoint(new LatLng(gPoint.getScale(), gPoint.getOffset()));
                    MapMarkerPainter.INSTANCE.drawDrawable(canvas,
                            addPointIcon,
                            (float) screen.getX(),
                            (float) screen.getY(),
                            0.5f,
                            0.5f,
                            0f
                    );
                }

                if (i2 >= n) return;
                i = i2;
            } while (true);
        }
    }

    /**
     * Projects anchor, each point in order and target to screen coordinates and joins them with
     * straight lines; with no points the path is a single line from anchor to target.
     */
    public final Path buildPath(EntryOptions state, Projection2 map) {
        path.rewind();

        LatLngAlt dot = state.getAnchor();
        PlanePoint prev = map.latLngToPoint(new LatLng(dot.getLatitude(), dot.getLongitude()));
        path.moveTo((float) prev.getX(), (float) prev.getY());

        Iterator<LatLngAlt> it = state.getPoints().iterator();
        while (it.hasNext()) {
            LatLngAlt p = it.next();
            PlanePoint point = map.latLngToPoint(new LatLng(p.getLatitude(), p.getLongitude()));
            path.lineTo((float) point.getX(), (float) point.getY());
        }

        LatLngAlt target = state.getTarget();
        PlanePoint way = map.latLngToPoint(new LatLng(target.getLatitude(), target.getLongitude()));
        path.lineTo((float) way.getX(), (float) way.getY());
        return path;
    }

    /**
     * Needs more than three boundary points; three or fewer return null without touching the
     * shared path.
     */
    public final Path buildAssistPath(List<LatLng> assistPoints, Projection2 map) {
        if (assistPoints.size() <= 3) return null;

        path.rewind();
        LatLng prev = assistPoints.get(0);
        PlanePoint point1 = map.latLngToPoint(new LatLng(prev.getLatitude(), prev.getLongitude()));
        path.moveTo((float) point1.getX(), (float) point1.getY());

        Iterator<LatLng> it = assistPoints.iterator();
        while (it.hasNext()) {
            LatLng p = it.next();
            PlanePoint point = map.latLngToPoint(new LatLng(p.getLatitude(), p.getLongitude()));
            path.lineTo((float) point.getX(), (float) point.getY());
        }

        return path;
    }

    /**
     * Reads the overlay's own entryOption, the same object draw3 passes in, and starts the path at
     * the target before following the extra points in order.
     */
    public final Path buildEntryPath(EntryOptions state, Projection2 map) {
        LatLngAlt c = entryOption.getTarget();
        List<LatLngAlt> prefixPath = entryOption.getExtraPoints();
        // A latitude or longitude within 1.0E-6 degrees of zero counts as an unset target; for
        // example a target at latitude 0.0000005 returns null and nothing is drawn.
        if (Math.abs(c.getLatitude()) < 1.0E-6d || Math.abs(c.getLongitude()) < 1.0E-6d) {
            return null;
        }

        path.rewind();
        PlanePoint point1 = map.latLngToPoint(new LatLng(c.getLatitude(), c.getLongitude()));

        path.moveTo((float) point1.getX(), (float) point1.getY());

        Iterator<LatLngAlt> it = prefixPath.iterator();
        while (it.hasNext()) {
            LatLngAlt p2 = it.next();
            PlanePoint point2 = map.latLngToPoint(new LatLng(p2.getLatitude(), p2.getLongitude()));
            path.lineTo((float) point2.getX(), (float) point2.getY());
        }
        return path;
    }

}
