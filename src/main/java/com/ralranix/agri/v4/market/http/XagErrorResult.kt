package com.ralranix.agri.v4.market.http

import androidx.annotation.Keep
import com.ralranix.agri.v4.survey.air.bean.ApiResult

/**
 * 请求响应错误的情况
 * @param status 后台返回的状态
 * @param message 响应错误的消息
 */
@Keep
data class XagErrorResult(
    val status: Int,
    val message: String
) : ApiResult<Void>
