/*
 * Builds a planar geofence for a land from its first boundary ring and its obstacle rings, then
 * answers point and path queries against it. updateFromLand must succeed first: it anchors a
 * Mercator projection at the first boundary point, shrinks the boundary polygon by safeDistance,
 * grows each obstacle and unions them. Every query projects its input with that same projection,
 * and all three queries throw XAException until a load has succeeded.
 */
package app.mission.path

import app.geo.MercatorProjection
import geo.factory.GeometryHolder
import app.operation.geometry.GeometryUtils
import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.Geometry
import com.vividsolutions.jts.geom.LineString
import com.vividsolutions.jts.geom.Polygon
import com.ralranix.operation.land.model.Land
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.geo.LatLng
import com.ralranix.support.geo.Point

class LandGeoFence {

    /** 投影（以第一个边界点为参考中心） */
    var projection: MercatorProjection? = null
        private set

    /** 内缩后的安全边界点列表（闭合，首尾相同） */
    private val _boundaryPoints = mutableListOf<LatLng>()
    /**
     * While the list holds points, the backing list itself is returned, so a held reference sees
     * later loads; before any load a new empty list is returned.
     */
    val boundaryPoints: List<LatLng>
        get() = _boundaryPoints.ifEmpty { ArrayList<LatLng>() }

    /** 所有障碍物合并的投影几何 */
    private var obstacleUnion: Geometry? = null

    /** 边界内缩后的投影多边形 */
    private var boundPolygon: Polygon? = null

    /** 边界安全距离（米） */
    var safeDistance: Double = 3.0

    /** 障碍物 buffer 距离（米） */
    var obstacleBuffer: Double = 3.0

    /**
     * 关联的 Land（由上层设置），调用 updateFromLand() 时使用。
     */
    var land: Land? = null

    // ────────────────────────────────────────────────────────

    /**
     * 从当前关联的 land 对象更新地理围栏数据。
     * 需先将 land 设置好。
     */
    @Throws(XAException::class)
    fun updateFromLand() {
        // Every check here runs before any field is assigned, so a rejected land leaves the
        // previous fence untouched.
        val lnd = land ?: throw XAException(0, "land not set")
        val bounds = lnd.bounds
        if (bounds.isEmpty()) throw XAException(0, "illegal land")

        // Only the first bound is used.
        val boundPoints = bounds[0].points
        val latLngs = boundPoints
            .map { LatLng(it.lat, it.lng) }
            .toMutableList()

        if (latLngs.size < 3) throw XAException(0, "illegal land point less than 3")

        // Closing the ring turns a triangle into the four points buildPolygon needs; the
        // projection anchor is still the original first point.
        latLngs.add(latLngs[0])
        val proj = MercatorProjection(latLngs[0])

        // With the default safeDistance of 3.0 the ring is buffered by -3.0, pulling every edge
        // inward. Any non-Polygon result, such as a multi-part shape, is rejected here.
        val boundaryGeometry = GeometryUtils.buildPolygon(latLngs, proj, buffer = -safeDistance)
        if (boundaryGeometry !is Polygon) {
            throw XAException(0, "compute fail safe bound")
        }
        projection = proj
        boundPolygon = boundaryGeometry
        val safeBoundPoints = boundaryGeometry.coordinates.map {
            LatLng(proj.unproject(Point(it.x, it.y)))
        }
        // The projection and boundary points are replaced only after the shrunken polygon has been
        // accepted.
        _boundaryPoints.clear()
        _boundaryPoints.addAll(safeBoundPoints)

        val allObstacleGeometries = mutableListOf<Geometry>()
        var currentUnion: Geometry? = null
        lnd.obstacles.forEach { obstacle ->
            val points = obstacle.points
                .map { LatLng(it.lat, it.lng) }
                .toMutableList()
            if (points.size >= 3) {
                points.add(points[0])
                // Obstacles grow outward: with the default obstacleBuffer of 3.0 the buffer
                // distance is 2.95.
                val g = GeometryUtils.buildPolygon(points, proj, buffer = obstacleBuffer - 0.05)
                if (g is Polygon) {
                    allObstacleGeometries.add(g)
                }
                // The first obstacle seeds the union and each later one is merged in. Rings under
                // three points are skipped, and if none remain obstacleUnion becomes null.
                if (currentUnion == null) {
                    currentUnion = g
                } else if (g != null) {
                    currentUnion = currentUnion?.union(g)
                }
            }
        }
        obstacleUnion = currentUnion
    }

    // ────────────────────────────────────────────────────────

    /**
     * 判断某个经纬度点是否在安全边界内
     */
    fun isInsideBound(latLng: LatLng): Boolean {
        // JTS contains is false for a point lying exactly on the edge, so edge points count as
        // outside.
        val proj = requireProjection()
        val p = proj.project(latLng)
        val pt = GeometryHolder.getFactory().createPoint(Coordinate(p.x, p.y))
        return getBoundPolygon().contains(pt)
    }

    /**
     * 判断某个经纬度点是否在障碍物内
     */
    fun isInObstacle(latLng: LatLng): Boolean {
        val proj = requireProjection()
        val p = proj.project(latLng)
        val pt = GeometryHolder.getFactory().createPoint(Coordinate(p.x, p.y))
        // intersects also counts touching the edge; with no obstacles loaded the answer is false.
        return obstacleUnion?.intersects(pt) ?: false
    }

    /**
     * 判断路径是否穿越/碰撞障碍物
     */
    fun crossesObstacle(latLngs: List<LatLng>): Boolean {
        // Every segment between consecutive points is tested, not just the vertices.
        val line = latLngs.toLineString()
        return obstacleUnion?.intersects(line) ?: false
    }

    // ────────── 内部工具 ───────────────────////

    fun requireProjection(): MercatorProjection =
        projection ?: throw XAException(0, "projection init fail")

    /**
     * 从 LatLng 列表构建投影 LineString。
     * 需要 projection 已初始化。
     */
    fun List<LatLng>.toLineString(): LineString {
        val proj = requireProjection()
        val coords = map {
            val p = proj.project(it)
            Coordinate(p.x, p.y)
        }.toTypedArray()
        return GeometryHolder.getFactory().createLineString(coords)
    }

    /**
     * Throws until a shrunken boundary has been accepted by updateFromLand.
     */
    fun getBoundPolygon(): Polygon =
        boundPolygon ?: throw XAException(0, "illegal land")
}
