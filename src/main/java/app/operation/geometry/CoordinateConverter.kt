/*
 * Converts lat/lng points to JTS coordinates with longitude as x, closing the ring when there are
 * three or more points.
 */
package app.operation.geometry

import com.vividsolutions.jts.geom.Coordinate
import com.ralranix.support.geo.LatLng

/**
 * 坐标转换工具：List[LatLng] → Coordinate[]（闭合多边形）
 */
object CoordinateConverter {
    fun toCoordinates(points: List<LatLng>): Array<Coordinate> {
        val cs = points.map { Coordinate(it.longitude, it.latitude) }.toMutableList()
        if (cs.size >= 3) cs.add(cs[0]) // 自动闭合
        return cs.toTypedArray()
    }
}
