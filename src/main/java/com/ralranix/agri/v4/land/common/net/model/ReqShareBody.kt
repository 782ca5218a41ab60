/*
 * Immutable request body holding shared strings, both user ids and work identity.
 */
package com.ralranix.agri.v4.land.common.net.model

data class ReqShareBody(
    val shareData: List<String>,
    val sourceUserId: String,
    val targetUserId: String,
    val workName: String,
    val workUuid: String
)
