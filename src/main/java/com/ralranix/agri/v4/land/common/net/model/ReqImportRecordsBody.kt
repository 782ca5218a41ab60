/*
 * Paged import-record request filtered by user uuid and import status.
 */
package com.ralranix.agri.v4.land.common.net.model

data class ReqImportRecordsBody (
    val page: Page,
    val userUuid: String,
    val importStatus: String
)
