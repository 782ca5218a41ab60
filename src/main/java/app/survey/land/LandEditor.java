/*
 * Edits the planes of an AirSurveyLand, which are boundary polygons of LatLng points, with
 * geometry checks and snapshot-based undo and redo. The point-editing methods follow one order.
 * First saveUndoState() pushes a deep copy, then the change is applied. Next checkPlaneCrossing()
 * throws MappingException when a boundary crosses, and commitEdit() refreshes the first plane's
 * area and empties redo. If the check throws, the change and its snapshot both remain. undo() and
 * redo() move snapshots between the two stacks and copy them into the live land.
 */
package app.survey.land;

import app.core.GsonHolder;
import app.geo.GeoPoint2;
import app.resources.drawable.SurveyStrings;
import app.util2.GeometryUtils;
import app.util2.StringResUtils;

import com.ralranix.agri.v4.survey.air.bean.AirSurveyLand;
import com.ralranix.agri.v4.survey.air.bean.Plane;
import com.ralranix.agri.v4.survey.air.exception.MappingException;
import com.ralranix.support.geo.LatLng;

import geo.spherical.SphericalGeo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;


public final class LandEditor {

    public static final Companion Companion = new Companion(null);
    /**
     * Live land object; edits change its plane list in place rather than replacing the object.
     */
    public final AirSurveyLand land;
    public boolean dirty;

    /**
     * Snapshots of the planes and the closed flag, oldest first; the last entry is restored by the
     * next undo.
     */
    public final List<AirSurveyLand> undoStack = new ArrayList();

    public final List<AirSurveyLand> redoStack = new ArrayList();
    /**
     * -1 means nothing is selected; hasSelection() needs both indices to be non-negative.
     */
    public int selectedPlane = -1;
    public int selectedPoint = -1;

    public LandEditor(AirSurveyLand land) {
        Intrinsics.checkNotNullParameter(land, "land");
        this.land = land;
    }

    public final void clearSelection() {
        this.selectedPlane = -1;
        this.selectedPoint = -1;
    }

    /**
     * Refills the live plane list with the snapshot's own Plane objects, not copies, so later
     * edits also change those objects. undo() and redo() pop the snapshot before restoring it.
     */
    public final void restoreLand(AirSurveyLand airSurveyLand) {
        this.land.getPlanes().clear();
        this.land.getPlanes().addAll(airSurveyLand.getPlanes());
        this.land.setPlanesClose(airSurveyLand.isPlanesClose());
    }

    /**
     * With no planes the last index is -1 and the list lookup throws. No commitEdit() follows, so
     * the area and the redo stack are not refreshed here.
     */
    public final void closePlanes() {
        saveUndoState();
        this.land.setPlanesClose(true);
        checkPlaneCrossing(CollectionsKt.getLastIndex(this.land.getPlanes()));
    }

    /**
     * Throws MappingException with code -1 and the border-crossing message; the points are copied
     * into new LatLng objects before the test.
     */
    public final void checkPlaneCrossing(int plane) {
        Plane p = this.land.getPlanes().get(plane);
        List<LatLng> points = p.getPoints();
        ArrayList<LatLng> pointCopies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
        Iterator<LatLng> it = points.iterator();
        while (it.hasNext()) {
            LatLng point = it.next();
            pointCopies.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        // An open last plane is only checked for self-crossing, any other plane for all crossings
        if (this.land.isPlanesClose() || plane != CollectionsKt.getLastIndex(this.land.getPlanes())) {
            if (hasIntersections(pointCopies)) {
                throw new MappingException(-1, StringResUtils.instance.getString2(SurveyStrings.air_survey_border_crossing));
            }
        } else if (isSelfIntersecting(pointCopies)) {
            throw new MappingException(-1, StringResUtils.instance.getString2(SurveyStrings.air_survey_border_crossing));
        }
    }

    /**
     * Precondition: canUndo() is true, since last() throws on an empty stack. With saveForRedo,
     * the current state goes onto the redo stack before the newest undo snapshot is popped and
     * restored.
     */
    public final void undo(boolean saveForRedo) {
        if (saveForRedo) {
            saveRedoState();
        }
        AirSurveyLand airSurveyLandS = CollectionsKt.last(this.undoStack);
        List<AirSurveyLand> stack = this.undoStack;
        stack.remove(CollectionsKt.getLastIndex(stack));
        restoreLand(airSurveyLandS);
    }

    /**
     * Default-argument bridge: when bit 0 of the mask is set, the flag defaults to true.
     */
    public static void undo$default(LandEditor landEditor, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = true;
        }
        landEditor.undo(z);
    }

