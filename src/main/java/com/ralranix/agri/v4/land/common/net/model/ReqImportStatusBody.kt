/*
 * Request body carrying only a list of uuid strings.
 */
package com.ralranix.agri.v4.land.common.net.model

data class ReqImportStatusBody(
    val uuidList: List<String>
)
