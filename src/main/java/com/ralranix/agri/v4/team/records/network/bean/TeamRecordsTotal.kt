/*
 * Holds team-record totals for one org: start and end bounds, group counts, summed area.
 */
package com.ralranix.agri.v4.team.records.network.bean

data class TeamRecordsTotal(

    val orgId: Long,
    val allTime: Long,
    val minStartDate: Long,
    val maxStartDate: Long,
    val maxEndDate: Long,
    val groupNum: Int,
    val groupWorkNum: Int,
    val areaSum: Double
)
