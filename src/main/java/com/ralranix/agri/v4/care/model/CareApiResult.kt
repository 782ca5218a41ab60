/*
 * Generic response envelope carrying a status code, a message and a typed payload.
 */
package com.ralranix.agri.v4.care.model

import androidx.annotation.Keep

@Keep
data class CareApiResult<T>(
    val status: Int,
    val message: String,
    val data: T
)
