/*
 * A bottom sheet that lets the user edit two numeric fields of a route style for one drone and
 * switch obstacle avoidance on or off. The pickers write into the option object as they move, so
 * both buttons only dismiss. While resumed, the sheet listens for timer ticks on the event bus
 * and, at most every 800 ms, copies the drone's sense status into the switch and its label.
 * Tapping the switch sends a command on a task. A flag set during the request stops ticks from
 * overwriting the switch, and the error path flips it back. The caller must assign uav and option
 * before the view is created.
 */
package com.ralranix.agri.v4.operation.mission.tapandgo

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment

import com.ralranix.agri.v4.operation.device.uav.infos.OAVersionConfirmDialog
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.agri.v4.operation.view.ValuePickerView
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.tps.model.TpsSetOaResult
import com.ralranix.support.basecompat.app.BaseSheet
import com.ralranix.support.basecompat.exception.XAException

import app.resource.ServiceRegistry
import app.resource.StringResources
import app.platform.agri.mobile.operation.StyleIds
import app.resource.ViewIds
import app.resource.LayoutIds
import app.ui.GuidCheckStore.INSTANCE as GuidCheckStore
import app.uav.device.state.ModelParams.INSTANCE as ModelParams
import app.device.model.Uav
import operation.route.RouteStyle
import app.operation.geometry.StringResProvider
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.core.EventBusHelper
import app.core.contract.MessageSink
import app.task.Tasks
import app.timer.StartupTimer
import app.util5.NumberFormatter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TapAndGoConfigDialog : BaseSheet() {
    /**
     * Read in onViewCreated and on every tick (senseStatus, id, name, license, operationTimeout),
     * so it must be set before the sheet is shown.
     */
    lateinit var uav: Uav
    /**
     * The picker callbacks change this same object in place, so the caller's option changes while
     * the user drags, whichever button closes the sheet.
     */
    lateinit var option: RouteStyle

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Does the same as close: the values are already in option, so nothing is applied here.
     */
    private fun onOkClick(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applies the translucent theme; a DialogFragment style only takes effect if it is set
        // before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.Operation_Theme_TranslucentTheme)
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.operation_dialog_tap_and_go_config)
    }

    override fun onResume() {
        super.onResume()
        // Registering in onResume and unregistering in onPause means timer ticks reach the sheet
        // only while it is in the foreground.
        EventBusHelper.instance.register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBusHelper.instance.unregister(this)
    }

    /**
     * Wall-clock time in ms of the last tick that was applied; the starting 0 lets the first tick
     * through.
     */
    private var lastUiUpdate = 0L

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: StartupTimer) {
        // Ticks can arrive after the sheet has left its host, and requireView would throw then.
        if (!isAdded) {
            return
        }
        // Refresh the OA state at most once every 800 ms
        if (System.currentTimeMillis() - lastUiUpdate < 800) {
            return
        }
        lastUiUpdate = System.currentTimeMillis()

        val status = uav.senseStatus

        // Don't overwrite the switch while a toggle request is still pending
        if (!oaToggling) {
            requireView().findViewById<SwitchCompat>(ViewIds.sc_sense_info_oa).let { it.isChecked = status.lastSeq.toInt() == 1 }
        }
        // The label follows the drone's reported state even while a toggle is pending, so it can
        // differ from the switch for a moment.
        requireView().findViewById<TextView>(ViewIds.tv_sense_info_oa).let { it.text = StringResProvider.getString(if (status.lastSeq.toInt() == 1)
            StringResources.operation_open
        else
            StringResources.operation_shut) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val btnClose = requireView().findViewById<ImageButton>(ViewIds.btn_tag_and_go_config_close)
        btnClose.setOnClickListener { onCloseClick(it) }
        val btnOk = requireView().findViewById<Button>(ViewIds.btn_tag_and_go_config_ok)
        btnOk.setOnClickListener { onOkClick(it) }

        val speedSb = requireView().findViewById<ValuePickerView>(ViewIds.sb_speed)
        // The upper bound depends on whether OA was on when the view was built; it is not
        // recomputed after a toggle.
        speedSb.setMax(ModelParams.getRadius(uav.id, uav.senseStatus.lastSeq == 1L))
        speedSb.setMin(ModelParams.getWidth(uav.id))
        speedSb.setStep(0.1)
        speedSb.setUnit("m/s")
        speedSb.setValueFormatter(SpeedValueFormatter())
        speedSb.setProgress(option.lengthLimit.toDouble())
        speedSb.setCallback {
            // Each picked value is written straight into option.lengthLimit.
            option.lengthLimit = it
        }

        val heightSb = requireView().findViewById<ValuePickerView>(ViewIds.sb_height)
        heightSb.setMax(ModelParams.getSpeedLimit(uav.id))
        heightSb.setMin(ModelParams.getSpacing(uav.id))
        heightSb.setStep(0.1)
        heightSb.setUnit(StringResProvider.getString(StringResources.operation_metre))
        heightSb.setValueFormatter(HeightValueFormatter())
        heightSb.setCallback {
            // Each picked value is written straight into option.spacing.
            option.spacing = it
        }
        heightSb.setProgress(option.spacing.toDouble())

        view.findViewById<SwitchCompat>(ViewIds.sc_sense_info_oa).setOnClickListener { onOaSwitchClick(it) }
    }

    private fun onOaSwitchClick(view: View) {
        val status = uav.senseStatus
        // A lastSeq of 1 is read as OA on, and turning it off needs no confirmation.
        if (status.lastSeq.toInt() == 1) {
            toggleOa()
            return
        }
        // Turning OA on asks for the version confirmation unless it was dismissed for this drone
        if (GuidCheckStore.isChecked(requireContext(), "${uav.name}_oa_version_confirm")) {
            toggleOa()
            return
        }
        // If this dialog closes without OK, no command is sent and the next tick resets the switch
        // from the drone's status.
        OAVersionConfirmDialog().also {
            it.okAction = {
                it.dismiss()
                retryToggleOa()
            }
            // Stores the checkbox state under the per-drone key so that later taps can skip this
            // dialog.
            it.hintChangedAction = {
                GuidCheckStore.setChecked(requireContext(), "${uav.name}_oa_version_confirm", it)
            }
        }.show(childFragmentManager)
    }

    private fun retryToggleOa() {
        toggleOa()
    }

    /**
     * Set just before the command is sent and cleared in the success or error action; while it is
     * set, ticks leave the switch alone.
     */
    private var oaToggling = false

    private fun setOaToggling(on: Boolean) {
        oaToggling = on
    }

    private fun toggleOa() {
        Tasks.create {
            val session = ServiceRegistry.instance.sessionManager.session
            val isSessionOk = session != null && session.isConnected
            if (!isSessionOk) {
                // This throws before the flag is raised, so a missing session never leaves ticks
                // suppressed.
                throw XAException(0, StringResProvider.getString(StringResources.operation_session_error))
            }
            setOaToggling(true)
            // The target is the inverse of the last reported state, not of the switch: lastSeq 1
            // sends 0, and any other value sends 1.
            val status = if (uav.senseStatus.lastSeq.toInt() == 1) 0L else 1L
            val cmd = Commands.tps.setObstacleAvoidance(
                status
            )
            val req = CommandRequest(IotCommands.send("TPS", cmd))
            // session is non-null here, because the check above throws otherwise.
            val reply = session!!.request(req).target(uav.license).timeout(uav.operationTimeout).execute()
            if (!reply.isSuccess) {
                throw XAException(1001, StringResProvider.getString(StringResources.operation_set_fail))
            }
            // A null result or any status other than 1 counts as a failure; for example, status 3
            // gives the fail text with "(3)" appended.
            val res = reply.data as TpsSetOaResult?
            if (res?.status != 1) {
                throw XAException(1002, StringResProvider.getString(StringResources.operation_set_fail) + "(${res?.status})")
            }
            // The requested state is the task's result, but the success action does not read it.
            status
        }.setSuccessAction {
            if (!isAdded) {
                return@setSuccessAction
            }
            setOaToggling(false)
            kitOf().logMessage(StringResProvider.getString(StringResources.operation_set_success))
            kitOf().showLongToast(StringResProvider.getString(StringResources.operation_set_success))
        }.setErrorAction {
            if (!isAdded) {
                return@setErrorAction
            }
            // Revert the switch since the request failed
            requireView().findViewById<SwitchCompat>(ViewIds.sc_sense_info_oa).let { it.isChecked = !it.isChecked }
            setOaToggling(false)
            if (this is XAException) {
                // For example, a rejected reply shows its message followed by "(1001)".
                val errMsg = message + "(${code})"
                kitOf().logMessage(StringResProvider.getString(StringResources.operation_set_fail))
                kitOf().showShortToast(errMsg)
            } else if (this is CommandTimeoutException) {
                // A timeout gets its own message rather than the generic failure text.
                kitOf().logMessage(StringResProvider.getString(StringResources.operation_set_timeout))
                kitOf().showShortToast(StringResProvider.getString(StringResources.operation_set_timeout))
            } else {
                kitOf().logMessage(StringResProvider.getString(StringResources.operation_set_fail))
                kitOf().showShortToast(StringResProvider.getString(StringResources.operation_set_fail))
            }
        }.start()
    }

    private fun kitOf(): MessageSink {
        return kit
    }

    /**
     * Formats the value with one decimal place, which matches the picker's 0.1 step;
     * SpeedValueFormatter below formats the same way.
     */
    class HeightValueFormatter : ValuePickerView.ValueFormatter {
        override fun format(value: Double): String {
            return NumberFormatter.INSTANCE.formatOneDecimal(value).toString()
        }

    }

    class SpeedValueFormatter : ValuePickerView.ValueFormatter {
        override fun format(value: Double): String {
            return NumberFormatter.INSTANCE.formatOneDecimal(value).toString()
        }

    }
}
