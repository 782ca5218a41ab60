/*
 * API response envelope holding release Data with a status code and message.
 */
package com.ralranix.agri.v4.operation.app.update.model

data class AppApiResult(
    val data: Data,
    val status_code: Int,
    val message: String
)
