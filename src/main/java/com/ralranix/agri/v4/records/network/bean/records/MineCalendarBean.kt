/*
 * Wraps a nullable list of WorkCalendar entries, each pairing start_day with work_number.
 */
package com.ralranix.agri.v4.records.network.bean.records

data class MineCalendarBean(
    val calendar: List<WorkCalendar>?
)
