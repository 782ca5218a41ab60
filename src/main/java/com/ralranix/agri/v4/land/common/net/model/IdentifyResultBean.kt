/*
 * Holds one page of result records, with total count and paging position.
 */
package com.ralranix.agri.v4.land.common.net.model

data class IdentifyResultBean(
    val total: Int,
    val pageIndex: Int,
    val pageSize: Int,
    val records: List<ResultRecord>
)
