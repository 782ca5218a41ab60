/*
 * Pairs a list of calendar entries with a month and year, each field nullable.
 */
package com.ralranix.agri.v4.team.records.network.bean

data class TeamSelectBeanList(
    val calendar: List<TeamWorkCalendar>?,
    val month: Int?,
    val year: Int?
)
