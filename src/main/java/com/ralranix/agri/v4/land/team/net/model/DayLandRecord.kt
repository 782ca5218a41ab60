package com.ralranix.agri.v4.land.team.net.model

/**
 * Like DayLandGroupRecord without a land count; equality covers all three fields.
 */
data class DayLandRecord(
    val guid: String,  // guid
    val day: Long,   // 日期
    val size: Double // 作业面积
)
