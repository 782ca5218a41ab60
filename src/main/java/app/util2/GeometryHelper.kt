/*
 * Projects geographic points to planar JTS coordinates through a MercatorProjection and builds
 * lines and polygons from them, then measures areas and distances and scales lines. The
 * projection-based helpers make each Coordinate from the projected x and y. Any length, area or
 * distance they yield is therefore in the projection's plane units. getPolygonArea builds its own
 * projection centred on the first point and then delegates to createPolygonFromBound. Two
 * factories are used: this object's geometryFactory, which getGeometryFactory also returns, and
 * GeometryHolder.factory, which createLineFromPoints and createPolygonFromBound use.
 */
package app.util2

import app.geo.GeoPoint2
import app.geo.MercatorProjection
import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.Geometry
import com.vividsolutions.jts.geom.GeometryFactory
import com.vividsolutions.jts.geom.LineString
import com.vividsolutions.jts.geom.Polygon
import com.vividsolutions.jts.geom.util.AffineTransformation
import geo.factory.GeometryHolder

object GeometryHelper {


    /**
     * 创建封闭坐标系
     */
    fun toClosedCoordinates(pILatLngs: List<GeoPoint2>, pProjection: MercatorProjection): Array<Coordinate> {
        // The capacity is size + 1 because the first coordinate is appended again to close the
        // ring. An empty list fails at coordinates[0] with an index exception.
        val coordinates: MutableList<Coordinate> = ArrayList<Coordinate>(pILatLngs.size + 1)
        for (pILatLng in pILatLngs) {
            val planePoint = pProjection.project(pILatLng)
            coordinates.add(Coordinate(planePoint.x, planePoint.y))
        }
        coordinates.add(coordinates[0])
        return coordinates.toTypedArray()
    }

    private var geometryFactory: GeometryFactory = GeometryFactory()

    fun createLine(start: Coordinate, end: Coordinate): LineString {
        val lineString = geometryFactory.createLineString(arrayOf(start, end))
        return lineString
    }

    /**
     * A JTS polygon needs a closed ring, with the first coordinate equal to the last, so callers
     * must close the list themselves.
     */
    fun createPolygon(coordinates: List<Coordinate>): Polygon {
        val polygon = geometryFactory.createPolygon(coordinates.toTypedArray())
        return polygon
    }

    /**
     * Returns the projected area, or 0.0 after printing the stack trace when anything throws, such
     * as an empty list at bound[0] or a ring JTS rejects. Example: two points become three
     * coordinates once the first is repeated, which is too few for a ring, so the result is 0.0.
     * Three points give four coordinates, the smallest valid polygon.
     */
    fun getPolygonArea(bound: List<GeoPoint2>): Double {
        try {
            val first = bound[0]

            val projection = first?.let { MercatorProjection(it.latitude,it.longitude) }?: throw RuntimeException("bound[0] is null")

            // 坐标点必须首位相连
            val list = ArrayList<GeoPoint2>(bound)
            list.add(first)
            return createPolygonFromBound(list, projection).area
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0.0
    }


    fun createLineFromPoints(points: List<GeoPoint2>, projection: MercatorProjection): LineString {
        val factory: GeometryFactory = GeometryHolder.factory
        val coordinates = ArrayList<Coordinate>(points.size)
        for (latLng in points) {
            val geoPoint = projection.project(latLng)
            coordinates.add(Coordinate(geoPoint.x, geoPoint.y))
        }
        val lineString = factory.createLineString(coordinates.toTypedArray())
        return lineString
    }

    /**
     * 多边形Polygon
     * @param bound 边框坐标点
     * @param projection 坐标转换器
     */
    fun createPolygonFromBound(bound: List<GeoPoint2>, projection: MercatorProjection): Polygon {
        val factory: GeometryFactory = GeometryHolder.factory
        val coordinates: MutableList<Coordinate> = ArrayList(bound.size)
        for (iLatLng in bound) {
            val geoPoint = projection.project(iLatLng)
            coordinates.add(Coordinate(geoPoint.x, geoPoint.y))
        }
        val polygon: Polygon = factory.createPolygon(coordinates.toTypedArray())
        return polygon
    }

    fun getGeometryFactory(): GeometryFactory {
        return geometryFactory
    }

    /**
     * Tests every coordinate of pGeometry against the line and returns the largest distance. The
     * result is 0.0 when there are no coordinates or all of them lie on the line.
     */
    fun maxDistance(pGeometry: Geometry, pLineString: LineString): Double {
        val coordinates: Array<Coordinate> = pGeometry.coordinates
        var maxDistance = 0.0
        for (coordinate in coordinates) {
            val distance = pLineString.distance(geometryFactory.createPoint(coordinate))
            if (maxDistance < distance) {
                maxDistance = distance
            }
        }
        return maxDistance
    }


    /**
     * pMode 0 returns the line as is. Mode 1 keeps the end point fixed, mode 2 keeps the start
     * point fixed, and any other value scales about the centroid with twice pCoef. Both axes use
     * the factor 1 + anchorPX / length. Example: length 100 and pCoef 50 give factor 1.5 in mode
     * 1, a 150-long line that ends where it did. Mode 3 gives factor 2, a 200-long line whose ends
     * each move out by 50.
     */
    fun scaleLine(pLineString: LineString, pMode: Int, pCoef: Double): LineString {
        if (pMode == 0) {
            return pLineString
        }
        val length = pLineString.length
        var anchorPX = 0.0
        var anchorPY = 0.0
        var x: Double
        var y: Double
        when (pMode) {
            1 -> {
                x = pLineString.endPoint.x
                y = pLineString.endPoint.y
                anchorPX = pCoef
            }

            2 -> {
                x = pLineString.startPoint.x
                y = pLineString.startPoint.y
                anchorPX = pCoef
            }

            else -> {
                val centroid = pLineString.centroid
                x = centroid.x
                y = centroid.y
                anchorPX = pCoef * 2.0
            }
        }
        val sx = 1.0 + anchorPX / length
        val sy = 1.0 + anchorPX / length
        val transformInstance = AffineTransformation.scaleInstance(sx, sy, x, y)
        return transformInstance.transform(pLineString) as LineString
    }

}