    /**
     * The minimum-distance check (2.0) runs before the snapshot, so if it throws the history is
     * unchanged; a copy of latLng is inserted.
     */
    public final void insertPoint(List<LatLng> list, LatLng latLng, int index, boolean z) {
        GeometryUtils.instance.checkMinDistance(latLng, list, 2.0d);
        saveUndoState();
        list.add(index, copyPoint(latLng, z));
    }

    /**
     * Saves no undo state; callers take the snapshot first.
     */
    public final void addPlane(List<LatLng> list, boolean z) {
        Plane plane = new Plane();
        plane.setAreaSize(0.0d);
        Collection pointCopies = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<LatLng> it = list.iterator();
        while (it.hasNext()) {
            pointCopies.add(copyPoint(it.next(), z));
        }
        plane.getPoints().addAll((List) pointCopies);
        this.land.getPlanes().add(plane);
    }

    public final void insertPointInPlane(int planeIndex, LatLng newPoint, int pointIndex, boolean z) {
        Intrinsics.checkNotNullParameter(newPoint, "newPoint");
        insertPoint(this.land.getPlanes().get(planeIndex).getPoints(), newPoint, pointIndex, z);
        checkPlaneCrossing(planeIndex);
        commitEdit();
    }

    /**
     * Unlike insertPointInPlane, the point is stored as given, without a copy or a
     * minimum-distance check.
     */
    public final void appendPoint(int planeIndex, LatLng newPoint, boolean z) {
        Intrinsics.checkNotNullParameter(newPoint, "newPoint");
        saveUndoState();
        this.land.getPlanes().get(planeIndex).getPoints().add(newPoint);
        checkPlaneCrossing(planeIndex);
        commitEdit();
    }

    public final void addPlaneFromPoint(LatLng sources, boolean z) {
        Intrinsics.checkNotNullParameter(sources, "sources");
        saveUndoState();
        addPlane(CollectionsKt.listOf(sources), z);
        commitEdit();
    }

    public final void copyLatLng(GeoPoint2 target, GeoPoint2 source, boolean z) {
        target.setLatitude(source.getLatitude());
        target.setLongitude(source.getLongitude());
    }

