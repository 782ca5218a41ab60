/*
 * Describes one land work entry, and every field, including guid, may be null.
 */
package com.ralranix.agri.v4.records.network.bean.recordsland

data class LandRecordItem(
    val complete_area_size: Double?,
    val end_time: Long?,
    val guid: String?,
    val land_name: String?,
    val start_time: Long?
)
