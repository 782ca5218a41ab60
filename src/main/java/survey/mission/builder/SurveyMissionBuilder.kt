/*
 * Turns the device's boundary points into a survey flight mission and stores every result back on
 * the shared device.missionInfo and workConfig. createMission and updateMission run the same
 * pipeline: refresh the config, build a buffered range WKT with its area and centre, generate
 * waypoints, estimate path length and time, then encode the waypoints as a Mission. Geometry is
 * worked in a local MercatorProjection anchored on the first boundary point, and coordinates are
 * converted back to latitude/longitude before they are stored. Order matters: convertToMission
 * reads missionInfo.wayPoints, so createWayPoints must run first. Waypoints come from sweep lines
 * for type 0 or from offset rings around a route otherwise.
 */
package survey.mission.builder

import app.geo.GeoPoint2
import app.geo.MercatorProjection
import geo.spherical.SphericalGeo
import geo.factory.GeometryHolder
import app.util2.GeometryHelper
import app.util2.ReferenceLineGenerator
import app.survey.config.geo.SurveyPoint
import app.survey.util.FileUtilsKt.copyStringToBytes
import app.survey.util.FileUtilsKt.randomId
import app.survey.util.FileUtilsKt.toCoordinate
import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.Geometry
import com.vividsolutions.jts.geom.LineString
import com.vividsolutions.jts.geom.LinearRing
import com.vividsolutions.jts.geom.Polygon
import com.vividsolutions.jts.geom.impl.CoordinateArraySequence
import com.vividsolutions.jts.operation.buffer.BufferOp
import com.vividsolutions.jts.operation.buffer.BufferParameters
import com.vividsolutions.jts.operation.buffer.OffsetCurveBuilder
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.Mission
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.MissionWayPoint3
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice
import com.ralranix.support.geo.LatLng
import com.ralranix.support.geo.Point
import java.util.Collections
import kotlin.math.min
import kotlin.math.pow

/**
 * Holds no state of its own apart from the device; every method reads and mutates that same
 * object, so calls on one builder see each other's results.
 */
class SurveyMissionBuilder(device: SurveyDevice) {

    companion object {
        /**
         * Written as the count of the last polygon waypoint only; every other waypoint gets a
         * count of 1 from toWayPoint.
         */
        private const val RANGE_CLOSE_SIZE = 7
    }

    val device = device

    /**
     * Builds a new mission: it assigns fresh ids, resets the work mode, and then runs the same
     * range, waypoint and encoding steps as updateMission.
     */
    fun createMission() {
        // Emulator ids are "alpha_" plus the epoch time in seconds, so two emulator missions made
        // within the same second share an id. The same value is also used as the uuid.
        val missionId = if (device.surveyEmulator) "alpha_${System.currentTimeMillis() / 1000}" else randomId()
        device.missionInfo.missionId = missionId
        device.missionInfo.uuid = missionId
        device.missionInfo.name = "temp"
        // configureWorkMode changes speedRatio, speedLimit and terrainLevel and then calls
        // recalculate again, so the derived values follow the new mode.
        device.workConfig.recalculate()
        // 配置作业模式
        configureWorkMode(device.mode == 6)
        // A terrain switch that is on gives heightMode 1; one that is off gives 2.
        device.workConfig.heightMode = if (device.terrainSwitch) 1 else 2
        // createSurveyRange and createWayPoints both return early when points is null or empty, so
        // missionInfo keeps its earlier range and waypoints in that case.
        createSurveyRange()
        createWayPoints()
        // The length is measured along the boundary points, not along the generated waypoints.
        device.missionInfo.pathLen = calculatePathLength()
        // For example, pathLen 1000, speed 5 and height 30 give 1000*2/5 + 20*4 + 20 = 500. The
        // two height terms together equal 5*(height-10).
        device.missionInfo.time =
            device.missionInfo.pathLen * 2 / device.workConfig.speed + (device.workConfig.height - 10.0) * 4 + (device.workConfig.height - 10.0)
        device.missionInfo.mission = convertToMission(device)
        "builderV3: wayPoint len = ${device.missionInfo.mission.buffer.size}"
    }

