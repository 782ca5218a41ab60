/*
 * Holds one page of aerial task records, with total count and paging position.
 */
package com.ralranix.agri.v4.land.common.net.model

data class AerialSurveyBean(
    val total: Int,
    val pageIndex: Int,
    val pageSize: Int,
    val records: List<AerialTaskInfo>
)
