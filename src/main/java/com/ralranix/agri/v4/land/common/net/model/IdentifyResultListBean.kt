package com.ralranix.agri.v4.land.common.net.model

/**
 * 识障结果
 */
data class IdentifyResultListBean(
    val lands: List<IdentifyResultLandBean>,
    val unLinkedObstacles: List<IdentifyResultBaseBean>
)