    /**
     * Encodes each SurveyPoint as a MissionWayPoint3 with fixed-point fields, then fills the
     * Mission header around that list.
     */
    fun convertToMission(device: SurveyDevice): Mission {
        val mission = Mission()
        val wayPoints = device.missionInfo.wayPoints
        val missionWayPoints = mutableListOf<MissionWayPoint3>()
        wayPoints.forEachIndexed { index, wayPoint ->
            missionWayPoints.add(MissionWayPoint3().apply {
                this.index = index.toLong()
                segment = 2
                flag = 0
                targetId = ByteArray(16)
                // Degrees are scaled by 1e7 and truncated toward zero, so 116.3912345 becomes
                // 1163912345. Values up to ±180 still fit in an Int.
                longitude = (wayPoint.longitude * 10.0.pow(7.0)).toInt()
                latitude = (wayPoint.latitude * 10.0.pow(7.0)).toInt()
                altitude = 0
                // Height is scaled by 1000 and truncated, so 30.5 becomes 30500.
                height = (device.workConfig.height * 1000).toInt()
                // 10L*100 is a factor of 1000, so a speed of 5.5 becomes 5500.
                speed = (device.workConfig.speed * 10L * 100).toLong()
                // This copies the already scaled height, so heightTerrain equals height (30500 in
                // the example above).
                heightTerrain = height.toLong()
                heading = 0
                heightType = device.workConfig.heightType
                heightSource = device.workConfig.heightSource
                heightBehavior = 1
                headingType = 1
                oaMode = device.workConfig.oaMode
                holdBehavior = 0
                //save index to holdTime
                holdTime = wayPoint.index.toLong()
            })
        }
        mission.apply {
            version = 3
            missionType = 3
            missionSource = 1
            // projectId is filled from the string "1" and missionId from missionInfo.missionId
            // through copyStringToBytes.
            copyStringToBytes(projectId, "1")
            copyStringToBytes(missionId, device.missionInfo.missionId)
            // The record length is taken from the buffer size of a freshly built, empty
            // MissionWayPoint3.
            wayPointLength = MissionWayPoint3().buffer.size.toLong()
            wayPointCount = missionWayPoints.size.toLong()
            createAt = System.currentTimeMillis()
            optionsLength = 0
            // The old list is emptied in place before it is replaced, so any other holder of that
            // list sees it empty.
            this.wayPoints.clear()
            this.wayPoints = ArrayList(missionWayPoints)
        }
        "builderV3: wayPoint len = ${mission.buffer.size}"
        return mission
    }

