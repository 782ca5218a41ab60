/*
 * Requests the signed-in user's equipment work logs through the equipment API and passes the
 * outcome to the caller's callback. If the record-type check fails, it reports an error and makes
 * no request.
 */
package com.ralranix.agri.v4.records.ui.fragment.uav.viewmodel

import app.account.session.SessionManager2
import app.res.StringResources
import app.network.ApiProvider
import net.melsatia.ResultCallback
import com.ralranix.agri.v4.records.base.RecordsBaseViewModel
import com.ralranix.agri.v4.records.network.bean.records.RecordResult
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit

class RecordsDeviceViewModel : RecordsBaseViewModel() {
    fun getMyDeviceWorkLogs(listener: ResultCallback<RecordResult>) {
        if (isRecordTypeValid(2)) {
            launchNetApiResultData(listener, {
                ApiProvider.instance.equipmentApi.getEquipmentWorkLogs(
                    SessionManager2.getInstance().user.accessToken, selectedTypeTitle, null
                )
            })
        } else {
            // Reports error code 0 with a localized message. No network call is made on this
            // branch.
            listener.onError(0, AppKit.getApp().getString(StringResources.mine_record_device_data_error))
        }
    }
}
