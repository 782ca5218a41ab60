/*
 * Immutable detail model with identification metadata and a nested Obstacle list; obstaclesCount
 * is a separate field, not derived from the list's size.
 */
package com.ralranix.agri.v4.land.common.net.model

data class ResultDetailBean(
    val version: String,
    val uuid: String,
    val name: String,
    val workUuid: String,
    val userId: String,
    val sn: String,
    val identificationRange: String,
val identificationArea: Double,
    val identificationType: String,
    val source: String,
    val createTime: Long,
    val obstaclesCount: Int,
    val obstacles: List<Obstacle>
) {
    /**
     * Each obstacle carries its own uuid, name, area, range and creation time.
     */
    data class Obstacle(
val uuid: String,
        val name: String,
        val identificationArea: Double,
        val identificationRange: String,
        val createTime: Long
    )
}