    /**
     * Computes the range outline WKT, area and centre. Type 0 treats the points as a polygon; any
     * other type treats them as a route that is buffered on both sides.
     */
    fun createSurveyRange() {
        device.missionInfo.points?.also {
            if (it.isEmpty()) return
        } ?: return
        if (device.missionInfo.type == 0) {
            val firstPoint = device.missionInfo.points[0]
            //计算斜坐标
            val projection = MercatorProjection(firstPoint.latitude, firstPoint.longitude)
            // The closing copy of the first point is appended to a new list, so missionInfo.points
            // itself is not changed.
            val list = device.missionInfo.points.toMutableList().also { list -> list.add(firstPoint) }
            val polygon = GeometryHelper.createPolygonFromBound(list, projection)
            //计算缓冲区
            val bufferParameters = BufferParameters().also {
                it.endCapStyle = BufferParameters.CAP_FLAT
                it.joinStyle = BufferParameters.JOIN_MITRE
                // The mitre limit reuses the spacing value, so it grows with the spacing.
                it.mitreLimit = device.workConfig.spacing
            }
            // The polygon is grown outward by one spacing in projected units.
            val areaPolygon = BufferOp.bufferOp(polygon, device.workConfig.spacing, bufferParameters)
            // The area is read while the coordinates are still projected, so it is in plane units.
            device.missionInfo.area = areaPolygon.area
            areaPolygon.coordinates.forEach {
                val point = projection.unprojectXY(it.x, it.y)
                it.x = point.longitude
                it.y = point.latitude
            }
            // Unprojection overwrites coordinates, so it is applied to a clone; polygon stays
            // projected for the centroid taken just below.
            val wkt = polygon.clone() as Geometry
            wkt.coordinates.forEach {
                val point = projection.unprojectXY(it.x, it.y)
                it.x = point.longitude
                it.y = point.latitude
            }
            val centroid = polygon.centroid
            val center = projection.unprojectXY(centroid.x, centroid.y)
            device.missionInfo.center = LatLng(center)
            // If the buffered outline is not valid, the unbuffered outline is stored instead.
            if (areaPolygon.isValid) {
                device.missionInfo.wayPointRangeWkt = areaPolygon.toText()
            } else {
                device.missionInfo.wayPointRangeWkt = wkt.toText()
            }
            "createSurveyRange: device.missionInfo.wayPointRangeWkt = ${device.missionInfo.wayPointRangeWkt}"
            "createSurveyRange: wkt.toText() = ${wkt.toText()}"
        } else {
            if (device.missionInfo.points.size <= 0) {
                return
            }
            val firstPoint = device.missionInfo.points[0]
            //计算斜坐标
            val projection = MercatorProjection(firstPoint.latitude, firstPoint.longitude)
            //计算缓冲区 添加闭合形状
            val bufferParameters = BufferParameters().also {
                it.endCapStyle = BufferParameters.CAP_SQUARE
                it.joinStyle = BufferParameters.JOIN_MITRE
                // The route is buffered by 1.5 spacings on each side, so its corridor is 3
                // spacings wide.
                it.mitreLimit = device.workConfig.spacing * 1.5
            }

            var closeRing: LinearRing? = null
            // A route whose first and last points compare equal is a loop. For a loop, the outer
            // shell comes from buffering the filled polygon rather than the line.
            if (device.missionInfo.points.first() == device.missionInfo.points.last()) {
                val rectBuffer = BufferOp.bufferOp(
                    GeometryHelper.createPolygonFromBound(device.missionInfo.points, projection),
                    device.workConfig.spacing * 1.5,
                    bufferParameters
                )
                // If the buffer is not a single Polygon, closeRing stays null and the plain line
                // buffer is used.
                closeRing = if (rectBuffer is Polygon) {
                    rectBuffer.exteriorRing as? LinearRing
                } else {
                    null
                }
            }

            val line = GeometryHelper.createLineFromPoints(device.missionInfo.points, projection)
            // Buffering a closed loop as a line can leave a hole in the middle; those holes become
            // the holes of the area built below.
            val lineBuffer = BufferOp.bufferOp(line, device.workConfig.spacing * 1.5, bufferParameters)

            var areaGeometry: Geometry? = null
            if (closeRing != null) {
                if (lineBuffer is Polygon) {
                    //定义list来存储每个内环
                    val innerRings = mutableListOf<LinearRing>()
                    if (lineBuffer.numInteriorRing > 0) {
                        //打印内环数
                        "createSurveyRange:polygon.numInteriorRing = ${lineBuffer.numInteriorRing}"
                        //polygon的内环先取为LineString，再转为LinearRing并转为数组
                        val numInnerRings = lineBuffer.numInteriorRing
                        for (i in 0 until numInnerRings) {
                            val innerRing = lineBuffer.getInteriorRingN(i)
                            // The rings are cloned so that overwriting areaGeometry's coordinates
                            // later does not change lineBuffer, whose area and centroid are read
                            // afterwards.
                            innerRings.add(innerRing.clone() as LinearRing)
                        }
                    }
                    // Built only when both buffers are single Polygons: the polygon-buffer shell
                    // combined with the line-buffer holes.
                    areaGeometry = Polygon(closeRing, innerRings.toTypedArray(), GeometryHolder.factory)
                }
            }
            if (areaGeometry == null) {
                // Cloned for the same reason: the unprojection below must leave lineBuffer in
                // projected units.
                areaGeometry = lineBuffer.clone() as Geometry
            }
            //投影坐标转回经纬度
            areaGeometry.coordinates.forEach {
                val point = projection.unprojectXY(it.x, it.y)
                it.x = point.longitude
                it.y = point.latitude
            }
            // Area and centre come from the line buffer while it is still projected, even when
            // areaGeometry uses the polygon shell.
            device.missionInfo.area = lineBuffer.area
            val centroid = lineBuffer.centroid
            val center = projection.unprojectXY(centroid.x, centroid.y)
            device.missionInfo.center = LatLng(center)
            device.missionInfo.wayPointRangeWkt = areaGeometry.toText()
            "createSurveyRange: polygon = $lineBuffer"
            "createSurveyRange: wkt = $areaGeometry"
            "createSurveyRange: area = ${device.missionInfo.area}"
            "createSurveyRange: centroid = $center"
        }
    }

