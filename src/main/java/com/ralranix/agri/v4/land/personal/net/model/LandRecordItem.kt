/*
 * One work entry; every field is nullable, so readers must null-check each.
 */
package com.ralranix.agri.v4.land.personal.net.model

data class LandRecordItem(
    val complete_area_size: Double?,
    val end_time: Long?,
    val guid: String?,
    val land_name: String?,
    val start_time: Long?
) {
}
