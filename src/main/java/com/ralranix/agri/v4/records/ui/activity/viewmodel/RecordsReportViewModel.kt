/*
 * Asks the server for a report share ID. getReportShareId hands launchNetApiResultData from the
 * base view model the caller's listener, a block that posts the query bean, a loading message and
 * loading = true.
 */
package com.ralranix.agri.v4.records.ui.activity.viewmodel

import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.records.base.RecordsBaseViewModel
import app.network.ApiProvider
import com.ralranix.agri.v4.records.network.bean.report.ReportQueryBean
import com.ralranix.agri.v4.records.network.bean.report.ReportShareBean
import net.melsatia.ResultCallback
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit

class RecordsReportViewModel : RecordsBaseViewModel() {

    fun getReportShareId(queryBean: ReportQueryBean, listener: ResultCallback<ReportShareBean>) {
        // The loading text is read from app resources on each call, so it follows the current
        // locale.
        val message = AppKit.getApp().getString(R.string.mine_record_share_loading)
        launchNetApiResultData(listener, block = {
            ApiProvider.instance.workApi.postShareParams(queryBean)
        }, loadingStr = message, loading = true)
    }

}
