/*
 * Edits one SurveyLand in place: its boundary, its records, its obstacles and its no-spray zones,
 * each addressed by a numeric type (1 bound, 2 record point, 3 whole record, 4 obstacle, 5
 * no-spray) plus a group index and a point index. Most edits follow the same sequence: snapshot
 * the affected list into that type's capped undo stack and a whole-land history, change the land,
 * then call onChanged or refreshState. Those two recompute areas, lengths and generated bounds and
 * clear that type's redo stack. Selection state set by setSelection steers the nudge, remove and
 * area helpers, and resetSelection clears it afterwards. Checks throw MappingException with a code
 * and a localized message; saveLand recomputes everything and writes the land as JSON to
 * SharedPrefs.
 */
package app.survey.land.edit

import app.account.session.SessionManager2
import app.core.GsonHolder as GsonHelper
import app.core.SharedPrefs
import app.geo.GeoPoint2
import app.geo.MercatorProjection
import app.geo.PlanePoint
import app.land.convert.DistanceFormatter
import app.land.convert.SurveyGeometry.companion as SurveyGeometry
import app.map.api.Projection2
import com.ralranix.agri.operation.R
import app.survey.device.DeviceRegistry.INSTANCE as DeviceRegistry
import com.google.gson.reflect.TypeToken
import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.Polygon
import com.vividsolutions.jts.operation.buffer.BufferOp
import com.ralranix.agri.v4.land.common.model.MappingException
import com.ralranix.agri.v4.land.common.model.SurveyLand
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import com.ralranix.support.geo.LatLng
import com.ralranix.support.geo.Point
import geo.factory.GeometryHolder
import geo.spherical.SphericalGeo
import org.osmdroid.util.GeoPoint

/**
 * Holds the caller's SurveyLand reference and mutates it directly, so every change is visible to
 * whoever passed it in; nothing is copied on construction.
 */
class SurveyLandEditor(private val land: SurveyLand)
{
    /**
     * Per-type snapshot stacks exist only for bounds, obstacles and no-spray zones, so
     * pushUndoState, undo and redo with type 2 or 3 do nothing. Each stack holds at most 50
     * entries; the oldest is dropped first.
     */
    private val boundUndoStack = ArrayList<LandPolygon<SurveyLand.Bound>>()
    private val boundRedoStack = ArrayList<LandPolygon<SurveyLand.Bound>>()
    private val obstacleUndoStack = ArrayList<LandPolygon<SurveyLand.Obstacle>>()
    private val obstacleRedoStack = ArrayList<LandPolygon<SurveyLand.Obstacle>>()
    private val noSprayUndoStack = ArrayList<LandPolygon<SurveyLand.NoSpray>>()
    private val noSprayRedoStack = ArrayList<LandPolygon<SurveyLand.NoSpray>>()

    /**
     * Whole-land snapshots of the four polygon lists, capped at 50 with the oldest removed first;
     * saveLand clears them.
     */
    private val landHistory = ArrayList<SurveyLand>()
    private val pendingLands = ArrayList<SurveyLand>()

    // 表示未选中任何地块，或者无高亮状态
    // 选中的地块类别：1 边界，2 记录点，3 记录，4 障碍物，5 禁喷区
    private var mode = 0
    // 选中的地块
    private var selectedGroup = -1
    // 选中的地块顶点
    private var selectedPoint = -1

    /**
     * Lets a run of moveSelectedPoint nudges share one undo entry. The first nudge snapshots and
     * sets this; onChanged and refreshState reset it, so the next run snapshots again.
     */
    private var snapshotTaken = false
    /**
     * The Gson round trip gives a deep copy, so a snapshot shares no Point objects with the live
     * land and later edits cannot alter it. The TypeToken subclass keeps the generic element type
     * for deserialization.
     */
    class BoundListToken: TypeToken<List<SurveyLand.Bound>>()
    fun cloneBounds(): List<SurveyLand.Bound> {
        val gson = GsonHelper.gson
        val content = gson.toJson(land.bounds)
        return gson.fromJson(content, BoundListToken().type)
    }

    class NoSprayListToken: TypeToken<List<SurveyLand.NoSpray>>()
    fun cloneNoSprays(): List<SurveyLand.NoSpray> {
        val gson = GsonHelper.gson
        val content = gson.toJson(land.nosprays)
        return gson.fromJson(content, NoSprayListToken().type)
    }


    class ObstacleListToken: TypeToken<List<SurveyLand.Obstacle>>()
    fun cloneObstacles(): List<SurveyLand.Obstacle> {
        val gson = GsonHelper.gson
        val content = gson.toJson(land.obstacles)
        return gson.fromJson(content, ObstacleListToken().type)
    }

    /**
     * Records are cloned only for pushLandHistory, because records have no per-type undo stack.
     */
    class RecordListToken: TypeToken<List<SurveyLand.Record>>()
    fun cloneRecords(): List<SurveyLand.Record> {
        val gson = GsonHelper.gson
        val content = gson.toJson(land.records)
        return gson.fromJson(content, RecordListToken().type)
    }

    /**
     * Nudges the selected vertex 0.1 m along the bearing in degrees, using osmdroid's
     * destinationPoint. The caller must first set selectedGroup and selectedPoint with
     * setSelection, or the indexing throws.
     */
    fun moveBoundPoint(angle: Double) {
        val bound = this.land.bounds[this.selectedGroup]
        // Bounds of type 1, such as the generated hulls from setConvexBound and
        // unionRecordsToBound, are skipped, so a nudge leaves them unchanged.
        if (bound.type != 1) {
            if (bound.points.isEmpty()) {
                return
            }
            // selectedPoint must be a valid index here; the reset value -1 throws
            // IndexOutOfBoundsException.
            val mvPoint = bound.points[this.selectedPoint]

            val geo = GeoPoint(mvPoint.latitude, mvPoint.longitude)
                .destinationPoint(0.1, angle)
            mvPoint.latitude = geo.latitude
            mvPoint.longitude = geo.longitude
        }
    }

    /**
     * Same nudge as moveBoundPoint but 0.2 m, applied to the selected no-spray vertex without any
     * type filter.
     */
    fun moveNoSprayPoint(angle: Double) {
        val nosprays = this.land.nosprays[this.selectedGroup]
        if (nosprays.points.isEmpty()) {
            return
        }
        val mvPoint = nosprays.points[this.selectedPoint]

        val geo = GeoPoint(mvPoint.latitude, mvPoint.longitude)
            .destinationPoint(0.2, angle)
        mvPoint.latitude = geo.latitude
        mvPoint.longitude = geo.longitude
    }

    fun moveObstaclePoint(angle: Double) {
        val obstacle = this.land.obstacles[this.selectedGroup]
        if (obstacle.points.isEmpty()) {
            return
        }
        val mvPoint = obstacle.points[this.selectedPoint]

        val geo = GeoPoint(mvPoint.latitude, mvPoint.longitude)
            .destinationPoint(0.2, angle)
        mvPoint.latitude = geo.latitude
        mvPoint.longitude = geo.longitude
    }