    /**
     * Height and speed are truncated into planeIndex and pointIndex, so a height of 30.7 gives 30.
     */
    fun toWayPoint(point: GeoPoint2) = SurveyPoint(point.latitude, point.longitude).also {
        it.count = 1
        it.planeIndex = device.workConfig.height.toInt()
        it.pointIndex = device.workConfig.speed.toInt()
        it.groupIndex = 2
    }

    fun createWayPoints() {
        device.missionInfo.points?.also {
            if (it.isEmpty()) return
        } ?: return
        val wayPoints = device.missionInfo.wayPoints
        // The shared list is emptied in place and refilled, so anyone holding the list sees the
        // new waypoints.
        wayPoints.clear()
        if (device.missionInfo.type == 0) {
            wayPoints.addAll(getPolygonWayPoints())
        } else {
            val waypoint = getLineWayPoints()
            wayPoints.addAll(waypoint)
            "createWayPoints: wayPoints = ${wayPoints.size}"
        }

        // Coordinates are ordered x = longitude, y = latitude, matching the range WKT.
        val path = wayPoints.map {
            Coordinate(it.longitude, it.latitude)
        }.toTypedArray()
        val lineString = LineString(CoordinateArraySequence(path), GeometryHolder.factory)
        device.missionInfo.wayPointPathWkt = lineString.toText()
        "createWayPoints: wayPointPathWkt = ${lineString.toText()}"
    }

    /**
     * Returns a new list, which is empty when points is null or empty.
     */
    fun getBoundPoints(): List<GeoPoint2> {
        val points = mutableListOf<GeoPoint2>()
        val originPoints = device.missionInfo.points
        if (!originPoints.isNullOrEmpty()) {
            originPoints.forEach {
                points.add(it)
            }
        }
        "getBoundPoints: points size = ${originPoints.size}"
        "getBoundPoints: bound size = ${points.size}"
        return points
    }

