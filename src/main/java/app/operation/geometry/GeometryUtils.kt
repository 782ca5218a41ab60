/*
 * Projects lat/lng or GeoPoint2 points into a Mercator plane and builds JTS polygons, line strings
 * and buffered shapes there, mostly through one shared geometry factory. A negative buffer
 * distance shrinks a shape and a positive one grows it. Geometries can only be compared if they
 * were built with the same projection. unionAll merges a list into a single geometry.
 */
package app.operation.geometry

import app.geo.GeoPoint2
import app.geo.MercatorProjection
import geo.factory.GeometryHolder
import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.Geometry
import com.vividsolutions.jts.geom.LineString
import com.vividsolutions.jts.geom.Polygon
import com.vividsolutions.jts.operation.buffer.BufferOp
import com.vividsolutions.jts.operation.buffer.BufferParameters
import com.ralranix.support.geo.LatLng

object GeometryUtils {

    private val geometryFactory = GeometryHolder.getFactory()

    //实现功能：创建指定buffer后的polygon
    fun buffer2(geometry: Geometry, offset: Double): Geometry {
        // Uses square end caps and mitre joins with a mitre limit of 1.5, so corners stay pointed
        // instead of rounded.
        return BufferOp.bufferOp(
            geometry, offset, createBufferParameters(1.5)
        )
    }

    /**
     * 将经纬度点投影后构建 JTS Polygon，并按缓冲距离做 buffer。
     * 用于地理围栏或区域检测。
     *
     * @param points    经纬度点（需首尾闭合，少于 4 个点时返回 null）
     * @param projection 直接使用已有投影（可复用）
     * @param buffer    缓冲距离，负值表示内缩
     */
    fun buildPolygon(
        points: List<LatLng>,
        projection: MercatorProjection,
        buffer: Double
    ): Geometry? {
        // Callers close the ring themselves, so a triangle arrives as four points with the first
        // point repeated. Shorter input returns null instead of throwing.
        if (points.size < 4) return null  // JTS Polygon 最少需要 4 个点（闭合）

        val coords = points.map {
            val p = projection.project(it)
            Coordinate(p.x, p.y)
        }.toTypedArray()
        // The buffered result can be a Polygon or another geometry type, so callers check its
        // type.
        return GeometryHolder.getFactory().createPolygon(coords).buffer(buffer, 0, 1)
    }
    // 根据mitreLimit 创建bufferParameters 对象
    fun createBufferParameters(mitreLimit: Double): BufferParameters {
        // A fresh BufferParameters is built on each call, so callers never share mutable settings.
        val bufferParameters = BufferParameters()
        bufferParameters.setEndCapStyle(BufferParameters.CAP_SQUARE)
        bufferParameters.setJoinStyle(BufferParameters.JOIN_MITRE)
        bufferParameters.setMitreLimit(mitreLimit)
        return bufferParameters
    }

    /**
     * 创建一条 LineString
     */
    fun createLineString(
        x1: Double,
        y1: Double,
        x2: Double,
        y2: Double
    ): LineString {
        val coords = arrayOf(
            Coordinate(x1, y1),
            Coordinate(x2, y2)
        )
        return geometryFactory.createLineString(coords)
    }

    fun createLineString(projection: MercatorProjection, from: GeoPoint2?, to: GeoPoint2?): LineString {
        val p1 = projection.project(from)
        val p2 = projection.project(to)
        return createLineString(p1.x, p1.y, p2.x, p2.y)
    }

    /**
     * 从多个点创建 LineString
     */
    fun createLineStringFromPoints(
        projection: MercatorProjection,
        latLngs: List<GeoPoint2>
    ): LineString {
        // No closing point is added, so the line follows the points in the given order.
        val coords = latLngs.map {
            val p = projection.project(it)
            Coordinate(p.x, p.y)
        }.toTypedArray()
        return geometryFactory.createLineString(coords)
    }

    /**
     * 从多个点创建 Polygon
     */
    fun createPolygonFromPoints(
        projection: MercatorProjection,
        points: List<GeoPoint2>
    ): Polygon {
        val coords = points.map {
            val p = projection.project(it)
            Coordinate(p.x, p.y)
        }.toMutableList()

        // 确保多边形闭合（首尾相同）
        coords.add(
            Coordinate(coords[0].x, coords[0].y)
        )

        return geometryFactory.createPolygon(coords.toTypedArray())
    }


    fun unionAll(geometries: List<Geometry>?): Geometry? {
        // A null or empty list gives null; otherwise overlapping members merge into one geometry.
        return if (geometries.isNullOrEmpty()) null else geometryFactory
            .createGeometryCollection(geometries.toTypedArray())
            .union()
    }

}