    /**
     * Moves one vertex of the selected record; the record's center and radius are not recomputed
     * here.
     */
    fun moveRecordPoint(angle: Double) {
        val record = this.land.records[this.selectedGroup]
        if (record.points.isEmpty()) {
            return
        }
        val move = record.points[this.selectedPoint]
        val geo = GeoPoint(move.latitude, move.longitude)
            .destinationPoint(0.2, angle)
        move.latitude = geo.latitude
        move.longitude = geo.longitude
    }

    /**
     * Moves the whole selected record 0.2 m: its stored center and each point are displaced
     * independently on the sphere rather than by one planar offset.
     */
    fun moveRecord(angle: Double) {
        val record = this.land.records[this.selectedGroup]
        // Without a stored center the method returns before touching any point, so the record and
        // its center never drift apart.
        val center = record.extends.center ?: return
        val points = record.points
        if (points.isEmpty()) {
            return
        }
        val geo = GeoPoint(center.lat, center.lng)
            .destinationPoint(0.2, angle)
        center.lat = geo.latitude
        center.lng = geo.longitude
        for (point in points) {
            val moveGeo = GeoPoint(point.latitude, point.longitude)
                .destinationPoint(0.2, angle)
            point.latitude = moveGeo.latitude
            point.longitude = moveGeo.longitude
        }
    }

    /**
     * Builds a freshly stamped vertex: source 1, the current time in milliseconds, and the
     * logged-in user's guid. A session user must exist when this runs.
     */
    fun createPoint(latLng: GeoPoint2, withBasePoint: Boolean): SurveyLand.Point {
        val point = SurveyLand.Point()
        point.altitude = Double.MIN_VALUE
        point.latitude = latLng.latitude
        point.longitude = latLng.longitude
        point.source = 1
        point.create_at = System.currentTimeMillis()
        point.create_by = SessionManager2.getInstance().user.guid
        // The base point may still be null when requested, because createBasePoint returns null if
        // no device is selected.
        if (withBasePoint) {
            point.basepoint = createBasePoint()
        }
        return point
    }

    /**
     * Replaces every bound with one generated type-1 bound wrapped around the given path. The path
     * is projected to Mercator around its first point, buffered by 10 projected units and turned
     * into a convex hull. Example: two points 100 units apart give a 120 by 20 capsule of area
     * 100·20 + π·10² ≈ 2314 units², before the area is recomputed on the sphere. The list must not
     * be empty, because list[0] is read.
     */
    fun setConvexBound(list: List<LatLng>) {
        val origin = list[0]
        val mercatorProjection = MercatorProjection(origin)
        val coordinates = ArrayList<Coordinate>(list.size)
        val size = list.size
        for (index in 0..<size) {
            val p = list[index]
            val point = mercatorProjection.project(p)
            coordinates.add(Coordinate(point.x, point.y))
        }

        val buffer = GeometryHolder.factory
            .createLineString(coordinates.toTypedArray())
        val convexHull = BufferOp
            .bufferOp(buffer, 10.0)
            .convexHull()

        val hullPoints = ArrayList<SurveyLand.Point>()
        // A JTS polygon ring repeats its first coordinate at the end, so hullPoints ends with a
        // copy of its first point.
        for (hull_ in convexHull.coordinates) {
            val geo = mercatorProjection.unprojectXY(hull_.x, hull_.y)
            val pt = SurveyLand.Point()
            pt.latitude = geo.latitude
            pt.longitude = geo.longitude
            hullPoints.add(pt)
        }

        val bound = SurveyLand.Bound()
        bound.points.addAll(hullPoints)
        bound.type = 1

        val geoPoints = ArrayList<LatLng>()
        for (pt in hullPoints) {
            geoPoints.add(LatLng(pt.latitude, pt.longitude))
        }

        // The stored area comes from the unprojected latitude and longitude on the sphere, not
        // from the planar hull.
        bound.extends.area_size = SphericalGeo.area(geoPoints)
        land.bounds.clear()
        land.bounds.add(bound)
    }

    /**
     * Removes the selected vertex, but never below three: with exactly three points it throws code
     * 1016 instead.
     */
    fun removeBoundPoint() {
        val bound = this.land.bounds[this.selectedGroup]
        val points = bound.points
        if (points.size == 3) {
            throw MappingException(
                1016,
                AppKit.getContext().getString(
                    R.string.survey_str_point_low))
        } else {
            points.removeAt(this.selectedPoint)
        }
    }

    /**
     * When any groups remain after removeLastOrNull, the type's closed flag is set. Only types 4 and 5 are
     * handled here.
     */
    fun resetGroup(typeIndex: Int, pushHistory: Boolean) {
        // The snapshots come before the removal, so undo brings the removed group back.
        if (pushHistory) {
            this.pushUndoState(typeIndex)
            this.pushLandHistory()
        }
        when (typeIndex) {
            5 -> {
                // removeLastOrNull returns null on an empty list instead of throwing.
                this.land.nosprays.removeLastOrNull()
                if (land.nosprays.size > 0) {
                    val closeFlags = land.isLandClose
                    closeFlags[4] = true
                }
            }

            4 -> {
                this.land.obstacles.removeLastOrNull()
                val obstacles = land.obstacles
                if (obstacles.size > 0) {
                    val closeFlags = land.isLandClose
                    closeFlags[3] = true
                }
            }
        }
        if (pushHistory) {
            this.onChanged(typeIndex)
        }
        this.resetSelection()
    }

    fun removeNoSprayPoint() {
        val nosprays = this.land.nosprays[this.selectedGroup]
        val points = nosprays.points
        if (points.size == 3) {
            throw MappingException(
                1016,
                AppKit.getContext().getString(
                    R.string.survey_str_point_low))
        } else {
            points.removeAt(this.selectedPoint)
        }
    }

    fun removeObstaclePoint() {
        val obstacles = this.land.obstacles[this.selectedGroup]
        val points = obstacles.points
        if (points.size == 3) {
            throw MappingException(
                1016,
                AppKit.getContext().getString(
                    R.string.survey_str_point_low))
        } else {
            points.removeAt(this.selectedPoint)
        }
    }

    /**
     * The undo and history snapshots come first, so undo restores the removed vertex. If
     * checkIntersection throws, the vertex stays removed and refreshState and resetSelection are
     * skipped.
     */
    fun removePoint() {
        this.pushUndoState(this.mode)
        this.pushLandHistory()
        when (this.mode) {
            1 -> this.removeBoundPoint()
            2 -> this.removeRecordPoint()
            4 -> this.removeObstaclePoint()
            5 -> this.removeNoSprayPoint()
            3 -> this.removeRecord()
        }
        // For modes 2 and 3, checkIntersection builds an empty list and never throws.
        this.checkIntersection(this.mode, this.selectedGroup)
        this.refreshState()
        this.resetSelection()
    }

    /**
     * Only obstacle and no-spray groups are removed. Other modes still push snapshots and run
     * onChanged but leave the land unchanged.
     */
    fun removeSelectedGroup() {
        this.pushUndoState(this.mode)
        this.pushLandHistory()
        when (this.mode) {
            4 -> land.obstacles.removeAt(this.selectedGroup)
            5 -> land.nosprays.removeAt(this.selectedGroup)
        }
        this.onChanged(this.mode)
        this.resetSelection()
    }

