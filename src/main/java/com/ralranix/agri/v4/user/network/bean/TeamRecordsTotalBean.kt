/*
 * Immutable organization totals: times and dates as Long values, counts as Long, area as Double.
 */
package com.ralranix.agri.v4.user.network.bean

import androidx.annotation.Keep

@Keep
data class TeamRecordsTotalBean(
    val orgId:Long,
    val allTime:Long,
    val minStartDate:Long,
    val maxStartDate:Long,
    val maxEndDate:Long,
    val groupNum:Long,
    val groupWorkNum:Long,
    val areaSum:Double
)
