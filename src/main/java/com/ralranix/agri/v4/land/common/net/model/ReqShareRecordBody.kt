/*
 * Request body bundling a Page with share status, source user id and work uuid.
 */
package com.ralranix.agri.v4.land.common.net.model

data class ReqShareRecordBody(
    val page: Page,
    val shareStatus: String,
    val sourceUserId: String,
    val sourceWorkUuid: String
)
