/*
 * Formats each point as [lat,lng,alt]; List.toString joins them, e.g. "[[1.0,2.0,3.0],
 * [4.0,5.0,6.0]]".
 */
package app.operation.land.geo.format

import app.geo.GeoPoint3D

object CoordinateFormatter {
    fun formatAll(latLngAltList: List<GeoPoint3D>): String {
        return latLngAltList.map { format(it) }.toString()
    }

    fun format(point: GeoPoint3D): String {
        val lat = point.latitude
        val lng = point.longitude
        return "[$lat,$lng,${point.altitude}]"
    }
}
