/*
 * Runs a pre-flight self-check sequence for a survey mission and shows its progress in the
 * fragment's content frame. initData builds a MissionReadyProcess bound to the shared stepResult
 * holder, then launchCheckTask runs readyFlyProcess in a coroutine. Its step callback swaps in a
 * layout for each step: device check, finish, confirm nobody nearby with an upload percentage,
 * countdown, or error. checkState records the step on screen, so repeated callbacks for the same
 * step update values instead of reinflating. The job's completion handler resets state and turns
 * failures into events, toasts or an error view; onPause cancels the job, the animation and the
 * step listener.
 */
package com.ralranix.agri.v4.survey.air.ui.work

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.survey.air.base.BaseFragment
import app.survey.coroutine.ErrorListener
import app.survey.coroutine.ResultHolder
import com.ralranix.agri.v4.survey.air.coroutine.MainScopeKt.createScope
import app.survey.work.EmptyLooper
import com.ralranix.agri.v4.survey.air.exception.MissionException
import com.ralranix.agri.v4.survey.air.exception.NoFlyAreaException
import com.ralranix.agri.v4.survey.air.exception.TrafficException
import com.ralranix.agri.v4.survey.air.looper.RCDataLooper
import f.n.b.c.g.j.z.listener.Lifecycle2
import com.ralranix.agri.v4.survey.air.ui.work.action.MissionReadyProcess
import app.util2.StringResUtils
import com.ralranix.agri.v4.operation.device.uav.infos.spread.OperationCircularProgressView as CircularProgressView
import com.ralranix.http.exception.HttpException
import com.ralranix.session.exception.CommandTimeoutException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.CancellationException

class SurveySelfCheckFragment : BaseFragment() {
    private var slideAnimation: Animation? = null
    private var launchJob: Job? = null
    private var readyProcess: MissionReadyProcess? = null
    private var uploadProgress: Int = 0
    private var progressView: CircularProgressView? = null
    private var countdownText: TextView? = null
    private var stepListener: Lifecycle2? = null
    /**
     * -1 means no step is shown, 0 to 3 match the step codes from readyFlyProcess, and 911 marks
     * the error step; it goes back to -1 whenever launchJob completes.
     */
    private var checkState = -1
    /**
     * Handed to the ready process through setResultCallback, so confirmStep can pass a user
     * confirmation to the running sequence through this holder.
     */
    private val stepResult = ResultHolder<Boolean>()
    override fun getLayoutId(): Int {
        return R.layout.air_survey_fragment_start_self_checking
    }

    /**
     * Cancelling launchJob here reaches the completion handler with a CancellationException, which
     * logs and toasts the cancel message.
     */
    override fun onPause() {
        super.onPause()
        slideAnimation?.cancel()
        launchJob?.cancel()
        stepListener?.stop()
    }

