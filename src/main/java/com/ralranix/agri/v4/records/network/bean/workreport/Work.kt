/*
 * Describes one work record with nested point lists for borders and obstacles. Areas, times and
 * totals are non-null Int, while the two point lists and work_params may be null.
 */
package com.ralranix.agri.v4.records.network.bean.workreport

import com.ralranix.agri.v4.records.network.bean.records.BorderGisData

data class Work(
    val border_gis_data: List<List<BorderGisData>>?,
    val bound_area_size: Int,
    val complete_area_size: Int,
    val end_time: Int,
    val equipment_name: String,
    val flight_number: Int,
    val guid: String,
    val obstacles_gis_data: List<List<ObstaclesGisData>>?,
    val serial_number: String,
    val start_time: Int,
    val total_broadcast: Int,
    val total_spray: Int,
    val user_guid: String,
    val user_name: String,
    val work_params: WorkParams?
)
