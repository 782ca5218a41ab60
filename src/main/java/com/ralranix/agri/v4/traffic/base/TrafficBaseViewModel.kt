/*
 * Base view model that runs requests on viewModelScope. It reports progress through loadState and
 * results through ResultCallback listeners. Both launchers check connectivity, may post a loading
 * outcome, run the block on the IO dispatcher, then report success, while thrown failures go to
 * the attached handler. The IoT helpers reuse a stored session cookie, fetch one when it is empty,
 * and re-login when an error has code 411.
 */
package com.ralranix.agri.v4.traffic.base

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.net.packet.IotSessionManager
import com.ralranix.agri.operation.R
import app.result.Outcome
import app.traffic.callback.ResultCallback
import app.util.NetworkUtil
import com.ralranix.agri.v4.traffic.network.bean.ApiResultData
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class TrafficBaseViewModel : AndroidViewModel(AppKit.app2), LifecycleObserver {

    /**
     * 加载状态: Loading, Error, Success
     */
    val loadState = MutableLiveData<Outcome>()


    /**
     * 获取 iot sessionCookie, cookie为空时重新请求
     */
    fun loadIotSession(listenerUserHttp: ResultCallback<String>) {
        val sessionCookie: String = IotSessionManager.INSTANCE.getStoredSession(getApplication())
        // An empty stored cookie counts as missing and triggers a fetch through launchAsync, so
        // the callback then arrives asynchronously.
        if (sessionCookie.isNotEmpty()) {
            listenerUserHttp.onResult(sessionCookie)
        } else {
            updateIotSession(listenerUserHttp)
        }
    }

    /**
     * 协程请求
     * @param loading 是否显示 载入 效果
     * @param apiTag 请求方法 用于错误提示
     */
    fun <T> launchAsync(
        listener: ResultCallback<T>, block: suspend CoroutineScope.() -> T,
        onError: (Outcome.Coded) -> Unit = {},
        loadingStr: String = "",
        loading: Boolean = false,
        apiTag: String = ""
    ) { // 协程异常处理
        // The handler is keyed as the coroutine's exception handler, so anything thrown below,
        // including the no-network exception, is reported through LaunchErrorHandler.
        viewModelScope.launch(
            LaunchErrorHandler(
                CoroutineExceptionHandler, apiTag, listener, this, onError
            )
        )
        {
            if (!NetworkUtil.isNetworkConnected(getApplication())) {
                throw RuntimeException(AppKit.kit.getString(R.string.traffic_no_network))
            }
            if (loading) {
                loadState.value = Outcome.Tagged(loadingStr, "")
            }
            // Only the block runs off the main thread; the listener calls and loadState writes
            // after it resume on viewModelScope's dispatcher.
            val result = withContext(Dispatchers.IO) {
                block()
            }
            listener.onResult(result)
            loadState.value = Outcome.Plain()
        }
    }

    /**
     * 协程请求
     * @param loading 是否显示 载入 效果
     * @param apiTag 请求方法 用于错误提示
     */
    fun <T> launchNetApiResultData(
        listener: ResultCallback<T>, block: suspend CoroutineScope.() -> ApiResultData<T>,
        onError: (Outcome.Coded) -> Unit = {},
        loadingStr: String = "",
        loading: Boolean = false,
        apiTag: String = ""
    ) { // 协程异常处理
        viewModelScope.launch(
            NetErrorHandler(
                CoroutineExceptionHandler, apiTag, listener, this, onError
            )
        )
        {
            if (!NetworkUtil.isNetworkConnected(getApplication())) {
                throw RuntimeException(AppKit.kit.getString(R.string.traffic_no_network))
            }
            if (loading) {
                loadState.value = Outcome.Tagged(loadingStr, "")
            }
            val result = withContext(Dispatchers.IO) {
                block()
            }
            // Failure needs both a non-200 status and null data: status 500 with data present
            // still goes to onResult, and status 200 with null data passes null on.
            if (result.status != 200 && result.data == null) {
                listener.onError(result.status, result.message)
                loadState.value = Outcome.Coded(result.message, result.status, "")
            } else {
                // The cast is unchecked, so a null data value reaches the listener as null even
                // when T is non-null.
                @Suppress("UNCHECKED_CAST")
                listener.onResult(result.data as T)
                loadState.value = Outcome.Plain()
            }
        }
    }

    fun onErrorIot(it: Outcome.Coded, onMethod: () -> Unit) {
        // Only code 411 triggers a new IoT session fetch with the wait-login text shown; other
        // codes are ignored.
        if (it.code == 411) {
            // onMethod runs only after a successful fetch; a failed fetch calls nothing on it.
            launchAsync(
                IotLoginCallback(onMethod), {
                    IotSessionManager.INSTANCE.fetchSession(getApplication())
                }, loadingStr = AppKit.app2.getString(R.string.traffic_wait_login_iot), loading = true
            )
        }
    }

    fun updateIotSession(listener: ResultCallback<String>) {
        // Fetches with no loading state or error hook; the fetched session string goes straight to
        // the listener.
        launchAsync(
            listener,
            {
                IotSessionManager.INSTANCE.fetchSession(getApplication<android.app.Application>())
            }
        )
    }

}
