/*
 * Edits a SurveyRoute in place: the route holds a list of references, each a list of points, and
 * the editor adds, moves, nudges and deletes them. Before most changes it pushes a deep copy of
 * the references onto undoStack, made by a Gson round trip. Undo and redo swap snapshots with the
 * live route through restoreRoute, and most edits clear redoStack. referenceIndex and pointIndex
 * hold the selection, with -1 meaning none. Distance checks throw MappingException to refuse a
 * point too close to existing ones.
 */
package app.route.edit;

import com.ralranix.agri.v4.land.common.model.MappingException;
import com.ralranix.agri.v4.land.common.model.SurveyRoute;
import com.ralranix.support.basecompat.kit.AppKit;
import com.ralranix.support.geo.LatLng;

import app.account.session.SessionManager2;
import app.core.GsonHolder;
import app.geo.GeoPoint2;
import geo.spherical.SphericalGeo;
import app.land.convert.SurveyGeometry;
import app.map.api.Projection2;
import app.survey.device.Acs2;
import app.survey.device.DeviceRegistry;
import app.uav.telemetry.state.PositionState;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.osmdroid.util.GeoPoint;

public final class RouteEditor {
    
    /**
     * Edited in place and never replaced; restoreRoute swaps the contents of its reference list,
     * so anyone holding this SurveyRoute sees every change.
     */
    @NotNull
    public final SurveyRoute route;
    
    
    /**
     * With saveRedo true, the current state is first pushed onto redoStack so that redo can return
     * to it. undoStack must not be empty, because last throws on an empty list; canUndo reports
     * whether it is.
     */
    public void undo(boolean saveRedo) {
        if (saveRedo) {
            pushRedo();
        }
        SurveyRoute route = CollectionsKt.last(undoStack);
        List<SurveyRoute> list = undoStack;
        list.remove(CollectionsKt.getLastIndex(list));
        restoreRoute(route);
    }
    
    
    /**
     * Deep-copies the references by serializing them to JSON and parsing them back. Snapshots
     * therefore share no Reference or Point objects with the live route, and later edits cannot
     * alter them.
     */
    public final List<SurveyRoute.Reference> copyReferences() {
        String json = GsonHolder.instance.getGson().toJson(route.getReferences());
        Object fromJson = GsonHolder.instance.getGson().fromJson(json, new TypeToken<List<? extends SurveyRoute.Reference>>() {}.getType());
        Intrinsics.checkNotNullExpressionValue(fromJson, "GsonHelper.gson.fromJson(json,\n            object : TypeToken<List<SurveyRoute.Reference>>() {}.type\n        )");
        return (List<SurveyRoute.Reference>) fromJson;
    }
    
    /**
     * Clears and refills the existing list instead of replacing it. The snapshot's Reference
     * objects become the live ones, which is why undo and redo remove the snapshot from its stack.
     */
    public final void restoreRoute(SurveyRoute surveyRoute) {
        route.getReferences().clear();
        route.getReferences().addAll(surveyRoute.getReferences());
    }
    
    /**
     * 添加点
     */
    public final void insertPoint(List<SurveyRoute.Point> list, GeoPoint2 geoPoint2, int index, boolean withBase) {
        // Validation runs before pushUndo, so a refused point leaves no undo entry; this method
        // does not clear redoStack, but insertPointInReference does.
        SurveyGeometry.companion.validateDistanceToAll(geoPoint2, list, 1.5d);
        pushUndo();
        list.add(index, createPoint(geoPoint2, withBase));
    }
    
    /**
     * Builds a new point at the given position, stamped with the current time and the session
     * user's guid. With withBase it also attaches the current base, which is null when no device
     * is selected; without it, basepoint stays unset.
     */
    public final SurveyRoute.Point createPoint(GeoPoint2 geoPoint2, boolean withBase) {
        SurveyRoute.Point point = new SurveyRoute.Point();
        point.setAltitude(Double.MIN_VALUE);
        point.setLatitude(geoPoint2.getLatitude());
        point.setLongitude(geoPoint2.getLongitude());
        point.setSource(1);
        point.setCreateAt(System.currentTimeMillis());
        point.setCreateBy(SessionManager2.Companion.getInstance().getUser().getGuid());
        if (withBase) {
            point.setBasepoint(buildCurrentBase());
        }
        return point;
    }
    
