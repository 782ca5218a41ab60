/*
 * Implements ApiResult with a status code, a message and a data payload of type T.
 */
package com.ralranix.agri.v4.survey.air.http.rtk.bean

import com.ralranix.agri.v4.survey.air.bean.ApiResult

data class RtkApiResult<T>(
    val status: Int,
    val message: String,
    val data: T
):ApiResult<T>
