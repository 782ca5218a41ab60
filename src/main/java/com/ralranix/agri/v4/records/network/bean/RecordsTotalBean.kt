/*
 * Holds record totals: completed area, number of works and total work time.
 */
package com.ralranix.agri.v4.records.network.bean

data class RecordsTotalBean(
    val total_complete_area_size:Double,
    val total_work_number:Int,
    val total_work_time:Long
) {
}