    /**
     * A record keeps at least two points: at exactly two it throws code 1016.
     */
    fun removeRecordPoint() {
        val record = this.land.records[this.selectedGroup]
        val points = record.points

        if (points.size == 2) {
            throw MappingException(
                1016,
                AppKit.getContext()
                    .getString(R.string.survey_str_point_low))
        } else {
            points.removeAt(this.selectedPoint)
        }
    }

    /**
     * Removes the whole selected record with no minimum count and no snapshot; removePoint takes
     * the snapshot before calling this.
     */
    fun removeRecord() {
        land.records.removeAt(this.selectedGroup)
    }

    fun getLand(): SurveyLand {
        return land
    }

    /**
     * Bound and record counts always come from group 0, while obstacle and no-spray counts come
     * from the selected group. Mode 3 and no selection return 0.
     */
    fun getPointCount(): Int {
        val mode = this.mode
        return if (mode == 1) {
            val points = this.land.bounds[0].points
            points.size
        } else if (mode == 2) {
            val records = this.land.records[0]
            val points = records.points
            points.size
        } else if (mode == 4) {
            val obstacle = this.land.obstacles[this.selectedGroup]
            val points = obstacle.points
            points.size
        } else if (mode == 5) {
            val nosprays = this.land.nosprays[this.selectedGroup]
            val points = nosprays.points
            points.size
        } else 0
    }

    fun getSelectedPoint(): Int {
        return this.selectedPoint
    }

    /**
     * Builds the status line for a type. For obstacles and no-spray zones, an unclosed last group
     * is still being drawn and is left out of the count: three obstacles with flag index 3 false
     * shows 2. Bounds show the formatted spherical area once closed, and the vertex count
     * otherwise.
     */
    fun getSummaryText(type: Int): String {
        val context = AppKit.getContext()
        return when (type) {
            5 -> {
                val sprayCount = land.nosprays.size
                val adjusted = if (sprayCount == 0) sprayCount else
                    (if (land.isLandClose[4]) sprayCount else sprayCount - 1)
                context.getString(R.string.survey_str_nospray_txt, adjusted)
            }
            4 -> {
                val obstacleCount = land.obstacles.size
                val adjusted = if (obstacleCount == 0) obstacleCount else
                    (if (land.isLandClose[3]) obstacleCount else obstacleCount - 1)
                context.getString(R.string.survey_str_obstacle_txt, adjusted)
            }
            1 -> {
                if (land.bounds.isEmpty()) {
                    context.getString(R.string.survey_str_none_point)
                } else if (land.isLandClose[0]) {
                    val points = land.bounds[0].points
                    val geoPoints = points.map { pt ->
                        LatLng(pt.latitude, pt.longitude)
                    }
                    val area = SphericalGeo.area(geoPoints)
                    context.getString(R.string.survey_str_area_mu, DistanceFormatter.formatArea(area))
                } else {
                    context.getString(R.string.survey_str_point_txt, land.bounds[0].points.size)
                }
            }
            else -> ""
        }
    }

    fun getGroupCount(type: Int): Int {
        return when (type) {
            5 -> {
                val nosprays = land.nosprays
                nosprays.size
            }
            4 -> {
                val obstacles = land.obstacles
                obstacles.size
            }
            1 -> {
                val bounds = land.bounds
                bounds.size
            }
            else -> 0
        }
    }

    /**
     * Appends a bound with its area taken from the raw nodes. It runs no validation, leaves
     * bound.type at its default and pushes no undo entry.
     */
    fun addBound(nodes: List<LatLng>, withBasePoint: Boolean) {
        val bound = SurveyLand.Bound()
        bound.extends.area_size = SphericalGeo.area(nodes)
        val nodePoints = nodes.map { node ->
            createPoint(node, withBasePoint)
        }
        bound.points.addAll(nodePoints)
        land.bounds.add(bound)
    }

    /**
     * Plain Euclidean distance in the projection's units, inclusive at the limit: points exactly
     * maxDist apart count as within.
     */
    fun isWithinDistance(
        p1: PlanePoint, p2: PlanePoint,
        maxDist: Double): Boolean {
        return Math.sqrt(Math.pow(p1.x - p2.x, 2.0) + Math.pow(p1.y - p2.y, 2.0)) <= maxDist
    }

    /**
     * Without skipValidation, fewer than three points are silently ignored. addShape passes true
     * so a group can start from a single tapped point.
     */
    fun addNoSpray(
        points: List<LatLng>, skipValidation: Boolean,
        withBasePoint: Boolean
    ) {
        if (!skipValidation) {
            if (points.size < 3) {
                return
            }
        }
        val landPoly = SurveyLand.NoSpray()
        landPoly.extends.area_size = SphericalGeo.area(points)
        val cornerPoints = ArrayList<SurveyLand.Point>(points.size)
        for (point in points) {
            cornerPoints.add(createPoint(point, withBasePoint))
        }
        landPoly.points.addAll(cornerPoints)
        land.nosprays.add(landPoly)
    }

    /**
     * Reports whether findSelfIntersections finds any crossing; checkIntersection uses this for
     * closed groups and groups that are not last, while open last groups use isSelfIntersecting.
     */
    fun hasIntersectionPoints(points: List<LatLng>): Boolean {
        if (points.isEmpty()) {
            return false
        }
        val intersectIndices = SurveyGeometry.findSelfIntersections(points)
        return intersectIndices.isNotEmpty()
    }

    /**
     * forceAdd lets groups with fewer than three points through, which addShape relies on to start
     * an obstacle from one point.
     */
    fun addObstacle(
        obstaclePoints: List<LatLng>, forceAdd: Boolean,
        withBasePoint: Boolean
    ) {
        if (forceAdd || obstaclePoints.size >= 3) {
            val obstacle = SurveyLand.Obstacle()
            obstacle.extends.area_size = SphericalGeo.area(obstaclePoints)
            val corners = ArrayList<SurveyLand.Point>(obstaclePoints.size)
            for (latLng in obstaclePoints) {
                corners.add(createPoint(latLng, withBasePoint))
            }
            obstacle.points.addAll(corners)
            land.obstacles.add(obstacle)
        }
    }

    fun isSelfIntersecting(points: List<LatLng>): Boolean {
        if (points.isEmpty()) {
            return false
        }
        return SurveyGeometry.isSelfIntersecting(points)
    }

    /**
     * The distance check against every vertex runs before the snapshot, so a too-close point
     * throws without leaving an undo entry.
     */
    fun insertPoint(
        items: MutableList<SurveyLand.Point>, geoPoint: GeoPoint2, insertIndex: Int,
        itemType: Int, withBasePoint: Boolean
    ) {
        SurveyGeometry.validateDistanceToAll(geoPoint, items, 0.5)
        this.pushUndoState(itemType)
        val newPoint = createPoint(geoPoint, withBasePoint)
        items.add(insertIndex, newPoint)
    }

