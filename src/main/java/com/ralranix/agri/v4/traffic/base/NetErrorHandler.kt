/*
 * Exception handler attached by launchNetApiResultData. It catches only thrown failures. It maps
 * each failure to a coded outcome, then reports it to the listener, the view model's loadState and
 * the caller's hook. Non-200 responses that return normally never reach it.
 */
package com.ralranix.agri.v4.traffic.base

import app.result.Outcome
import app.traffic.callback.ResultCallback
import app.traffic.error.ErrorMapper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class NetErrorHandler(
    key: CoroutineContext.Key<*>,
    private val apiTag: String,
    private val listener: ResultCallback<*>,
    private val model: TrafficBaseViewModel,
    private val onError: ((Outcome.Coded) -> Unit)
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val result = ErrorMapper.INSTANCE.mapError(exception, apiTag)
        listener.onError(result.code, result.message)
        model.loadState.value = result
        onError(result)
    }
}
