package com.ralranix.agri.v4.land.common.net.model

import java.io.Serializable

/**
 * 作业任务
 */
data class AerialTaskInfo(
    val workUuid: String,
    val workName: String,
    val userUuid: String,
    val workArea: Double,
    val workTime: Long,
    val workRange: String
) : Serializable
