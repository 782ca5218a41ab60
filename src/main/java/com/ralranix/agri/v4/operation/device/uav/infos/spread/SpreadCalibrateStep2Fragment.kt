/*
 * Runs the second step of a spreader calibration on a UAV. The user picks one of two channels. A
 * background task then sends a fixed sequence of spray commands over the connected session and
 * polls the UAV's spray status until it reports done or failed. The view swaps between a
 * channel-picker panel (step2_1) and a progress panel (step2_2) with a rotating loading image.
 * Outcomes reach the host through successCallback and cancelCallback when they are set.
 * cancelCalibration and reset cancel any running task and send mode 0 to the device.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.spread

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import app.resource.AnimRes
import app.resource.LayoutIds
import app.resource.ServiceRegistry
import app.resource.StringResources
import app.resource.ViewIds
import app.ui.item.cache.SpreadCalibrateContext
import app.device.model.Uav
import app.operation.geometry.StringResProvider
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import f.n.j.transport.Session
import app.task.BackgroundTask
import app.task.Tasks
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.session.protocol.spray.model.SprayCalibrationParam
import com.ralranix.session.protocol.spray.model.SprayCommandResult
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.executor.SingleTask

class SpreadCalibrateStep2Fragment : BaseStepFragment() {
    /**
     * Must be set before calibration starts: startCalibrate reads its uav and channel, and fails
     * with code 1002 when it is null.
     */
    var calibrator: SpreadCalibrateContext? = null
    var successCallback: (() -> Unit)? = null
    var cancelCallback: (() -> Unit)? = null
    /**
     * Holds the running calibration task so that a restart or cancelCalibration can cancel it;
     * both result handlers set it back to null.
     */
    private var calibrateTask: BackgroundTask<*, *>? = null
    private var rotateAnimation: Animation? = null

    /**
     * Maps the chosen radio button to a channel value: cb_s1 selects 1 and cb_s2 selects 0. Any
     * checked change, including an id matching neither, enables the next button.
     */
    private fun onRadioChecked(group: RadioGroup?, i: Int) {
        if (i == ViewIds.cb_s1) {
            calibrator?.channel = 1
        } else if (i == ViewIds.cb_s2) {
            calibrator?.channel = 0
        }
        requireView().findViewById<Button>(ViewIds.btn_spread_calibrate_step1_next).isEnabled = true
    }

    private fun onNextClick(view: View?) {
        startCalibrate()
    }

    private fun onCancelClick(view: View?) {
        if (this.cancelCallback != null) this.cancelCallback!!()
    }

    /**
     * Resets the view to the channel-picker panel. Next starts disabled, so it cannot be pressed
     * before a channel is picked.
     */
    fun setupViews() {
        requireView().findViewById<LinearLayout>(ViewIds.operation_spread_step2_1).visibility =
            View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIds.operation_spread_step2_2).visibility =
            View.GONE
        requireView().findViewById<RadioGroup>(ViewIds.operation_spread_check)
            .setOnCheckedChangeListener { group, i ->
                onRadioChecked(
                    group,
                    i
                )
            }
        requireView().findViewById<Button>(ViewIds.btn_spread_calibrate_step1_next)
            .setOnClickListener { view -> onNextClick(view) }
        requireView().findViewById<Button>(ViewIds.btn_spread_calibrate_step1_next).isEnabled = false
        requireView().findViewById<Button>(ViewIds.btn_spread_calibrate_step1_cancel)
            .setOnClickListener { view -> onCancelClick(view) }
        // Keeps the screen on while the calibration flow is shown.
        requireView().findViewById<LinearLayout>(ViewIds.operation_spread_step2_1)!!.keepScreenOn =
            true
    }

    /**
     * Sends the channel-specific calibrate command. Each request waits 500 ms and is retried 3
     * times. Success needs both a successful response and a result status of exactly 1. A null
     * result counts as status 0 and throws.
     */
    @Throws(XAException::class)
    private fun sendChannelCalibration(
        session: Session,
        uav: Uav,
        channel: Int
    ) {
        val param =
            SprayCalibrationParam()
        param.channel = channel
        val msg =
            Commands.spray.calibrate(param)
        val request = CommandRequest(IotCommands.send("SPRAY_SPREAD", msg))
        val response =
            session.request(request).target(uav.getLicense()).timeout(500L).retry(3).execute()
        if (!response.isSuccess) {
            throw XAException(
                response.code,
                StringResProvider.getString(StringResources.operation_dev_spread_calc_error) + ", code" + response.code
            )
        }
        val result = response.data as SprayCommandResult?
        val status = result?.getStatus() ?: 0
        if (status != 1) {
            throw XAException(
                status,
                StringResProvider.getString(StringResources.operation_dev_spread_calc_error) + ", code" + response.code
            )
        }
    }

    /**
     * Sends a spray mode command through the same "SPRAY_SPREAD" channel with the same timeout and
     * retry. startCalibrate uses mode 0 before and after the run and mode 2 to begin measuring. It
     * throws on a failed response or on any result status other than 1.
     */
    @Throws(XAException::class)
    private fun sendCalibrationMode(
        context: Session,
        uav: Uav,
        mode: Int
    ) {
        val msg =
            Commands.spray.requestSprayCommand(mode.toLong())
        val request = CommandRequest(IotCommands.send("SPRAY_SPREAD", msg))
        val resp = context.request(request).target(uav.getLicense()).timeout(500L).retry(3).execute()
        if (!resp.isSuccess) {
            throw XAException(
                resp.code,
                StringResProvider.getString(StringResources.operation_dev_spread_calc_error2) + ", code" + resp.code
            )
        }
        val result = resp.data as SprayCommandResult?
        val status = result?.getStatus() ?: 0
        if (status != 1) {
            throw XAException(
                status,
                StringResProvider.getString(StringResources.operation_dev_spread_calc_error2) + ", code" + resp.code
            )
        }
    }

    @Throws(XAException::class, InterruptedException::class)
    private fun pollCalibrationStatus(
        task: BackgroundTask<Any, *>,
        calibrator: SpreadCalibrateContext
    ) {
        // Polls the spreader state: -1 means failure, 3 means the calibration has finished
        while (task.isRunning && isAdded) {
            val status = calibrator.uav.sprayStatus
            // Only leftLevel is examined. For example, a value of 3 returns at once, -1 throws
            // 1005, and any other value such as 2 keeps polling.
            when (status.leftLevel) {
                3 -> {
                    return
                }
                -1 -> {
                    throw XAException(
                        1005,
                        StringResProvider.getString(StringResources.operation_dev_spread_calc_error) + ", " + status.leftLevel
                    )
                }
            }
            Thread.sleep(100)
        }
    }

    /**
     * Switches the view to the progress panel and hides next, so the user can only cancel while
     * the task runs.
     */
    fun startCalibrate() {
        requireView().findViewById<Button>(ViewIds.btn_spread_calibrate_step1_next).text =
            StringResProvider.getString(StringResources.operation_dev_spread_calc_ing)
        requireView().findViewById<LinearLayout>(ViewIds.operation_spread_step2_1).visibility = View.GONE
        requireView().findViewById<LinearLayout>(ViewIds.operation_spread_step2_2).visibility =
            View.VISIBLE
        requireView().findViewById<Button>(ViewIds.btn_spread_calibrate_step1_next).visibility = View.GONE
        requireView().findViewById<Button>(ViewIds.btn_spread_calibrate_step1_cancel).visibility =
            View.VISIBLE
        // Cancels any earlier task before replacing the reference, so this fragment drives only
        // one calibration sequence at a time.
        calibrateTask?.cancel()
        calibrateTask = Tasks.background<Any, Boolean> { task ->
            val calibrator =
                this.calibrator
                    ?: throw XAException(
                        1002,
                        StringResProvider.getString(StringResources.operation_dev_spread_calc_error)
                    )
            val uav = calibrator.uav
            val session = ServiceRegistry.instance.sessionManager.session
            // A missing or disconnected session fails with 1003 before any command is sent.
            if (session == null || !session.isConnected) {
                throw XAException(
                    1003,
                    StringResProvider.getString(StringResources.operation_dev_spread_calc_error)
                )
            }

            val channel = calibrator.channel
            // The channel must be 0 or 1, the only values onRadioChecked assigns. Any other value
            // fails with 1005.
            if (channel != 0 && channel != 1) {
                throw XAException(
                    1005,
                    StringResProvider.getString(StringResources.operation_dev_spread_calc_error1)
                )
            }

            // The order matters: reset to mode 0, set the channel, start mode 2, wait for the
            // status to reach 3, then return to mode 0. Any thrown step skips the rest, including
            // the final mode 0.
            this@SpreadCalibrateStep2Fragment.sendCalibrationMode(
                session,
                uav,
                0
            )
            sendChannelCalibration(session, uav, channel)
            this@SpreadCalibrateStep2Fragment.sendCalibrationMode(
                session,
                uav,
                2
            )
            pollCalibrationStatus(task, calibrator)
            this@SpreadCalibrateStep2Fragment.sendCalibrationMode(
                session,
                uav,
                0
            )
            true
        }.onResult {
            // The UI work and callback run only while the fragment is still attached, so a late
            // result after detach changes nothing.
            if (isAdded) {
                this@SpreadCalibrateStep2Fragment.calibrateTask = null
                if (this@SpreadCalibrateStep2Fragment.successCallback != null) {
                    this@SpreadCalibrateStep2Fragment.successCallback!!()
                }
            }
        }.onError { error ->

            if (isAdded) {
                // XAException errors show their message and code. Any other error shows a generic
                // failure text.
                if (error is XAException) {
                    kit.showShortToast(error.message + ", " + error.code)
                } else {
                    kit.showShortToast(StringResProvider.getString(StringResources.operation_op_fail))
                }
                this@SpreadCalibrateStep2Fragment.calibrateTask = null

                // Restores the picker panel with next relabelled as retry and enabled. The
                // previously chosen channel stays in calibrator, so a retry reuses it.
                this@SpreadCalibrateStep2Fragment.requireView().findViewById<Button>(ViewIds.btn_spread_calibrate_step1_next)
                    .text = StringResProvider.getString(StringResources.operation_retry)
                this@SpreadCalibrateStep2Fragment.requireView().findViewById<Button>(ViewIds.btn_spread_calibrate_step1_cancel)
                    .visibility = View.GONE
                this@SpreadCalibrateStep2Fragment.requireView().findViewById<Button>(ViewIds.btn_spread_calibrate_step1_next)
                    .isEnabled = true
                this@SpreadCalibrateStep2Fragment.requireView().findViewById<Button>(ViewIds.btn_spread_calibrate_step1_next)
                    .visibility = View.VISIBLE
                this@SpreadCalibrateStep2Fragment.requireView()
                    .findViewById<LinearLayout>(ViewIds.operation_spread_step2_1).visibility =
                    View.VISIBLE
                this@SpreadCalibrateStep2Fragment.requireView()
                    .findViewById<LinearLayout>(ViewIds.operation_spread_step2_2).visibility =
                    View.GONE
            }
        }.start()
    }

    /**
     * Sends mode 0 on a separate single task, independent of calibrateTask. If the uav or session
     * is missing, it fails with 1002 or 1003.
     */
    fun stopCalibrate() {

        Tasks.createSingleTask { task: SingleTask<*> ->

            val uav = this.calibrator?.uav ?:
                throw XAException(
                    1002,
                    StringResProvider.getString(StringResources.operation_dev_spread_calc_error_stop)
                )

            val session = ServiceRegistry.instance.sessionManager.session
            if (session == null || !session.isConnected) {
                throw XAException(
                    1003,
                    StringResProvider.getString(StringResources.operation_session_error)
                )
            }
            sendCalibrationMode(session, uav, 0)
        }.setErrorAction { val it = this
            // Errors are toasted only while attached. Non-XAException errors show the stop-error
            // text.
            if (isAdded) {
                if (it is XAException) {
                    kit.showShortToast(it.message + "(" + it.code + ")")
                } else {
                    kit.showShortToast(
                        StringResProvider.getString(StringResources.operation_dev_spread_calc_error_stop)
                    )
                }
            }
        }.start()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(LayoutIds.operation_fragment_spread_calibrate_step2)
    }

    /**
     * Stops the loading rotation while paused. onResume loads a fresh animation each time.
     */
    override fun onPause() {
        super.onPause()
        if (rotateAnimation != null) {
            rotateAnimation!!.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        rotateAnimation = AnimationUtils.loadAnimation(requireContext(), AnimRes.operation_anim_rotate)
        requireView().findViewById<ImageView>(ViewIds.iv_spread_calibrate_loading).startAnimation(rotateAnimation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Resetting this step also cancels the calibration and tells the device to return to mode 0.
     */
    override fun reset() {
        super.reset()
        cancelCalibration()
    }

    /**
     * Cancels the background task if present, then always sends mode 0, even when no task was
     * running.
     */
    fun cancelCalibration() {
        if (calibrateTask != null) {
            calibrateTask!!.cancel()
        }
        stopCalibrate()
    }
}