    /**
     * Returns null when no device is selected; otherwise it fills a Base from the selected
     * device's station info.
     */
    @Nullable
    public final SurveyRoute.Base buildCurrentBase() {
        SurveyRoute.Base base = new SurveyRoute.Base();
        Acs2 selectedDevice = DeviceRegistry.INSTANCE.getSelectedDevice();
        if (selectedDevice == null) {
            return null;
        }
        PositionState stationInfo = selectedDevice.getStationInfo();
        base.setAccuracy(stationInfo.getRouteIndex());
        base.setLat(stationInfo.getLongitude());
        base.setLng(stationInfo.getLatitude());
        base.setAlt(stationInfo.getAltitude());
        base.setBsId(stationInfo.getMode());
        return base;
    }
    
    /**
     * Moves an existing point without pushing undo; unlike createPoint, a false withBase clears
     * any basepoint the point had.
     */
    public final void updatePoint(SurveyRoute.Point point, GeoPoint2 geoPoint2, boolean withBase) {
        point.setLatitude(geoPoint2.getLatitude());
        point.setLongitude(geoPoint2.getLongitude());
        if (withBase) {
            point.setBasepoint(buildCurrentBase());
        } else {
            point.setBasepoint(null);
        }
    }
    
    
    /**
     * A selected reference wins; with referenceIndex at -1 the last reference is used, so the
     * route must hold at least one reference.
     */
    public final List<SurveyRoute.Point> getActivePoints() {
        return referenceIndex >= 0 ? route.getReferences().get(referenceIndex).getPoints() : CollectionsKt.last(route.getReferences()).getPoints();
    }
    
    
    /**
     * Returns true or throws, never false. With dis 1.5 and three points, a new point 1.0 from the
     * first point throws code 1000, and the same distance from the second throws 1014. With only
     * two points, any point that is too near gives 1014.
     */
    public final boolean validatePointDistance(@NotNull GeoPoint2 geoPoint2, @NotNull List<? extends GeoPoint2> list, double dis) {
        if (list.isEmpty()) {
            return true;
        }
        Intrinsics.stringPlus("isValidPoint: points size = ", Integer.valueOf(list.size()));
        int index = 0;
        for (Object obj : list) {
            int next = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            double distance = SphericalGeo.distance((GeoPoint2) obj, geoPoint2);
            String log = "isValidPoint: distanceBetween = " + distance + " ; index= " + index;
            if (distance < dis) {
                // Too close to the first point of a polygon closes the area
                if (list.size() > 2 && index == 0) {
                    throw new MappingException(1000, "区域闭合");
                }
                throw new MappingException(1014, "距离太近,不能添加");
            }
            index = next;
        }
        
        return true;
    }
    
    
    /**
     * True only when both a reference and a point are selected.
     */
    public boolean hasSelectedPoint() {
        if (referenceIndex < 0) {
            return false;
        }
        return pointIndex >= 0;
    }
    
    
    /**
     * Checks against a copy of the list getActivePoints would return; it throws MappingException
     * for a point nearer than dis and returns normally otherwise.
     */
    public void checkPointDistance(@NotNull GeoPoint2 geoPoint2, double dis) {
        Intrinsics.checkNotNullParameter(geoPoint2, "point");
        List arrayList = new ArrayList();
        if (referenceIndex >= 0) {
            List<SurveyRoute.Point> points = route.getReferences().get(referenceIndex).getPoints();
            arrayList.addAll(points);
        } else {
            List<SurveyRoute.Point> lastPoints = CollectionsKt.last(route.getReferences()).getPoints();
            arrayList.addAll(lastPoints);
        }
        validatePointDistance(geoPoint2, arrayList, dis);
    }
    
    public void resetIndices() {
        referenceIndex = -1;
        pointIndex = -1;
    }
    
    
    /**
     * Snapshot for redo: at 50 entries the oldest, at index 0, is dropped before adding, so the
     * stack never exceeds 50.
     */
    public void pushRedo() {
        SurveyRoute surveyRoute = new SurveyRoute();
        List<SurveyRoute.Reference> copyReferences = copyReferences();
        surveyRoute.getReferences().addAll(copyReferences);
        if (redoStack.size() == 50) {
            redoStack.remove(0);
        }
        redoStack.add(surveyRoute);
    }
    
