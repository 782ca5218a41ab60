/*
 * Carries a read-only list of uuid strings, the same shape as ImportCancelBean.
 */
package com.ralranix.agri.v4.land.common.net.model

data class ReqDeleteObstaclesBody(
    val uuidList: List<String>
)
