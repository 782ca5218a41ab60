/*
 * Wraps a list of DeleteUser pairs so they travel as one object.
 */
package com.ralranix.agri.v4.user.network.bean

import androidx.annotation.Keep

@Keep
data class DeleteUserList(
    val deleteUserList:List<DeleteUser>
)
