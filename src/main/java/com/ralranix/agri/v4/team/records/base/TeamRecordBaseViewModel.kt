/*
 * Runs network requests in the view model's scope and reports each outcome to both a caller's
 * ApiCallback and the loadState LiveData. launchNetApiResultData checks connectivity, may post a
 * loading message, runs the request on Dispatchers.Default and then sorts the response; thrown
 * exceptions go to a handler that maps them through ErrorMapper. getAllMember supplies a request
 * built from the session user's team guid and access token.
 */
package com.ralranix.agri.v4.team.records.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.session.SessionManager2
import team.records.calendar.LogMessage
import team.records.url.RecordsApiProvider.INSTANCE as RecordsApiProvider
import team.records.network.callback.ApiCallback
import team.records.network.error.ErrorMapper.INSTANCE as ErrorMapper
import app.util.NetworkUtil
import com.ralranix.agri.v4.team.records.network.bean.ApiTeamResultData
import com.ralranix.agri.v4.team.records.network.bean.TeamRecordsAllMember
import com.ralranix.support.basecompat.kit.AppKit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class TeamRecordBaseViewModel : AndroidViewModel(AppKit.instance.app2),
    LifecycleObserver {
    /**
     * Holds the latest request state: a TaggedMessage while loading, a CodedMessage or mapped
     * error on failure, and an empty PlainMessage on success.
     */
    val loadState = MutableLiveData<LogMessage>()

    fun getAllMember(listener: ApiCallback<List<TeamRecordsAllMember>>) {
        this.launchNetApiResultData(listener, {
            RecordsApiProvider.getApi().listOrgUsers(
                SessionManager2.sessionStore.user.team.guid,
                "xa_token=" + SessionManager2.sessionStore.user.accessToken,
                1,
                1000,
                "",
                true,
                8999999999999999999L
            )
        })
    }

    /**
     * 网络请求，返回值为Result类型
     * @param listener ApiCallback
     * @param block 网络请求
     * @param loadingStr String
     * @param loading Boolean
     * @param apiTag String
     */
    fun <T> launchNetApiResultData(
        listener: ApiCallback<T>,
        block: suspend CoroutineScope.() -> ApiTeamResultData<T>,
        loadingStr: String = "",
        loading: Boolean = false,
        apiTag: String = ""
    ) {
        // Any exception thrown in the launched coroutine, including one from block, is caught here
        // and reported with apiTag.
        val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                val result = ErrorMapper.toApiResult(exception, apiTag)
                listener.onError(result.code, result.message)
                loadState.value = result
            }
        }
        viewModelScope.launch(handler) {
            if (!NetworkUtil.isNetworkConnected(getApplication<Application>())) {
                // Being offline is signalled by throwing, so it is reported through the handler
                // and ErrorMapper rather than by the response checks below.
                throw RuntimeException()
            }
            if (loading) {
                loadState.value = LogMessage.TaggedMessage(loadingStr, apiTag)
            }
            val response = withContext(Dispatchers.Default) { block() }
            // A response counts as failed only when the code is not 200 and data is null; for
            // example, code 500 with data still goes to onResult, and code 200 with null data
            // passes null on.
            if (response.code != 200 && response.data == null) {
                listener.onError(response.code, response.msg)
                loadState.value = LogMessage.CodedMessage(response.msg, response.code, apiTag)
            } else {
                listener.onResult(response.data as T)
                loadState.value = LogMessage.PlainMessage("")
            }
        }

    }
}
