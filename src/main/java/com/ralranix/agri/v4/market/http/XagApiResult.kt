package com.ralranix.agri.v4.market.http

import androidx.annotation.Keep
import com.ralranix.agri.v4.survey.air.bean.ApiResult

/**
 * 正常数据请求成功响应
 * @param status 后台返回的状态，200 表示成功
 * @param message 响应消息
 * @param data 响应数据
 */
@Keep
data class XagApiResult<T>(
    val status: Int,
    val message: String,
    val data: T
) : ApiResult<T> {
    /**
     * Only status 200 counts as success; any other code, even another 2xx, fails.
     */
    val isSuccess: Boolean get() = status == 200
}
