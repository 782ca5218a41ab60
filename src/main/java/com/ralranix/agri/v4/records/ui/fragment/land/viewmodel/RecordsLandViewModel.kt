/*
 * Loads the work logs of the currently selected land plot with no date filter. If
 * isRecordTypeValid(1) fails, the listener gets error code 0 and a localized message and no
 * request starts. Otherwise launchNetApiResultData runs a block that reads the access token and
 * selectedTypeSubtitle at that moment and passes null as the time argument.
 */
package com.ralranix.agri.v4.records.ui.fragment.land.viewmodel

import app.account.session.SessionManager2
import app.res.StringResources
import app.network.ApiProvider
import net.melsatia.ResultCallback
import com.ralranix.agri.v4.records.base.RecordsBaseViewModel
import com.ralranix.agri.v4.records.network.bean.recordsland.LandRecordResult
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit

class RecordsLandViewModel : RecordsBaseViewModel() {

    fun getMyLandWorkLogs(listener: ResultCallback<LandRecordResult>) {

        val isValidSelectedType = isRecordTypeValid(1)
        if (!isValidSelectedType) {
            val msg = AppKit.getApp().getString(StringResources.mine_record_land_data_error)
            listener.onError(0, msg)
            return
        }
        launchNetApiResultData(listener, {
            val token = SessionManager2.getInstance().user.accessToken
            val landGuid = selectedTypeSubtitle //这里传 SubTitle ，land_guid
            ApiProvider.instance.landApi.getLandWorkLogs(token,landGuid, null)
        })
    }

}
