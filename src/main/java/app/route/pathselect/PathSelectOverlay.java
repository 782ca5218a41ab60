/*
 * Draws route reference lines on the map, lets a short tap toggle each line in or out of the
 * selection, and reports the chosen lines. draw2 strokes every reference, overdraws selected ones
 * in the highlight colour, then puts a numbered badge on each. onTouchEvent turns a quick press
 * into onTapSelect, which hit-tests line segments in pixels. Before each edit to selected, a
 * deep-copied snapshot is pushed onto undoStack, and undo and redo move snapshots between the two
 * stacks. beginSelecting, endSelecting and cancelSelecting set the selecting flag and send the
 * derived button states to the listener, while build and submit convert lines to ReferenceLine
 * objects for resultCallback.
 */
package app.route.pathselect;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.google.gson.Gson;
import com.ralranix.operation.land.model.Route;
import com.ralranix.support.basecompat.kit.AppKit;
import com.ralranix.support.geo.LatLng;

import app.map.api.MapView2;
import app.map.api.Projection2;
import app.map.impl.render.BaseOverlay;
import app.map.overlay2.LandStyle;
import app.core.GsonHolder;
import app.geo.PlanePoint;
import spray.mission.model.ReferenceLine;
import spray.mission.model.ReferencePoint;
import spray.mission.model.RouteReferenceList;
import app.ui.helper.ContextResources;
import app.util5.Logger;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;


