/*
 * Immutable summary with the same identification fields as ResultDetailBean, but without version,
 * userId, sn and the obstacle list, keeping only obstaclesCount.
 */
package com.ralranix.agri.v4.land.common.net.model

data class ResultRecord(
    val uuid: String,
    val name: String,
    val workUuid: String,
    val identificationRange: String,
    val identificationArea: Double,
    val identificationType: String,
    val source: String,
    val createTime: Long,
    val obstaclesCount: Int
)
