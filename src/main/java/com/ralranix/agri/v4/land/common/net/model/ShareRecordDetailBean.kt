/*
 * Holds one share record: who shared which work with whom, its status and creation time.
 */
package com.ralranix.agri.v4.land.common.net.model

data class ShareRecordDetailBean(
    val uuid: String,
    val shareStatus: String,
    val sourceUserId: String,
    val targetUserId: String,
    val sourceWorkName: String,
    val createTime: Long
)
