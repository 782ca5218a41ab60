/*
 * API response wrapper; isSuccess is true only when status equals 200.
 */
package com.ralranix.agri.v4.survey.air.bean

/**
 * 接口返回结果
 */
data class XagApiResult<T>(val status: Int, val message: String, val data: T) :
    ApiResult<T> {

    fun isSuccess(): Boolean {
        return status == 200
    }
}
