/*
 * Bottom sheet of extra in-flight controls for the UAV held in device: land, return home,
 * tag-and-go and flight-parameter shortcuts, work height and speed pickers, and obstacle-avoidance
 * and terrain (radar) toggles. Each device command runs as a TaskRunner task. Its body checks the
 * session and device, sends a TPS command through the session with the device license as endpoint,
 * and throws XAException on transport or status failure. The success and error actions then log to
 * MissionLogger and show toasts only while the sheet is still added. Height and speed changes are
 * also written back to the stored mission in MissionRepository and to the live route config.
 * Between onResume and onPause, StartupTimer events from the event bus refresh the two switches
 * from the device's sense status at most once per second, except while a matching toggle is in
 * flight.
 */
package com.ralranix.agri.v4.operation.mission.device

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.Switch
import android.widget.TextView
import app.platform.agri.client.operation.ColorResources
import app.resource.LayoutIds
import app.resource.ServiceRegistry
import app.resource.StringResources
import app.resource.ViewIds
import app.device.model.Uav
import app.uav.device.state.ModelParams.INSTANCE as ModelParams
import app.timer.StartupTimer
import app.mission.MissionLogger.INSTANCE as MissionLogger
import app.mission.path.Mission2 as MissionPlan
import app.mission.repo.MissionRepository
import app.operation.geometry.StringResProvider
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.core.EventBusHelper.instance as EventBusHelper
import app.basecompat.dialog.DialogFactory2 as DialogFactory
import app.util5.HexUtils
import app.util5.Logger.instance as Logger
import app.util5.NumberFormatter.INSTANCE as NumberFormatter
import app.task.Tasks as TaskRunner
import com.ralranix.agri.v4.operation.log.details.EnableDetail
import com.ralranix.agri.v4.operation.log.details.HeightDetail
import com.ralranix.agri.v4.operation.log.details.SpeedDetail
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.agri.v4.operation.view.ValuePickerSheet
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.tps.model.FlightHeightParam
import com.ralranix.session.protocol.tps.model.FlightSpeedParam
import com.ralranix.session.protocol.tps.model.SetFlightHeightResult
import com.ralranix.session.protocol.tps.model.SetFlightSpeedResult
import com.ralranix.session.protocol.tps.model.TpsSetOaResult
import com.ralranix.session.protocol.tps.model.TpsSetTerrainResult
import com.ralranix.session.protocol.tps.model.TpsTerrainEnableParam
import com.ralranix.support.basecompat.app.BaseSheet
import com.ralranix.support.basecompat.exception.XAException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UavMoreControlSheet : BaseSheet() {
    
    /**
     * Target UAV. onViewCreated reads its route config once for the mode label and the closed-map
     * state, so it is expected to be set before the view is created. When it is null, the pickers
     * return early and the command tasks fail with a device-error XAException.
     */
    var device: Uav? = null
    /**
     * Time in ms of the last refresh accepted by onUIChange. Starting at 0 lets the first call
     * pass the one-second throttle.
     */
    private var lastUiChangeTime = 0L
    
    /**
     * Supplied by the host through setTagAndGoAction. When unset, the tag-and-go button only
     * dismisses the sheet.
     */
    private var tagAndGoAction: (() -> Unit)? = null
    /**
     * Supplied by the host through setFlightParamAction. When unset, the flight-param button only
     * dismisses the sheet.
     */
    private var flightParamAction: (() -> Unit)? = null
    
    /**
     * Picker working value for work height in metres. The default is replaced by the route
     * config's turnRadius each time showHeightPicker opens, and the picker's value callback keeps
     * it in step with the user's choice.
     */
    private var flyHeight = 2.5
    /**
     * Picker working value for work speed. The default is replaced by the route config's spacing
     * each time showSpeedPicker opens.
     */
    private var flySpeed = 5.0

    /**
     * Opens a ValuePickerSheet seeded with the route's current turnRadius, bounded by ModelParams
     * values for the device model and stepping by 0.1 m. OK hands the value to applyFlyHeight.
     * With no device it does nothing; with no route it shows a status-error toast instead.
     * Example: a route with turnRadius 3.0 opens the picker at 3.0, and choosing 3.4 then OK calls
     * applyFlyHeight with 3.4.
     */
    private fun showHeightPicker() {
        val uav = device ?: return
        val currentMission = uav.missionStatus.route
        if (currentMission == null) {
            kit.showShortToast(StringResProvider.getString(StringResources.operation_device_status_error))
            return
        }
        flyHeight = currentMission.config.turnRadius
        val picker = ValuePickerSheet()
        picker.setValueFormatter(HeightValueFormatter())
        picker.setMax2(ModelParams.getSpeedLimit(uav.model))
        picker.setMin2(ModelParams.getSpacing(uav.model))
        picker.setTitle(StringResProvider.getString(StringResources.operation_work_fly_height))
        picker.setStep(0.1)
        picker.setUnit(StringResProvider.getString(StringResources.operation_metre))
        picker.setShowCloseButton(true)
        picker.setShowOkButton(true)
        picker.setTitleColor(ColorResources.operation_text_title)
        picker.setValueCallback { value -> flyHeight = value }
        picker.setValue(flyHeight)
        // The callback reads flyHeight when OK is pressed, so it passes the last value reported by
        // the value callback, not the value the picker opened with.
        picker.setOkCallback { applyFlyHeight(currentMission, flyHeight) }
        picker.show(childFragmentManager)
    }

    /**
     * Sends the work height as a single-attempt TPS set-flight-height command, then checks both
     * the transport result and the device status; only status 1 counts as success. On success the
     * value is stored as turnRadius in the saved mission and in the live route, so the next picker
     * opening starts from it. The outcome is logged to MissionLogger under action code 7, with
     * detail carrying the sent height.
     */
    private fun applyFlyHeight(currentMission: MissionPlan, height: Double) {
        // Created outside the task so the success and error actions log the same detail object. It
        // stays 0.0 if the task fails before the height is copied in.
        val detail = HeightDetail(0.0)
        
        TaskRunner.create {
            val session = ServiceRegistry.sessionManager.session
            // A missing or disconnected session fails fast with code 0 before any command is
            // built.
            if (session == null || !session.isConnected) {
                throw XAException(0, StringResProvider.getString(StringResources.operation_session_error))
            }
            
        val uav = device ?: throw XAException(0, StringResProvider.getString(StringResources.operation_device_error))
            val param = FlightHeightParam()
            param.setWorkHeight(flyHeight)
            // Update Detail Info
            detail.value = flyHeight
            
            val req = Commands.tps.setFlightHeight(param)
            val packet = IotCommands.send("TPS", req)
            val internalRequest = CommandRequest(packet)
                
            // retries(0) allows one attempt, so a failed or timed-out call goes straight to the
            // error action.
            val result = session.request(internalRequest)
                .withEndpoint(uav.license)
                .retries(0)
                .execute()

            // Transport-level failure, reported with the result's own code.
            if (!result.isSuccess) {
                throw XAException(result.code, StringResProvider.getString(StringResources.operation_cmd_error))
            }
            Logger.logLongError("FlightParam", "response========Height: >" + (result.data as SetFlightHeightResult?)?.getStatus())
            // A missing result payload maps to -1, which falls through to the generic failure
            // message.
            val statusInt = (result.data as SetFlightHeightResult?)?.getStatus()?.toInt() ?: -1
            // Status 1 is success. Statuses 12, 13, 14 and 2 each get a specific message and any
            // other value gets the generic one, always keeping the status as the exception code.
            // For example, status 13 shows the target-height-high text with code 13.
            if (statusInt != 1) {
                // Map device status codes to messages
                when (statusInt) {
                    12 -> throw XAException(statusInt, StringResProvider.getString(StringResources.operation_target_height_low))
                    13 -> throw XAException(statusInt, StringResProvider.getString(StringResources.operation_target_height_high))
                    14 -> throw XAException(statusInt, StringResProvider.getString(StringResources.operation_adjustment_is_more))
                    2 -> throw XAException(statusInt, StringResProvider.getString(StringResources.operation_now_no_hover))
                    else -> throw XAException(statusInt, StringResProvider.getString(StringResources.operation_op_fail))
                }
            }
            
            // Update local mission cache
            val repo = MissionRepository.getInstance()
            // The stored mission is looked up by the route's name. If none is found, only the
            // in-memory route is updated.
            val m = repo.findByGuid(currentMission.name)
            if (m != null) {
                m.plan.config.turnRadius = height
                // Re-inserts the modified mission so the stored copy carries the new height.
                repo.insert(m)
            }
            currentMission.config.turnRadius = height
        }
        .setSuccessAction {
            // Logging happens before the isAdded check, so a result that arrives after the sheet
            // is gone is still recorded.
            device?.let { MissionLogger.recordDeviceSuccess(it, 7, detail) }
            
            if (!isAdded) {
                return@setSuccessAction
            }
            kit.showLongToast(device?.name + StringResProvider.getString(StringResources.operation_set_success))
        }
        .setErrorAction { val error = this
            device?.let { MissionLogger.recordError(it, 7, error, detail) }
            if (!isAdded) {
                return@setErrorAction
            }
            // An XAException shows its message and code. Timeouts and any other error get fixed
            // texts, and each case is also sent to kit.logMessage.
            if (error is XAException) {
                kit.showShortToast(error.message + " code" + error.code)
                kit.logMessage(error.message.toString())
            } else if (error is CommandTimeoutException) {
                kit.logMessage(StringResProvider.getString(StringResources.operation_action_timeout))
                kit.showShortToast(StringResProvider.getString(StringResources.operation_action_timeout))
            } else {
                kit.showShortToast(StringResProvider.getString(StringResources.operation_op_fail))
                kit.logMessage(StringResProvider.getString(StringResources.operation_op_fail))
            }
        }
        .start()
    }

    /**
     * Shows picker values with one decimal place, matching the 0.1 step.
     */
    private class HeightValueFormatter : ValuePickerSheet.ValueFormatter {
        override fun format(value: Double): String {
            return NumberFormatter.formatOneDecimal(value).toString()
        }
    }

    /**
     * Same flow as showHeightPicker, for speed. The picker is seeded from the route's spacing, its
     * maximum comes from ModelParams using both the model and isSensorOk, it steps by 0.1 m/s, and
     * OK applies the value through applyFlySpeed.
     */
    private fun showSpeedPicker() {
        val uav = device ?: return
        val currentMission = uav.missionStatus.route
        if (currentMission == null) {
            kit.showShortToast(StringResProvider.getString(StringResources.operation_device_status_error))
            return
        }
        flySpeed = currentMission.config.spacing
        val picker = ValuePickerSheet()
        picker.setValueFormatter(SpeedValueFormatter())
        picker.setMax2(ModelParams.getRadius(uav.model, uav.isSensorOk))
        picker.setMin2(ModelParams.getWidth(uav.model))
        picker.setTitle(StringResProvider.getString(StringResources.operation_fly_speed))
        picker.setStep(0.1)
        picker.setUnit("m/s")
        picker.setValue(flySpeed)
        picker.setShowCloseButton(true)
        picker.setShowOkButton(true)
        picker.setTitleColor(ColorResources.operation_text_title)
        picker.setValueCallback { value -> flySpeed = value }
        picker.setOkCallback { applyFlySpeed(currentMission, flySpeed) }
        picker.show(childFragmentManager)
    }

    /**
     * Mirrors applyFlyHeight for work speed, logged under action code 8. Any device status other
     * than 1 gives the single generic failure message, with the status as the code. On success the
     * speed is saved as spacing in the stored mission and in the live route.
     */
    private fun applyFlySpeed(currentMission: MissionPlan, speed: Double) {
        val detail = SpeedDetail(0.0)
        
        TaskRunner.create {
            val session = ServiceRegistry.sessionManager.session
            if (session == null || !session.isConnected) {
                throw XAException(0, StringResProvider.getString(StringResources.operation_session_error))
            }
            
        val uav = device ?: throw XAException(0, StringResProvider.getString(StringResources.operation_device_error))
            val param = FlightSpeedParam()
            param.setWorkSpeed(flySpeed)
            // Update Detail Info
            detail.value = flySpeed
            
            val req = Commands.tps.setFlightSpeed(param)
            val packet = IotCommands.send("TPS", req)
            val internalRequest = CommandRequest(packet)
                
            val result = session.request(internalRequest)
                .withEndpoint(uav.license)
                .retries(0)
                .execute()

            if (!result.isSuccess) {
                throw XAException(result.code, StringResProvider.getString(StringResources.operation_cmd_error))
            }
            // A missing payload becomes -1 and fails like any other non-1 status.
            val statusInt = (result.data as SetFlightSpeedResult?)?.getStatus()?.toInt() ?: -1
            if (statusInt != 1) {
                 throw XAException(statusInt, StringResProvider.getString(StringResources.operation_op_fail))
            }
            
            // Update local mission cache
            val repo = MissionRepository.getInstance()
            val m = repo.findByGuid(currentMission.name)
            if (m != null) {
                m.plan.config.spacing = speed 
                repo.insert(m)
            }
            // Keeping the live route in step lets showSpeedPicker reopen at the value just set.
            currentMission.config.spacing = speed
        }
        .setSuccessAction {
            device?.let { MissionLogger.recordDeviceSuccess(it, 8, detail) }
            
            if (!isAdded) {
                return@setSuccessAction
            }
            kit.showLongToast(device?.name + StringResProvider.getString(StringResources.operation_set_success))
        }
        .setErrorAction { val error = this
            device?.let { MissionLogger.recordError(it, 8, error, detail) }
            if (!isAdded) {
                return@setErrorAction
            }
            if (error is XAException) {
                kit.showShortToast(error.message + " code" + error.code)
                kit.logMessage(error.message.toString())
            } else if (error is CommandTimeoutException) {
                kit.logMessage(StringResProvider.getString(StringResources.operation_action_timeout))
                kit.showShortToast(StringResProvider.getString(StringResources.operation_action_timeout))
            } else {
                kit.showShortToast(StringResProvider.getString(StringResources.operation_op_fail))
                kit.logMessage(StringResProvider.getString(StringResources.operation_op_fail))
            }
        }
        .start()
    }

    private class SpeedValueFormatter : ValuePickerSheet.ValueFormatter {
        override fun format(value: Double): String {
            return NumberFormatter.formatOneDecimal(value).toString()
        }
    }

    /**
     * Calls UavAction(uav).startMission() inside a task and passes the UAV on to the success
     * action, which logs action code 5 and closes the sheet. Unlike the height and speed flows,
     * both actions return before logging once the sheet is no longer added. A missing device fails
     * with code 1001.
     */
    private fun startGoHome() {
        TaskRunner.create{
            val uav = device ?: throw XAException(1001, StringResProvider.getString(StringResources.operation_device_error))
            UavAction(uav).startMission()
            uav
        }.setSuccessAction { val uav = this
            if (!isAdded) {
                return@setSuccessAction
            }
            kit.logMessage(uav.name + StringResProvider.getString(StringResources.operation_start_return))
            device?.let { MissionLogger.recordDeviceSuccess(it, 5, null) }
            dismiss()
        }.setErrorAction { val error = this
            if (!isAdded) {
                return@setErrorAction
            }
            device?.let { MissionLogger.recordError(it, 5, error, null) }
            if (error is XAException) {
                kit.logMessage(StringResProvider.getString(StringResources.operation_op_fail))
                // An XAException shows the generic failure text followed by its code and message
                // in parentheses.
                kit.showShortToast(StringResProvider.getString(StringResources.operation_op_fail) + "(" + error.code + "," + error.message + ")")
            } else if (error is CommandTimeoutException) {
                kit.logMessage(StringResProvider.getString(StringResources.operation_action_timeout))
                kit.showShortToast(StringResProvider.getString(StringResources.operation_action_timeout))
            } else {
                kit.logMessage(StringResProvider.getString(StringResources.operation_op_fail))
                kit.showShortToast(StringResProvider.getString(StringResources.operation_op_fail))
            }
        }.start()
    }
    
    /**
     * Same structure as startGoHome, but calls UavAction(uav).stopMission(), logs action code 6
     * and reports the landing-start text.
     */
    private fun startLanding() {
        TaskRunner.create {
            val uav = device ?: throw XAException(1001, StringResProvider.getString(StringResources.operation_device_error))
            UavAction(uav).stopMission()
            uav
        }.setSuccessAction { val uav = this
            if (!isAdded) {
                return@setSuccessAction
            }
            kit.logMessage(uav.name + StringResProvider.getString(StringResources.operation_start_landing))
            device?.let { MissionLogger.recordDeviceSuccess(it, 6, null) }
            dismiss()
        }.setErrorAction { val error = this
            if (!isAdded) {
                return@setErrorAction
            }
            device?.let { MissionLogger.recordError(it, 6, error, null) }
            if (error is XAException) {
                kit.logMessage(StringResProvider.getString(StringResources.operation_op_fail))
                kit.showShortToast(StringResProvider.getString(StringResources.operation_op_fail) + "(" + error.code + "," + error.message + ")")
            } else if (error is CommandTimeoutException) {
                kit.logMessage(StringResProvider.getString(StringResources.operation_action_timeout))
                kit.showShortToast(StringResProvider.getString(StringResources.operation_action_timeout))
            } else {
                kit.logMessage(StringResProvider.getString(StringResources.operation_op_fail))
                kit.showShortToast(StringResProvider.getString(StringResources.operation_op_fail))
            }
        }.start()
    }
    
    /**
     * Host hook run when tag-and-go is tapped. The sheet dismisses itself right after calling it.
     */
    fun setTagAndGoAction(tagAndGoAction: () -> Unit) {
        this.tagAndGoAction = tagAndGoAction
    }
    
    /**
     * Host hook run when flight-param is tapped. The sheet dismisses itself right after calling
     * it.
     */
    fun setFlightParamAction(flightParamAction: () -> Unit) {
        this.flightParamAction = flightParamAction
    }

    
    override fun onCreate(savedInstanceState: Bundle?) {
        this.showAnim = true
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.operation_sheet_uav_more_control)
    }
    
    /**
     * Unsubscribing on pause means StartupTimer events stop reaching onUIChange until onResume
     * registers again.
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
     * Main-thread refresh of the terrain (radar) and obstacle-avoidance switches from the device's
     * senseStatus. Calls arriving less than 1000 ms after the last accepted one are dropped. The
     * timestamp is updated before the null-device check, so a call made with no device still uses
     * up the slot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: StartupTimer) {
        if (!isAdded) {
            return
        }
        if (System.currentTimeMillis() - lastUiChangeTime < 1000) {
            return
        }
        lastUiChangeTime = System.currentTimeMillis()
        
        if (device == null) {
            return
        }
        
        val status = device!!.senseStatus
        
        // Skipped while a terrain toggle is in flight, so the periodic refresh cannot overwrite
        // the switch during the command. Bit 0x0002 of bytesWritten is the on flag: bytesWritten 6
        // gives 6 and 2 = 2, so the switch shows on, while 5 gives 0, so it shows off.
        if (!isRadarToggleBtnPressed) {
            val scRadar = requireView().findViewById<Switch>(ViewIds.sc_uav_more_control_radar)
            val isOpen = (status.bytesWritten.toInt() and 0x0002) == 0x0002
            scRadar.isChecked = isOpen
        }
        
        val mission = device!!.missionStatus
        val config = mission.route?.config
        
        val isClosedMap = config != null && config.isClosed

        // On a closed map the OA switch is left as onViewCreated set it, unchecked and disabled,
        // while the radar switch above is still refreshed. OA counts as on only when lastSeq
        // equals 1.
        if (!isClosedMap && !isObstacleToggleBtnPressed) {
            val scOa = requireView().findViewById<Switch>(ViewIds.sc_uav_more_control_oa)
            val isOaOpen = status.lastSeq.toInt() == 1 // OA Switch
            scOa.isChecked = isOaOpen
        }
    }

    /**
     * Wires the close, landing, return, tag-and-go and flight-param buttons, and sets the terrain
     * mode label from the route's point step. It also installs the OA, radar, height and speed
     * click guards, disables the toggles on a closed map, and finally forces one switch refresh.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setBackgroundColor(Color.TRANSPARENT)
        System.currentTimeMillis()

        val ivClose = requireView().findViewById<ImageButton>(ViewIds.btn_uav_more_control_close)
        ivClose.setOnClickListener { dismiss() }
        
        // Landing starts only after confirmation. The No button closes just the dialog, so the
        // sheet stays open for resuming work.
        requireView().findViewById<Button>(ViewIds.btn_uav_more_control_landing).setOnClickListener {
            DialogFactory.instance.createConfirmDialog(StringResProvider.getString(StringResources.operation_check_landing))
                .setYesText(StringResProvider.getString(StringResources.operation_action_landing))
                .setNoText(StringResProvider.getString(StringResources.operation_resume_work))
                .setNoListener { it.dismiss() }
                .setYesListener {
                    it.dismiss()
                    startLanding()
                }.show(childFragmentManager)
        }
        
        // Return home also needs confirmation, and declining leaves the sheet open.
        requireView().findViewById<Button>(ViewIds.btn_uav_more_control_gohome).setOnClickListener {
            DialogFactory.instance.createConfirmDialog(StringResProvider.getString(StringResources.operation_check_return))
                .setYesText(StringResProvider.getString(StringResources.operation_action_return))
                .setNoText(StringResProvider.getString(StringResources.operation_resume_work))
                .setNoListener { it.dismiss() }
                .setYesListener {
                    it.dismiss()
                    startGoHome()
                }
                .show(childFragmentManager)
        }
        
        // The host action runs before dismiss, so it is called while the sheet is still attached.
        requireView().findViewById<Button>(ViewIds.btn_uav_more_control_tag_and_go).setOnClickListener {
            tagAndGoAction?.invoke()
            dismiss()
        }
        
        requireView().findViewById<Button>(ViewIds.btn_uav_more_control_flight_param).setOnClickListener {
            flightParamAction?.invoke()
            dismiss()
        }

        // Both values are read only once here, so later route changes do not update the label or
        // the closed-map state.
        val config = device?.missionStatus?.route?.config
        val pointStep = config?.getPointStep()

        // The point step picks the mode label. 0 shows the close text, hides the radar switch and
        // disables its container. 1 to 3 show the radar switch and enable the container. Any other
        // value, including null, leaves the layout as inflated.
        when(pointStep) {
            0 -> {
                requireView().findViewById<TextView>(ViewIds.tv_uav_more_control_mode_name)
                    .setText(StringResProvider.getString(StringResources.operation_terrain))
                requireView().findViewById<View>(ViewIds.tv_uav_more_control_close).visibility = View.VISIBLE
                requireView().findViewById<View>(ViewIds.sc_uav_more_control_radar).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.vg_uav_more_control_radar).isEnabled = false
            }
            1 -> {
                requireView().findViewById<TextView>(ViewIds.tv_uav_more_control_mode_name)
                    .setText(StringResProvider.getString(StringResources.operation_terrain_all))
                requireView().findViewById<View>(ViewIds.tv_uav_more_control_close).visibility = View.GONE
                requireView().findViewById<View>(ViewIds.sc_uav_more_control_radar).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(ViewIds.vg_uav_more_control_radar).isEnabled = true
            }
            2 -> {
                requireView().findViewById<TextView>(ViewIds.tv_uav_more_control_mode_name)
                    .setText(StringResProvider.getString(StringResources.operation_terrain_entry_gohome))
                requireView().findViewById<View>(ViewIds.tv_uav_more_control_close).visibility = View.GONE
                requireView().findViewById<View>(ViewIds.sc_uav_more_control_radar).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(ViewIds.vg_uav_more_control_radar).isEnabled = true
            }
            3 -> {
                requireView().findViewById<TextView>(ViewIds.tv_uav_more_control_mode_name)
                    .setText(StringResProvider.getString(StringResources.operation_terrain_work))
                requireView().findViewById<View>(ViewIds.tv_uav_more_control_close).visibility = View.GONE
                requireView().findViewById<View>(ViewIds.sc_uav_more_control_radar).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(ViewIds.vg_uav_more_control_radar).isEnabled = true
            }
            else -> {}
        }
        
        // Toggling OA requires the device to be in landing mode, otherwise the hover-first message
        // is shown. With no device the guard passes and toggleOa fails inside its task.
        requireView().findViewById<FrameLayout>(ViewIds.vg_uav_more_control_oa).setOnClickListener {
            val uav = device
            if (uav != null && !uav.isLandingMode) {
                kit.showShortToast(StringResProvider.getString(StringResources.operation_hover_first))
                return@setOnClickListener
            }
            toggleOa() 
        }
        

        
        // Same landing-mode guard as OA, leading to toggleTerrain.
        requireView().findViewById<FrameLayout>(ViewIds.vg_uav_more_control_radar).setOnClickListener {
            val uav = device
            if (uav != null && !uav.isLandingMode) {
                kit.showShortToast(StringResProvider.getString(StringResources.operation_hover_first))
                return@setOnClickListener
            }
            toggleTerrain()
        }
        
         // Check Map Closed
        if (config != null && config.isClosed) {
            // A closed map disables both toggle containers and both switches. The OA switch shows
            // unchecked because !config.isClosed is false here, and the close label switches to
            // the close-all text.
            requireView().findViewById<FrameLayout>(ViewIds.vg_uav_more_control_oa).isEnabled = false
            requireView().findViewById<FrameLayout>(ViewIds.vg_uav_more_control_radar).isEnabled = false
            requireView().findViewById<Switch>(ViewIds.sc_uav_more_control_oa).isEnabled = false
            requireView().findViewById<Switch>(ViewIds.sc_uav_more_control_radar).isEnabled = false
            requireView().findViewById<Switch>(ViewIds.sc_uav_more_control_oa).isChecked = !config.isClosed
            requireView().findViewById<TextView>(ViewIds.tv_uav_more_control_close).text=StringResProvider.getString(StringResources.operation_close_all)
        }

        // Flight Param
        requireView().findViewById<FrameLayout>(ViewIds.fl_go_set_height).setOnClickListener {
            // Height changes are refused when progressPercent is 1 or 3, and otherwise require
            // landing mode like the toggles. A null device passes every check, and
            // showHeightPicker then returns early.
            val uav = device
            if (uav?.missionStatus?.progressPercent == 1) {
                kit.showShortToast(StringResProvider.getString(StringResources.operation_only_in_work_route))
                return@setOnClickListener
            }
            if (device?.missionStatus?.progressPercent == 3) {
                kit.showShortToast(StringResProvider.getString(StringResources.operation_only_in_work_route))
                return@setOnClickListener
            }
            val current = device
            if (current != null && !current.isLandingMode) {
                kit.showShortToast(StringResProvider.getString(StringResources.operation_hover_first))
                return@setOnClickListener
            }
            showHeightPicker()
        }

        // Same guards as the height control, leading to showSpeedPicker.
        requireView().findViewById<FrameLayout>(ViewIds.fl_go_set_speed).setOnClickListener {
            val uav = device
            if (uav?.missionStatus?.progressPercent == 1) {
                kit.showShortToast(StringResProvider.getString(StringResources.operation_only_in_work_route))
                return@setOnClickListener
            }
            if (device?.missionStatus?.progressPercent == 3) {
                kit.showShortToast(StringResProvider.getString(StringResources.operation_only_in_work_route))
                return@setOnClickListener
            }
            val current = device
            if (current != null && !current.isLandingMode) {
                kit.showShortToast(StringResProvider.getString(StringResources.operation_hover_first))
                return@setOnClickListener
            }
            showSpeedPicker()
        }

        // Force update UI initially
        onUIChange(StartupTimer())
    }

    /**
     * Set inside toggleTerrain's task and cleared in its success or error action. While it is
     * true, onUIChange leaves the radar switch alone. It stays set if the result arrives after the
     * sheet is detached, because both actions return early.
     */
    private var isRadarToggleBtnPressed = false
    /**
     * Same role as the radar flag, but for toggleOa and the OA switch.
     */
    private var isObstacleToggleBtnPressed = false

    /**
     * Flips obstacle avoidance based on the device's current report. lastSeq 1 means on, so it
     * sends enable 0; otherwise it sends 1. For example, lastSeq 1 gives isOpen true and enable 0.
     * The detail records the state before the change and is logged under action code 15. Session
     * loss fails with code 0, a missing device with 1000, a failed call with 1001, and a device
     * status other than 1 with 1002 plus the status in parentheses.
     */
    private fun toggleOa() {
        val detail = EnableDetail(false)
        
        TaskRunner.create {
             val session = ServiceRegistry.sessionManager.session
             if (session == null || !session.isConnected) {
                 throw XAException(0, StringResProvider.getString(StringResources.operation_session_error))
             }
             // Set only after the session check, so an early session failure never raises the
             // flag.
             isObstacleToggleBtnPressed = true
             val uav = device ?: throw XAException(1000, StringResProvider.getString(StringResources.operation_device_error))

             // TPS check logic
             val isOpen = uav.senseStatus.lastSeq.toInt() == 1 // 1 = ON
             detail.setValue(isOpen)
             val enable = if (isOpen) 0L else 1L

             val req = Commands.tps.setObstacleAvoidance(enable)
             val packet = IotCommands.send("TPS", req)
             val cmdReq = CommandRequest(packet)

             val result = session.request(cmdReq).withEndpoint(uav.license).execute()
             
             if (!result.isSuccess) {
                 throw XAException(1001, StringResProvider.getString(StringResources.operation_set_fail))
             }
             
             val dataMap = result.data as TpsSetOaResult?
             val statusInt = dataMap?.getStatus()
             
             // A null payload gives a null status, which also fails this check.
             if (statusInt != 1) {
                 throw XAException(1002, StringResProvider.getString(StringResources.operation_set_fail) + "(" + statusInt + ")")
             }
             return@create enable
        }
        .setSuccessAction {
            device?.let { MissionLogger.recordDeviceSuccess(it, 15, detail) }
            
            if (!isAdded) return@setSuccessAction
            isObstacleToggleBtnPressed = false
            kit.logMessage(StringResProvider.getString(StringResources.operation_set_success))
            kit.showLongToast(StringResProvider.getString(StringResources.operation_set_success))
        }
        .setErrorAction { val e = this
            device?.let { MissionLogger.recordError(it, 15, e, detail) }
            
            if (!isAdded) return@setErrorAction
            // Revert switch
            val sc = requireView().findViewById<Switch>(ViewIds.sc_uav_more_control_oa)
            // Inverts whatever the switch currently shows rather than restoring a saved value.
            // Clearing the flag afterwards lets onUIChange resync the switch from the next status.
            sc.isChecked = !sc.isChecked
            isObstacleToggleBtnPressed = false
            
            if (e is XAException) {
                 val msg = e.message + "(" + e.code + ")"
                 kit.logMessage(StringResProvider.getString(StringResources.operation_set_fail))
                 kit.showShortToast(msg)
            } else if (e is CommandTimeoutException) {
                 kit.logMessage(StringResProvider.getString(StringResources.operation_set_timeout))
                 kit.showShortToast(StringResProvider.getString(StringResources.operation_set_timeout))
            } else {
                 kit.logMessage(StringResProvider.getString(StringResources.operation_set_fail))
                 kit.showShortToast(StringResProvider.getString(StringResources.operation_set_fail))
            }
        }
        .start()
    }

    /**
     * Terrain counterpart of toggleOa, logged under action code 14. It reads bit 0x0002 of
     * bytesWritten as the current state and sends TpsTerrainEnableParam with functions 0x02 and
     * enable set to the opposite. Here session loss uses code 1000 and a missing device uses 0;
     * call and status failures use 1001 and 1002 as in toggleOa.
     */
    private fun toggleTerrain() {
        val detail = EnableDetail(false)

        TaskRunner.create {
            val session = ServiceRegistry.sessionManager.session
            if (session == null || !session.isConnected) {
                throw XAException(1000, StringResProvider.getString(StringResources.operation_session_error))
            }
            isRadarToggleBtnPressed = true
            val uav = device ?: throw XAException(0, StringResProvider.getString(StringResources.operation_device_error))

            // TPS Logic: bytesWritten & 2 == 2 -> Terrain ON
            val isOpen = (uav.senseStatus.bytesWritten.toInt() and 0x0002) == 0x0002
            detail.setValue(isOpen)

            val param = TpsTerrainEnableParam()
            // 0x02 is the same bit onUIChange tests to show the radar switch. For example,
            // bytesWritten 2 gives isOpen true and enable 0.
            param.functions=0x02
            param.enable = if (isOpen) 0L else 1L
            Logger.logLongDebug("RadarLog", "Set radar terrainEnableParam ${param.enable} ${param.functions}")
            val req = Commands.tps.setTerrainEnabled(param)
            
            session.sendWithCallback(req, uav.license) { resp, _ ->
                Logger.logLongDebug("RadarLog", "Set radar result ${HexUtils.bytesToHexSpaced(resp.body)}")
            }
            val packet = IotCommands.send("TPS", req)
            val cmdReq = CommandRequest(packet)

            // Success depends on this request's result and on its TpsSetTerrainResult status,
            // which must be 1.
            val result = session.request(cmdReq).withEndpoint(uav.license).execute()
            Logger.logLongDebug("RadarLog", "Set radar $result")
            if (!result.isSuccess) {
                throw XAException(1001, StringResProvider.getString(StringResources.operation_set_fail))
            }

            val dataMap = result.data as TpsSetTerrainResult?
            val statusInt = dataMap?.getStatus()

            if (statusInt != 1) {
                throw XAException(1002, StringResProvider.getString(StringResources.operation_set_fail) + "(" + statusInt + ")")
            }
            return@create isOpen
        }
        .setSuccessAction {
            device?.let { MissionLogger.recordDeviceSuccess(it, 14, detail) }

            if (!isAdded) return@setSuccessAction
            isRadarToggleBtnPressed = false
            kit.logMessage(StringResProvider.getString(StringResources.operation_set_success))
            kit.showLongToast(StringResProvider.getString(StringResources.operation_set_success))
        }
        .setErrorAction { val e = this
            device?.let { MissionLogger.recordError(it, 14, e, detail) }

            if (!isAdded) return@setErrorAction
            // Revert switch
            val sc = requireView().findViewById<Switch>(ViewIds.sc_uav_more_control_radar)
            // Reverts the radar switch the same way toggleOa reverts the OA switch, then clears
            // isRadarToggleBtnPressed.
            sc.isChecked = !sc.isChecked
            isRadarToggleBtnPressed = false

            if (e is XAException) {
                val msg = e.message + "(" + e.code + ")"
                kit.logMessage(StringResProvider.getString(StringResources.operation_set_fail))
                kit.showShortToast(msg)
            } else if (e is CommandTimeoutException) {
                kit.logMessage(StringResProvider.getString(StringResources.operation_set_timeout))
                kit.showShortToast(StringResProvider.getString(StringResources.operation_set_timeout))
            } else {
                kit.logMessage(StringResProvider.getString(StringResources.operation_set_fail))
                kit.showShortToast(StringResProvider.getString(StringResources.operation_set_fail))
            }
        }
        .start()
    }
}
