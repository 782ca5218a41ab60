/*
 * Pairs a value with a SUCCESS, ERROR or LOADING tag. The factories below keep data and err
 * exclusive: only error sets err, and error always leaves data null.
 */
package com.ralranix.agri.v4.land.common.model

/**
 * A generic class that holds a value with its loading status.
 */
class LoadStatus<T>(
    val status: Status,
    val data: T?,
    val err: Throwable?
){
    companion object{
        fun <T> success(data: T? = null): LoadStatus<T> {
            return LoadStatus(Status.SUCCESS, data, null)
        }

        /**
         * Needs a non-null throwable, so an error state always carries its cause.
         */
        fun <T> error(err: Throwable): LoadStatus<T> {
            return LoadStatus(Status.ERROR, null, err)
        }

        fun <T> loading(data: T? = null): LoadStatus<T> {
            return LoadStatus(Status.LOADING, data, null)
        }
    }
}
