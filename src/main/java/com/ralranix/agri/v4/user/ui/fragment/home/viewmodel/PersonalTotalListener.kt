/*
 * Adapts the personal statistics callback to the shared RecordTotal callback. It copies the total
 * area, work count and work time from the response into a RecordTotal, and passes errors through
 * unchanged.
 */
package com.ralranix.agri.v4.user.ui.fragment.home.viewmodel

import app.network.callback.ResultCallback
import com.ralranix.agri.v4.user.network.bean.UserRecordsTotalBean

class PersonalTotalListener(private val listener: ResultCallback<UserHomeViewModel.RecordTotal>) :
    ResultCallback<UserRecordsTotalBean> {
    override fun onResult(data: UserRecordsTotalBean) {
        listener.onResult(
            UserHomeViewModel.RecordTotal(
                data.total_complete_area_size,
                data.total_work_number,
                data.total_work_time
            )
        )
    }

    override fun onError(code: Int, errorMsg: String) {
        listener.onError(code, errorMsg)
    }
}
