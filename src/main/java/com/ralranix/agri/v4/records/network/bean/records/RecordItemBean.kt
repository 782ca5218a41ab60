/*
 * Describes one record: boundary points, area, time span, guid, land and optional Share text.
 */
package com.ralranix.agri.v4.records.network.bean.records

data class RecordItemBean(
    val border_gis_data: List<List<BorderGisData>>?,
    val complete_area_size: Number?,
    val end_time: Long?,
    val guid: String?,
    val land_name: String?,
    val prescription: Int = 0,
    val start_time: Long?,
    val share: Share? = null,
    val land_id: Int? = 0

)
