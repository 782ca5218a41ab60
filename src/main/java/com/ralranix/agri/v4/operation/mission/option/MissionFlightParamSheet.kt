/*
 * Shows a sheet with two switches, one for the device's radar terrain function and one for
 * obstacle avoidance, and sends TPS commands to the current device session to change them. A click
 * on a switch runs toggleTerrain or toggleOa as a task. The task reads the current state from
 * device.senseStatus and requests the opposite value. It fails unless the reply status is exactly
 * 1. While a request is in flight, a pending flag keeps onUIChange from overwriting that switch.
 * On failure, the error action flips the switch back and shows a message. onUIChange is driven by
 * StartupTimer events, which it receives only between onResume and onPause. It refreshes both
 * switches from senseStatus at most every 800 ms.
 */
package com.ralranix.agri.v4.operation.mission.option

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.Switch
import app.resource.LayoutIds
import app.resource.ServiceRegistry
import app.resource.StringResources
import app.base.agri.client.operation.StyleIds
import app.resource.ViewIds
import app.device.model.Uav
import app.operation.geometry.StringResProvider
import app.timer.StartupTimer
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.core.EventBusHelper.instance as EventBusHelper
import app.util5.HexUtils
import app.util5.Logger.instance as Logger
import app.task.Tasks as TaskRunner
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.tps.model.TpsSetOaResult
import com.ralranix.session.protocol.tps.model.TpsSetTerrainResult
import com.ralranix.session.protocol.tps.model.TpsTerrainEnableParam
import com.ralranix.support.basecompat.app.BaseSheet
import com.ralranix.support.basecompat.exception.XAException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MissionFlightParamSheet : BaseSheet() {

    /**
     * Set by the caller; while it is null, both toggles end in the device error and onUIChange
     * leaves the switches untouched.
     */
    var device: Uav? = null

    /**
     * Set while the matching request is in flight; the success and error actions reset them, so
     * only the other switch is refreshed meanwhile.
     */
    private var radarPending: Boolean = false
    private var oaPending: Boolean = false
    /**
     * Time in milliseconds of the last switch refresh; starting at 0 lets the first onUIChange
     * call through the 800 ms throttle.
     */
    private var lastUiUpdate = 0L




    private fun toggleOa() {
        TaskRunner.create {
            val controller = ServiceRegistry.sessionManager
            val connection = controller.session
            if (connection == null || !connection.isConnected) {
                throw XAException(0, StringResProvider.getString(StringResources.operation_session_error))
            }
            oaPending = true
            val device = device
            if (device == null) {
                throw XAException(1000, StringResProvider.getString(StringResources.operation_device_error))
            }

            // Requests the inverse of the reported state: lastSeq 1 sends 0, and any other value
            // (0, 2, …) sends 1.
            val newOaValue = if (device.senseStatus.lastSeq.toInt() == 1) 0L else 1L

            val payload = Commands.tps.setObstacleAvoidance(newOaValue)
            val packet = IotCommands.send("TPS", payload)
            // Builds a TPS packet addressed to the device's license and returns the reply.
            val result = connection.request(CommandRequest(packet))
                .target(device.license)
                .execute()
            if (!result.isSuccess) {
                throw XAException(1001, StringResProvider.getString(StringResources.operation_set_fail))
            }
            val response = result.data as TpsSetOaResult?
            val value = response?.status
            // A missing reply or any status other than 1 counts as failure; the status is appended
            // to the message, e.g. "(0)".
            if (value == null || value.toInt() != 1) {
                throw XAException(1002, StringResProvider.getString(StringResources.operation_set_fail) + "(" + value + ")")
            }
            return@create newOaValue
        }.setSuccessAction {
            // The actions may run after the sheet has been detached; without this check, view!!
            // would throw.
            if (!isAdded) {
                return@setSuccessAction
            }
            oaPending = false
            kit.logMessage(StringResProvider.getString(StringResources.operation_set_success))
            kit.showLongToast(StringResProvider.getString(StringResources.operation_set_success))
        }.setErrorAction { val throwable = this
            if (!isAdded) {
                return@setErrorAction
            }
            // The click has already flipped the switch, so inverting it again restores the state
            // shown before the request.
            view!!.findViewById<Switch>(ViewIds.sc_sense_info_oa).let {
                it.isChecked = !it.isChecked
            }
            oaPending = false
            // XAException shows its message and code, a CommandTimeoutException shows the timeout
            // text, and anything else shows the generic failure text.
            if (throwable is XAException) {
                val err = throwable.message + "(" + throwable.code + ")"
                kit.logMessage(StringResProvider.getString(StringResources.operation_set_fail))
                kit.showShortToast(err)
                return@setErrorAction
            }
            if (throwable is CommandTimeoutException) {
                kit.logMessage(StringResProvider.getString(StringResources.operation_set_timeout))
                kit.showShortToast(StringResProvider.getString(StringResources.operation_set_timeout))
                return@setErrorAction
            }
            kit.logMessage(StringResProvider.getString(StringResources.operation_set_fail))
            kit.showShortToast(StringResProvider.getString(StringResources.operation_set_fail))
        }.start()
    }



    private fun toggleTerrain() {
        TaskRunner.create {
            val controller = ServiceRegistry.sessionManager
            val connection = controller.session
            if (connection == null || !connection.isConnected) {
                throw XAException(1000, StringResProvider.getString(StringResources.operation_session_error))
            }
            radarPending = true
            val device = device
            if (device == null) {
                throw XAException(0, StringResProvider.getString(StringResources.operation_device_error))
            }
            val status = device.senseStatus
            // Terrain counts as enabled when bit value 2 is set, e.g. bytesWritten 6 gives 6 and 2
            // = 2 (enabled, so enable 0 is sent), while 5 gives 0 (enable 1 is sent).
            val enableState = (status.bytesWritten.toInt() and 2) == 2

            val param = TpsTerrainEnableParam()
            // functions is always 2; only the enable flag changes.
            param.setFunctions(2L)
            param.setEnable(if (enableState) 0L else 1L)

            Logger.logLongDebug("KTL",
                "Set radar terrainEnableParam " + param.enable + " " + param.functions
            )

            val request = Commands.tps.setTerrainEnabled(param)
            // Sends the request once with a callback that only logs the reply as spaced hex; only
            // the result of the request below decides success or failure.
            connection.sendWithCallback(request, device.license) { response, endPoint ->
                Logger.logLongDebug("KTL",
                    "Set radar result " + HexUtils.bytesToHexSpaced(response.body)
                )
            }
            val packet = IotCommands.send("TPS", request)
            val result = connection.request(CommandRequest(packet))
                .target(device.license)
                .execute()
            Logger.logLongDebug("KTL", "Set radar " + result)
            if (!result.isSuccess) {
                throw XAException(1001, StringResProvider.getString(StringResources.operation_set_fail))
            }

            val data = result.data as TpsSetTerrainResult?
            val resultStatus = data?.status
            // As for obstacle avoidance, only a status of exactly 1 is treated as success.
            if (resultStatus == null || resultStatus.toInt() != 1) {
                throw XAException(1002, StringResProvider.getString(StringResources.operation_set_fail) + "(" + resultStatus + ")")
            }
            return@create controller
        }.setSuccessAction {
            if (!isAdded) {
                return@setSuccessAction
            }
            radarPending = false
            kit.logMessage(StringResProvider.getString(StringResources.operation_set_success))
            kit.showLongToast(StringResProvider.getString(StringResources.operation_set_success))
        }.setErrorAction { val throwable = this
            if (!isAdded) {
                return@setErrorAction
            }
            view!!.findViewById<Switch>(ViewIds.sc_sense_info_radar).let {
                it.isChecked = !it.isChecked
            }
            radarPending = false
            if (throwable is XAException) {
                val err = throwable.message + "(" + throwable.code + ")"
                kit.logMessage(StringResProvider.getString(StringResources.operation_set_fail))
                kit.showShortToast(err)
                return@setErrorAction
            }
            if (throwable is CommandTimeoutException) {
                kit.logMessage(StringResProvider.getString(StringResources.operation_set_timeout))
                kit.showShortToast(StringResProvider.getString(StringResources.operation_set_timeout))
                return@setErrorAction
            }

            kit.logMessage(StringResProvider.getString(StringResources.operation_set_fail))
            kit.showShortToast(StringResProvider.getString(StringResources.operation_set_fail))
        }.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it is applied when the dialog is built.
        setStyle(0, StyleIds.Operation_Theme_TranslucentTheme)
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.operation_sheet_mission_flight_param)
    }

    /**
     * Unregistering here, and registering in onResume, limits StartupTimer refreshes to while the
     * sheet is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        EventBusHelper.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBusHelper.register(this)
    }

    /**
     * Runs on the main thread because it writes to views; calls within 800 ms of the last refresh
     * are dropped, and a switch with a pending request keeps its current state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: StartupTimer) {
        if (!isAdded()) return
        // Refresh the switches at most once every 800 ms
        if (System.currentTimeMillis() - lastUiUpdate < 800) return
        lastUiUpdate = System.currentTimeMillis()
        val device = device ?: return
        val status = device.senseStatus
        if (!radarPending) {
            view!!.findViewById<Switch>(ViewIds.sc_sense_info_radar).let {
                // Uses the same bit test as toggleTerrain, so the switch reflects what the next
                // toggle will invert.
                it.isChecked = (status.bytesWritten.toInt() and 2) == 2
            }
        }
        if (!oaPending) {
            view!!.findViewById<Switch>(ViewIds.sc_sense_info_oa).let {
                it.isChecked = status.lastSeq.toInt() == 1
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageButton>(ViewIds.btn_mission_flight_param_close).let {
            it.setOnClickListener {
                dismiss()
            }
        }

        requireView().findViewById<Switch>(ViewIds.sc_sense_info_radar).let {
            it.setOnClickListener {
                toggleTerrain()
            }
        }

        requireView().findViewById<Switch>(ViewIds.sc_sense_info_oa).let {
            it.setOnClickListener {
                toggleOa()
            }
        }

        // Seeds both switches right away instead of waiting for the first timer event; the initial
        // lastUiUpdate of 0 lets this call pass the throttle.
        onUIChange(StartupTimer())
    }
}
