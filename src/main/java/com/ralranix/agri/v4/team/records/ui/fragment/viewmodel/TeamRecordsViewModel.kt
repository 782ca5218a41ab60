/*
 * Loads the team's work records from time 0 to now, filtered by the member chosen in
 * RecordsFilterStore, and returns them to the listener through launchNetApiResultData.
 */
package com.ralranix.agri.v4.team.records.ui.fragment.viewmodel

import app.account.session.SessionManager2
import team.records.url.RecordsApiProvider.INSTANCE as RecordsApiProvider
import team.records.network.callback.ApiCallback
import team.records.state.RecordsFilterStore.INSTANCE as RecordsFilterStore
import com.google.gson.Gson
import com.ralranix.agri.v4.team.records.base.TeamRecordBaseViewModel
import com.ralranix.agri.v4.team.records.network.bean.TeamRecordDayResult
import com.ralranix.agri.v4.team.records.network.bean.TeamRecordsAllMember

// 团队全局作业记录。
class TeamRecordsViewModel : TeamRecordBaseViewModel() {



    // 获取从 0 到当前时间的团队作业记录。
    fun getTeamWorkRecords(

        listener: ApiCallback<List<TeamRecordDayResult>>,

        ) {
        // When nothing is stored, Gson returns null, so userId is null and no member id is sent.
        val recordsAllMemberJson = RecordsFilterStore.recordsAllMember.value
        val recordsAllMember: TeamRecordsAllMember? =
            Gson().fromJson(recordsAllMemberJson, TeamRecordsAllMember::class.java)
        val userId: Long? = recordsAllMember?.id

        launchNetApiResultData(listener, {
            // The bounds are milliseconds; 1 and 8 fill the same listWorks slots where the
            // calendar view model passes 1 and its item value.
            RecordsApiProvider.api.listWorks(
                SessionManager2.sessionStore.user.team.guid,
                "xa_token=" + SessionManager2.sessionStore.user.accessToken,
                0L,
                System.currentTimeMillis(),
                1,
                8,
                userId
            )
        })
    }

}
