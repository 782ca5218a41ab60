/*
 * Holds one page of ImportRecordBean entries with paging counters; records is a MutableList, so
 * holders can change it in place.
 */
package com.ralranix.agri.v4.land.common.net.model

data class ImportRecordListBean(

    val pageIndex: Int,
    val pageSize: Int,
    val total: Int,
    val records: MutableList<ImportRecordBean>
)
