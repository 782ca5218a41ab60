package com.ralranix.agri.v4.operation.mission.dsm.model

/**
 * A prism over the polygon points, height high, in color with opacity 0..1.
 */
class TDPolyhedron {
    var points: String = "[]"
    var color: Int = 0
    var opacity: Double = 1.0
    var height: Int = 0
}
