/*
 * Pairs a Data payload with an integer status code and a message.
 */
package com.ralranix.agri.v4.user.app.model

data class AppApiResult(
    val `data`: Data,
    val status_code: Int,
    val message: String
)
