/*
 * Carries a work_guid, and hidden_username defaults to true when the caller omits it.
 */
package com.ralranix.agri.v4.records.network.bean.report

data class ReportQueryBean(
    val hidden_username: Boolean = true,
    val work_guid: String?
)
