/*
 * Holds one nullable share_guid string and has no other fields.
 */
package com.ralranix.agri.v4.records.network.bean.report

data class ReportShareBean(
    val share_guid: String?
)
