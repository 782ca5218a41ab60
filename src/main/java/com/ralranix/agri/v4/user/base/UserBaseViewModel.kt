/*
 * Runs suspend work for view models in viewModelScope and reports each outcome both to a
 * ResultCallback and to the shared loadState LiveData. All three launch methods follow the same
 * path: check connectivity, optionally post a loading message, run the block on
 * Dispatchers.Default, then deliver a result or an error. Thrown exceptions go to a per-launch
 * CoroutineExceptionHandler, which uses ErrorConverter to turn them into a coded error. The two
 * envelope variants also treat some response bodies as failures without throwing.
 */
package com.ralranix.agri.v4.user.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.records.model.ResultMessage as Message2
import app.network.callback.ResultCallback
import app.network.error.ErrorConverter
import app.util.NetworkUtil
import com.ralranix.agri.v4.user.network.bean.ApiResultData
import com.ralranix.agri.v4.user.network.bean.ApiTeamData
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Open base class whose application comes from AppKit.getApp2(). Subclasses share one loadState,
 * so concurrent launches overwrite each other's loading, success and error states.
 */
open class UserBaseViewModel : AndroidViewModel(AppKit.getApp2()), LifecycleObserver {

    /**
     *  加载 网络处理结果
     */
    val loadState: MutableLiveData<Message2> = MutableLiveData()

    //返回 非result 对象
    fun <T> launchAsync(
        listener: ResultCallback<T>,
        block: suspend CoroutineScope.() -> T,
        onError: (errorMsg: Message2.CodedMessage) -> Unit = {},
        loadingTip: String = "",
        showLoading: Boolean = false,
        apiTag: String = ""
    ) {
        // Every exception thrown in the launched body goes to this handler. That includes the
        // offline RuntimeException, failures inside block, and exceptions thrown by
        // listener.onResult. It reports them in a fixed order: listener, then loadState, then the
        // onError lambda.
        viewModelScope.launch(
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, throwable: Throwable) {
                    val result = ErrorConverter.instance.toErrorResult(throwable, apiTag)
                    listener.onError(result.code, result.message)
                    loadState.value = result
                    onError(result)
                }
            }
        ) {
            // Connectivity is checked before any loading state is posted, so an offline call goes
            // straight to the error handler without ever showing loading.
            val con = NetworkUtil.isNetworkConnected(getApplication<Application>())
            if (!con) {
                throw RuntimeException("没有网络连接")
            }
            if (showLoading) {
                // Assigning value directly is allowed here because viewModelScope starts on the
                // main dispatcher, and the coroutine resumes there after withContext.
                loadState.value = Message2.TaggedMessage(loadingTip, "")
            }
            // Only block runs on the Default dispatcher; the callbacks and loadState updates below
            // run back on the main thread.
            val data = withContext(Dispatchers.Default) {
                block()
            }
            // If onResult throws, the PlainMessage reset is skipped and the handler reports that
            // exception as an error instead.
            listener.onResult(data)
            //维护 状态
            loadState.value = Message2.PlainMessage("")
        }
    }

    /**
     *  通用的统一请求处理
     */
    fun <T> launchNetApiResultData(
        listener: ResultCallback<T>,
        block: suspend CoroutineScope.() -> ApiResultData<T>,
        onError: (errorMsg: Message2.CodedMessage) -> Unit = {},
        loadingTip: String = "",
        showLoading: Boolean = false,
        apiTag: String = ""
    ) {
        // Same flow as launchAsync, except that block returns an ApiResultData envelope whose
        // status and data decide success.
        viewModelScope.launch(
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, throwable: Throwable) {
                    val result = ErrorConverter.instance.toErrorResult(throwable, apiTag)
                    listener.onError(result.code, result.message)
                    loadState.value = result
                    onError(result)
                }
            }
        ) {
            val con = NetworkUtil.isNetworkConnected(getApplication<Application>())
            if (!con) {
                throw RuntimeException("没有网络连接")
            }
            if (showLoading) {
                loadState.value = Message2.TaggedMessage(loadingTip, "")
            }
            val data = withContext(Dispatchers.Default) {
                block()
            }
            // Failure is reported only when the status is not 200 and data is null. A non-200
            // status that still carries data is treated as success. A 200 with null data is
            // delivered as a null result.
            if (data.status != 200 && data.data == null) {
                // This path does not throw, so the exception handler and the onError lambda are
                // never called. For example, status 500 with null data gives listener.onError(500,
                // message) and a CodedMessage with an empty tag.
                listener.onError(data.status, data.message)
                loadState.value = Message2.CodedMessage(data.message, data.status, "")
            } else {
                // This is an unchecked cast. A null data value reaches the listener as null, and a
                // mismatched type only fails where the listener uses it.
                listener.onResult(data.data as T)
                //维护 状态
                loadState.value = Message2.PlainMessage("")
            }
        }
    }

    /**
     *  通用的统一请求处理
     */
    fun <T> launchNetApiTeamResult(
        listener: ResultCallback<T>,
        block: suspend CoroutineScope.() -> ApiTeamData<T>,
        onError: ((errorMsg: Message2.CodedMessage) -> Unit)? = {},
        loadingMessage: String = "",
        showLoading: Boolean = false,
        apiTag: String = ""
    ) {
        // Same flow as launchNetApiResultData for an ApiTeamData envelope, which uses code and
        // msg. Here onError may be null.
        viewModelScope.launch(
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, throwable: Throwable) {
                    val result = ErrorConverter.instance.toErrorResult(throwable, apiTag)
                    listener.onError(result.code, result.message)
                    loadState.value = result
                    // A null onError is skipped, while the listener and loadState are still
                    // updated.
                    onError?.invoke(result)
                }
            }
        ) {
            val con = NetworkUtil.isNetworkConnected(getApplication<Application>())
            if (!con) {
                throw RuntimeException("没有网络连接")
            }
            if (showLoading) {
                loadState.value = Message2.TaggedMessage(loadingMessage, "")
            }
            val data = withContext(Dispatchers.Default) {
                block()
            }
            // For example, code 401 with non-null data counts as success and is delivered through
            // onResult.
            if (data.code != 200 && data.data == null) {
                listener.onError(data.code, data.msg)
                loadState.value = Message2.CodedMessage(data.msg, data.code, "")
            } else {
                listener.onResult(data.data as T)
                //维护 状态
                loadState.value = Message2.PlainMessage("")
            }
        }
    }
}
