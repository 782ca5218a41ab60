/*
 * Fetches a team's work calendar and day work records. Each request reads the member filter JSON
 * from RecordsFilterStore and uses its id as the user filter. It then hands a listWorks or
 * selectWorkDaily call to launchNetApiResultData, which answers the listener.
 */
package com.ralranix.agri.v4.team.records.ui.fragment.calendar.viewmodel

import android.text.format.DateUtils
import app.account.session.SessionManager2
import team.records.calendar.CalendarBean
import team.records.url.RecordsApiProvider.INSTANCE as RecordsApiProvider
import team.records.network.callback.ApiCallback
import team.records.state.RecordsFilterStore.INSTANCE as RecordsFilterStore
import team.records.util.CalendarUtils.INSTANCE as CalendarUtils
import com.google.gson.Gson
import com.ralranix.agri.v4.team.records.base.TeamRecordBaseViewModel
import com.ralranix.agri.v4.team.records.network.bean.TeamRecordDayResult
import com.ralranix.agri.v4.team.records.network.bean.TeamRecordsAllMember
import com.ralranix.agri.v4.team.records.network.bean.TeamWorkCalendar

class TeamRecordsCalendarViewModel : TeamRecordBaseViewModel() {

    // 获取从今天向前看一段的有作业记录的日历。
    fun getCalendarUntilNow(
        selectBean: CalendarBean,
        listener: ApiCallback<List<TeamWorkCalendar>>
    ) {
        // Starting at 0 ms covers everything up to now; both bounds are already milliseconds and
        // pass through getTeamWorkCalendar unchanged.
        val startDate = 0L
        val utilNow = System.currentTimeMillis()
        getTeamWorkCalendar(startDate, utilNow, listener)
    }

    // 获取某一天的作业记录。
    fun getTeamTodayWork(
        startDay: Long,
        item: Long,
        listener: ApiCallback<List<TeamRecordDayResult>>
    ) {
        // startDay is in seconds, so it is scaled to milliseconds and one day is added: 86400 s
        // gives a range of 86,400,000 to 172,800,000 ms.
        val endDay = startDay * 1000 + DateUtils.DAY_IN_MILLIS
        val recordsAllMemberJson = RecordsFilterStore.recordsAllMember.value
        // When the stored JSON is null, Gson returns null, so userId is null and the request
        // carries no member id.
        val recordsAllMember: TeamRecordsAllMember? =
            Gson().fromJson(recordsAllMemberJson, TeamRecordsAllMember::class.java)
        val userId: Long? = recordsAllMember?.id
        launchNetApiResultData(listener, {
            // item is passed through as given; getTeamTodayWorkFor supplies its pageSize here.
            RecordsApiProvider.api.listWorks(
                SessionManager2.sessionStore.user.team.guid,
                "xa_token=" + SessionManager2.sessionStore.user.accessToken,
                startDay * 1000,
                endDay,
                1,
                item,
                userId
            )
        })
    }

    // 获取指定的团队作业日历。
    fun getTeamWorkCalendar(
        startDay: Long,
        endDay: Long,
        listener: ApiCallback<List<TeamWorkCalendar>>
    ) {
        val recordsAllMemberJson = RecordsFilterStore.recordsAllMember.value
        val recordsAllMember: TeamRecordsAllMember? =
            Gson().fromJson(recordsAllMemberJson, TeamRecordsAllMember::class.java)
        val userId: Long? = recordsAllMember?.id
        launchNetApiResultData(listener, {
            // Unlike listWorks, both bounds are sent as received, so callers must pass
            // milliseconds.
            RecordsApiProvider.api.selectWorkDaily(
                SessionManager2.sessionStore.user.team.guid,
                "xa_token=" + SessionManager2.sessionStore.user.accessToken,
                startDay, endDay, userId
            )
        })
    }

    fun getTeamTodayWorkFor(
        selectBean: CalendarBean,
        pageSize: Long,
        listener: ApiCallback<List<TeamRecordDayResult>>
    ) {
        // The day timestamp is taken as seconds, since getTeamTodayWork multiplies it by 1000.
        val day = CalendarUtils.toDayTimestamp(selectBean)
        getTeamTodayWork(day, pageSize, listener)
    }

    fun getTeamWorkCalendarFor(
        selectBean: CalendarBean,
        listener: ApiCallback<List<TeamWorkCalendar>>
    ) {
        // The range runs from the first day of selectBean's month to the lastDayTimestamp result,
        // both in seconds and scaled to milliseconds below.
        val startDate = CalendarUtils.toDayTimestamp(CalendarUtils.toMonthStart(selectBean))
        val endDate = CalendarUtils.lastDayTimestamp(selectBean)
        getTeamWorkCalendar(startDate * 1000, endDate * 1000, listener)
    }
}