    fun canRedo(type: Int): Boolean {
        return when (type) {
            1 -> {
                !boundRedoStack.isEmpty()
            }
            4 -> {
                !obstacleRedoStack.isEmpty()
            }
            5 -> {
                !noSprayRedoStack.isEmpty()
            }
            else -> false
        }
    }

    /**
     * Inserts a vertex into a given group and then runs onChanged for that type. Records use
     * insertBetween, which checks only the two neighbours; the other types check against every
     * vertex.
     */
    fun insertPointInGroup(
        type: Int, groupIndex: Int, geoPoint: LatLng,
        insertIndex: Int, withBasePoint: Boolean
    ) {
        when (type) {
            1 -> {
                val bound = land.bounds[groupIndex]
                insertPoint(bound.points, geoPoint, insertIndex, 1, withBasePoint)
            }
            2 -> {
                val record = land.records[groupIndex]
                this.insertBetween(
                    record.points, geoPoint, insertIndex,
                    2, withBasePoint)
                // A record edit also rebuilds the bound, because updateRecordLength calls
                // setConvexBound.
                this.updateRecordLength()
            }
            4 -> {
                val obstacle = land.obstacles[groupIndex]
                insertPoint(obstacle.points, geoPoint, insertIndex, 4, withBasePoint)
            }
            5 -> {
                val noSpray = land.nosprays[groupIndex]
                insertPoint(
                    noSpray.points, geoPoint, insertIndex,
                    5, withBasePoint)
            }
        }
        this.onChanged(type)
    }

    fun canUndo(type: Int): Boolean {
        return when (type) {
            1 -> {
                !boundUndoStack.isEmpty()
            }
            4 -> {
                !obstacleUndoStack.isEmpty()
            }
            5 -> {
                !noSprayUndoStack.isEmpty()
            }
            else -> false
        }
    }

    /**
     * Requires 1 ≤ insertTo ≤ points.size - 1, because both neighbours are read; insertTo 0
     * throws. Example: insertTo 2 checks points 1 and 2, and the new point then sits at index 2
     * between them.
     */
    fun insertBetween(
        points: MutableList<SurveyLand.Point>, placeItem: GeoPoint2,
        insertTo: Int, addPointType: Int, isAutoInsert: Boolean
    ) {
        val prevPoint = points[insertTo - 1]
        val nextPoint = points[insertTo]
        SurveyGeometry.validateDistance(placeItem, prevPoint, 0.5)
        SurveyGeometry.validateDistance(placeItem, nextPoint, 0.5)
        // Called only with type 2, for which pushUndoState keeps no stack, so this records
        // nothing.
        this.pushUndoState(addPointType)
        points.add(insertTo, createPoint(placeItem, isAutoInsert))
    }

    /**
     * Returns true or throws, never false. Each existing point closer than minDistance is
     * rejected. When more than two points exist, a hit on the first point throws code 1000 instead
     * of 1014. Example: three points and a candidate 0.3 m from point 0 with limit 0.5 throws
     * 1000; 0.3 m from point 1 throws 1014.
     */
    fun validateNewPoint(
        candidate: GeoPoint2, existingPoints: List<GeoPoint2>,
        minDistance: Double): Boolean {
        if (existingPoints.isEmpty()) {
            return true
        }

        val sizeLog = "isValidPoint: points size = ${existingPoints.size}"

        var index = 0
        for (existing in existingPoints) {
            val dist = SphericalGeo.distance(existing, candidate)
            val distanceLog = "isValidPoint: distanceBetween = $dist ; index= $index"
            if (dist < minDistance) {
                // Only the first point gets the special code, and only once the group has at least
                // three points.
                if (existingPoints.size > 2 && index == 0) {
                    throw MappingException(
                        1000,
                        AppKit.getContext().getString(
                            R.string.survey_str_area_closure))
                }

                throw MappingException(
                    1014,
                    AppKit.getContext().getString(
                        R.string.survey_str_too_close))
            }
            index++
        }
        return true
    }

    /**
     * Returns null, and leaves land.source unchanged, when no device is selected.
     */
    fun createBasePoint(): SurveyLand.Base? {
        val base = SurveyLand.Base()
        val station = DeviceRegistry.selectedDevice ?: return null
        // Attaching a base point raises the land's source to at least 3, but never lowers it.
        if (land.source < 3) {
            land.source = 3
        }
        // DeviceStatusSync stores the station report with latitude and longitude swapped, the
        // accuracy in routeIndex and the station id in mode.
        val station_data = station.getStationInfo()
        base.accuracy = station_data.routeIndex
        base.lat = station_data.longitude
        base.lng = station_data.latitude
        base.alt = station_data.altitude
        base.bs_id = station_data.mode.toLong()
        return base
    }

    /**
     * Like validateNewPoint, except the first point of a group with more than two points is tested
     * on screen: a candidate within 12 dp of it in pixels throws code 1000, however far apart they
     * are on the ground. Every other point is tested by ground distance against screenThreshold
     * and throws 1014.
     */
    fun validateScreenPoint(
        point: GeoPoint2, existingPoints: List<GeoPoint2>,
        projectionModel: Projection2, screenThreshold: Double): Boolean {
        if (existingPoints.isEmpty()) {
            return true
        }

        val sizeLog = "isValidScreenPoint: points size = ${existingPoints.size}"

        val pixelPoint = projectionModel.latLngToPoint(point)
        val thresholdPx = AppKit.getKit().dpToPx(12f).toDouble()

        var index = 0
        for (existing in existingPoints) {
            val existingPixel = projectionModel.latLngToPoint(existing)
            // index advances only on this branch, and the else branch always throws, so after
            // point 0 passes every later point takes the distance test.
            if (existingPoints.size <= 2 || index != 0 ||
                !isWithinDistance(pixelPoint, existingPixel, thresholdPx)
            ) {
                val dist = SphericalGeo.distance(existing, point)
                val distanceLog = "isValidScreenPoint: distanceBetween = $dist ; index= $index"
                if (dist < screenThreshold) {
                    throw MappingException(
                        1014,
                        AppKit.getContext().getString(
                            R.string.survey_str_too_close))
                }
                index++
            } else {
                throw MappingException(
                    1000,
                    AppKit.getContext().getString(
                        R.string.survey_str_area_closure))
            }
        }
        return true
    }

    /**
     * Computes the new record's center before adding it. The history snapshot is taken after the
     * add, so it already contains the new record.
     */
    fun addRecord(points: List<LatLng>, withBasePoint: Boolean) {
        val route = SurveyLand.Record()
        val recordPoints = points.map { point ->
            createPoint(point, withBasePoint)
        }
        route.points.addAll(recordPoints)
        this.updateRecordCenter(route)
        land.records.add(route)
        this.pushLandHistory()
    }

