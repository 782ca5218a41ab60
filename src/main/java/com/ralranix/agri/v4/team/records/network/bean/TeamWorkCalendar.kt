/*
 * One calendar entry: a date string with its counts and summed area.
 */
package com.ralranix.agri.v4.team.records.network.bean

data class TeamWorkCalendar(
    val geoNum: Int,
    val groupNum: Int,
    val groupWorkNum: Int,
    val sortiesDateStr: String,
    val areaSum: Double
)
