/*
 * Pairs a start_day value with a work_number count, both nullable.
 */
package com.ralranix.agri.v4.records.network.bean.records

data class WorkCalendar(
    val start_day: Long?,
    val work_number: Int?
)