    /**
     * Snapshots first, then moves one vertex, or for mode 3 the whole record, then recomputes. An
     * unknown mode throws after the snapshots are already pushed.
     */
    fun updatePoint(
        mode: Int, groupIndex: Int, pointIndex: Int,
        newPosition: GeoPoint2, withBasePoint: Boolean
    ) {
        this.pushUndoState(mode)
        this.pushLandHistory()
        // The selection is set so that onChanged's obstacle and no-spray area updates, which read
        // selectedGroup, recompute only the edited group; it is cleared right after.
        this.setSelection(mode, groupIndex, pointIndex)
        if (mode == 3) {
            // Mode 3 moves the whole record so that its center lands on newPosition.
            this.moveRecordCenterTo(groupIndex, newPosition)
        } else {
            val target = when (mode) {
                1 -> {
                    val bound = land.bounds[groupIndex]
                    bound.points[pointIndex]
                }
                2 -> {
                    val record = land.records[groupIndex]
                    record.points[pointIndex]
                }
                4 -> {
                    val obstacle = land.obstacles[groupIndex]
                    obstacle.points[pointIndex]
                }
                5 -> {
                    val noSpray = land.nosprays[groupIndex]
                    noSpray.points[pointIndex]
                }
                else -> throw RuntimeException("点不存在")
            }
            this.setPointPosition(target, newPosition, withBasePoint)
        }
        this.onChanged(mode)
        this.resetSelection()
    }

    /**
     * Appends at the end of the given group, each type snapshotting first. If checkIntersection
     * then throws, the point stays appended and onChanged does not run; the undo entry pushed here
     * holds the state before the append.
     */
    fun appendPoint(type: Int, groupIndex: Int, geoPoint: LatLng, withBasePoint: Boolean) {
        when (type) {
            1 -> {
                this.pushUndoState(1)
                this.pushLandHistory()
                val bound = land.bounds[groupIndex]
                bound.points.add(createPoint(geoPoint, withBasePoint))
            }
            2 -> {
                this.pushUndoState(2)
                this.pushLandHistory()
                val record = land.records[groupIndex]
                record.points.add(createPoint(geoPoint, withBasePoint))
            }
            4 -> {
                this.pushUndoState(4)
                this.pushLandHistory()
                val obstacle = land.obstacles[groupIndex]
                obstacle.points.add(createPoint(geoPoint, withBasePoint))
            }
            5 -> {
                this.pushUndoState(5)
                this.pushLandHistory()
                val noSpray = land.nosprays[groupIndex]
                noSpray.points.add(createPoint(geoPoint, withBasePoint))
            }
        }
        this.checkIntersection(type, groupIndex)
        this.onChanged(type)
    }

    fun setSelection(selectedType: Int, groupIndex: Int, pointIndex: Int) {
        this.mode = selectedType
        this.selectedGroup = groupIndex
        this.selectedPoint = pointIndex
    }

    /**
     * Starts a new group from one point, bypassing the three-point minimum. Type 3 becomes a new
     * record, and onChanged(3) then rebuilds the bound from all records. Type 2 adds nothing.
     */
    fun addShape(type: Int, nodes: LatLng, withBasePoint: Boolean) {
        pushUndoState(type)
        when (type) {
            1 -> addBound(listOf(nodes), withBasePoint)
            3 -> {
                this.addRecord(listOf(nodes), withBasePoint)
            }
            4 -> addObstacle(listOf(nodes), true, withBasePoint)
            5 -> addNoSpray(listOf(nodes), true, withBasePoint)
        }
        this.onChanged(type)
    }

    /**
     * Same recomputation as onChanged, but driven by the current mode; removePoint calls it before
     * resetSelection clears that mode.
     */
    fun refreshState() {
        this.snapshotTaken = false
        when (this.mode) {
            4 -> this.updateObstacleArea()
            1 -> this.updateBoundArea()
            3 -> this.unionRecordsToBound()
            2 -> this.updateRecordLength()
            5 -> this.updateNoSprayArea()
        }

        // bounds_area_size mirrors the first bound's area, or 0 when there are no bounds. It is
        // copied after the type update so a bound edit is reflected.
        this.land.bounds_area_size = if (this.land.bounds.isEmpty())
            0.0
        else
            this.land.bounds[0].extends.area_size

        pendingLands.clear()
        // Any fresh edit breaks the redo chain for that type, so its redo stack is emptied.
        clearRedoStack(this.mode)
    }

    fun setPointPosition(target: SurveyLand.Point, newPosition: GeoPoint2, withBasePoint: Boolean) {
        target.latitude = newPosition.latitude
        target.longitude = newPosition.longitude
        // The base point is always replaced or cleared, never kept from the old position.
        if (withBasePoint) {
            target.basepoint = this.createBasePoint()
        } else {
            target.basepoint = null
        }
    }

    /**
     * Recomputes derived values for one type, mirrors the bound area, drops pending lands and
     * clears that type's redo stack. Every editing path ends here or in refreshState.
     */
    fun onChanged(typeIndex: Int) {
        val typeLog = "onChanged: type = $typeIndex"
        this.snapshotTaken = false
        when (typeIndex) {
            4 -> this.updateObstacleArea()
            1 -> this.updateBoundArea()
            3 -> this.unionRecordsToBound()
            2 -> this.updateRecordLength()
            5 -> this.updateNoSprayArea()
        }
        this.land.bounds_area_size = if (this.land.bounds.isEmpty())
            0.0
        else
            this.land.bounds[0].extends.area_size

        pendingLands.clear()
        clearRedoStack(typeIndex)
        val sizeLog = "onChanged: size = ${obstacleRedoStack.size}"
    }

    fun moveRecordCenterTo(index: Int, target: GeoPoint2) {
        val record = this.land.records[index]
        val points = record.points
        if (points.isEmpty()) {
            return
        }
        // The projection is anchored on the first point of record 0, whatever record is being
        // moved, and requires that record to have a point.
        val projection = MercatorProjection(this.land.records[0].points[0])
        val center = record.extends.center ?: return
        val currentCenter = projection.project(LatLng(center.lat, center.lng))
        val projectedTarget = projection.project(target)
        // Example: a center projecting to (10, 20) and a target projecting to (13, 16) shift every
        // point by (3, -4) before unprojecting.
        val deltaX = projectedTarget.x - currentCenter.x
        val deltaY = projectedTarget.y - currentCenter.y
        for (point in points) {
            val pt = projection.project(point)
            val geo = projection.unproject(Point(pt.x + deltaX, pt.y + deltaY))
            point.latitude = geo.latitude
            point.longitude = geo.longitude
        }
        // The center is recomputed from the moved points rather than set to the target, so it
        // matches the geometry.
        this.updateRecordCenter(record)
    }

    fun moveSelectedPoint(direction: Double) {
        // Only the first nudge after a recompute takes snapshots; later nudges build on it, and a
        // single undo reverts the whole run.
        if (!this.snapshotTaken) {
            this.pushUndoState(this.mode)
            this.pushLandHistory()
        }
        when (this.mode) {
            1 -> this.moveBoundPoint(direction)
            2 -> this.moveRecordPoint(direction)
            4 -> this.moveObstaclePoint(direction)
            5 -> this.moveNoSprayPoint(direction)
            3 -> this.moveRecord(direction)
        }
        this.snapshotTaken = true
    }