import org.osmdroid.api.IProjection;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public final class PathSelectOverlay extends BaseOverlay {
    /**
     * Lines that are drawn and hit-tested; setReferences replaces this list wholesale.
     */
    public List<Route.Reference> references = new ArrayList<>();
    /**
     * Current selection. Membership is decided by id through getSameTypeCmd, not by object
     * identity, because restored snapshots hold deep copies rather than the objects in references.
     */
    public List<Route.Reference> selected = new ArrayList<>();
    /**
     * Selection snapshots, with the last element as the top. redo pops this stack, and every new
     * edit clears it.
     */
    public final List<RouteReferenceList> redoStack = new ArrayList<>();
    /**
     * Selection snapshots taken before each edit; undo pops the last element.
     */
    public final List<RouteReferenceList> undoStack = new ArrayList<>();
    public PathSelectListener listener;
    public Function1<? super List<ReferenceLine>, Unit> resultCallback;
    public final Paint paint = new Paint();
    /**
     * Single reusable Path that toScreenPath rewinds and refills on every call, so a returned path
     * is only valid until the next call.
     */
    public final Path path = new Path();
    /**
     * True while the user is editing; hasPendingSelection and therefore build require it.
     */
    public boolean selecting = false;
    /**
     * Selection supplied before editing; submit reports this list and isSelectionChanged compares
     * the current selection against it.
     */
    public List<Route.Reference> initialSelection = new ArrayList<>();
    /**
     * Time of the last ACTION_DOWN in milliseconds, used to tell a tap from a longer press or
     * drag.
     */
    public long lastTouchMillis = 0;

    // 监听器接口
    public interface PathSelectListener {
        /**
         * Called from beginSelecting with the selecting flag and whether selected is empty.
         */
        void onSelectionUpdated(boolean selecting, boolean selectionEmpty);
        // 状态回调
        void onStateChanged(
                boolean canUndo,
                boolean canRedo,
                boolean hasPendingSelection,
                boolean canSelectAll,
                boolean canClearSelection
        );
        // 供外部使用，当参考线有变化时回调
        void onPathsChanged(List<Route.Reference> paths);
    }

    public PathSelectOverlay() {
        paint.setAntiAlias(true);
    }

    @Override
    public String getId() {
        return PathSelectOverlay.class.getSimpleName();
    }

    @Override
    public void draw2(Canvas canvas, MapView2 map) {
        Projection2 projection = map.getProjection();

        // Three passes in this order so highlighted strokes lie over plain ones and the badges lie
        // over both.
        for(var refer : references) {
            Path pathScreen = toScreenPath(refer, projection);
            if(pathScreen == null)
                continue;
            drawPath(canvas, pathScreen);
        }

        for(var refer : selected) {
            Path pathScreen = toScreenPath(refer, projection);
            if(pathScreen == null)
                continue;
            drawHighlightedPath(canvas, pathScreen);
        }

        for(int i = 0; i < references.size(); ++i) {
            Route.Reference refer = references.get(i);
            // The badge number is the reference id plus one, not its position in the list; the id
            // is narrowed to int.
            drawMarker(canvas, projection, refer, (int) refer.getId());
        }
    }

    /**
     * Places the badge at the midpoint of the first two points, e.g. (30.0, 120.0) and (30.2,
     * 120.4) give (30.1, 120.2). References with fewer than two points get no badge.
     */
    public void drawMarker(Canvas canvas, Projection2 projection, Route.Reference refer, int index) {
        List<Route.Point> points = refer.getPoints();
        if(points.size() < 2)
            return;
        Route.Point pa = CollectionsKt.first(points);
        Route.Point pb = points.get(1);
        LatLng l = new LatLng(
                (pa.getLat() + pb.getLat()) / 2,
                (pa.getLng() + pb.getLng()) / 2
        );

        ContextResources res = AppKit.instance.getKit();
        PlanePoint center = projection.coordsToPoint(l.getLatitude(), l.getLongitude());
        boolean selected = isSelected(refer);

        // back ground
        Paint p = paint;
        // Outer 12dp disc uses the marker fill when selected and the marker border otherwise.
        if(selected) {
            p.setStyle(Paint.Style.FILL);
            p.setAntiAlias(true);
            p.setColor(LandStyle.instance.getPalette().getMarkerFill());
            canvas.drawCircle((float) center.getX(), (float) center.getY(), res.dpToPx(12f), p);
        } else {
            p.setStyle(Paint.Style.FILL);
            p.setAntiAlias(true);
            p.setColor(LandStyle.instance.getPalette().getMarkerBorder());
            canvas.drawCircle((float) center.getX(), (float) center.getY(), res.dpToPx(12f), p);
        }

        p = paint;
        // Inner 10dp disc drawn over the outer one leaves a 2dp ring, and its colour also flips
        // with the selection state.
        if(selected) {
            p.setStyle(Paint.Style.FILL);
            p.setAntiAlias(true);
            p.setColor(LandStyle.instance.getPalette().getHighlight());
            canvas.drawCircle((float) center.getX(), (float) center.getY(), res.dpToPx(10f), p);
        } else {
            p.setStyle(Paint.Style.FILL);
            p.setAntiAlias(true);
            p.setColor(LandStyle.instance.getPalette().getMarkerFill());
            canvas.drawCircle((float) center.getX(), (float) center.getY(), res.dpToPx(10f), p);
        }

        String text = String.valueOf(index + 1);
        p = paint;
        p.setAntiAlias(true);
        p.setFakeBoldText(true);
        if(selected) {
            p.setColor(LandStyle.instance.getPalette().getMarkerFill());
        } else {
            p.setColor(LandStyle.instance.getPalette().getMarkerText());
        }
        p.setTextSize(res.spToPx(14f));
        int tw = res.measureTextWidth(paint, text);
        float rr = res.dpToPx(12f);
        RectF rect = new RectF(
                (float) center.getX() - rr, (float) center.getY() - rr,
                (float) center.getX() + rr, (float) center.getY() + rr
        );
        Paint.FontMetrics fontMetrics = p.getFontMetrics();
        // Offset from the box centre to the baseline that centres the glyphs vertically: with top
        // -20 and bottom 5, m = 12.5 - 5 = 7.5, so the baseline sits 7.5px below centerY.
        float m = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        float baseline = rect.centerY() + m;
        // Shifting left by half the measured width centres the text horizontally on the badge.
        canvas.drawText(text, (float)  center.getX() - tw / 2f, baseline, p);
    }

    /**
     * Both stroke helpers reset the path effect, style and width on the shared paint, because
     * drawMarker leaves it in FILL style.
     */
    public void drawPath(Canvas canvas, Path pathScreen) {
        Paint p = paint;
        p.setPathEffect(null);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(LandStyle.instance.getStroke().getWidth());
        p.setColor(LandStyle.instance.getPalette().getPath());
        canvas.drawPath(pathScreen, p);
    }

    public void drawHighlightedPath(Canvas canvas, Path pathScreen) {
        Paint p = paint;
        p.setPathEffect(null);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(LandStyle.instance.getStroke().getWidth());
        p.setColor(LandStyle.instance.getPalette().getHighlight());
        canvas.drawPath(pathScreen, p);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        Projection projection = mapView.getProjection();
        // Only down and up are inspected. The event is always passed on to super, so the map still
        // receives it.
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchMillis = Calendar.getInstance().getTimeInMillis();
                break;

            case MotionEvent.ACTION_UP:
                // 按下到抬起小于200ms视为点击
                long closeTime = Calendar.getInstance().getTimeInMillis();
                long span = closeTime - lastTouchMillis;
                // For example, down at 1000 ms and up at 1150 ms gives 150, which counts as a tap;
                // a 250 ms span is ignored.
                if(span < 200) {
                    onTapSelect(projection, event);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event, mapView);
    }

    // 点击直接选中
    public boolean onTapSelect(Projection projection, MotionEvent motionEvent) {
        for(var r : this.references) {
            if(isTouchingPath(projection, motionEvent, r)) {
                // 点中则 开始生成执行栈 开始选中
                pushUndo();
                redoStack.clear();
                // A line with the same id already in selected is removed, otherwise the tapped
                // reference is added, so repeated taps toggle it.
                if(null != getSameTypeCmd(r)) {
                    if(selected.contains(getSameTypeCmd(r)))
                        selected.remove(getSameTypeCmd(r));
                } else {
                    selected.add(r);
                }
                beginSelecting();
                return true;
            }
        }
        return false;
    }

    public void endSelecting() {
        selecting = false;
        // 通知状态变化
        notifyState();
    }

    public void beginSelecting() {
        selecting = true;
        notifyState();
        if(listener != null) {
            listener.onSelectionUpdated(selecting, isSelectEmpty());
        }
    }

    /**
     * Both push methods store deep copies, so later changes to the objects in selected do not
     * alter saved snapshots.
     */
    public void pushRedo() {
        RouteReferenceList cmd = new RouteReferenceList();
        cmd.getReferences().addAll(copyPathsSnapshot(this.selected));
        this.redoStack.add(cmd);
    }
    public void pushUndo() {
        RouteReferenceList cmd = new RouteReferenceList();
        cmd.getReferences().addAll(copyPathsSnapshot(this.selected));
        this.undoStack.add(cmd);
    }

    public void undo() {
        undo(true);
    }

    /**
     * With redo true, the current selection goes onto redoStack before the top of undoStack is
     * restored. An empty undoStack leaves everything unchanged and pushes nothing.
     */
    public void undo(boolean redo) {
        if(undoStack.size() == 0)
            return;
        // 如果是开始编辑模式， 将编辑前的数据放到redo栈里
        if(redo) {
            this.pushRedo();
        }
        if(undoStack.size() > 0) {
            RouteReferenceList pathSnapshot = CollectionsKt.last(undoStack);
            undoStack.remove(CollectionsKt.getLastIndex(undoStack));
            restoreSnapshot(pathSnapshot);
        }
    }

    /**
     * Refills the existing selected list instead of replacing it, then re-enters selecting mode
     * and notifies the listener.
     */
    public void restoreSnapshot(RouteReferenceList pathSnapshot) {
        selected.clear();
        selected.addAll(pathSnapshot.getReferences());
        beginSelecting();
    }

    public void redo() {
        // The current selection is pushed onto undoStack before redoStack is checked, and
        // beginSelecting runs whether or not a snapshot was restored.
        pushUndo();
        if(redoStack.size() > 0) {
            RouteReferenceList pathSnapshot = CollectionsKt.last(redoStack);
            redoStack.remove(CollectionsKt.getLastIndex(redoStack));
            restoreSnapshot(pathSnapshot);
        }
        beginSelecting();
    }

    public void selectAll() {
        // Recorded as an edit: snapshot first, then redo history dropped.
        pushUndo();
        redoStack.clear();
        selected.clear();
        selected.addAll(references);
        beginSelecting();
    }

    public void clearSelection() {
        pushUndo();
        redoStack.clear();
        selected.clear();
        beginSelecting();
    }

    /**
     * Reports the initial selection rather than the edited one, then leaves selecting mode.
     */
    public void submit() {
        List<ReferenceLine> list = toReferenceLines(initialSelection);
        Function1<? super List<ReferenceLine>, Unit> callback = resultCallback;
        if (callback != null) {
            callback.invoke(list);
        }
        endSelecting();
    }
    public void build() {
        // Acts only while selecting with a non-empty selection. endSelecting clears the flag, so a
        // second call reaches the else branch and only logs.
        if(hasPendingSelection()) {
            List<ReferenceLine> list = toReferenceLines(selected);
            Function1<? super List<ReferenceLine>, Unit> callback = resultCallback;
            if (callback != null) {
                callback.invoke(list);
            }
            endSelecting();
            // 通知外部即 selected里面是构建的新参考线
            onSelectedPathsChanged();
        } else {
            Logger.instance.logLongDebug("ooo", "已经构建过，无需再次构建！");
        }
    }

    public boolean isSelected(Route.Reference step) {
        return null != getSameTypeCmd(step);
    }

    /**
     * Linear scan that returns the first selected reference whose id equals step's id, or null
     * when none does.
     */
    public Route.Reference getSameTypeCmd(Route.Reference step) {
        List<Route.Reference> objects = selected;
        Route.Reference cmd = null;
        for (var e : objects) {
            if (step.getId() == e.getId()) {
                cmd = e;
                break;
            }
        }
        return cmd;
    }

    // 将path转化为屏幕坐标即screen projection
    public Path toScreenPath(Route.Reference refer, Projection2 projection) {
        List<Route.Point> points = refer.getPoints();
        Path path = this.path;
        // rewind clears previous contours; an empty point list yields an empty path, never null.
        path.rewind();
        if(!points.isEmpty()) {
                for(int i = 0, count = points.size(); i < count; ++i) {
                    Route.Point point = points.get(i);
                    PlanePoint pt = projection.coordsToPoint(point.getLat(), point.getLng());
                    if(i == 0) {
                        path.moveTo((float) pt.getX(), (float) pt.getY());
                    } else {
                        path.lineTo((float) pt.getX(), (float) pt.getY());
                    }
                }
        }
        return path;
    }

    /**
     * Projects each consecutive pair of points to pixels and tests the tap against that segment
     * with a 10dp tolerance; a reference with fewer than two points never matches.
     */
    public boolean isTouchingPath(IProjection projection, MotionEvent motionEvent, Route.Reference reference) {
        Route.Point lastPoint = null;
        List<Route.Point> points = reference.getPoints();
        Point tapPoint = new Point((int) motionEvent.getX(), (int) motionEvent.getY());

        for (Route.Point point : points) {
            if (lastPoint != null) {
                Point lastPointInPixel = projection.toPixels(new GeoPoint(lastPoint.getLat(), lastPoint.getLng()), null);
                Point pointInPixel = projection.toPixels(new GeoPoint(point.getLat(), point.getLng()), null);

                // 调用函数计算触摸点到线段的距离
                if (isNearSegment(tapPoint, lastPointInPixel, pointInPixel, AppKit.instance.getKit().dpToPx(10f))){
                    return true; // 触摸到了这条线
                }
            }
            lastPoint = point;
        }
        return false; // 触摸点没有接近任何一条线
    }
    public void cancelSelecting() {
        selecting = false;
        notifyState();
    }
    public void notifyState() {
        if (listener != null) {
            listener.onStateChanged(
                    canUndo(),
                    canRedo(),
                    hasPendingSelection(),
                    !isAllSelected(),
                    !isSelectEmpty()
            );
        }
    }
    public boolean isSelectEmpty() {
        return selected.size() == 0;
    }

    public boolean canUndo() {
        return !undoStack.isEmpty();
    }

    public boolean canRedo() {
        return !redoStack.isEmpty();
    }

    public boolean isAllSelected() {
        // Compares counts only: with 3 references and 3 selected it returns true.
        return selected.size() == references.size();
    }

    // 当前选中与初始选中是否不同
    public boolean isSelectionChanged() {
        if(selected.size() != initialSelection.size())
            return true;
        // With initial ids {1, 2} and selected ids {1, 3}, the sizes match, but 3 is missing from
        // this set, so the result is true.
        HashSet<Object> ids = new HashSet<>();
        for(var r : initialSelection) {
            ids.add(r.getId());
        }
        for(var r : selected) {
            if(!ids.contains(r.getId()))
                return true;
        }
        return false;
    }

    public boolean hasPendingSelection() {
        return selecting && !isSelectEmpty();
    }


    // 构建后回调
    public void onSelectedPathsChanged() {
        // Nothing is sent for an empty selection; the listener receives a deep copy, so edits to
        // it leave selected untouched.
        if(this.selected.isEmpty())
            return;
        // 通知外部即 selected里面是构建的新参考线
        List<Route.Reference> snapshot = copyPathsSnapshot(this.selected);
        if (listener != null) {
            listener.onPathsChanged(snapshot);
        }
    }

    /**
     * Deep copy by a JSON round trip; RouteListToken supplies the generic list type so elements
     * come back as Route.Reference.
     */
    public List<Route.Reference> copyPathsSnapshot(List<Route.Reference> list) {
        Gson gson = GsonHolder.instance.getGson();
        String json = gson.toJson(list);
        List<Route.Reference> copy = gson.fromJson(json, new RouteListToken().getType());
        return copy;
    }
    public void setListener(PathSelectListener onPathCallback) {
        this.listener = onPathCallback;
    }

    public void setResultCallback(Function1<? super List<ReferenceLine>, Unit> callback) {
        this.resultCallback = callback;
    }

    /**
     * These setters store the caller's list itself, so later changes made through either side are
     * shared.
     */
    public void setInitialSelection(List<Route.Reference> initialSelection) {
        this.initialSelection = initialSelection;
    }

    public void setReferences(List<Route.Reference> references) {
        this.references = references;
    }

    public void setSelected(List<Route.Reference> selected) {
        this.selected = selected;
    }

    public List<ReferenceLine> toReferenceLines(List<Route.Reference> paths) {
        // Capacity comes from the collection size, or 10 when the size is not known.
        List<ReferenceLine> groups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paths, 10));
        for(var c : paths) {
            ReferenceLine pathGroup = new ReferenceLine();
            // The id is narrowed to int for the index, and the reference type becomes the
            // sequence.
            pathGroup.setIndex((int) c.getId());
            pathGroup.setSequence(c.getType());
            List<Route.Point> points = c.getPoints();
            List<ReferencePoint> pathPoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
            for (var ee : points) {
                ReferencePoint p = new ReferencePoint();
                p.setAltitude(ee.getAlt());
                p.setLongitude(ee.getLat());
                p.setLatitude(ee.getLng());
                // Every converted point gets index 1 and point type 1.
                p.setIndex(1);
                p.setPointType(1);
                pathPoints.add(p);
            }
            pathGroup.setPoints(CollectionsKt.toList(pathPoints));
            groups.add(pathGroup);
        }
        // Returns the result through toList rather than the working list.
        return CollectionsKt.toList(groups);
    }
}
