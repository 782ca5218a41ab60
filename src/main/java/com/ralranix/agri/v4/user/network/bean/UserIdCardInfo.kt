/*
 * Immutable holder of id_card and name strings; neither may be null.
 */
package com.ralranix.agri.v4.user.network.bean

import androidx.annotation.Keep

@Keep
data class UserIdCardInfo(
    val id_card:String,
    val name:String,
)
