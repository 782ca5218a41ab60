/*
 * Holds one page of records, with paging fields; the records list may be null.
 */
package com.ralranix.agri.v4.land.common.net.model

data class HighLayersBean(
    val total: Int,
    val pageIndex: Int,
    val pageSize: Int,
    val records: List<Record>?
)