    /**
     * referenceIndex must be valid, since countSelectedPoints reads that reference. With 5 points,
     * index 0 and offset -1 wrap to 4, and index 4 and offset 1 wrap to 0. Nothing changes when no
     * point is selected.
     */
    public final void shiftPointIndex(int offset) {
        int countSelectedPoints = countSelectedPoints();
        int current = pointIndex;
        if (current >= 0 && countSelectedPoints != 0) {
            // Wrap around at both ends of the point list
            if (current + offset < 0) {
                pointIndex = countSelectedPoints + offset;
            } else if (current + offset >= countSelectedPoints) {
                pointIndex = 0;
            } else {
                pointIndex = current + offset;
            }
        }
    }
    
    /**
     * Same 50-entry cap as pushRedo, dropping the oldest snapshot first.
     */
    public void pushUndo() {
        SurveyRoute surveyRoute = new SurveyRoute();
        List<SurveyRoute.Reference> copyReferences = copyReferences();
        surveyRoute.getReferences().addAll(copyReferences);
        if (undoStack.size() == 50) {
            undoStack.remove(0);
        }
        undoStack.add(surveyRoute);
    }
    
    public boolean canUndo() {
        return !undoStack.isEmpty();
    }
    
    public boolean canRedo() {
        StringBuilder sb = new StringBuilder();
        
        sb.append("isRedoEnable: mCacheRouteRedoSource size = ");
        sb.append(redoStack.size());
        String log = sb.toString();
        return !redoStack.isEmpty();
    }
    
    /**
     * Pushes the current state onto undoStack first so an undo can return to it; redoStack must
     * not be empty.
     */
    public final void redo() {
        pushUndo();
        SurveyRoute route = CollectionsKt.last(redoStack);
        List<SurveyRoute> list = redoStack;
        list.remove(CollectionsKt.getLastIndex(list));
        restoreRoute(route);
    }
    
    /**
     * Appends to the end of the given reference after a 1.5 distance check. A refused point throws
     * before any undo entry is pushed, and a successful one clears redoStack.
     */
    public void appendPoint(int i, int referenceIndex, @NotNull LatLng latLng, boolean withBase) {
        Intrinsics.checkNotNullParameter(latLng, "newPoint");
        List<SurveyRoute.Point> points = route.getReferences().get(referenceIndex).getPoints();
        SurveyGeometry.companion.validateDistanceToAll(latLng, points, 1.5d);
        pushUndo();
        points.add(createPoint(latLng, withBase));
        redoStack.clear();
    }
    
    /**
     * Marks the current last reference with setEdit(true) and appends an empty one. The new
     * reference becomes the target of getActivePoints while nothing is selected; the route must
     * already hold a reference.
     */
    public final void addReference() {
        pushUndo();
        CollectionsKt.last(route.getReferences()).setEdit(true);
        route.getReferences().add(new SurveyRoute.Reference());
        redoStack.clear();
    }
    
    /**
     * Needs at least two points in the last reference: one point gives false, two give true.
     */
    public final boolean hasEnoughPoints() {
        List<SurveyRoute.Point> points = CollectionsKt.last(route.getReferences()).getPoints();
        return points.size() > 1;
    }
    
    /**
     * Moves the point at the given indices to a new position, with undo support, then clears the
     * selection again; no distance check is made.
     */
    public final void selectPoint(int i, int referenceIndex, int pointIndex, @NotNull GeoPoint2 geoPoint2, boolean withBase) {
        Intrinsics.checkNotNullParameter(geoPoint2, "latLng");
        pushUndo();
        setIndices(referenceIndex, pointIndex);
        updatePoint(route.getReferences().get(referenceIndex).getPoints().get(pointIndex), geoPoint2, withBase);
        resetIndices();
        redoStack.clear();
    }
    
    public final void setIndices(int referenceIndex, int pointIndex) {
        this.referenceIndex = referenceIndex;
        this.pointIndex = pointIndex;
    }
    
    
    /**
     * Moves the selected point along the bearing without an undo snapshot.
     */
    public void nudgeSelectedPoint(double bearing) {
        offsetSelectedPoint(bearing);
    }
    
    /**
     * Removes the reference at referenceIndex, which must be valid, then clears the selection,
     * since the indices may now point elsewhere.
     */
    public void deleteSelectedReference() {
        pushUndo();
        route.getReferences().remove(referenceIndex);
        redoStack.clear();
        resetIndices();
    }
    
