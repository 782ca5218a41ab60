/*
 * Loads one page of finished-work calendar data for the signed-in user and delivers it through a
 * ResultCallback. loadCalendarByMode first checks the record type shared through RecordStore, then
 * picks one of three network queries by the inherited selectedTypeId. Each query sends the session
 * access token and the page index as text to calendarApi, inside the base class's
 * launchNetApiResultData, which is handed the listener. The land and equipment queries also pass a
 * filter value held by the base view model.
 */
package com.ralranix.agri.v4.records.ui.fragment.calendar.viewmodel

import app.account.session.SessionManager2
import com.ralranix.agri.operation.R
import app.network.ApiProvider
import net.melsatia.ResultCallback
import com.ralranix.agri.v4.records.base.RecordsBaseViewModel
import com.ralranix.agri.v4.records.network.bean.records.MineSelectCalendarBean
import app.records.viewmodel.RecordStore
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit

class RecordsCalendarSelectViewModel : RecordsBaseViewModel() {


    /**
     * 按类型加载数据
     * 0 -- 全部作业 ，1 -- 按地块作业 ， 2 -- 按农机作业
     */
    fun loadCalendarByMode(pageIndex: Int,listener: ResultCallback<MineSelectCalendarBean>) {
        // The !! makes this throw if no record type has been posted to RecordStore yet, so a
        // caller must set one before loading.
        var recordType = RecordStore.recordTypeLiveData.value!!

        if (!isRecordTypeValid(recordType.type)) {
            val message = AppKit.getApp().getString(R.string.mine_record_query_data_error)
            // Reports error code 0 with the localized message, and the return that follows means
            // no request is sent.
            listener.onError(0,message)
            return
        }

        // The branch follows the inherited selectedTypeId, not the record type checked above. For
        // any value other than 0, 1 or 2, no request is sent and the listener gets no callback.
        when (selectedTypeId) {
            0 -> {
                getMyFinishWorkCalendarList(pageIndex,listener)
            }
            1 -> {
                getMyLandFinishWorkCalendar(pageIndex,listener)
            }
            2 -> {
                getMyFinishEquipmentWorkCalendar(pageIndex,listener)
            }
        }
    }

    /**
     * 获取农机作业列表
     */
    fun getMyFinishEquipmentWorkCalendar(pageIndex: Int,listener: ResultCallback<MineSelectCalendarBean>) {
        // This call filters by selectedTypeTitle, and the page index is sent as a string.
        launchNetApiResultData(listener = listener, block = {
            ApiProvider.instance.calendarApi
                .getFinishEquipmentWorkCalendar(
                    SessionManager2.getInstance().user.accessToken,
                    pageIndex.toString(),
                    selectedTypeTitle
                )
        })
    }



    /**
     * 获取作业列表
     */
    fun getMyFinishWorkCalendarList(pageIndex: Int,listener: ResultCallback<MineSelectCalendarBean>) {
        // Unlike the land and equipment queries, this one sends only the token and page, with no
        // type filter.
        launchNetApiResultData(listener = listener, block = {
            ApiProvider.instance.calendarApi
                .getFinishWorkCalendarList(
                    SessionManager2.getInstance().user.accessToken,
                    pageIndex.toString()
                )
        })

    }

    /**
     * 获取地块作业列表
     */
    fun getMyLandFinishWorkCalendar(pageIndex: Int,listener: ResultCallback<MineSelectCalendarBean>) {
        // This call filters by selectedTypeSubtitle, not the title that the equipment query uses.
        launchNetApiResultData(listener = listener, block = {
            ApiProvider.instance.calendarApi.getLandFinishWorkCalendar(
                SessionManager2.getInstance().user.accessToken,
                pageIndex.toString(),
                selectedTypeSubtitle
            )
        })

    }
}
