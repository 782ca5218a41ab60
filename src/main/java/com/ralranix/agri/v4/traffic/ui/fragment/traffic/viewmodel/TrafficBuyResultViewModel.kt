/*
 * Fetches the detail of one order by its order serial, sending it with the current device id from
 * UserHolder and delivering the result to the caller's callback.
 */
package com.ralranix.agri.v4.traffic.ui.fragment.traffic.viewmodel

import app.res2.StringIds
import app.traffic.api.ApiProvider
import app.traffic.callback.ResultCallback
import app.traffic.core.UserHolder
import com.ralranix.agri.v4.traffic.base.TrafficBaseViewModel
import com.ralranix.agri.v4.traffic.network.bean.traffic.TrafficOrderItemBean
import com.ralranix.support.basecompat.kit.AppKit

class TrafficBuyResultViewModel : TrafficBaseViewModel() {
    /**
     * The retry closure calls this method again with the same order serial and callback, so a
     * retry repeats the same request.
     */
    fun getOrderDetail(orderSn: String, listenerUserHttp: ResultCallback<TrafficOrderItemBean>) {
        launchAsync(
            listenerUserHttp,
            { ApiProvider.INSTANCE.getPublicService().getOrder(UserHolder.INSTANCE.getDeviceId(), orderSn) },
            // On error, offer to retry the same query
            { oc -> onErrorIot(oc, { getOrderDetail(orderSn, listenerUserHttp) }) },
            AppKit.instance.kit.getString(StringIds.traffic_wait_query_order),
            true
        )
    }
}
