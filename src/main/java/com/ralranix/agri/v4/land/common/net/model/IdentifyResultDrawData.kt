package com.ralranix.agri.v4.land.common.net.model

/**
 * 识障结果的绘图数据
 */
data class IdentifyResultDrawData(
    val uuid: String,
    val name: String,
    val identificationType: String,
    val identificationRange: String
)
