/*
 * Runs view-model work in viewModelScope and turns any uncaught failure into an error UiState.
 * That state is published through one shared UnPeekLiveData, exposed both as plain LiveData and as
 * its own type. Each launch installs its own exception handler, which maps the throwable and then
 * calls the optional onError.
 */
package com.ralranix.auth.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.auth.state.UiState
import app.account.error.ErrorMapper
import com.ralranix.auth.UnPeekLiveData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class BaseRequestViewModel : ViewModel() {

    private val state: com.ralranix.auth.UnPeekLiveData<UiState> = com.ralranix.auth.UnPeekLiveData()

    val liveData: LiveData<UiState>
        get() = state

    val unPeekLiveData: com.ralranix.auth.UnPeekLiveData<UiState>
        get() = state

    /**
     * onComplete runs in finally, so it follows success, failure and cancellation alike, and on
     * failure it runs before the handler's onError.
     */
    protected fun launch(block: suspend CoroutineScope.() -> Unit, onError: (() -> Unit)? = null, onComplete: () -> Unit = {}) {
        viewModelScope.launch(ExceptionHandler(CoroutineExceptionHandler, this@BaseRequestViewModel, onError)) {
            try {
                block()
            } finally {
                onComplete()
            }
        }
    }

    private fun reportError(error: Throwable, onError: (() -> Unit)?) {
        val errorMsg = ErrorMapper.map(error)
        // A failure that ErrorMapper cannot describe still yields an ErrorState, with an empty
        // message.
        state.value = UiState.ErrorState(errorMsg ?: "")
        onError?.invoke()
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so the coroutine uses it as its
     * context's handler.
     */
    private class ExceptionHandler(key: CoroutineContext.Key<*>, private val model: BaseRequestViewModel, private val onError: (() -> Unit)?) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.reportError(exception, onError)
        }
    }
}
