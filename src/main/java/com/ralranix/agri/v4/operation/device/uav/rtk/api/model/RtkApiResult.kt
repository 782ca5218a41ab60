/*
 * Wrapper for an RTK API reply: status code, message, and data that may be null.
 */
package com.ralranix.agri.v4.operation.device.uav.rtk.api.model

data class RtkApiResult<T>(
    val status: Int,
    val message: String,
    val data: T?,
)
