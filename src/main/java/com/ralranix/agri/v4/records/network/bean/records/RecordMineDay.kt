/*
 * Groups the RecordItemBean entries listed under one start_day value, both fields nullable.
 */
package com.ralranix.agri.v4.records.network.bean.records

data class RecordMineDay(
    val start_day: Long?,
    val work_lists: List<RecordItemBean>?
)
