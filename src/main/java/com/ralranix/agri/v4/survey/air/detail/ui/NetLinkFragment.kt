/*
 * Shows the gateway's network link on each UI update event: a signal icon, the operator name and
 * network type, and the traffic used. While the device is offline it hides the icon and shows
 * offline text instead. The traffic figure comes from device.trafficPool. It is fetched again from
 * the device API only when the pool reports itself dirty, and otherwise the cached used value is
 * shown.
 */
package com.ralranix.agri.v4.survey.air.detail.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.account.session.SessionManager2
import com.ralranix.agri.operation.R
import com.ralranix.agri.api.ApiFactory
import com.ralranix.agri.v4.survey.air.base.BasePageFragment
import com.ralranix.agri.v4.survey.air.coroutine.createScope
import app.survey.work.EmptyLooper
import com.ralranix.agri.v4.survey.air.exception.MissionException
import app.survey.network.NetworkTypeHelper.INSTANCE as NetworkTypeHelper
import app.util2.StringResUtils
import app.util2.SurveyStatusLabels
import com.ralranix.agri.v4.survey.air.view.LineItemView
import kotlinx.coroutines.launch

class NetLinkFragment : BasePageFragment() {

    override fun getLayoutId(): Int = R.layout.air_survey_fragment_detail_net_link
    override val icon: Int
        get() = R.drawable.air_survey_select_net
    override val title: String
        get() = StringResUtils.getString(R.string.air_survey_communication)

    override fun onUIUpdateEvent(event: EmptyLooper) {
        super.onUIUpdateEvent(event)
        val isOnline = device.deviceLinkStatus.isOnLine
        // Offline clears tv_traffic_statistics to "--". That view is separate from
        // liv_traffic_statistics, which the traffic step below still updates.
        if (!isOnline) {
            view?.findViewById<View>(R.id.iv_link_state)!!.apply {
                visibility = View.GONE
            }
            view?.findViewById<TextView>(R.id.tv_net_info)!!.apply {
                text = StringResUtils.getString(R.string.air_survey_device_offline)
            }
            view?.findViewById<TextView>(R.id.tv_traffic_statistics)!!.apply {
                text = "--"
            }
        } else {
            view?.findViewById<View>(R.id.iv_link_state)!!.apply {
                visibility = View.VISIBLE
            }
            val simInfo = device.gateWayStatus
            // The network type and the operator name are both derived from the gateway's mcc and
            // mnc, and the type also uses netMode.
            val type = NetworkTypeHelper.getNetworkType(
                simInfo.mcc, simInfo.mnc, simInfo.netMode
            )
            val operator = NetworkTypeHelper.getOperatorName(simInfo.mcc, simInfo.mnc)
            view?.findViewById<TextView>(R.id.tv_net_info)!!.apply {
                text = "$operator $type"
            }
        }

        view?.findViewById<ImageView>(R.id.iv_link_state)!!.let {
            // The icon resource is set whether or not the device is online, even while the icon is
            // hidden.
            it.setImageResource(SurveyStatusLabels.getSignalRes(device))
        }
        // Refresh the traffic usage from the server once the cached value is stale
        if (device.trafficPool.isDirty(5 * 1000L)) {
            // The request runs in a new scope, and the row is updated only after setData has
            // stored the new rate.
            createScope().launch {

                val accessToken = SessionManager2.getInstance().user.accessToken
                val trafficResult = ApiFactory.instance.createDeviceApi().searchTrafficRate(
                    accessToken, device.deviceSn
                )
                // A response with no rate throws here with the traffic-query message, so the pool
                // and the row keep their previous values.
                val rate = trafficResult.body?.rate
                    ?: throw MissionException(StringResUtils.getString(R.string.air_survey_query_traffic_ex))
                device.trafficPool.setData(rate)
                view?.findViewById<LineItemView>(R.id.liv_traffic_statistics)!!.let {
                    it.setValue(
                        StringResUtils.getFormattedString(
                            R.string.air_survey_already_use_data,
                            device.trafficPool.used
                        )
                    )
                }
            }
        } else {
            // The pool is not dirty, so the cached used value is shown without a request.
            view?.findViewById<LineItemView>(R.id.liv_traffic_statistics)!!.let {
                it.setValue(StringResUtils.getFormattedString(R.string.air_survey_already_use_data, device.trafficPool.used))
            }
        }
    }
}
