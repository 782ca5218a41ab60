/*
 * Holds an error status code and message as an ApiResult that carries no payload.
 */
package com.ralranix.agri.v4.survey.air.bean

import androidx.annotation.Keep

@Keep
data class XagErrorResult(
    val status: Int, val message: String
) : ApiResult<Void?>
