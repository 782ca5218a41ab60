/*
 * Requests a device's traffic data by serial number through the token service, handing the
 * caller's callback, a localized waiting message and true to the shared launch helper.
 */
package com.ralranix.agri.v4.traffic.ui.fragment.traffic.viewmodel

import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.traffic.base.TrafficBaseViewModel
import app.traffic.api.ApiProvider
import com.ralranix.agri.v4.traffic.network.bean.device.DeviceTrafficBean
import app.traffic.callback.ResultCallback
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit

class TrafficHomeViewModel : TrafficBaseViewModel() {
    fun getDeviceTrafficInfoBySn(deviceSn:String,listenerUserHttp : ResultCallback<DeviceTrafficBean>){
        val msg = AppKit.kit.getString(R.string.traffic_wait_query)
        launchNetApiResultData(listenerUserHttp,{
            ApiProvider.INSTANCE.getTokenService().searchDeviceRate(deviceSn)
        },{
            // The retry action calls this method again with the same serial number and callback,
            // so the message is read again and a new request is built.
            onErrorIot(it) {
                // Retry the same query
                getDeviceTrafficInfoBySn(deviceSn, listenerUserHttp)
            }
        },msg,true)
    }
}
