/*
 * Fetches the signed-in user's work logs by passing the session access token and a null second
 * argument to the work API, and delivers the outcome to the caller's callback.
 */
package com.ralranix.agri.v4.records.ui.fragment.mine.viewmodel

import app.account.session.SessionManager2
import com.ralranix.agri.v4.records.base.RecordsBaseViewModel
import app.network.ApiProvider
import com.ralranix.agri.v4.records.network.bean.records.RecordResult
import net.melsatia.ResultCallback

/**
 *用户任务日志记录
 */
class RecordsMineViewModel : RecordsBaseViewModel() {

    fun getMineWorkRecords(listener: ResultCallback<RecordResult>) {

        launchNetApiResultData(listener, {
            ApiProvider.instance.workApi.getWorkLogs(SessionManager2.getInstance().user.accessToken, null)
        })

    }

}