    /**
     * Picks the reference point: the home position while airborne, otherwise the current position.
     * It then finds which end of the first or last sweep line is nearest. Ties go to the earlier
     * branch in the order first-start, first-end, last-start, last-end.
     */
    fun shouldReverse(projection: MercatorProjection, lines: List<LineString>?): Boolean {
        if (lines == null || lines.isEmpty()) {
            return false
        }
        val center = if (device.fcData.isOnTheAir()) {
            projection.project(
                LatLng(
                    toCoordinate(device.fcData.homeLatitude),
                    toCoordinate(device.fcData.homeLongitude)
                )
            )
        } else {
            projection.project(
                LatLng(
                    toCoordinate(
                        device.fcData.latitude
                    ),
                    toCoordinate(device.fcData.longitude)
                )
            )
        }.let {
            Coordinate(
                it.x,
                it.y
            )
        }
        val first = lines.first().run {
            listOf(coordinates.first().distance(center), coordinates.last().distance(center))
        }
        val last = lines.last().run {
            listOf(coordinates.first().distance(center), coordinates.last().distance(center))
        }
        val min = min(min(first.first(), first.last()), min(last.first(), last.last()))
        return when (min) {
            first.first() -> {
                false
            }
            first.last() -> {
                true
            }
            // Nearest is the last line's start. The list is reversed in place so that line is
            // flown first, and since the new first line starts at lastStart the result is false.
            last.first() -> {
                val lastStart = Coordinate(lines.last().coordinates.first())
                Collections.reverse(lines)
                !lines.first().coordinates.first().equals2D(lastStart)
            }
            // Nearest is the last line's end. After the in-place reversal the new first line
            // starts elsewhere, so the result is true unless that line has zero length.
            last.last() -> {
                val lastEnd = Coordinate(lines.last().coordinates.last())
                Collections.reverse(lines)
                !lines.first().coordinates.first().equals2D(lastEnd)
            }
            else -> {
                false
            }
        }
    }

    /**
     * Requires non-empty points, which createWayPoints checks. The buffered boundary is filled
     * with reference lines spaced by spacing, and the lines are then chained into a back-and-forth
     * path.
     */
    fun getPolygonWayPoints(): MutableList<SurveyPoint> {
        val wayPoints = mutableListOf<SurveyPoint>()
        //边界点
        val points = getBoundPoints()
        //建立笛卡尔坐标系
        val projection = MercatorProjection(points[0])
        "getWayPoints size:${points.size}"
        // 边界多边形外扩缓冲区，缓冲结果不是多边形时使用原多边形
        val polygon = GeometryHelper.getGeometryFactory().createPolygon(GeometryHelper.toClosedCoordinates(points, projection))
        val bufferPolygon = polygon.buffer(device.workConfig.spacing) as? Polygon ?: polygon
        val generator =
            ReferenceLineGenerator().setBaseWidth(5.0).setBorder(bufferPolygon).setMode(0)
                .setReferenceSpacing(device.workConfig.spacing)
        // The result lines are read only after generate(); a null result gives an empty waypoint
        // list.
        generator.generate()
        val lines = generator.getResultLines() ?: return wayPoints
        // shouldReverse may also reverse the order of lines, so it must run before the loop below.
        var reverse = shouldReverse(projection, lines)
        "lines size:${lines.size}"
        // Only the first two coordinates of each line are used. The direction flips each time, so
        // with reverse false three lines give A0 A1, B1 B0, C0 C1.
        lines.forEach { line ->
            val coordinates = line.coordinates
            val start = projection.unproject(Point(coordinates[0].x, coordinates[0].y))
            val end = projection.unproject(Point(coordinates[1].x, coordinates[1].y))
            if (reverse) {
                wayPoints.add(toWayPoint(end))
                wayPoints.add(toWayPoint(start))
            } else {
                wayPoints.add(toWayPoint(start))
                wayPoints.add(toWayPoint(end))
            }
            reverse = !reverse
        }
        if (wayPoints.isNotEmpty()) {
            wayPoints.last().count = RANGE_CLOSE_SIZE
        }
        return wayPoints
    }