    /**
     * Mirrors pushUndoState for the redo stacks: a deep copy plus the closed flag, capped at 50
     * with the oldest dropped.
     */
    fun pushRedoState(typeIndex: Int) {
        when (typeIndex) {
            4 -> {
                if (obstacleRedoStack.size == 50) {
                    obstacleRedoStack.removeAt(0)
                }
                val snapshot = LandPolygon(this.cloneObstacles(),
                    this.land.isLandClose[3])
                obstacleRedoStack.add(snapshot)
            }
            1 -> {
                if (boundRedoStack.size == 50) {
                    boundRedoStack.removeAt(0)
                }
                val snapshot = LandPolygon(this.cloneBounds(), this.land.isLandClose[0])
                boundRedoStack.add(snapshot)
            }
            5 -> {
                if (noSprayRedoStack.size == 50) {
                    noSprayRedoStack.removeAt(0)
                }
                val snapshot = LandPolygon(cloneNoSprays(), land.isLandClose[4])
                noSprayRedoStack.add(snapshot)
            }
        }
    }

    /**
     * Updates the area of the first bound only. Only for a type-2 bound does it also replace
     * land.intersects with its self-intersections; other types leave the list as it is. saveLand
     * reads that list.
     */
    fun updateBoundArea() {
        val bounds = land.bounds
        if (bounds.isEmpty()) {
            return
        }
        val points = bounds[0].points
        if (points.isEmpty()) {
            return
        }
        val geoPoints = ArrayList<LatLng>(points.size)
        for (point in points) {
            geoPoints.add(LatLng(point.latitude, point.longitude))
        }
        bounds[0].extends.area_size = SphericalGeo.area(geoPoints)
        if (bounds[0].type == 2) {
            val intersections = land.intersects
            val result = SurveyGeometry.findSelfIntersections(geoPoints)
            intersections.apply {
                clear()
                addAll(result)
            }
        }
    }

    fun pushLandHistory() {
        // The snapshot copies only the four lists into a new SurveyLand, not guid, closed flags or
        // other fields.
        val snapshot = SurveyLand().apply {
            bounds.addAll(cloneBounds())
            records.addAll(cloneRecords())
            obstacles.addAll(cloneObstacles())
            nosprays.addAll(cloneNoSprays())
        }
        if (landHistory.size == 50) {
            landHistory.removeAt(0)
        }
        landHistory.add(snapshot)
    }

    /**
     * With a valid selectedGroup only that no-spray zone is recomputed; otherwise, including the
     * reset value -1, every zone is.
     */
    fun updateNoSprayArea() {
        if (this.selectedGroup < this.land.nosprays.size && this.selectedGroup >= 0) {
            val group = this.land.nosprays[this.selectedGroup]
            val points = group.points
            val converted = points.map {
                LatLng(it.latitude, it.longitude)
            }
            group.extends.area_size = SphericalGeo.area(converted)
        } else {
            for (nospray in this.land.nosprays) {
                val points = nospray.points
                val converted = points.map {
                    LatLng(it.latitude, it.longitude)
                }
                nospray.extends.area_size = SphericalGeo.area(converted)
            }
        }
    }

    /**
     * Sets a record's enclosing center and radius from its point count. One point gives the point
     * itself with radius 0.5. Two points give the midpoint of their latitudes and longitudes with
     * the distance to the second as radius: (30.0, 120.0) and (30.2, 120.4) give (30.1, 120.2).
     * Three or more points use computeCircumcircle.
     */
    fun updateRecordCenter(record: SurveyLand.Record) {
        val points = record.points
        if (points.isEmpty()) {
            return
        }
        // An existing center object is reused and updated in place, so any holder of it sees the
        // new values.
        val result = record.extends.center ?: SurveyLand.Center()
        result.alt = 0.0
        if (points.size == 1) {
            val single = points[0]
            result.lat = single.latitude
            result.lng = single.longitude
            record.extends.radius = 0.5
        } else if (points.size == 2) {
            val first = points[0]
            val second = points[1]
            val centerLatLng = LatLng(
                (first.latitude + second.latitude) / 2.0,
                (first.longitude + second.longitude) / 2.0
            )
            result.lng = centerLatLng.longitude
            result.lat = centerLatLng.latitude
            record.extends.radius = SphericalGeo.distance(
                centerLatLng,
                LatLng(second.latitude, second.longitude)
            )
        } else {
            val points2D = points.map {
                LatLng(it.latitude, it.longitude)
            }
            val circumcircle = SurveyGeometry.computeCircumcircle(points2D)
            result.lng = circumcircle.centerLng
            result.lat = circumcircle.centerLat
            record.extends.radius = circumcircle.radius
        }
        record.extends.center = result
    }

    /**
     * Each push stores a deep copy of that type's list together with its closed flag, so undo
     * restores both. Types other than 1, 4 and 5 are ignored.
     */
    fun pushUndoState(typeIndex: Int) {
        when (typeIndex) {
            4 -> {
                if (obstacleUndoStack.size == 50) {
                    obstacleUndoStack.removeAt(0)
                }
                val snapshot = LandPolygon(this.cloneObstacles(),
                    this.land.isLandClose[3])
                obstacleUndoStack.add(snapshot)
            }
            1 -> {
                if (boundUndoStack.size == 50) {
                    boundUndoStack.removeAt(0)
                }
                val snapshot = LandPolygon(this.cloneBounds(), this.land.isLandClose[0])
                boundUndoStack.add(snapshot)
            }
            5 -> {
                if (noSprayUndoStack.size == 50) {
                    noSprayUndoStack.removeAt(0)
                }
                val snapshot = LandPolygon(cloneNoSprays(), land.isLandClose[4])
                noSprayUndoStack.add(snapshot)
            }
        }
    }

    /**
     * Same rule as updateNoSprayArea: a valid selectedGroup limits the update to that obstacle,
     * otherwise all are recomputed.
     */
    fun updateObstacleArea() {
        if (this.selectedGroup < this.land.obstacles.size && this.selectedGroup >= 0) {
            val obstacle = this.land.obstacles[this.selectedGroup]
            val points = obstacle.points
            val converted = points.map {
                LatLng(it.latitude, it.longitude)
            }
            obstacle.extends.area_size = SphericalGeo.area(converted)
        } else {
            for (obstacle in this.land.obstacles) {
                val points = obstacle.points
                val converted = points.map {
                    LatLng(it.latitude, it.longitude)
                }
                obstacle.extends.area_size = SphericalGeo.area(converted)
            }
        }
    }

    /**
     * The caller must check canRedo first, because last() on an empty stack throws
     * NoSuchElementException. The current state is pushed to undo before restoring, so undo can
     * step back again.
     */
    fun redo(typeIndex: Int) {
        pushUndoState(typeIndex)
        when (typeIndex) {
            4 -> {
                val snapshot = obstacleRedoStack.last()
                obstacleRedoStack.removeAt(obstacleRedoStack.lastIndex)
                land.obstacles.clear()
                // The snapshot's objects become the live list directly; the stack no longer holds
                // them, so no other snapshot shares them.
                land.obstacles.addAll(snapshot.list)
                land.isLandClose[3] = snapshot.isClose
            }
            1 -> {
                val snapshot = boundRedoStack.last()
                boundRedoStack.removeAt(boundRedoStack.lastIndex)
                land.bounds.clear()
                land.bounds.addAll(snapshot.list)
                land.isLandClose[0] = snapshot.isClose
            }
            5 -> {
                val snapshot = noSprayRedoStack.last()
                noSprayRedoStack.removeAt(noSprayRedoStack.lastIndex)
                land.nosprays.clear()
                land.nosprays.addAll(snapshot.list)
                land.isLandClose[4] = snapshot.isClose
            }
        }
    }

