/*
 * Loads work records and calendars for a calendar screen, covering either one device or the
 * signed-in user. The two load methods read the current record type from the shared RecordStore
 * and report an init-data error if the type is invalid. Otherwise they turn the selected calendar
 * day or month into second-based timestamps sent as strings, then dispatch to one of four
 * fetchers. Each fetcher passes the listener and a request block to the inherited
 * launchNetApiResultData.
 */
package com.ralranix.agri.v4.records.ui.fragment.calendar.viewmodel

import app.account.session.SessionManager2
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.records.base.RecordsBaseViewModel
import app.records.viewmodel.RecordStore
import app.records.model.CalendarBean
import app.network.ApiProvider
import com.ralranix.agri.v4.records.network.bean.records.MineCalendarBean
import com.ralranix.agri.v4.records.network.bean.records.RecordResult
import net.melsatia.ResultCallback
import ui.util.DateUtils.INSTANCE as DateUtils
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit

class RecordsCalendarViewModel : RecordsBaseViewModel() {
    /**
     * 获取设备今日作业
     */
    fun getDeviceTodayWork(
        startDay: String,
        serialNumber: String,
        listener: ResultCallback<RecordResult>
    ) {
        // The access token is read from the session inside the request block rather than taken as
        // a parameter, so callers only supply dates and the serial number.
        launchNetApiResultData(listener, {
            val token = SessionManager2.getInstance().user.accessToken
            ApiProvider.instance.equipmentApi.getEquipmentWorkLogs(token, serialNumber, startDay)
        })
    }

    /**
     * 获取设备日历
     */
    fun getDeviceWorkCalendar(
        startDay: String,
        endDay: String,
        serialNumber: String,
        listener: ResultCallback<MineCalendarBean>
    ) {
        launchNetApiResultData(listener, {
            val token = SessionManager2.getInstance().user.accessToken
            ApiProvider.instance.equipmentApi.getEquipmentWorkCalendar(
                token,
                startDay,
                endDay,
                serialNumber
            )
        })
    }

    /**
     * 我的日历-今日作业
     */
    fun getMineTodayWork(startDay: String, listener: ResultCallback<RecordResult>) {
        launchNetApiResultData(listener, {
            val token = SessionManager2.getInstance().user.accessToken
            ApiProvider.instance.workApi.getWorkLogs(token, startDay)
        })
    }

    /**
     * 我的日历-月日历
     */
    fun getMineWorkCalendar(
        startDay: String,
        endDay: String,
        listener: ResultCallback<MineCalendarBean>
    ) {
        launchNetApiResultData(listener, {
            val token = SessionManager2.getInstance().user.accessToken
            ApiProvider.instance.workApi.getWorkCalendar(token, startDay, endDay)
        })
    }

    /**
     * 按记录类型加载所选日期的作业记录
     */
    fun loadTodayWork(selectBean: CalendarBean, listener: ResultCallback<RecordResult>) {
        val store = RecordStore.INSTANCE
        // The non-null assertion throws if the store holds no record type yet, so the record type
        // must be set before this is called.
        val record = store.recordTypeLiveData.value!!
        if (!isRecordTypeValid(record.type)) {
            val mineRecordInitError =
                AppKit.getApp().getString(R.string.mine_record_init_data_error)
            // Error code 0 with a localized message is reported, and no request is made.
            listener.onError(0, mineRecordInitError)
            return
        }
        val data = store.recordTypeLiveData.value!!
        // 2: device records, 0: own records
        if (data.type == 2) {
            // The record type's title is used as the device serial number, so it must be non-null
            // for type 2 or this throws. The day is sent as its start-of-day seconds.
            getDeviceTodayWork(DateUtils.dayStartSeconds(selectBean).toString(), data.title!!, listener)
        } else if (data.type == 0) {
            // A type that passes validation but is neither 2 nor 0 falls through both branches, so
            // neither a request nor a listener callback happens.
            getMineTodayWork(DateUtils.dayStartSeconds(selectBean).toString(), listener)
        }
    }

    /**
     * 按记录类型加载所选月份的作业日历
     */
    fun loadWorkCalendar(selectBean: CalendarBean, listener: ResultCallback<MineCalendarBean>) {
        val store = RecordStore.INSTANCE
        val record = store.recordTypeLiveData.value!!
        if (!isRecordTypeValid(record.type)) {
            val mineRecordInitError =
                AppKit.getApp().getString(R.string.mine_record_init_data_error)
            listener.onError(0, mineRecordInitError)
            return
        }
        val data = store.recordTypeLiveData.value!!
        // Any selected day in a month gives the same range, from the first day's start to the
        // month's end, both in seconds.
        val startDateInLong = DateUtils.dayStartSeconds(DateUtils.firstDayOfMonthBean(selectBean))
        val endDateInLong = DateUtils.endOfMonthSeconds(selectBean)
        // 2: device records, 0: own records
        if (data.type == 2) {
            // Same dispatch as loadTodayWork, but with the month range instead of a single day.
            getDeviceWorkCalendar(
                startDateInLong.toString(),
                endDateInLong.toString(),
                data.title!!,
                listener
            )
        } else if (data.type == 0) {
            getMineWorkCalendar(startDateInLong.toString(), endDateInLong.toString(), listener)
        }
    }
}