    /**
     * Loops get an outer and an inner ring at half a spacing. Open routes get the curve around the
     * line. Either result is rotated so the flight starts at the vertex nearest the reference
     * point.
     */
    fun getLineWayPoints(): List<SurveyPoint> {
        val wayPoints = mutableListOf<SurveyPoint>()
        val points = device.missionInfo.points
        val projection = MercatorProjection(points[0])
        "getWayPoints size:${device.missionInfo.points.size}"
        val projectedPoints = device.missionInfo.points.map {
            projection.project(it)
        }.let {
            it.map {
                Coordinate(it.x, it.y)
            }
        }
        //点坐标转换 并使用JTS工具类生成距离缓冲区边界坐标
        val spacing = device.workConfig.spacing / 2
        val bufferParameters = BufferParameters()
        bufferParameters.mitreLimit = spacing
        bufferParameters.endCapStyle = BufferParameters.CAP_FLAT
        bufferParameters.joinStyle = BufferParameters.JOIN_MITRE
        //通过当前位置判断点集的顺序
        //无人机位置
        val homeLocation = if (device.fcData.isOnTheAir()) projection.project(
            LatLng(
                toCoordinate(device.fcData.homeLatitude),
                toCoordinate(device.fcData.homeLongitude)
            )
        ) else projection.project(
            LatLng(
                toCoordinate(device.fcData.latitude),
                toCoordinate(device.fcData.longitude)
            )
        )
        var droneCoordinate = Coordinate(homeLocation.x, homeLocation.y)
        val geometryPoints = projectedPoints.toTypedArray()
        val factoryGeometry = GeometryHolder.instance
        val pointSequence = CoordinateArraySequence(geometryPoints)
        // A route counts as closed when its projected first and last points are equal in 2D.
        if (projectedPoints.last().equals2D(projectedPoints.first())) {
            //如果是封闭图形
            val polygon = GeometryHolder.factory.createPolygon(pointSequence)
            "getLineWayPoints close polygon: ${polygon.toText()}"
            val exPoly = BufferOp.bufferOp(polygon, spacing, bufferParameters)
            "getLineWayPoints close exPolygon: ${exPoly.toText()}"
            // A negative buffer can come out empty when the shape is narrower than the spacing;
            // the emptiness checks below handle that case.
            val narPoly = BufferOp.bufferOp(polygon, spacing * -1, bufferParameters)
            "getLineWayPoints close narPolygon: ${narPoly.toText()}"

            //翻转一下坐标点集的顺序
            val exPolyCoordinates = exPoly.coordinates.toMutableList()
            exPolyCoordinates.reverse()
            val narPolyCoordinates = narPoly.coordinates.toMutableList()
            narPolyCoordinates.reverse()

            //查找当地位置在缓冲型坐标点集中的位置
            var flagIndex = 0
            var flagDistance = 0.0
            // The comparison against index 0 seeds the search, because flagDistance starts at 0.0.
            exPolyCoordinates.forEachIndexed { index, coordinate ->
                val distance = coordinate.distance(droneCoordinate)
                if (distance < flagDistance || index == 0) {
                    flagDistance = distance
                    flagIndex = index
                }
            }
            val rightPolygon = exPolyCoordinates.rotateToStart(flagIndex)
            // The first vertex is appended again so the outer ring ends where it began.
            rightPolygon.add(rightPolygon.first())
            // The outer index is reused by position and clamped to the inner ring's size; the
            // inner ring is not searched itself. For an empty inner ring this gives -1, which
            // rotateToStart turns into an empty list.
            val narIndex = flagIndex.coerceAtMost(narPolyCoordinates.size - 1)
            val leftPolygon = narPolyCoordinates.rotateToStart(narIndex)
            if (leftPolygon.isNotEmpty()) leftPolygon.add(leftPolygon.first())
            // 判断最外层是右侧还是左侧
            val coordinates = if (narPolyCoordinates.isEmpty() || narPolyCoordinates[narIndex].distance(droneCoordinate) > flagDistance) {
                rightPolygon + leftPolygon
            } else {
                leftPolygon + rightPolygon
            }
            coordinates.forEach {
                val geoPoint = projection.unprojectXY(it.x, it.y)
                wayPoints.add(toWayPoint(geoPoint))
            }
        } else {
            //如果不是封闭图形
            val lineString = LineString(pointSequence, GeometryHolder.factory)
            var offCurve = OffsetCurveBuilder(lineString.precisionModel, bufferParameters)
            // getLineCurve returns the outline around the polyline at half a spacing, which is a
            // closed curve.
            val curve = LineString(
                CoordinateArraySequence(offCurve.getLineCurve(projectedPoints.toTypedArray(), spacing)),
                GeometryHolder.factory
            )

            "getLineWayPoints lineLine: ${curve.toText()}"
            "getLineWayPoints line: ${lineString.toText()}"

            //查找当地位置在缓冲型坐标点集中的位置
            var curCoordinates = curve.coordinates.toMutableList()
            curCoordinates.reverse()
            "getLineWayPoints: offCoordinates size = ${curCoordinates.size}"
            var flagIndex = 0
            var flagDistance = 0.0
            curCoordinates.forEachIndexed { index, coordinate ->
                val distance = coordinate.distance(droneCoordinate)
                if (distance < flagDistance || index == 0) {
                    flagDistance = distance
                    flagIndex = index
                }
            }
            // This is the same rule as rotateToStart: a nearest index at the last position
            // reverses the list instead of rotating it.
            curCoordinates = if (flagIndex == curCoordinates.size - 1) {
                curCoordinates.asReversed()
            } else if (flagIndex != 0) {
                curCoordinates.subList(0, flagIndex + 0).let {
                    curCoordinates.subList(flagIndex + 0, curCoordinates.size) + it
                }.toMutableList()
            } else {
                //起始点开始坐标
                curCoordinates
            }
            // The loop is closed so the path returns to its starting vertex.
            curCoordinates.add(curCoordinates.first())
            "getLineWayPoints: sortCoordinates = ${curCoordinates.size}"
            curCoordinates.forEach {
                val geoPoint = projection.unprojectXY(it.x, it.y)
                wayPoints.add(
                    toWayPoint(geoPoint)
                )
            }
        }
        return wayPoints
    }

