/*
 * Fetches a land plot's work records for the calendar screen, either one day's log list or one
 * month's calendar data. Both methods follow the same steps. If isRecordTypeValid(1) fails, the
 * listener gets error code 0 with a localized message and no request is made. Otherwise the
 * selected date is turned into second timestamps and a request block is handed to
 * launchNetApiResultData, which delivers the outcome to the listener. The plot id and timestamps
 * are fixed before that block is launched, while the access token is read only when the block
 * runs.
 */
package com.ralranix.agri.v4.records.ui.fragment.land.viewmodel

import app.account.session.SessionManager2
import app.res.StringResources
import app.records.model.CalendarBean
import app.network.ApiProvider
import net.melsatia.ResultCallback
import ui.util.DateUtils.INSTANCE as DateUtils
import com.ralranix.agri.v4.records.base.RecordsBaseViewModel
import com.ralranix.agri.v4.records.network.bean.records.MineCalendarBean
import com.ralranix.agri.v4.records.network.bean.recordsland.LandRecordResult
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit

class RecordsLandCalendarViewModel : RecordsBaseViewModel() {

    /**
     * 获取某一天里的地块作业记录
     */
    fun getTodayWorkRecord(selectBean: CalendarBean, listener: ResultCallback<LandRecordResult>) {
        val isValidSelectedType = isRecordTypeValid(1)
        if (!isValidSelectedType) {
            val msg = AppKit.getApp().getString(StringResources.mine_record_init_data_error)
            listener.onError(0, msg)
            return
        }
        val startTimestamp = DateUtils.dayStartSeconds(selectBean)
        val landGuid = selectedTypeSubtitle
        launchNetApiResultData(listener, {
            val token = SessionManager2.getInstance().user.accessToken
            // The day's start is sent as a decimal string of seconds; getWorkCalendar sends its
            // bounds the same way.
            ApiProvider.instance.landApi.getLandWorkLogs(token,landGuid, startTimestamp.toString())
        })
    }

    fun getWorkCalendar(selectBean: CalendarBean, listener: ResultCallback<MineCalendarBean>) {
        val isValidSelectedType = isRecordTypeValid(1)
        if (!isValidSelectedType) {
            val msg = AppKit.getApp().getString(StringResources.mine_record_data_error)
            listener.onError(0, msg)
            return
        }

        val firstDayInMonth = DateUtils.firstDayOfMonthBean(selectBean)
        val lastDayInMonth = DateUtils.lastDayOfMonthBean(selectBean)
        val startTimestamp = DateUtils.dayStartSeconds(firstDayInMonth)
        // Both month bounds go through dayStartSeconds, so the end value comes from the last day's
        // start, not a point after that day.
        val endTimestamp = DateUtils.dayStartSeconds(lastDayInMonth)
        val landGuid = selectedTypeSubtitle
        launchNetApiResultData(listener, {
            val token = SessionManager2.getInstance().user.accessToken
            ApiProvider.instance.landApi.getLandWorkCalendar(token,landGuid, startTimestamp.toString(), endTimestamp.toString())
        })
    }

}
