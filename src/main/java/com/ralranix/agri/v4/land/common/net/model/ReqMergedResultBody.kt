/*
 * Merge request body with the uuids to merge, the merged name and range, sn, userId and workUuid.
 */
package com.ralranix.agri.v4.land.common.net.model

data class ReqMergedResultBody(
    val mergeUuidList: List<String>,
    val mergedName: String,
    val mergedRange: String,
    val sn: String,
    val userId: String,
    val workUuid: String
)