    /**
     * Sums the spherical distances between consecutive boundary points, so three points give two
     * legs. Fewer than two points give 0.
     */
    fun calculatePathLength(): Double {
        val points = device.missionInfo.points
        if (points.size < 2) {
            return 0.0
        }
        val lastIndex = points.size - 1
        var index = 0
        var totalLen = 0.0
        while (index < lastIndex) {
            val address = points[index]
            index++
            val value = points[index]
            totalLen += SphericalGeo.distance(address, value)
            if (index == lastIndex) {
                break
            }
        }
        return totalLen
    }

    /**
     * Same pipeline as createMission, but it keeps the mission id, work mode and heightMode.
     */
    fun updateMission() {
        device.missionInfo.name = "temp"
        device.workConfig.recalculate()
        createSurveyRange()
        createWayPoints()
        device.missionInfo.pathLen = calculatePathLength()
        device.missionInfo.time =
            device.missionInfo.pathLen * 2 / device.workConfig.speed + (device.workConfig.height - 10.0) * 4 + (device.workConfig.height - 10.0)
        device.missionInfo.mission = convertToMission(device)
        "builderV3: wayPoint len = ${device.missionInfo.mission.buffer.size}"
    }

    /**
     * Sets mode to 6 or 0. Only speedLimit differs between the two branches, 85 versus 80.
     */
    fun configureWorkMode(isSurveyMode: Boolean) {
        device.mode = if (isSurveyMode) 6 else 0
        device.workConfig.speedRatio = if (isSurveyMode) 70 else 70
        device.workConfig.speedLimit = if (isSurveyMode) 85 else 80
        device.terrainLevel = if (isSurveyMode) 4 else 4
        device.workConfig.recalculate()
    }

    /**
     * With [a,b,c,d], start 2 gives the new list [c,d,a,b] and start 0 returns the same list.
     * Start 3 gives the reversed view [d,c,b,a]. That view is backed by the original list, so
     * adding to it writes through.
     */
    fun <T> MutableList<T>.rotateToStart(startIndex: Int): MutableList<T> {
        return if (startIndex == this.size - 1) {
            this.asReversed()
        } else if (startIndex != 0) {
            this.subList(0, startIndex + 0).let {
                this.subList(startIndex + 0, this.size) + it
            }.toMutableList()
        } else {
            this
        }
    }
}
