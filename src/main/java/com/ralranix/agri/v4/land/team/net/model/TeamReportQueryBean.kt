/*
 * Carries a report query's date range and object id, all required and non-null.
 */
package com.ralranix.agri.v4.land.team.net.model

data class TeamReportQueryBean(
    val beginDate: String,
    val endDate: String,
    val objectId: String,
)
