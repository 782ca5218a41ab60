package com.ralranix.agri.v4.team.records.network.bean

/**
 * 基地数据-按地块签到
 */
data class TeamRecordDayResult(
    var sortiesDateStr: String?,
    val geoList: List<TeamRecordItemBean>?
)
