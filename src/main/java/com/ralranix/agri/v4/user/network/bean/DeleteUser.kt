/*
 * Immutable pair of organization and user ID strings; neither may be null.
 */
package com.ralranix.agri.v4.user.network.bean

import androidx.annotation.Keep

@Keep
data class DeleteUser(
    val deleteOrgId:String,
    val userId:String,
)
