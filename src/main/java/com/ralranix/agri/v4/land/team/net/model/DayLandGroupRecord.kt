package com.ralranix.agri.v4.land.team.net.model

/**
 * Equality and hashing cover all four fields; landCount is a Double, not whole.
 */
data class DayLandGroupRecord(
    val guid: String,    // 团队guid
    val day: Long,     // 日期
    val landCount: Double, // 地块数
    val size: Double,  // 作业面积
)
