/*
 * Ties a nullable list of WorkCalendar entries to a year and month.
 */
package com.ralranix.agri.v4.records.network.bean.records

data class SelectBeanList(
    val calendar: List<WorkCalendar>?,
    val month: Int?,
    val year: Int?
)