    fun resetSelection() {
        mode = 0
        selectedGroup = -1
        selectedPoint = -1
    }

    /**
     * Only record 0 is measured. Its path length is stored, and the bound is then regenerated
     * around that path, replacing every existing bound.
     */
    fun updateRecordLength() {
        if (land.records.isEmpty()) {
            return
        }
        val points = land.records[0].points
        if (points.isEmpty()) {
            return
        }
        val geoPoints = ArrayList<LatLng>(points.size)
        for (point in points) {
            geoPoints.add(LatLng(point.latitude, point.longitude))
        }
        land.records[0].extends.length = SphericalGeo.pathLength(geoPoints)
        this.setConvexBound(geoPoints)
    }

    // 以各记录外接圆的包络矩形求凸包并外扩，生成唯一的地块边界
    fun unionRecordsToBound() {
        if (land.records.isEmpty()) {
            return
        }
        val records = land.records
        // Anchors the projection on the first point of record 0, which must exist even when
        // records are not empty.
        val first = records[0].points[0]
        val origin = LatLng(first.latitude, first.longitude)
        val projection = MercatorProjection(origin)
        val envelopes = ArrayList<Polygon>()
        for (record in records) {
            // Records without a stored center add nothing to the hull.
            val center = record.extends.center ?: continue
            val radius = record.extends.radius
            val projected = projection.project(LatLng(center.lat, center.lng))
            val coordinate = Coordinate(projected.x, projected.y)
            // The envelope of a circle is an axis-aligned square of side 2r. Example: one record
            // of radius 20 gives a 40 by 40 square, and the buffer of 10 turns it into a rounded
            // square of area 1600 + 4·40·10 + π·10² ≈ 3514 projected units², before the spherical
            // recomputation.
            val envelope = SurveyGeometry.createCircle(coordinate.x, coordinate.y, radius).envelope
            envelopes.add(envelope as Polygon)
        }
        val convexHull = GeometryHolder.factory
            .createMultiPolygon(envelopes.toTypedArray())
            .convexHull()
        // The hull is convex, so its buffered coordinates are one outer ring whose last coordinate
        // repeats the first.
        val coordinates = BufferOp
            .bufferOp(convexHull, 10.0)
            .coordinates

        val hullPoints = ArrayList<SurveyLand.Point>()
        for (coordinate in coordinates) {
            val geo = projection.unprojectXY(coordinate.x, coordinate.y)
            val pt = SurveyLand.Point()
            pt.latitude = geo.latitude
            pt.longitude = geo.longitude
            hullPoints.add(pt)
        }

        val bound = SurveyLand.Bound()
        bound.points.addAll(hullPoints)
        bound.type = 1

        val geoPoints = ArrayList<LatLng>()
        for (pt in hullPoints) {
            geoPoints.add(LatLng(pt.latitude, pt.longitude))
        }

        bound.extends.area_size = SphericalGeo.area(geoPoints)
        land.bounds.clear()
        land.bounds.add(bound)
        // bounds_area_size is set here directly as well, so callers outside onChanged also see the
        // new area.
        land.bounds_area_size = bound.extends.area_size
    }

    fun saveLand() {
        // updateRecordLength and unionRecordsToBound each replace the bounds when records exist,
        // so the union result is the one saved. updateBoundArea runs first, on the bound present
        // before them.
        this.updateBoundArea()
        this.updateRecordLength()
        this.unionRecordsToBound()
        this.updateObstacleArea()
        this.updateNoSprayArea()
        this.land.bounds_area_size = if (this.land.bounds.isEmpty())
            0.0
        else
            this.land.bounds[0].extends.area_size
        // Saving is refused for a type-1 land, judged by land.type rather than the bound's type,
        // when intersections are recorded; nothing is stored in that case.
        if (this.land.type == 1 &&
            this.land.intersects.isNotEmpty()) {
            throw MappingException(
                1014,
                AppKit.getContext().getString(
                    R.string.survey_str_bounds_not_intersect))
        }
        // createAt is overwritten with the current time on every save, along with modify_at.
        this.land.createAt = System.currentTimeMillis()
        this.land.extend.modify_at = System.currentTimeMillis()
        // The whole land is serialized by Gson and stored under its guid, replacing any earlier
        // entry with that key.
        val output = GsonHelper.gson.toJson(this.land)
        SharedPrefs(AppKit.getContext()).putString(this.land.guid, output)
        // History and the redo stacks are cleared, but the undo stacks are kept, so undo still
        // works after a save.
        this.landHistory.clear()
        this.pendingLands.clear()
        this.boundRedoStack.clear()
        this.obstacleRedoStack.clear()
        this.noSprayRedoStack.clear()
    }

    /**
     * Checks a candidate against the last group of a type, which is the one being drawn. It is
     * skipped when that group is locked, and the work is done by validateScreenPoint.
     */
    fun checkScreenPoint(
        itemType: Int, position: GeoPoint2,
        projectionModel: Projection2, distance: Double = 0.5) {
        if (this.isGroupLocked(itemType)) {
            return
        }
        when (itemType) {
            4 -> {
                val obstacles = this.land.obstacles
                if (obstacles.isEmpty()) {
                    return
                }
                val lastGroup = obstacles[obstacles.size - 1]
                validateScreenPoint(position, lastGroup.points, projectionModel, distance)
            }
            1 -> {
                val bounds = this.land.bounds
                if (bounds.isEmpty()) {
                    return
                }
                val lastGroup = bounds[bounds.size - 1]
                validateScreenPoint(position, lastGroup.points, projectionModel, distance)
            }
            5 -> {
                val nosprays = this.land.nosprays
                if (nosprays.isEmpty()) {
                    return
                }
                val lastGroup = nosprays[nosprays.size - 1]
                validateScreenPoint(position, lastGroup.points, projectionModel, distance)
            }
        }
    }

    fun closeGroup(typeIndex: Int) {
        this.pushUndoState(typeIndex)
        // The closed flag index is the type minus 1. The undo snapshot is taken before the flag is
        // set, so undo reopens the group. If the intersection check then throws, the flag stays
        // set.
        this.land.isLandClose[typeIndex - 1] = true
        this.checkIntersection(typeIndex, getGroupCount(typeIndex) - 1)
    }

