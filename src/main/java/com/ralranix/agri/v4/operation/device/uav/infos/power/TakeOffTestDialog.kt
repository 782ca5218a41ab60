/*
 * Runs a take-off test for one UAV from a translucent dialog: after the user confirms, an in-place
 * take-off command is sent, a stop button sends an in-place landing, and a switch turns the
 * spray-spread function on and off. Each command runs in a TaskRunner task that builds it through
 * Commands, wraps it with IotCommands.send and sends it to the endpoint given by device.license.
 * Any failure is thrown as an exception, and the task's error action turns it into a toast. While
 * resumed, the dialog redraws its on-air or on-ground state on each StartupTimer event, and each
 * pause sends a spray-disable command.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.power

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.ServiceRegistry
import app.resource.StringResources
import app.resource.ViewIds
import app.device.model.Uav
import app.mission.MissionLogger.INSTANCE as MissionLogger
import app.operation.geometry.StringResProvider
import app.ui.ViewClickThrottle
import app.timer.StartupTimer
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.task.Tasks as TaskRunner
import app.core.EventBusHelper.instance as EventBusHelper
import app.util5.NumberFormatter.INSTANCE as NumberFormatter
import app.basecompat.dialog.DialogFactory2 as DialogFactory
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.agri.v4.operation.mission.device.UavMissionReadyDialog
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.spray.model.SprayCommandResult
import com.ralranix.session.protocol.spray.model.SprayManualParam
import com.ralranix.session.protocol.tps.model.InSituTpsLandingParam
import com.ralranix.session.protocol.tps.model.InSituTpsTakeOffParam
import com.ralranix.support.basecompat.exception.XAException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TakeOffTestDialog : TranslucentDialog() {
    
    /**
     * Target of every command: its license is the request endpoint, and its controllerStatus is
     * read for flight mode and altitude. When null, each task throws the dev_error2 XAException
     * and onUIChange returns without touching the views.
     */
    var device: Uav? = null
    
    // 喷幅标志
    private var spraySpreadEnabled = false
    /**
     * While the controller reports connected, back only shows a warning whose button closes the
     * warning itself, so the test dialog stays open; otherwise the dialog is dismissed.
     */
    private fun onBackClick(v: View) {
        if (device?.isControllerConnected == true) {
            val dialog = DialogFactory.instance.createWarningDialog(StringResProvider.getString(StringResources.operation_dev_calc_check_tips5))
                .withOkText(StringResProvider.getString(StringResources.operation_dev_known))
                .withCallback {
                    it.dismiss()
                }
            dialog.show(childFragmentManager)
        } else {
            dismiss()
        }
    }
    
    private fun onStartTestClick(v: View) {
        // The throttle drops repeated taps, and the coroutine suspends on the confirmation dialog,
        // so take-off is sent only when it returns true.
        ViewClickThrottle(v).throttleClick {
            MainScope().launch {
                // 显示起飞确认对话框
                val result = showTakeOffConfirm()
                if (result) {
                    startTakeOff()
                }
            }
        }
    }
    
    private fun onStopTestClick(v: View) {
        // Landing is sent at once, with no confirmation step.
        land()
    }
    
    private fun onSprayToggleClick(v: View) {
        // The switch is put back to the last confirmed state right away, so a tap does not flip it
        // by itself. Only the success action of the start or stop task moves it, and a failed
        // command leaves it where it was.
        if(!spraySpreadEnabled){
            requireView().findViewById<Switch>(ViewIds.sc_take_off_test_spray_spread_toggle).setChecked(spraySpreadEnabled)
            startSprayTest()
        }
        else{
            requireView().findViewById<Switch>(ViewIds.sc_take_off_test_spray_spread_toggle).setChecked(spraySpreadEnabled)
            stopSprayTest()
        }
    }
    // 启动喷洒测试
    fun startSprayTest() {
        // Two requests are sent in order over the same session: first manual spray parameters,
        // then spraying enabled with 1, and the flag changes only if both answer status 1. A
        // failure in the first step carries code 10003 and one in the second carries 10004, so the
        // toast, shown as message(code), tells which step stopped.
        TaskRunner.create {
            val session = ServiceRegistry.sessionManager.session
                ?: throw XAException(0, StringResProvider.getString(StringResources.operation_session_error))
            val dev = device ?: throw XAException(0, StringResProvider.getString(StringResources.operation_dev_error2))
            val devUuid = dev.license
            // 初次喷摆功能，先发送手动喷幅命令
            val param = SprayManualParam()
            param.separateLevel[0] = 3000
            param.transporterRate[0] = 2000
            param.separateLevel[1] = 3000
            param.transporterRate[1] = 2000
            
            val command = Commands.spray.setManualSpray(param)
            val rawCmd = IotCommands.send("SPRAY_SPREAD", command)
            var response = session.request(CommandRequest(rawCmd)).withEndpoint(devUuid).execute()
            // A payload of another type makes this cast throw, which the error action reports with
            // the generic failure toast; a null payload or any status other than 1 becomes error
            // 10003.
            var result = response.data as SprayCommandResult?
            if (result == null || result.status != 1) {
                throw XAException(10003, StringResProvider.getString(StringResources.operation_op_fail))
            }
            // 第二步：设置喷幅功能
            val setCommand = Commands.spray.setSprayingEnabled(1)
            val setRawCmd = IotCommands.send("SPRAY_SPREAD", setCommand)
            val setResponse = session.request(CommandRequest(setRawCmd)).withEndpoint(devUuid).execute()
            val setResult = setResponse.data as SprayCommandResult?
            
            if (setResult == null || setResult.status != 1) {
                throw XAException(10004, StringResProvider.getString(StringResources.operation_op_fail))
            }
        }
        .setSuccessAction {
            // The task can finish after the dialog is removed; this check keeps requireView from
            // throwing, and the flag is then left unchanged.
            if (!isAdded) return@setSuccessAction
            spraySpreadEnabled=true
            requireView().findViewById<Switch>(ViewIds.sc_take_off_test_spray_spread_toggle).setChecked(spraySpreadEnabled)
        }
        .setErrorAction { val th = this@setErrorAction

            if (th is XAException) {
                kit.showShortToast("${th.message}(${th.code})")
            } else {
                kit.showShortToast(StringResProvider.getString(StringResources.operation_op_fail))
            }
        }
        .start()
    }
    /**
     * Sends only the disable request with 0 and no manual parameters. onPause calls it whatever
     * the flag says, so each pause sends it even when spraying was never enabled.
     */
    fun stopSprayTest() {
        // A failed stop shows an error toast and changes nothing, so the switch stays as it
        // was.
        TaskRunner.create {
            val session = ServiceRegistry.sessionManager.session
                ?: throw XAException(0, StringResProvider.getString(StringResources.operation_session_error))
            val dev = device ?: throw XAException(0, StringResProvider.getString(StringResources.operation_dev_error2))
            val devUuid = dev.license
            val setCommand = Commands.spray.setSprayingEnabled(0)
            val setRawCmd = IotCommands.send("SPRAY_SPREAD", setCommand)
            val setResponse = session.request(CommandRequest(setRawCmd)).withEndpoint(devUuid).execute()
            val setResult = setResponse.data as SprayCommandResult?
            
            if (setResult == null || setResult.status != 1) {
                // Failures here carry code 0, so the toast ends in (0).
                throw XAException(0, StringResProvider.getString(StringResources.operation_op_fail))
            }
        }
        .setSuccessAction {
            if (!isAdded) return@setSuccessAction
            spraySpreadEnabled = false
            requireView().findViewById<Switch>(ViewIds.sc_take_off_test_spray_spread_toggle).setChecked(spraySpreadEnabled)
        }
        .setErrorAction { val th = this@setErrorAction

            if (th is XAException) {
                kit.showShortToast("${th.message}(${th.code})")
            } else {
                kit.showShortToast(StringResProvider.getString(StringResources.operation_op_fail))
            }
        }
        .start()
    }
    /**
     * Unlike the spray tasks, this requires the session to be connected, not just present. The
     * single request (retries 0) carries a 10000 ms timeout and the current time, and a
     * non-success response becomes an XAException with the response's own code.
     */
    fun startTakeOff() {
        TaskRunner.create {
            val session = ServiceRegistry.sessionManager.session
            if (session == null || !session.isConnected) {
                throw XAException(0, StringResProvider.getString(StringResources.operation_session_error))
            }
            val dev = device ?: throw XAException(0, StringResProvider.getString(StringResources.operation_dev_error2))
            val inSitTakeOffParam = InSituTpsTakeOffParam()
            inSitTakeOffParam.timeout = 10000L
            inSitTakeOffParam.timestamp = System.currentTimeMillis()
            val command = Commands.tps.inSituTakeOff(inSitTakeOffParam)
            val rawCmd = IotCommands.send("TPS", command)
            val response = session.request(CommandRequest(rawCmd)).withEndpoint(dev.license).retries(0).execute()
            if (!response.isSuccess) {
                throw XAException(response.code, "操作失败,code${response.code}")
            }
            // 等待飞行模式切换，最多 40 次，每次 100ms
            var success: Boolean = false
            // After the command is accepted, the task thread polls the flight mode at most 40
            // times, 100 ms apart, about 4 seconds in all. Take-off counts as done only when mode
            // reads 3; for example, if it reads 3 on the fifth poll, the wait was about 400 ms. If
            // it never does, the task fails even though the command was accepted.
            for(i in 40 downTo 1){
                val mode = dev.controllerStatus.flightMode
                if(mode==3){
                    success=true
                    break
                }
                Thread.sleep(100)
            }
            if(!success){
                throw XAException(0, "起飞失败")
            }
        }
        .setSuccessAction {
            // The mission record is written before the isAdded check, so a take-off that succeeds
            // after the dialog is gone is still logged with 11.
            device?.let { MissionLogger.recordDeviceSuccess(it, 11, emptyMap()) }
            if (!isAdded) {
                return@setSuccessAction
            }
            kit.showLongToast("${device?.name}开始起飞")
            kit.logMessage("${device?.name}开始起飞")
        }
        .setErrorAction { val th = this@setErrorAction

            // Every error is recorded with the same 11 before the message is chosen, and a command
            // timeout gets its own text ahead of the XAException branch.
            device?.let { MissionLogger.recordError(it, 11, th, emptyMap()) }
            if (th is CommandTimeoutException) {
                kit.showShortToast("指令超时")
                kit.logMessage("指令超时")
            } else if (th is XAException) {
                kit.showShortToast("${th.message} code${th.code}")
                kit.logMessage("${th.message}")
            } else {
                kit.showShortToast("起飞失败")
                kit.logMessage("起飞失败")
            }
        }
        .start()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.operation_dialog_take_off_test)
    }
    
    override fun onPause() {
        super.onPause()
        EventBusHelper.unregister(this)
        // Spray is switched off on every pause, so leaving the screen does not leave the
        // spray-spread function running.
        stopSprayTest()
    }
    
    override fun onResume() {
        super.onResume()
        // This pairs with unregistration in onPause, so onUIChange runs only while the dialog is
        // resumed. Both propeller images get the animation drawable, and the as? cast skips start
        // when the drawable is not an AnimationDrawable.
        EventBusHelper.register(this)
        view?.findViewById<ImageView>(ViewIds.iv_device_left_propeller)?.setImageResource(DrawableIds.operation_anim_uav_propeller)
        (view?.findViewById<ImageView>(ViewIds.iv_device_left_propeller)?.drawable as? AnimationDrawable)?.start()
        view?.findViewById<ImageView>(ViewIds.iv_device_right_propeller)?.setImageResource(DrawableIds.operation_anim_uav_propeller)
        (view?.findViewById<ImageView>(ViewIds.iv_device_right_propeller)?.drawable as? AnimationDrawable)?.start()
    }
    
    /**
     * Runs on the main thread for each StartupTimer event and uses the event only as a tick,
     * rebuilding the views from the device's current state. Connected shows the height, the stop
     * button and the on-air group; disconnected shows the hint, the start button and the on-ground
     * group.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onUIChange(uiEvent: StartupTimer) {
        val dev = device ?: return
        if (dev.isControllerConnected) {
            requireView().findViewById<View>(ViewIds.tv_take_off_test_device_height).setVisibility(View.VISIBLE)
            requireView().findViewById<View>(ViewIds.tv_take_off_test_hint).setVisibility(View.GONE)
            requireView().findViewById<View>(ViewIds.btn_take_off_test_start).setVisibility(View.GONE)
            requireView().findViewById<View>(ViewIds.btn_take_off_test_stop).setVisibility(View.VISIBLE)
            requireView().findViewById<View>(ViewIds.vg_sense_radar_status_uav_on_air).setVisibility(View.VISIBLE)
            requireView().findViewById<View>(ViewIds.vg_sense_radar_status_uav_on_ground).setVisibility(View.GONE)
        } else {
            requireView().findViewById<View>(ViewIds.tv_take_off_test_device_height).setVisibility(View.GONE)
            requireView().findViewById<View>(ViewIds.tv_take_off_test_hint).setVisibility(View.VISIBLE)
            requireView().findViewById<View>(ViewIds.btn_take_off_test_start).setVisibility(View.VISIBLE)
            requireView().findViewById<View>(ViewIds.btn_take_off_test_stop).setVisibility(View.GONE)
            requireView().findViewById<View>(ViewIds.vg_sense_radar_status_uav_on_air).setVisibility(View.GONE)
            requireView().findViewById<View>(ViewIds.vg_sense_radar_status_uav_on_ground).setVisibility(View.VISIBLE)
        }
        // The altitude text is written in both states, with one decimal and an m suffix, though it
        // is visible only while connected.
        requireView().findViewById<TextView>(ViewIds.tv_take_off_test_device_height).setText("${NumberFormatter.formatOneDecimal(dev.controllerStatus.altitude)}m")
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageButton>(ViewIds.btn_take_off_back).setOnClickListener { onBackClick(it) }
        requireView().findViewById<Button>(ViewIds.btn_take_off_test_start).setOnClickListener { onStartTestClick(it) }
        requireView().findViewById<Button>(ViewIds.btn_take_off_test_stop).setOnClickListener { onStopTestClick(it) }
        // The switch starts from the flag, and a click listener is used rather than a
        // checked-change listener, so the setChecked calls made by the tasks do not run
        // onSprayToggleClick again.
        requireView().findViewById<Switch>(ViewIds.sc_take_off_test_spray_spread_toggle).setChecked(spraySpreadEnabled)
        requireView().findViewById<Switch>(ViewIds.sc_take_off_test_spray_spread_toggle).setOnClickListener { onSprayToggleClick(it) }


    }
    
    /**
     * Suspends until the mission-ready dialog returns; its Boolean decides whether startTakeOff
     * runs.
     */
    private suspend fun showTakeOffConfirm(): Boolean {
        val title = StringResProvider.getString(StringResources.operation_uav_take_off_test)
        
        return UavMissionReadyDialog.suspendDialogShow(title, null, childFragmentManager)
    }
    
    /**
     * Follows the take-off pattern: a connected-session check, one request with retries 0, then up
     * to 40 polls 100 ms apart, here waiting for mode 4. A rejected response uses cmd_error with
     * the response code, and a wait that runs out uses op_fail with code 0. Both success and error
     * are recorded with 6.
     */
    fun land(){
        TaskRunner.create {
            val session = ServiceRegistry.sessionManager.session
            if (session == null || !session.isConnected) {
                throw XAException(0, StringResProvider.getString(StringResources.operation_session_error))
            }
            val dev = device ?: throw XAException(0, StringResProvider.getString(StringResources.operation_dev_error2))
            val param = InSituTpsLandingParam()
            val command = Commands.tps.inSituLanding(param)
            val rawCmd = IotCommands.send("TPS", command)
            val response = session.request(CommandRequest(rawCmd)).withEndpoint(dev.license).retries(0).execute()
            if (!response.isSuccess) {
                throw XAException(response.code, StringResProvider.getString(StringResources.operation_cmd_error))
            }
            var success = false
            for(i in 40 downTo 1){
                val mode = dev.controllerStatus.flightMode
                if(mode==4){
                    success=true
                    break
                }
                Thread.sleep(100)
            }
            if(!success){
                throw XAException(0, StringResProvider.getString(StringResources.operation_op_fail))
            }
        }
        .setSuccessAction {
            device?.let { MissionLogger.recordDeviceSuccess(it, 6, emptyMap()) }
            if (!isAdded) {
                return@setSuccessAction
            }
            kit.showLongToast("${device?.name}开始降落")
            kit.logMessage("${device?.name}开始降落")
        }
        .setErrorAction { val th = this@setErrorAction

            device?.let { MissionLogger.recordError(it, 6, th, emptyMap()) }
            if (th is XAException) {
                kit.showShortToast("${th.message} code${th.code}")
                kit.logMessage("${th.message}")
            } else {
                kit.showShortToast(StringResProvider.getString(StringResources.operation_op_fail))
                kit.logMessage(StringResProvider.getString(StringResources.operation_op_fail))
            }
        }.start()
    }
}
