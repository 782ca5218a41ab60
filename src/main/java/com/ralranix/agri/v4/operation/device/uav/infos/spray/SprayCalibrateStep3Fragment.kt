/*
 * Runs the third step of a spray calibration screen. When the fragment resumes, a background task
 * reads the chosen channel state's mask and runs one command pass for each set bit, sending
 * commands to the UAV over the current session. After each pass it polls the UAV's spray status
 * until the device reports done or failure. Progress messages go from the worker through
 * onProgress into the indicator text, and the result and error handlers update the shared state
 * field, the spinner and the cancel/retry button. Pausing the fragment, or confirming cancel,
 * cancels the task and then sends a stop command on a separate task. setCalibrationSource must be
 * called before the fragment resumes, or the run fails with code 1001.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.spray

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.ralranix.agri.operation.R
import app.resource.ServiceRegistry
import app.device.model.Uav
import app.ui.item.state.ChannelState
import app.mission.MissionLogger.INSTANCE as MissionLogger
import com.ralranix.agri.v4.operation.mission.Commands
import app.operation.geometry.StringResProvider
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import com.ralranix.session.protocol.spray.model.SprayCalibrationParam
import com.ralranix.session.protocol.spray.model.SprayCommandResult
import f.n.j.transport.Session
import com.ralranix.support.basecompat.app.BaseFragment
import com.ralranix.support.basecompat.app.dialogs.YesNoDialog
import com.ralranix.support.basecompat.exception.XAException
import app.basecompat.dialog.DialogFactory2
import app.task.BackgroundTask
import app.task.Tasks

class SprayCalibrateStep3Fragment : BaseFragment() {

    /**
     * Step state read by cancelIfCalibrating and onCancelClick: 0 before any run, 1 while a run is
     * in progress, 2 after success, and 3 after an error, when the button reads retry.
     */
    private var state: Int = 0
    /**
     * Kept so that onPause and the cancel dialog can cancel the run; each startCalibrate replaces
     * it.
     */
    private var task: BackgroundTask<Any, Boolean>? = null
    /**
     * Its uav and channel mask drive the run; if it is null, both the task and stopCalibration
     * fail with code 1001.
     */
    private var calibrationSource: ChannelState? = null

    /**
     * Invoked only from onResult, and only while the fragment is still added.
     */
    private var doneCallback: (() -> Unit)? = null
    /**
     * Invoked only after the user confirms cancel in the dialog, once the task is cancelled and
     * the stop command is queued.
     */
    private var cancelCallback: (() -> Unit)? = null

    fun setDoneCallback(callback: (() -> Unit)?) {
        this.doneCallback = callback
    }

    fun setCancelCallback(callback: (() -> Unit)?) {
        this.cancelCallback = callback
    }

    /**
     * Lets the host intercept leaving the screen: during a run it shows the confirmation dialog
     * and returns true to mark the event as handled; in any other state it shows nothing and
     * returns false.
     */
    fun cancelIfCalibrating(): Boolean {
        return if (state == 1) {
            confirmCancel()
            true
        } else {
            false
        }
    }

    fun setCalibrationSource(channel: ChannelState?) {
        this.calibrationSource = channel
    }

    fun getCalibrationSource(): ChannelState? = calibrationSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_fragment_spray_calibrate_step3)
    }

    override fun onPause() {
        // Cancelling first makes the worker's isRunning checks end polling; stopCalibration then
        // runs on its own task and is not awaited.
        task?.cancel()
        stopCalibration()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts a fresh run, so coming back after a pause restarts calibration from
        // the first pass.
        state = 1
        startCalibrate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.view?.findViewById<Button>(R.id.btn_spray_calibrate_step3_cancel)!!.setOnClickListener { v -> onCancelClick(v) }
    }

    /**
     * Only state 3 restarts the run directly; every other state opens the cancel confirmation,
     * including state 2 after success.
     */
    private fun onCancelClick(v: View) {
        if (state == 3) {
            // retry
            state = 1
            startCalibrate()
        } else {
            confirmCancel()
        }
    }

    private fun startCalibrate() {
        view?.findViewById<View>(R.id.iv_spray_calibrating)!!.visibility = View.VISIBLE


        task = Tasks.background<Any, Boolean> { work ->
            work.publishProgress(SprayCalibrateEvent(0, StringResProvider.getString(R.string.operation_dev_calc_spray_begin)))
            // The source, uav and session checks run inside the worker, so a missing value reaches
            // onError as XAException 1001, 1002 or 1003.
            val source = calibrationSource
                ?: throw XAException(1001, StringResProvider.getString(R.string.operation_dev_spread_calc_error))

            val uav = source.uav ?: throw XAException(1002, StringResProvider.getString(R.string.operation_dev_spread_calc_error))
            val session = ServiceRegistry.sessionManager.session

            if (session == null || !session.isConnected) {
                throw XAException(1003, StringResProvider.getString(R.string.operation_session_error))
            }

            // Bit 0 and bit 1 each select one pass, and the passes run in that order. For example,
            // mask 3 runs both passes, mask 2 runs only the second, and mask 0 runs neither and
            // goes straight to the final command and a successful result.
            val mask = source.channel
            if ((mask and 0x1) == 1) {
                work.publishProgress(SprayCalibrateEvent(0, StringResProvider.getString(R.string.operation_dev_calc_spray_tip1)))
                // Each pass sends code 0x0, then a channel parameter, then code 0x2; any failed
                // request or reply status other than 1 throws and ends the run. Bit 0 sends
                // channel 0x1.
                sendSprayCommand(session, uav, 0x0)
                sendSprayChannel(session, uav, 0x1)
                sendSprayCommand(session, uav, 0x2)

                // Waits half a second after the last command before reading status.
                Thread.sleep(500)

                // poll until the device reports done (3) or failure (-1)
                var calibrated = false
                val start = System.currentTimeMillis()
                // 30 * 60 * 1000 = 1,800,000 ms, so 30 minutes.
                val duration = 30 * 60 * 1000L
                // The loop also stops when the task stops running or the time runs out; in both
                // cases calibrated stays false and the tip7 error is thrown.
                while (work.isRunning && System.currentTimeMillis() - start < duration) {
                    val status = uav.sprayStatus.getLeftLevel()
                    if (status == -1) {
                        throw XAException(1005, StringResProvider.getString(R.string.operation_dev_calc_spray_tip5))
                    } else if (status == 3) {
                        calibrated = true
                        break
                    }
                }

                if (!calibrated) {
                    throw XAException(1005, StringResProvider.getString(R.string.operation_dev_calc_spray_tip7))
                }
                work.publishProgress(SprayCalibrateEvent(0, StringResProvider.getString(R.string.operation_dev_calc_spray_tip3)))
            }

            if ((mask and 0x2) == 2) {
                work.publishProgress(SprayCalibrateEvent(0, StringResProvider.getString(R.string.operation_dev_calc_spray_tip2)))

                sendSprayCommand(session, uav, 0x0)
                // The second pass uses the same sequence, but bit 1 sends channel 0x0, and failure
                // and timeout use the messages tip6 and tip8 instead.
                sendSprayChannel(session, uav, 0x0)
                sendSprayCommand(session, uav, 0x2)

                Thread.sleep(500)

                var calibrated = false
                val start = System.currentTimeMillis()
                val duration = 30 * 60 * 1000L
                while (work.isRunning && System.currentTimeMillis() - start < duration) {
                    val status = uav.sprayStatus.getLeftLevel()
                    if (status == -1) {
                        throw XAException(1005, StringResProvider.getString(R.string.operation_dev_calc_spray_tip6))
                    } else if (status == 3) {
                        calibrated = true
                        break
                    }
                }

                if (!calibrated) {
                    throw XAException(1005, StringResProvider.getString(R.string.operation_dev_calc_spray_tip8))
                }
                work.publishProgress(SprayCalibrateEvent(0, StringResProvider.getString(R.string.operation_dev_calc_spray_tip4)))
            }

            // Sends the code 0x0 that stopCalibration also uses; its errors are printed and
            // swallowed, so a bad reply here cannot turn a completed calibration into an error.
            sendSprayCommandQuietly(session, uav, 0x0)
            true
        }.onProgress { await ->
            if (!isAdded) {
                // Skipped once the fragment is detached, because the view lookups with !! would
                // throw.
                return@onProgress
            }

            if (await is SprayCalibrateEvent) {
                view?.findViewById<TextView>(R.id.tv_spray_calibrate_step3_indicate)!!.text = await.message
            }
        }.onResult {
            // Logged before the isAdded check, so success is recorded even after the fragment has
            // gone.
            calibrationSource?.uav?.let { uav ->
                MissionLogger.recordDeviceSuccess(uav, 12, emptyMap())
            }

            if (!isAdded) {
                return@onResult
            }

            // The callback runs before state and views switch to the finished appearance.
            doneCallback?.invoke()

            this.state = 2
            view?.findViewById<TextView>(R.id.tv_spray_calibrate_step3_indicate)!!.text = StringResProvider.getString(R.string.operation_dev_weight_end)
            view?.findViewById<View>(R.id.iv_spray_calibrating)!!.visibility = View.GONE
        }.onError { await ->

            calibrationSource?.uav?.let { uav ->
                MissionLogger.recordError(uav, 12, await, emptyMap())
            }

            if (!isAdded) {
                return@onError
            }

            // State 3 turns the next button press into a retry instead of a cancel.
            this.state = 3
            view?.findViewById<View>(R.id.iv_spray_calibrating)!!.visibility = View.GONE
            view?.findViewById<Button>(R.id.btn_spray_calibrate_step3_cancel)!!.text = StringResProvider.getString(R.string.operation_retry)

            // An XAException shows its message with its code in parentheses, for example the
            // session error text followed by (1003); any other exception shows only the generic
            // failure text.
            when (await) {
                is XAException -> {
                    kit.logMessage(await.message
                                           ?: StringResProvider.getString(R.string.operation_dev_calc_fail))
                    kit.showShortToast("${await.message.toString()}(${await.code})")
                    view?.findViewById<TextView>(R.id.tv_spray_calibrate_step3_indicate)!!.text = "${await.message}(${await.code})"
                }
                else -> {
                    kit.logMessage(StringResProvider.getString(R.string.operation_dev_calc_fail))
                    kit.showShortToast(StringResProvider.getString(R.string.operation_dev_calc_fail))
                    view?.findViewById<TextView>(R.id.tv_spray_calibrate_step3_indicate)!!.text = StringResProvider.getString(R.string.operation_dev_calc_fail)
                }
            }
        }.start()
    }

    /**
     * Sends one command code to the endpoint given by the UAV's license, with a 500 ms timeout and
     * priority 3. A failed request throws XAException with the request code; otherwise a reply
     * status other than 1 throws with that status, and a missing reply counts as status 0.
     */
    private fun sendSprayCommand(session: Session, uav: Uav, code: Int) {
        val params = Commands.spray.requestSprayCommand(code.toLong())
        val payload = IotCommands.send("SPRAY_SPREAD", params)
        val request = session.request(CommandRequest(payload))
            .withEndpoint(uav.getLicense())
            .withTimeout(500)
            .withPriority(3)
            .execute()

        if (!request.isSuccess) {
            throw XAException(request.code, StringResProvider.getString(R.string.operation_dev_calc_fail))
        }

        val response: SprayCommandResult? = request.data as SprayCommandResult?
        val status: Int = response?.status ?: 0
        if (status != 1) {
            throw XAException(status, StringResProvider.getString(R.string.operation_dev_calc_fail))
        }
    }

    /**
     * Builds and checks the same request as sendSprayCommand, but prints any exception instead of
     * throwing it.
     */
    private fun sendSprayCommandQuietly(session: Session, uav: Uav, code: Int) {
        try {
            val params = Commands.spray.requestSprayCommand(code.toLong())
            val payload = IotCommands.send("SPRAY_SPREAD", params)
            val request = session.request(CommandRequest(payload))
                .withEndpoint(uav.getLicense())
                .withTimeout(500)
                .withPriority(3)
                .execute()

            if (!request.isSuccess) {
                throw XAException(request.code, StringResProvider.getString(R.string.operation_dev_calc_fail))
            }

            val response: SprayCommandResult? = request.data as SprayCommandResult?
            val status: Int = response?.status ?: 0
            if (status != 1) {
                throw XAException(status, StringResProvider.getString(R.string.operation_dev_calc_fail))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sendSprayChannel(session: Session, uav: Uav, channel: Int) {
        // Wraps the channel in a calibration parameter and sends it with priority 0 instead of 3;
        // the reply is checked as in sendSprayCommand.
        val param = SprayCalibrationParam().apply { setChannel(channel) }
        val params = Commands.spray.calibrate(param)
        val payload = IotCommands.send("SPRAY_SPREAD", params)

        val request = session.request(CommandRequest(payload))
            .withEndpoint(uav.getLicense())
            .withTimeout(500)
            .withPriority(0)
            .execute()

        if (!request.isSuccess) {
            throw XAException(request.code, StringResProvider.getString(R.string.operation_dev_calc_fail))
        }

        val response: SprayCommandResult? = request.data as SprayCommandResult?
        val status: Int = response?.status ?: 0
        if (status != 1) {
            throw XAException(status, StringResProvider.getString(R.string.operation_dev_calc_fail))
        }
    }

    private fun confirmCancel() {
        // The "no" button carries the cancel label and performs the cancel, while the "yes" button
        // carries the go-on label and only dismisses, so the run keeps going.
        val dialog = DialogFactory2.instance.createConfirmDialog(StringResProvider.getString(R.string.operation_dev_calc_spray_tips1))
            .setNoText(StringResProvider.getString(R.string.operation_dev_calc_spray_cancel))
            .setYesText(StringResProvider.getString(R.string.operation_dev_calc_spray_go_on))
            .setNoListener { d: YesNoDialog ->
                d.dismiss()

                // Cancels before sending stop, as onPause does, so polling ends rather than
                // running on against a stopped device.
                task?.cancel()
                stopCalibration()

                cancelCallback?.invoke()
            }
            .setYesListener { d: YesNoDialog -> d.dismiss() }
        dialog.show(this.parentFragmentManager)
    }

    private fun stopCalibration() {
        // Runs on a separate single task so the stop command still goes out after the calibration
        // task is cancelled. It repeats the source, uav and session checks using stop-specific
        // messages.
        Tasks.single { _ ->
                 val source = calibrationSource
                     ?: throw XAException(1001, StringResProvider.getString(R.string.operation_dev_spread_calc_error_stop))
                 val uav = source.uav ?: throw XAException(1002, StringResProvider.getString(R.string.operation_dev_spread_calc_error_stop))
                 val session = ServiceRegistry.sessionManager.session

                 if (session == null || !session.isConnected) {
                     throw XAException(1003, StringResProvider.getString(R.string.operation_session_error))
                 }

                 sendSprayCommand(session, uav, 0x0)
             }.setErrorAction { val e = this@setErrorAction

                 // Errors that arrive after detach are dropped without any toast or view update.
                 if (!isAdded) {
                     return@setErrorAction
                 }

                 when (e) {
                     is XAException -> {
                         kit.showShortToast("${e.message.toString()}(${e.code})")
                         view?.findViewById<TextView>(R.id.tv_spray_calibrate_step3_indicate)!!.text = "${e.message}(${e.code})"
                     }
                     else -> {
                         kit.showShortToast(StringResProvider.getString(R.string.operation_dev_spread_calc_error_stop))
                     }
                 }
             }.start()
    }

    /**
     * Progress payload published by the worker; only message is read, and every publish passes
     * progress 0.
     */
    data class SprayCalibrateEvent(val progress: Int, val message: String)
}
