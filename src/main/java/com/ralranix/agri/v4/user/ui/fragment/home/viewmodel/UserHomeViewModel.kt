/*
 * Loads the home screen's record totals for either the selected team or the signed-in user,
 * choosing by the session's team-selection flag. Each path wraps the caller's callback in an
 * adapter that turns its own response type into a RecordTotal.
 */
package com.ralranix.agri.v4.user.ui.fragment.home.viewmodel

import app.account.session.SessionManager2
import app.network.api2.ApiServices
import app.network.callback.ResultCallback
import com.ralranix.agri.v4.user.base.UserBaseViewModel

class UserHomeViewModel : UserBaseViewModel() {

    fun loadTotalRecords(listener: ResultCallback<RecordTotal>) {
        // The flag is read again on each call, so changing the team selection in the session
        // changes which endpoint the next load uses.
        if (isTeamSelected()) {
            getTeamTotalRecords(listener)
        } else {
            getPersonalTotalRecords(listener)
        }
    }

    fun getPersonalTotalRecords(listener: ResultCallback<RecordTotal>) {
        launchNetApiResultData(PersonalTotalListener(listener), {
            ApiServices.statisticsApi.getMyStatistics(SessionManager2.sessionStore.user.accessToken)
        })
    }

    fun getTeamTotalRecords(listener: ResultCallback<RecordTotal>) {
        launchNetApiTeamResult(TeamTotalListener(listener), {
            ApiServices.teamApi.getWorksGroupedByOrg(SessionManager2.sessionStore.user.team.guid)
        })
    }

    fun isTeamSelected(): Boolean {
        return SessionManager2.sessionStore.user.isSelectTeam
    }

    data class RecordTotal(
        val areaSize: Double,
        val workNum: Int,
        val workTime: Long
    )
}