    /**
     * Moves the selected vertex by an offset and wraps around. With 5 points, index 0 and offset
     * -1 gives 4, and index 4 and offset +1 gives 0. An overshoot past the end always lands on 0,
     * so index 4 with offset +2 also gives 0.
     */
    fun movePointIndex(indexOffset: Int) {
        val endIndex = this.getPointCount()
        if (this.selectedPoint < 0 || endIndex == 0) {
            return
        }
        // Only offsets down to -count land in range; offset -2 from index 0 with 5 points gives 3.
        if (this.selectedPoint + indexOffset < 0) {
            this.selectedPoint = endIndex + indexOffset
        } else if (this.selectedPoint + indexOffset >= endIndex) {
            this.selectedPoint = 0
        } else {
            this.selectedPoint = this.selectedPoint + indexOffset
        }
    }

    /**
     * An empty list counts as locked for obstacles and no-spray zones, but not for bounds, so
     * point checks are skipped for the first two until a group exists.
     */
    fun isGroupLocked(type: Int): Boolean {
        return when (type) {
            1 -> {
                if (!land.bounds.isEmpty()) {
                    land.isLandClose[0]
                } else {
                    false
                }
            }
            5 -> {
                land.nosprays.isEmpty() || land.isLandClose[4]

            }
            4 -> {
                land.obstacles.isEmpty() || land.isLandClose[3]
            }
            else -> {
                false
            }
        }
    }

    /**
     * Throws when the given group's outline crosses itself, with code -1 for bounds, -6 for
     * obstacles and -7 for no-spray zones. Other types build an empty list and never throw.
     * isLandClose must have an entry at itemType - 1.
     */
    fun checkIntersection(
        itemType: Int, itemIndex: Int) {
        val mapped = when (itemType) {
            1 -> {
                ArrayList(land.bounds[itemIndex].points.map {
                    val lat = it.latitude
                    val lng = it.longitude
                    LatLng(lat, lng)
                })
            }
            4 -> {
                ArrayList(land.obstacles[itemIndex].points.map {
                    val lat = it.latitude
                    val lng = it.longitude
                    LatLng(lat, lng)
                })
            }
            5 -> {
                ArrayList(land.nosprays[itemIndex].points.map {
                    val lat = it.latitude
                    val lng = it.longitude
                    LatLng(lat, lng)
                })
            }
            else -> emptyList<LatLng>()
        }

        val errorCode = when (itemType) {
            4 -> -6
            1 -> -1
            5 -> -7
            else -> 0
        }

        val groupClosed = land.isLandClose[itemType - 1]
        val isLastGroup = itemIndex == getGroupCount(itemType) - 1

        // The open last group is still being drawn and is tested with isSelfIntersecting. Closed
        // groups, and groups that are not last, use findSelfIntersections.
        if (!groupClosed && isLastGroup) {
            if (isSelfIntersecting(mapped)) {
                throw MappingException(
                    errorCode,
                    AppKit.getContext().getString(
                        R.string.survey_str_bounds_not_intersect))
            }
        } else if (hasIntersectionPoints(mapped)) {
            throw MappingException(
                errorCode,
                AppKit.getContext().getString(
                    R.string.survey_str_bounds_not_intersect))
        }
    }

    /**
     * type is not used: any group index of 0 or more with a point index of 0 or more counts as a
     * selection.
     */
    fun hasSelection(type: Int): Boolean {
        if (selectedGroup < 0) {
            return false
        }
        return selectedPoint >= 0
    }

    /**
     * The caller must check canUndo first, because an empty stack throws. With triggerRedo false
     * the current state is discarded rather than kept for redo.
     */
    fun undo(type: Int, triggerRedo: Boolean = true) {
        if (triggerRedo) {
            pushRedoState(type)
        }
        when (type) {
            4 -> {
                // Pop and restore replace the whole list and its closed flag, so group count and
                // close state revert together.
                val snapshot = obstacleUndoStack.last()
                obstacleUndoStack.removeAt(obstacleUndoStack.lastIndex)
                land.obstacles.clear()
                land.obstacles.addAll(snapshot.list)
                land.isLandClose[3] = snapshot.isClose
            }
            1 -> {
                val snapshot = boundUndoStack.last()
                boundUndoStack.removeAt(boundUndoStack.lastIndex)
                land.bounds.clear()
                land.bounds.addAll(snapshot.list)
                land.isLandClose[0] = snapshot.isClose
            }
            5 -> {
                val snapshot = noSprayUndoStack.last()
                noSprayUndoStack.removeAt(noSprayUndoStack.lastIndex)
                land.nosprays.clear()
                land.nosprays.addAll(snapshot.list)
                land.isLandClose[4] = snapshot.isClose
            }
        }
    }

    fun hasAnyShape(): Boolean {
        // Records are not counted; a land with only records reports false.
        return land.bounds.size > 0 || land.obstacles.size > 0 || land.nosprays.size > 0
    }

    fun checkPoint(
        itemType: Int, item: GeoPoint2, minDistance: Double = 0.5) {
        if (this.isGroupLocked(itemType)) {
            return
        }
        when (itemType) {
            4 -> {
                val obstacles = this.land.obstacles
                if (obstacles.isEmpty()) {
                    return
                }
                val lastGroup = obstacles[obstacles.size - 1]
                validateNewPoint(item, lastGroup.points, minDistance)
            }
            1 -> {
                val bounds = this.land.bounds
                if (bounds.isEmpty()) {
                    return
                }
                val lastGroup = bounds[bounds.size - 1]
                validateNewPoint(item, lastGroup.points, minDistance)
            }
            5 -> {
                val nosprays = this.land.nosprays
                if (nosprays.isEmpty()) {
                    return
                }
                val lastGroup = nosprays[nosprays.size - 1]
                validateNewPoint(item, lastGroup.points, minDistance)
            }
        }
    }

    fun checkAllIntersections(landType: Int) {
        when (landType) {
            1 -> {
                // Stops at the first group that throws, so later groups are not checked.
                for ((group, _) in land.bounds.withIndex()) {
                    checkIntersection(landType, group)
                }
            }
            4 -> {
                for ((group, _) in land.obstacles.withIndex()) {
                    checkIntersection(landType, group)
                }
            }
            5 -> {
                for ((group, _) in land.nosprays.withIndex()) {
                    checkIntersection(landType, group)
                }
            }
        }
    }

    /**
     * Types other than 1, 4 and 5 have no redo stack and are ignored.
     */
    fun clearRedoStack(typeKey: Int) {
        when (typeKey) {
            1 -> boundRedoStack.clear()
            4 -> obstacleRedoStack.clear()
            5 -> noSprayRedoStack.clear()
        }
    }

    companion object

    // 多边形列表快照及其闭合状态，用于撤销/重做
    class LandPolygon<T>(val list: List<T>, val isClose: Boolean) {
        /**
         * Two snapshots are equal when their lists are equal element by element and their closed
         * flags match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LandPolygon<*>) return false

            if (list != other.list) return false
            if (isClose != other.isClose) return false

            return true
        }

        override fun hashCode(): Int {
            var result = list.hashCode()
            // Mixes the flag into the list hash with the usual factor 31, so equal snapshots
            // always hash alike.
            result = 31 * result + if (isClose) 1 else 0
            return result
        }

        override fun toString(): String {
            return "LandPolygon(list=$list, isClose=$isClose)"
        }

    }

}
