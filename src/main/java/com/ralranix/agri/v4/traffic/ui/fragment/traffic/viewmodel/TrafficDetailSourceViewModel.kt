/*
 * Loads one page of orders for a given device, sending the current device id from UserHolder along
 * with the requested device.
 */
package com.ralranix.agri.v4.traffic.ui.fragment.traffic.viewmodel

import app.traffic.api.ApiProvider
import app.traffic.callback.ResultCallback
import app.traffic.core.UserHolder
import com.ralranix.agri.v4.traffic.base.TrafficBaseViewModel
import com.ralranix.agri.v4.traffic.network.bean.traffic.TrafficOrderBean

class TrafficDetailSourceViewModel : TrafficBaseViewModel() {
    /**
     * Numbers are sent as decimal strings in the order pageIndex, then num. For example, pageIndex
     * 2, num 20 and deviceId 123 become "2", "20" and "A123".
     */
    fun getOrderList(num: Int, pageIndex: Int, type: String, deviceId: String, listener: ResultCallback<TrafficOrderBean>) {
        launchAsync(
            listener,
            // The device id is sent with an "A" prefix
            { ApiProvider.INSTANCE.getPublicService().listOrders(UserHolder.INSTANCE.getDeviceId(), pageIndex.toString(), num.toString(), type, "A$deviceId") }
        )
    }
}