    /**
     * Needs a referenceIndex of 0 or more; at -1, get fails.
     */
    public int countSelectedPoints() {
        return route.getReferences().get(referenceIndex).getPoints().size();
    }
    
    public void insertPointInReference(int referenceIndex, @NotNull LatLng latLng, int index, boolean withBase) {
        Intrinsics.checkNotNullParameter(latLng, "newPoint");
        List<SurveyRoute.Point> points = route.getReferences().get(referenceIndex).getPoints();
        insertPoint(points, latLng, index, withBase);
        redoStack.clear();
    }
    
    /**
     * Same check as checkPointDistance against getActivePoints, but through
     * validateScreenDistance, which never reports the closing case.
     */
    public void checkScreenPoint(@NotNull GeoPoint2 geoPoint2, @NotNull Projection2 projection2, double dis) {
        Intrinsics.checkNotNullParameter(geoPoint2, "point");
        Intrinsics.checkNotNullParameter(projection2, "pj");
        List arrayList = new ArrayList();
        arrayList.addAll(getActivePoints());
        validateScreenDistance(geoPoint2, arrayList, projection2, dis);
    }
    
    /**
     * Throws 1014 for the first point nearer than dis, using the same spherical distance as
     * validatePointDistance; it returns true otherwise, including for an empty list.
     */
    public final boolean validateScreenDistance(@NotNull GeoPoint2 geoPoint2, @NotNull List<? extends GeoPoint2> list, @NotNull Projection2 projection2, double dis) {
        int index = 0;
        if (list.isEmpty()) {
            return true;
        }
        Intrinsics.stringPlus("isValidScreenPoint: points size = ", Integer.valueOf(list.size()));
        projection2.latLngToPoint(geoPoint2);
        AppKit.Companion.getKit().dpToPx(12.0f);
        for (Object obj : list) {
            int next = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            GeoPoint2 point = (GeoPoint2) obj;
            // The projected screen position is not used by the distance check
            projection2.latLngToPoint(point);
            double distance = SphericalGeo.distance(point, geoPoint2);
            String log = "isValidScreenPoint: distanceBetween = " + distance + " ; index= " + index;
            if (distance < dis) {
                throw new MappingException(1014, "距离太近,不能添加");
            }
            index = next;
        }
        return true;
    }
    
    /**
     * Looks only at pointIndex, unlike hasSelectedPoint, which also needs a reference.
     */
    public boolean isPointSelected() {
        return pointIndex != -1;
    }
    
    /**
     * osmdroid's destinationPoint takes metres and degrees, so each call moves the point 0.1 m
     * along the bearing; an empty reference is left as it is.
     */
    public void offsetSelectedPoint(double bearing) {
        SurveyRoute.Reference reference = route.getReferences().get(referenceIndex);
        if (reference.getPoints().isEmpty()) {
            return;
        }
        SurveyRoute.Point point = reference.getPoints().get(pointIndex);
        GeoPoint destinationPoint = new GeoPoint(point.getLatitude(), point.getLongitude()).destinationPoint(0.1, bearing);
        point.setLatitude(destinationPoint.getLatitude());
        point.setLongitude(destinationPoint.getLongitude());
    }
    
    /**
     * Removes by position, then clears the selection, because the later points shift down one
     * index.
     */
    public void deleteSelectedPoint() {
        pushUndo();
        route.getReferences().get(referenceIndex).getPoints().remove(pointIndex);
        redoStack.clear();
        resetIndices();
    }
    
    /**
     * Both stacks keep the oldest snapshot at index 0 and the newest at the end, up to 50 each.
     */
    public final List<SurveyRoute> undoStack = new ArrayList();
    public final List<SurveyRoute> redoStack = new ArrayList();
    /**
     * -1 means no selection; set by setIndices and resetIndices.
     */
    public int referenceIndex;
    public int pointIndex;
    
    public int getPointIndex() {
        return pointIndex;
    }
    
    /**
     * Starts with nothing selected and both history stacks empty.
     */
    public RouteEditor(@NotNull SurveyRoute surveyRoute) {
        Intrinsics.checkNotNullParameter(surveyRoute, "route");
        this.route = surveyRoute;
        this.referenceIndex = -1;
        this.pointIndex = -1;
    }
    
    public static final class Companion {
        public Companion() {
        }
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    
    @NotNull
    public static final RouteEditor.Companion Companion = new RouteEditor.Companion(null);
}
