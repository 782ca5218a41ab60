/*
 * Holds one page of share records, with the paging values and the total count.
 */
package com.ralranix.agri.v4.land.common.net.model

data class ShareRecordsBean(
    val pageIndex: Int,
    val pageSize: Int,
    val total: Int,
    val records: List<ShareRecordDetailBean>
)
