/*
 * Immutable record of a Long creation time and a user's name, phone and avatar.
 */
package com.ralranix.agri.v4.land.common.model

data class RecordSharedData(
        val createTime: Long,
        val userName: String,
        val phone: String,
        val avatar: String

)
