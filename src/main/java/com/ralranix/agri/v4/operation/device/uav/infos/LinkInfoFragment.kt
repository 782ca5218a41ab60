/*
 * Shows a device's communication details. Each resume requests traffic-pool data with the current
 * IoT session and writes the used amount into a text view. While resumed, the fragment also
 * listens on the event bus for StartupTimer events. Each event redraws the operator and network
 * text, the signal and connection icons, and two slash-joined reading lines from the device's
 * gatewayStatus. Tapping the mobile-operation row opens a SIM slot chooser for the current device.
 */
package com.ralranix.agri.v4.operation.device.uav.infos

import android.os.Bundle
import android.view.View
import com.ralranix.agri.operation.R
import app.timer.StartupTimer
import app.survey.network.NetworkTypeHelper.INSTANCE as LinkInfoFormatter
import app.net.api3.ResponseUnwrapper.INSTANCE as ResponseParser
import app.uav.device.state.UavStatusFormatter.INSTANCE as DeviceIcons
import app.net.packet.IotSessionManager.INSTANCE as IotAuth
import iot.command.http.IotCloudApiFactory.INSTANCE as IotApi
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import app.core.EventBusHelper.instance as EventBusKit
import app.task.Tasks as TaskKit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LinkInfoFragment : BaseDeviceInfoFragment() {
    /**
     * Each getter calls findViewById again on every access and throws through requireView if the
     * view does not exist, so they only work while the view is alive.
     */
    private val vg_link_info_mobile_operation: View get() = requireView().findViewById(R.id.vg_link_info_mobile_operation)
    private val tv_link_info_user_traffic: android.widget.TextView get() = requireView().findViewById(R.id.tv_link_info_user_traffic)
    private val tv_link_info_gateway_info: android.widget.TextView get() = requireView().findViewById(R.id.tv_link_info_gateway_info)
    private val iv_link_info_gateway_rssi: android.widget.ImageView get() = requireView().findViewById(R.id.iv_link_info_gateway_rssi)
    private val iv_link_info_gateway_status: android.widget.ImageView get() = requireView().findViewById(R.id.iv_link_info_gateway_status)
    private val tv_link_info_4g_riss: android.widget.TextView get() = requireView().findViewById(R.id.tv_link_info_4g_riss)
    private val tv_link_info_4g_ecio: android.widget.TextView get() = requireView().findViewById(R.id.tv_link_info_4g_ecio)

    override fun getIcon(): Int {
        return R.drawable.operation_selector_device_info_tab_link
    }

    override fun getTitle(): String {
        return AppKit.getKit().getString(R.string.operation_dev_comm)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_fragment_link_info)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vg_link_info_mobile_operation.setOnClickListener {
            val dialog = SimSlotChooseDialog()
            dialog.setDevice(getDevice())
            dialog.show(parentFragmentManager)
        }
    }

    override fun onResume() {
        super.onResume()
        // The traffic request is sent again on every resume, and the session is read at that
        // moment.
        TaskKit.create {
            val response = IotApi.create().getTrafficPools(IotAuth.getSession()).execute()
            ResponseParser.unwrap(response)
        }.setSuccessAction { val bean = this@setSuccessAction

            // The result can arrive after the fragment has left its host, and getString and the
            // view getters need it attached, so the update is dropped then.
            if (!isAdded) {
                return@setSuccessAction
            }
            // With an integer user_used, the division drops the remainder, so 25600 shows as 25MB
            // after the localized prefix.
            tv_link_info_user_traffic.text =
                getString(R.string.operation_dev_comm_uesd) + bean.user_used / 1000 + "MB"
        }.start()
        EventBusKit.register(this)
    }

    override fun onPause() {
        EventBusKit.unregister(this)
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: StartupTimer) {
        if (!isAdded) {
            return
        }
        // Events without a device are ignored and leave the previous values on screen.
        val device = getDevice() ?: return
        val link = device.gatewayStatus
        val formatter = LinkInfoFormatter
        val network = formatter.getNetworkType(link.channel1, link.channel2, link.channel4)
        val operator = formatter.getOperatorName(link.channel1, link.channel2)
        tv_link_info_gateway_info.text = "$operator $network"
        iv_link_info_gateway_rssi.setImageResource(DeviceIcons.getSignalIconRes(device))
        // bit 0 of the gateway status flags marks the gateway as connected
        if ((link.channel5 and 1) == 1) {
            iv_link_info_gateway_status.setImageResource(R.drawable.operation_ic_gateway_status_connected)
        } else {
            iv_link_info_gateway_status.setImageResource(R.drawable.operation_ic_gateway_status_disconnect)
        }
        tv_link_info_4g_riss.text =
            DeviceIcons.getRssiText(link.channel3) + "/" + link.channel12 + "/" + link.channel6 + "dBm"
        tv_link_info_4g_ecio.text = "${link.channel8}/${link.channel14}/${link.channel13}dB"
    }
}