    /**
     * Area of the first plane only, computed on copies of its points; does nothing when there is
     * no plane or it has no points.
     */
    public final void updateAreaSize() {
        List<Plane> planes = this.land.getPlanes();
        if (planes.isEmpty()) {
            return;
        }
        Plane plane = planes.get(0);
        List<LatLng> points = plane.getPoints();
        if (points.isEmpty()) {
            return;
        }
        ArrayList<LatLng> pointCopies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
        Iterator<LatLng> it = points.iterator();
        while (it.hasNext()) {
            LatLng point = it.next();
            pointCopies.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        plane.setAreaSize(SphericalGeo.area(pointCopies));
    }

    public final boolean isClosedLand() {
        return (this.land.getPlanes().isEmpty() ^ true) && this.land.isPlanesClose();
    }

    public final boolean hasSelection() {
        if (this.selectedPlane >= 0) {
            return this.selectedPoint >= 0;
        }
        return false;
    }

    public final void clearRedoStack() {
        this.redoStack.clear();
    }

    /**
     * Deep copy by a Gson round trip (serialize to JSON, then parse back with PlaneListTypeToken),
     * so snapshots share no objects with the live land.
     */
    public final List<Plane> copyPlanes() {
        GsonHolder gsonHolder = GsonHolder.instance;
        Object objFromJson = gsonHolder.getGson().fromJson(gsonHolder.getGson().toJson(this.land.getPlanes()), new PlaneListTypeToken().getType());
        Intrinsics.checkNotNullExpressionValue(objFromJson, "GsonHelper.gson.fromJson(json,object : TypeToken<List<Plane>>(){}.type)");
        return (List) objFromJson;
    }

    public final LatLng copyPoint(LatLng latLng, boolean z) {
        return new LatLng(latLng.getLatitude(), latLng.getLongitude());
    }

    /**
     * Precondition: a point is selected. Removal is refused with code 1016 when the plane has
     * exactly three points; e.g. four points drop to three, while three throw.
     */
    public final void removeSelectedPoint() {
        List<LatLng> points = this.land.getPlanes().get(this.selectedPlane).getPoints();
        if (points.size() == 3) {
            throw new MappingException(1016, StringResUtils.instance.getString2(SurveyStrings.air_survey_left_border_point_is_little));
        }
        points.remove(this.selectedPoint);
    }

    /**
     * The snapshot is pushed before the three-point rule runs, so a refused delete still leaves a
     * snapshot on the undo stack. The selection is cleared only when every step succeeds.
     */
    public final void deleteSelectedPoint() {
        saveUndoState();
        removeSelectedPoint();
        checkPlaneCrossing(this.selectedPlane);
        commitEdit();
        clearSelection();
    }

    /**
     * Returns 0 for an empty or open land; otherwise the buffered area of the first plane,
     * converted and rounded by GeometryUtils.
     */
    public final double calculateArea() {
        if (this.land.getPlanes().isEmpty()) {
            return 0.0d;
        }
        if (!this.land.isPlanesClose()) {
            return 0.0d;
        }
        GeometryUtils geometryUtils = GeometryUtils.instance;
        return geometryUtils.convertAndRound(geometryUtils.getBufferedArea(this.land.getPlanes().get(0).getPoints()));
    }

    /**
     * A zero-point label when there are no planes, the area plus a unit string when the land is
     * closed, otherwise the first plane's point count.
     */
    public final String describeArea() {
        if (this.land.getPlanes().isEmpty()) {
            return StringResUtils.instance.getString2(SurveyStrings.air_survey_zero_point);
        }
        if (this.land.isPlanesClose()) {
            return calculateArea() + StringResUtils.instance.getString2(SurveyStrings.air_survey_mu);
        }
        StringResUtils stringResUtils = StringResUtils.instance;
        return stringResUtils.getFormattedString(SurveyStrings.air_survey_x_point, this.land.getPlanes().get(0).getPoints().size());
    }

    /**
     * Applied to closed planes, while isSelfIntersecting serves the open last plane; both return
     * false for empty input without calling GeometryUtils.
     */
    public final boolean hasIntersections(List<LatLng> list) {
        if (list.isEmpty()) {
            return false;
        }
        return !GeometryUtils.instance.findSelfIntersections(list).isEmpty();
    }

    public final boolean isSelfIntersecting(List<LatLng> list) {
        if (list.isEmpty()) {
            return false;
        }
        return GeometryUtils.instance.hasSelfIntersection(list);
    }

    public final boolean canRedo() {
        return !this.redoStack.isEmpty();
    }

    public final boolean canUndo() {
        return !this.undoStack.isEmpty();
    }

    /**
     * If the crossing check throws, the moved coordinates and the selection both stay set.
     */
    public final void movePoint(int planeIndex, int pointIndex, GeoPoint2 latLng, boolean z) {
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        saveUndoState();
        selectPoint(planeIndex, pointIndex);
        LatLng storedPoint = this.land.getPlanes().get(planeIndex).getPoints().get(pointIndex);
        copyLatLng(storedPoint, latLng, z);
        checkPlaneCrossing(planeIndex);
        commitEdit();
        clearSelection();
    }

    public final void selectPoint(int planeIndex, int pointIndex) {
        this.selectedPlane = planeIndex;
        this.selectedPoint = pointIndex;
    }

    /**
     * A new edit invalidates the redo history, so the redo stack is emptied.
     */
    public final void commitEdit() {
        this.dirty = false;
        updateAreaSize();
        this.redoStack.clear();
        clearRedoStack();
    }

    /**
     * At 50 entries the oldest (index 0) is dropped first, so the size stays 50.
     */
    public final void saveRedoState() {
        AirSurveyLand airSurveyLand = new AirSurveyLand();
        airSurveyLand.getPlanes().addAll(copyPlanes());
        airSurveyLand.setPlanesClose(this.land.isPlanesClose());
        // History keeps at most 50 snapshots
        if (this.redoStack.size() == 50) {
            this.redoStack.remove(0);
        }
        this.redoStack.add(airSurveyLand);
    }

    /**
     * Same capping as saveRedoState(); e.g. the 51st snapshot evicts the first.
     */
    public final void saveUndoState() {
        AirSurveyLand airSurveyLand = new AirSurveyLand();
        airSurveyLand.getPlanes().addAll(copyPlanes());
        airSurveyLand.setPlanesClose(this.land.isPlanesClose());
        // History keeps at most 50 snapshots
        if (this.undoStack.size() == 50) {
            this.undoStack.remove(0);
        }
        this.undoStack.add(airSurveyLand);
    }

    /**
     * Precondition: canRedo() is true. The current state is pushed to the undo stack first, so a
     * redo can itself be undone.
     */
    public final void redo() {
        saveUndoState();
        AirSurveyLand airSurveyLandS = CollectionsKt.last(this.redoStack);
        List<AirSurveyLand> stack = this.redoStack;
        stack.remove(CollectionsKt.getLastIndex(stack));
        restoreLand(airSurveyLandS);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
