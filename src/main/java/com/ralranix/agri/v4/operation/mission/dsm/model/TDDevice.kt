package com.ralranix.agri.v4.operation.mission.dsm.model

/**
 * A 3D model (url, relative to the viewer page) placed at points, turned by rotation (radians) and
 * sized by scale.
 */
class TDDevice {
    var points: String = "[]"
    var url: String = ""
    var rotation: Double = 0.0
    var scale: Double = 1.0
}
