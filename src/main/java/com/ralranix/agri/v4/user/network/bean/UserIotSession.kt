/*
 * Holds one non-null session string; @Keep stops R8 from removing or renaming it.
 */
package com.ralranix.agri.v4.user.network.bean

import androidx.annotation.Keep

@Keep
data class UserIotSession(
    val iot_user_session:String,
)
