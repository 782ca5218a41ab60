/*
 * Adapts the team statistics callback, which receives a list, to the shared RecordTotal callback.
 * This lets callers handle team totals and personal totals through one result type, and errors
 * pass through unchanged.
 */
package com.ralranix.agri.v4.user.ui.fragment.home.viewmodel

import app.network.callback.ResultCallback
import com.ralranix.agri.v4.user.network.bean.TeamRecordsTotalBean

class TeamTotalListener(private val listener: ResultCallback<UserHomeViewModel.RecordTotal>) :
    ResultCallback<List<TeamRecordsTotalBean>> {
    override fun onResult(data: List<TeamRecordsTotalBean>) {
        // Only the first list entry is read, and the work count is always reported as 0 for teams.
        // An empty list produces a RecordTotal of (0.0, 0, 0L) instead of an error.
        if (data.isNotEmpty()) {
            listener.onResult(
                UserHomeViewModel.RecordTotal(
                    data[0].areaSum,
                    0,
                    data[0].allTime
                )
            )
        } else {
            listener.onResult(
                UserHomeViewModel.RecordTotal(
                    0.0,
                    0,
                    0L
                )
            )
        }
    }

    override fun onError(code: Int, errorMsg: String) {
        listener.onError(code, errorMsg)
    }
}
