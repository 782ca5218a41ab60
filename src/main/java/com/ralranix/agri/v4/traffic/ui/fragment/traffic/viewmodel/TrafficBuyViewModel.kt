/*
 * Backs the traffic purchase flow with three separate requests: the device's traffic rate by
 * serial through the token service, the product list, and creating a payment order through the
 * public service. The product and order calls both switch endpoints on the same debug flag. The
 * flag is read inside the request block, so its value when the request runs decides the endpoint.
 */
package com.ralranix.agri.v4.traffic.ui.fragment.traffic.viewmodel

import app.res2.StringIds
import app.traffic.api.ApiProvider
import app.traffic.callback.ResultCallback
import app.traffic.core.DebugFlags
import app.traffic.core.UserHolder
import com.ralranix.agri.v4.traffic.base.TrafficBaseViewModel
import com.ralranix.agri.v4.traffic.network.bean.device.DeviceTrafficBean
import com.ralranix.agri.v4.traffic.network.bean.traffic.TrafficProductList
import com.ralranix.agri.v4.traffic.network.bean.traffic.TrafficWxOrderBody
import com.ralranix.agri.v4.traffic.network.bean.traffic.WxPayInfo
import com.ralranix.support.basecompat.kit.AppKit

class TrafficBuyViewModel : TrafficBaseViewModel() {

    fun getDeviceTrafficInfoBySn(deviceSn: String, listenerUserHttp: ResultCallback<DeviceTrafficBean>) {
        // This call uses launchNetApiResultData, while the others here use launchAsync. On error,
        // the retry closure repeats the lookup with the same serial and callback.
        launchNetApiResultData(
            listenerUserHttp,
            { ApiProvider.INSTANCE.getTokenService().searchDeviceRate(deviceSn) },
            { oc -> onErrorIot(oc) { getDeviceTrafficInfoBySn(deviceSn, listenerUserHttp) } },
            AppKit.instance.kit.getString(StringIds.traffic_wait_query_data),
            true
        )
    }

    /**
     * mKey may be null and is passed unchanged to whichever endpoint the flag selects.
     */
    fun getProductsList(mKey: String?, listenerUserHttp: ResultCallback<TrafficProductList>) {
        launchAsync(
            listenerUserHttp,
            {
                // The flag selects which backend endpoint serves the product list
                if (DebugFlags.trafficBuyDebugFlag.value) {
                    // Both branches send the same device id and key; only the endpoint differs.
                    ApiProvider.INSTANCE.getPublicService().getDebugProducts(UserHolder.INSTANCE.getDeviceId(), mKey)
                } else {
                    ApiProvider.INSTANCE.getPublicService().getProducts(UserHolder.INSTANCE.getDeviceId(), mKey)
                }
            },
            loadingStr = AppKit.instance.kit.getString(StringIds.traffic_wait_query_data),
            loading = true
        )
    }

    fun getWxPayInfo(mBody: TrafficWxOrderBody, listenerUserHttp: ResultCallback<WxPayInfo>) {
        launchAsync(
            listenerUserHttp,
            {
                // When the flag is set, createUnifiedOrder is used instead of
                // createWxUnifiedOrder, and the same body is sent either way.
                if (DebugFlags.trafficBuyDebugFlag.value) {
                    ApiProvider.INSTANCE.getPublicService().createUnifiedOrder(UserHolder.INSTANCE.getDeviceId(), mBody)
                } else {
                    ApiProvider.INSTANCE.getPublicService().createWxUnifiedOrder(UserHolder.INSTANCE.getDeviceId(), mBody)
                }
            },
            loadingStr = AppKit.instance.kit.getString(StringIds.traffic_wait_query_list),
            loading = true
        )
    }
}
