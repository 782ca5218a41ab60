/*
 * A bottom sheet that walks one tilt servo of a UAV through a horizon calibration by sending steer
 * commands over the connected IoT session. Resuming the sheet sends a mode-entry command, the two
 * tap areas nudge the servo with step commands, the next button saves the calibration, and pausing
 * or the back button sends a mode-exit command. Each action runs as a background task that checks
 * the device and session, sends one command addressed to the device's license, and turns a failed
 * or unexpected reply into an XAException shown as a toast. The step field picks the servo index
 * in every command and in the title, so it and device must be set before the sheet is shown.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.power

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralranix.agri.operation.R
import app.resource.ServiceRegistry
import app.device.model.Uav
import com.ralranix.agri.v4.operation.mission.Commands
import app.operation.geometry.StringResProvider
import app.iot.session.CommandRequest
import com.ralranix.session.protocol.f8.model.F8SteerControlResult
import com.ralranix.session.protocol.f8.model.F8SteerMode
import com.ralranix.session.protocol.f8.model.F8SteerStepAngleParam
import app.net.packet.IotCommands.INSTANCE as IotCommands
import com.ralranix.support.basecompat.app.BaseSheet
import app.ui.helper.runIfAlive
import com.ralranix.support.basecompat.exception.XAException
import app.util5.Logger.instance as Logger
import app.task.Tasks

class SteerCalibrateHorizonSheet : BaseSheet() {

    /**
     * Target of every command; while it is null, each action fails with the operation_dev_error2
     * message instead of sending anything.
     */
    var device: Uav? = null
    /**
     * Runs only after saveResult gets a confirmed reply, just before the sheet dismisses itself.
     */
    private var finishCallback: (() -> Unit)? = null

    /**
     * Copied into both mode and toIndex of every command and into the title: step 2 gives a title
     * starting "M2" and mode = toIndex = 2. The title is set once in onViewCreated, so changing
     * step later changes the commands but not the text.
     */
    var step = 1

    fun setOnFinishCallback(callback: (() -> Unit)?) {
        finishCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        showAnim(true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_sheet_calibrate_horizon)
        setFullScreen()

    }

    /**
     * Leaving the foreground sends the exit command; when that succeeds, exitMode's success action
     * dismisses the sheet, so a paused sheet does not come back.
     */
    override fun onPause() {
        super.onPause()
        exitMode()
    }

    override fun onResume() {
        super.onResume()
        // Pairs with the exit in onPause, so each return to the sheet sends the entry command
        // again.
        enterMode()
        // Expand the bottom sheet fully once the view is laid out
        view?.post {
            // The posted block runs after layout, when the root view is attached to its container;
            // if the parent or its CoordinatorLayout params are missing, the chain yields null and
            // the sheet state is left as it was.
            val parent = (view?.parent as? View?)
            val layoutParams = (parent?.layoutParams as? CoordinatorLayout.LayoutParams)
            (layoutParams?.behavior as BottomSheetBehavior<*>?)?.state =
                BottomSheetBehavior.STATE_EXPANDED
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setBackgroundColor(Color.TRANSPARENT)
        view.findViewById<TextView>(R.id.tv_steer_calibrate_title).text = "M${step} 倾转舵机"
        // Decrease and increase differ only in the dir value they send (2 and 1); neither changes
        // any state in this sheet, so each tap sends its own independent command.
        view.findViewById<FrameLayout>(R.id.vg_calibrate_decrease).setOnClickListener { decreaseAngle() }
        view.findViewById<FrameLayout>(R.id.vg_calibrate_increase).setOnClickListener { increaseAngle() }
        view.findViewById<Button>(R.id.btn_steer_calibrate_horizon_step1_next).setOnClickListener { saveResult() }

        // Back does not dismiss directly: the sheet closes only when the exit command succeeds,
        // and stays open with an error toast otherwise.
        view.findViewById<Button>(R.id.btn_calibrate_horizon_back).setOnClickListener { exitMode() }
    }

    /**
     * Sends the steer control command for the current step and treats it as saved only when the
     * reply data is an F8SteerControlResult whose result is 1. Any other reply data, null
     * included, becomes code 500, while a failed request keeps its own code; both show the
     * operation_dev_calc_fail text.
     */
    fun saveResult() {
        Tasks.create {
            val device = device
            device ?: throw XAException(0, StringResProvider.getString(R.string.operation_dev_error2))
            val session = ServiceRegistry.sessionManager.session
            // Because throw has type Nothing, the || form throws exactly when the session is null
            // or not connected; every action in this class uses the same guard.
            session != null && session.isConnected || throw XAException(
                0, StringResProvider.getString(R.string.operation_session_error)
            )
            val commandTuple = IotCommands.send("ROUTER", Commands.f8.steerControl.apply {
                mode = step
                toIndex = step
            })
            Logger.logLongDebug("DEV", "steer calibrate:saveResult")
            // The request is addressed by device.license with timeout(500); execute is called
            // inside the task, so the reply is awaited off the calling code.
            val result = session.request(CommandRequest(commandTuple)).target(device.license)
                .timeout(500).execute()
            Logger.logLongDebug("DEV", "steer calibrate:saveResult ${result}")
            if (result.isSuccess) {
                val successResult =
                    result.data is F8SteerControlResult && (result.data as F8SteerControlResult).result == 1
                if (!successResult) {
                    throw XAException(500, StringResProvider.getString(R.string.operation_dev_calc_fail))
                }
            } else {
                throw XAException(result.code, StringResProvider.getString(R.string.operation_dev_calc_fail))
            }
            // The tuple becomes the task's result; the success action does not read it.
            commandTuple
        }.setErrorAction {
            runIfAlive {
                // XAException errors show "message(code)", so a rejected reply shows the calc-fail
                // text followed by (500); any other throwable shows only the calc-fail text.
                if (this@setErrorAction is XAException) {
                    kit.showShortToast("${this@setErrorAction.message}(${this@setErrorAction.code})")
                } else {
                    kit.showShortToast(StringResProvider.getString(R.string.operation_dev_calc_fail))
                }
            }
        }.setSuccessAction {
            runIfAlive {
                kit.showLongToast("校准完成")
                // The callback runs before dismiss, while the sheet is still showing.
                finishCallback?.invoke()
                dismiss()
            }
        }.start()
    }

    /**
     * Asks the servo to step with dir 2. Success follows the same rule as saveResult (an
     * F8SteerControlResult with result 1), but failures report operation_op_fail instead of the
     * calibration text.
     */
    fun decreaseAngle() {
        Tasks.create {
            val device = device
            device ?: throw XAException(0, StringResProvider.getString(R.string.operation_dev_error2))
            val session = ServiceRegistry.sessionManager.session
            session != null && session.isConnected || throw XAException(
                0, StringResProvider.getString(R.string.operation_session_error)
            )
            val commandTuple = IotCommands.send("ROUTER", Commands.f8
                .setSteerStep(F8SteerStepAngleParam().apply {
                    dir = 2
                })
                .apply {
                    mode = step
                    toIndex = step
                })
            Logger.logLongDebug("DEV", "steer calibrate:decreaseAngle")
            val result = session.request(CommandRequest(commandTuple)).target(device.license)
                .timeout(500).execute()
            Logger.logLongDebug("DEV", "steer calibrate:decreaseAngle ${result}")
            if (result.isSuccess) {
                val successResult =
                    result.data is F8SteerControlResult && (result.data as F8SteerControlResult).result == 1
                if (!successResult) {
                    throw XAException(500, StringResProvider.getString(R.string.operation_op_fail))
                }
            } else {
                throw XAException(result.code, StringResProvider.getString(R.string.operation_op_fail))
            }
            commandTuple
        }.setErrorAction {
            if (this@setErrorAction is XAException) {
                kit.showShortToast("${this@setErrorAction.message}(${this@setErrorAction.code})")
            } else {
                kit.showShortToast(StringResProvider.getString(R.string.operation_op_fail))
            }
        }.start()
    }

    /**
     * Sends a steer mode with workMode 1 and calibrateMode 2. Unlike the step and save actions,
     * the reply is rejected only when its data is exactly false; null or any non-Boolean data
     * counts as success. A false reply gives code 500, a failed request its own code, both with
     * operation_dev_calc_fail_init.
     */
    fun enterMode() {
        Tasks.create {
            val device = device
            device ?: throw XAException(0, StringResProvider.getString(R.string.operation_dev_error2))
            val session = ServiceRegistry.sessionManager.session
            session != null && session.isConnected || throw XAException(
                0, StringResProvider.getString(R.string.operation_session_error)
            )
            val commandTuple = IotCommands.send("ROUTER", Commands.f8
                .setSteerMode(F8SteerMode().apply {
                    workMode = 1
                    calibrateMode = 2
                })
                .apply {
                    mode = step
                    toIndex = step
                })
            val result = session.request(CommandRequest(commandTuple)).target(device.license)
                .timeout(500).execute()
            if (result.isSuccess) {
                // Comparing with false rather than checking for true lets a missing payload pass:
                // null != false is true.
                result.data != false || throw XAException(
                    500, StringResProvider.getString(R.string.operation_dev_calc_fail_init)
                )
            } else {
                throw XAException(result.code, StringResProvider.getString(R.string.operation_dev_calc_fail_init))
            }
            commandTuple
        }.setErrorAction {
            runIfAlive {
                if (this@setErrorAction is XAException) {
                    kit.showShortToast("${this@setErrorAction.message}(${this@setErrorAction.code})")
                } else {
                    kit.showShortToast(StringResProvider.getString(R.string.operation_dev_calc_fail_init))
                }
            }
        }.start()
    }

    /**
     * Sends workMode 0 and leaves calibrateMode at F8SteerMode's default. It uses the same
     * false-only reply check as enterMode and is called both by the back button and by onPause.
     */
    fun exitMode() {
        Tasks.create {
            val device = device
            device ?: throw XAException(0, StringResProvider.getString(R.string.operation_dev_error2))
            val session = ServiceRegistry.sessionManager.session
            session != null && session.isConnected || throw XAException(
                0, StringResProvider.getString(R.string.operation_session_error)
            )
            val commandTuple = IotCommands.send("ROUTER", Commands.f8
                .setSteerMode(F8SteerMode().apply {
                    workMode = 0
                })
                .apply {
                    mode = step
                    toIndex = step
                })
            Logger.logLongDebug("DEV", "steer calibrate:exitMode")
            val result = session.request(CommandRequest(commandTuple)).target(device.license)
                .timeout(500).execute()
            Logger.logLongDebug("DEV", "steer calibrate:exitMode ${result}")
            if (result.isSuccess) {
                result.data != false || throw XAException(
                    500, StringResProvider.getString(R.string.operation_dev_calc_fail_exit)
                )
            } else {
                throw XAException(result.code, StringResProvider.getString(R.string.operation_dev_calc_fail_exit))
            }
            commandTuple
        }.setErrorAction {
            runIfAlive {
                if (this@setErrorAction is XAException) {
                    kit.showShortToast("${this@setErrorAction.message}(${this@setErrorAction.code})")
                } else {
                    kit.showShortToast(StringResProvider.getString(R.string.operation_dev_calc_fail_exit))
                }
            }
        }.setSuccessAction { runIfAlive { dismiss() } }.start()
    }

    /**
     * Mirror of decreaseAngle with dir 1: the same guards, the same result-is-1 check and the same
     * operation_op_fail messages.
     */
    fun increaseAngle() {
        Tasks.create {
            val device = device
            device ?: throw XAException(0, StringResProvider.getString(R.string.operation_dev_error2))
            val session = ServiceRegistry.sessionManager.session
            session != null && session.isConnected || throw XAException(
                0, StringResProvider.getString(R.string.operation_session_error)
            )
            val commandTuple = IotCommands.send("ROUTER", Commands.f8
                .setSteerStep(F8SteerStepAngleParam().apply {
                    dir = 1
                })
                .apply {
                    mode = step
                    toIndex = step
                })
            Logger.logLongDebug("DEV", "steer calibrate:increaseAngle ")
            val result = session.request(CommandRequest(commandTuple)).target(device.license)
                .timeout(500).execute()
            Logger.logLongDebug("DEV", "steer calibrate:increaseAngle ${result}")
            if (result.isSuccess) {
                val successResult =
                    result.data is F8SteerControlResult && (result.data as F8SteerControlResult).result == 1
                if (!successResult) {
                    throw XAException(500, StringResProvider.getString(R.string.operation_op_fail))
                }
            } else {
                throw XAException(result.code, StringResProvider.getString(R.string.operation_op_fail))
            }
            commandTuple
        }.setErrorAction {
            if (this@setErrorAction is XAException) {
                kit.showShortToast("${this@setErrorAction.message}(${this@setErrorAction.code})")
            } else {
                kit.showShortToast(StringResProvider.getString(R.string.operation_op_fail))
            }
        }.start()
    }
}
