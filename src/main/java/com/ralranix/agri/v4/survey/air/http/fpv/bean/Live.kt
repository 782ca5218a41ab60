/*
 * Wraps the single live_url string, which is non-null and has no default.
 */
package com.ralranix.agri.v4.survey.air.http.fpv.bean

data class Live(
    val live_url: String
)
