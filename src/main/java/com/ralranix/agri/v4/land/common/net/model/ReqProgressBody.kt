/*
 * Request body carrying only a list of uuid strings for a progress request.
 */
package com.ralranix.agri.v4.land.common.net.model

data class ReqProgressBody(
    val uuidList: List<String>,
)
