/*
 * Immutable per-user totals: completed area as Double, work count as Int, work time as Long.
 */
package com.ralranix.agri.v4.user.network.bean

import androidx.annotation.Keep

@Keep
data class UserRecordsTotalBean(
    val total_complete_area_size:Double,
    val total_work_number:Int,
    val total_work_time:Long
)
