/*
 * One share log entry with accept_* string details and a Long created_at.
 */
package com.ralranix.agri.v4.land.personal.net.model

data class LandShareRecordData(
    val accept_by:String,
    val accept_name:String,
    val accept_avatar:String,
    val accept_mobile:String,
    val created_at:Long,
)
