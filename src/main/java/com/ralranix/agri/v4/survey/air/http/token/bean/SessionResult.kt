/*
 * Holds a status, a message and string data, and does not implement ApiResult.
 */
package com.ralranix.agri.v4.survey.air.http.token.bean

data class SessionResult(
    val status: Int,
    val message: String,
    val data: String
)
