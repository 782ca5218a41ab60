package com.ralranix.agri.v4.land.common.net.model

/**
 * 飞图任务
 */
data class FlyMapTaskInfo(
    val uuid: String,
    val name: String,
    val userId: String,
    val workArea: Double,
    val workTime: Long,
    val workRange: String
)
