package com.ralranix.agri.v4.operation.mission.dsm.api.bean

import androidx.annotation.Keep

/**
 * Body of DsmApi.renderPointCloud: the user, the range to render as WKT (longitude latitude), and
 * whether obstacles are drawn into the point cloud.
 */
@Keep
class DsmParam {
    var userId: String = ""
    var landRange: String = ""
    var renderObstacles: Boolean = false
}
