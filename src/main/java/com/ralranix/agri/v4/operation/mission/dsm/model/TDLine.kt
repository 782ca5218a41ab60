package com.ralranix.agri.v4.operation.mission.dsm.model

/**
 * A polyline for the point-cloud viewer; points is the viewer's text form from CoordinateFormatter.
 */
class TDLine {
    var points: String = "[]"
    var lineColor: Int = 0
    var lineWidth: Int = 1
    var dashed: Boolean = false
}