    override fun onUIUpdateEvent(event: EmptyLooper) {
        super.onUIUpdateEvent(event)
        view?.findViewById<View?>(R.id.tv_warn)?.let {
            // The warning shows only when tipSurplus() returns exactly 1; any other value hides
            // it.
            it.visibility = if (device.getTrafficPool().tipSurplus() == 1) View.VISIBLE else View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private suspend fun countUploadProgress(target: Int) {
        // A target below the current value makes the counter jump down without redrawing the text.
        if (uploadProgress > target) {
            uploadProgress = target
            return
        }
        var progress = uploadProgress
        // Counts up to and including the target value
        do {
            view!!.findViewById<TextView>(R.id.tv_upload_route).let {
                it.text = StringResUtils.getFormattedString(R.string.air_survey_uploading_line_process, progress) + "%"
            }
            // The delay is a suspension point, so cancelling launchJob stops the count here.
            delay(1L)
        } while (progress++ != target)
        uploadProgress = target
    }

    private fun showDeviceCheckStep() {
        // The guard stops a repeated step-0 callback from reinflating the layout.
        if (checkState == 0) return
        checkState = 0
        kit.logMessage(StringResUtils.getString(R.string.air_survey_device_check_self))
        val stepView = View.inflate(context, R.layout.air_survey_check_step1, null)
        stepView.findViewById<View>(R.id.tv_warn).visibility = View.GONE
        // fl_check_content is cleared before each add, so it holds only one step view at a time.
        view!!.findViewById<FrameLayout>(R.id.fl_check_content).removeAllViews()
        view!!.findViewById<FrameLayout>(R.id.fl_check_content).addView(stepView)
    }

    private fun showFinishStep() {
        if (checkState == 1) return
        checkState = 1
        kit.logMessage(StringResUtils.getString(R.string.air_survey_check_self_finish))
        val stepView = View.inflate(context, R.layout.air_survey_check_step2, null)
        view!!.findViewById<FrameLayout>(R.id.fl_check_content).removeAllViews()
        view!!.findViewById<FrameLayout>(R.id.fl_check_content).addView(stepView)
    }

    private fun showError(error: String) {
        val stepView = View.inflate(context, R.layout.air_survey_check_error, null)
        val tvWarn = stepView.findViewById<TextView>(R.id.tv_warn_error)
        tvWarn.text = error
        view!!.findViewById<FrameLayout>(R.id.fl_check_content).removeAllViews()
        view!!.findViewById<FrameLayout>(R.id.fl_check_content).addView(stepView)
    }

    fun isMissionReady(): Boolean {
        // Returns false until initData has created the process.
        val process = readyProcess ?: return false
        return process.isReady
    }

    fun launchCheckTask() {
        // The ErrorLogger passed to the scope does nothing; failures are handled in
        // invokeOnCompletion below.
        launchJob = createScope(ErrorLogger()).launch {
            stepListener?.let {
                it.start()
            }
            RCDataLooper.setRunning(true)
            // The meaning of data depends on step: the upload percentage for 2, countdown progress
            // for 3, and the error kind for 911.
            readyProcess?.readyFlyProcess { step, data ->
                when (step) {
                    0 -> {
                        showDeviceCheckStep()
                    }
                    1 -> {
                        showFinishStep()
                    }
                    2 -> {
                        showConfirmNobodyStep()
                        // Counting suspends inside the callback, so this callback returns only
                        // after the shown percentage reaches data.
                        countUploadProgress(data)
                    }
                    3 -> {
                        showCountdown(data)
                    }
                    911 -> {
                        showErrorStep(data)
                    }
                }
            }
            // Reached only when readyFlyProcess returns normally; a thrown exception skips these
            // lines and goes straight to the completion handler.
            kit.logMessage(StringResUtils.getString(R.string.air_survey_task_off))
            RCDataLooper.setRunning(false)
            stepListener?.stop()
        }
        // Runs after success, failure and cancellation alike. Resetting checkState lets the next
        // run inflate its first step again, and RCDataLooper is stopped here because the body's
        // own stop is skipped on exceptions.
        launchJob?.invokeOnCompletion {
            checkState = -1
            RCDataLooper.setRunning(false)
            // A null cause means the job completed normally, so nothing more is shown.
            if (it == null) return@invokeOnCompletion
            it.printStackTrace()
            when (it) {
                is TrafficException -> {
                    EventBus.getDefault().post("show_no_traffic")
                }
                is NoFlyAreaException -> {
                    EventBus.getDefault().post("show_no_no_fly_zone")
                }
                is CancellationException -> {
                    kit.logMessage(StringResUtils.getString(R.string.air_survey_opt_cancel))
                    kit.showShortToast(StringResUtils.getString(R.string.air_survey_opt_cancel))
                    stepListener?.stop()
                }
                is MissionException -> {
                    kit.logMessage(it.message.toString())
                    showError(it.message.toString())
                }
                is CommandTimeoutException -> {
                    showError(StringResUtils.getString(R.string.air_survey_opt_timeout_try_again))
                    kit.logMessage(StringResUtils.getString(R.string.air_survey_opt_timeout_try_again))

                }
                is HttpException -> {
                    // Shows the server message followed by its code, so a message with code 404
                    // appears as message(404).
                    showError(it.msg + "(${it.code})")
                    kit.logMessage(StringResUtils.getString(R.string.air_survey_net_request_error))
                }
                else -> {
                    it.printStackTrace()
                    showError(StringResUtils.getString(R.string.air_survey_net_busy_try_again))
                    kit.logMessage(StringResUtils.getString(R.string.air_survey_net_busy_try_again))
                }
            }
        }
    }

    private fun showCountdown(four: Int) {
        // After the first call has inflated the countdown layout, later calls only update the ring
        // and the number.
        if (checkState == 3) {
            progressView?.let {
                it.setProgress(four)
            }
            // Integer division turns progress into whole seconds: 0 gives 4, 33 gives 3, 99 gives
            // 1 and 132 gives 0.
            val sec = 4 - four / 33
            kit.logMessage(sec.toString())
            countdownText?.text = sec.toString()
            return
        }
        checkState = 3
        // Hides the upload line that showConfirmNobodyStep made visible.
        view!!.findViewById<TextView>(R.id.tv_upload_route).visibility = View.GONE
        kit.logMessage(StringResUtils.getString(R.string.air_survey_take_off_countdown))
        val stepView = View.inflate(context, R.layout.air_survey_check_step4, null)
        view!!.findViewById<FrameLayout>(R.id.fl_check_content).removeAllViews()
        view!!.findViewById<FrameLayout>(R.id.fl_check_content).addView(stepView)
        progressView = stepView.findViewById(R.id.pb_check_loading)
        countdownText = stepView.findViewById(R.id.tv_time)
    }

    fun confirmStep() {
        // Marks the holder finished with true and then notifies its listener if one is set; the
        // stop-fly button in the error layout calls this.
        stepResult.isFinished = true
        stepResult.value = true
        stepResult.listener?.invoke(stepResult)
    }

    fun setOnStepListener(onStepListener: Lifecycle2) {
        stepListener = onStepListener
    }

    fun startCancelAnimation() {
        // Slides the cancel button up from 107 dp below its place over 300 ms, and fillAfter keeps
        // it at the end position.
        val translate = TranslateAnimation(0f, 0f, uiHelper.dp2px(107f).toFloat(), 0f).let {
            it.duration = 300
            it.isFillEnabled = true
            it.fillAfter = true
            view!!.findViewById<TextView>(R.id.tv_cancel_start).animation = it
            it.startNow()
            it
        }
        slideAnimation = translate
    }

    private fun showConfirmNobodyStep() {
        if (checkState == 2) return
        checkState = 2
        kit.logMessage(StringResUtils.getString(R.string.air_survey_confirm_nobody_nearly_tip))
        val stepView = View.inflate(context, R.layout.air_survey_check_step3, null)
        view!!.findViewById<FrameLayout>(R.id.fl_check_content).removeAllViews()
        view!!.findViewById<FrameLayout>(R.id.fl_check_content).addView(stepView)
        view!!.findViewById<TextView>(R.id.tv_upload_route).visibility = View.VISIBLE
    }

    private fun showErrorStep(error: Int) {
        // Set before branching. For non-zero codes, showDeviceCheckStep then sets it to 0, and
        // because 911 differs from 0 its guard lets it reinflate the device check view.
        checkState = 911
        when (error) {
            0 -> {
                val errorView = View.inflate(context, R.layout.air_survey_check_error_flymap_install, null)
                errorView.findViewById<TextView>(R.id.tv_stop_fly).setOnClickListener(this@SurveySelfCheckFragment::onStopFlyClick)
                view!!.findViewById<FrameLayout>(R.id.fl_check_content).removeAllViews()
                view!!.findViewById<FrameLayout>(R.id.fl_check_content).addView(errorView)
            }
            else -> {
                showDeviceCheckStep()
            }
        }
    }

    private fun onStopFlyClick(view: View) {
        confirmStep()
    }

    private fun onCancelStartClick(view: View) {
        // Only stops the step listener; launchJob is not cancelled here.
        stepListener?.stop()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {
        super.initData()
        // The process must exist before launchCheckTask runs, since the null-safe readyFlyProcess
        // call would otherwise skip the whole sequence.
        readyProcess = MissionReadyProcess(requireContext()).apply {
            setResultCallback(stepResult)
        }
        startCancelAnimation()
        view?.setBackgroundColor(Color.TRANSPARENT)
        // Catches only exceptions thrown while starting the coroutine; exceptions inside the job
        // go to its completion handler.
        try {
            launchCheckTask()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        view!!.findViewById<TextView>(R.id.tv_cancel_start).setOnClickListener(this@SurveySelfCheckFragment::onCancelStartClick)
    }

    class ErrorLogger : ErrorListener {
        override fun onError(throwable: Throwable) {
            // Failures are handled by the launch job's completion handler
        }
    }

    companion object
}
