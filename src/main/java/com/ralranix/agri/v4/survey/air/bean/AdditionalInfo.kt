/*
 * Extra geometry for a Fruit: an optional boundary point list plus radius and center coordinates.
 */
package com.ralranix.agri.v4.survey.air.bean

import com.ralranix.agri.v4.land.common.net.model.ReqIdentifyResultEditBody.Boundary as BoundaryPoint

data class AdditionalInfo(val boundary: List<BoundaryPoint>?) {
    var radius: Double = 0.0
    var center_x: Double = 0.0
    var center_y: Double = 0.0
}
