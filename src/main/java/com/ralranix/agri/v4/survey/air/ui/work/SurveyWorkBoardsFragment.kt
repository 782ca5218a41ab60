/*
 * Drives the work-status board for an aerial survey device. initView wires the buttons once. Each
 * EmptyLooper event from the base class then runs onUIUpdateEvent, which refreshes the telemetry
 * and calls updateProgressByProcess and then updateBoardVisibility to choose the progress text and
 * the visible panels from device status fields. Commands go out through SurveyCommandManager,
 * either as coroutines launched by createScopeWithErrorCallback or as SingleTask jobs whose
 * success and error actions toast and re-enable controls. Three shown-flags stop each failure
 * dialog from stacking; resetState clears all three and updateBoardVisibility clears two of them.
 * lastProgressTime and stallCount carry smoothing state across calls of refreshWorkProgress, which
 * opens the results screen once progress has stayed high long enough.
 */
package com.ralranix.agri.v4.survey.air.ui.work

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.survey.air.base.BaseFragment
import app.survey.support.FeatureFlags.INSTANCE as FeatureFlags
import com.ralranix.agri.v4.survey.air.coroutine.cancelOnDestroy
import com.ralranix.agri.v4.survey.air.coroutine.createScopeWithErrorCallback
import com.ralranix.agri.v4.survey.air.detail.ui.SurveyDeviceDetailFragment
import app.survey.error.ErrorMessages.toErrorMessage
import app.survey.work.EmptyLooper
import com.ralranix.agri.v4.survey.air.exception.MissionException
import app.survey.util.NumberFormatKt.formatDecimal
import com.ralranix.agri.v4.survey.air.session.SurveyCommandManager
import com.ralranix.agri.v4.survey.air.session.requestToHead
import com.ralranix.agri.v4.survey.air.session.requestToRouter
import com.ralranix.agri.v4.survey.air.session.sendSuspendingToHead
import com.ralranix.agri.v4.survey.air.session.sendToHead
import com.ralranix.agri.v4.survey.air.session.protocol.flymap.model.FlyMapStatus
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsActionState
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsParam
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.CleanMissionParam
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.MissionReply
import app.module.registry.MissionStateResolver.INSTANCE as MissionStateResolver
import app.module.registry.SurveyIconMapper.INSTANCE as SurveyIconMapper
import app.ui.dialog.DialogFactory2
import com.ralranix.agri.v4.survey.air.ui.dialog.XOKDialog
import com.ralranix.agri.v4.survey.air.ui.dialog.YesNoDialog
import com.ralranix.agri.v4.survey.air.ui.result.SurveyResultsFragment
import com.ralranix.agri.v4.survey.air.ui.route.SelectSurveyFragment
import com.ralranix.agri.v4.survey.air.ui.work.action.WorkAction
import app.util2.StringResUtils
import app.util2.SurveyStatusLabels
import app.util2.TimeUtils.instance as TimeUtils
import com.ralranix.agri.v4.operation.device.uav.infos.spread.OperationCircularProgressView as CircularProgressView
import com.ralranix.agri.v4.survey.air.view.StatusItemView
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.f8.model.F8TestModeResult
import com.ralranix.support.basecompat.app.dialogs.LoadingDialog
import com.ralranix.support.executor.SingleTask
import app.task.Tasks
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Views are looked up by id each time they are used rather than cached. Once getView() is null,
 * every lookup yields null and that update is skipped without error.
 */
class SurveyWorkBoardsFragment : BaseFragment() {
    

    /**
     * Stays null until setOnTouchListener is called; initView copies it into a local.
     */
    private var touchListener: ((View?, MotionEvent?) -> Boolean)? = null
    /**
     * Wall-clock millis of the last smoothing step in refreshWorkProgress. 0 means no step has
     * been stamped yet, and it goes back to 0 when the results screen opens.
     */
    private var lastProgressTime = 0L
    /**
     * Count of one-second steps added on top of the reported progress once it reaches 95. It is
     * cleared when the results open and by resetState.
     */
    private var stallCount = 0
    /**
     * Public, and set back to 0 by resetState and onDetach.
     */
    var workIndex = 0
    /**
     * Shared by the start, restart and resume buttons; while it is null those clicks do nothing.
     */
    var retryAction: (() -> Unit)? = null
    /**
     * Set when the upload-failure dialog opens so that repeated B0301 updates do not stack copies;
     * only resetState clears it.
     */
    private var msFailShown = false
    /**
     * Guards showFlyMapFailDialog; cleared by resetState, or by updateBoardVisibility when
     * processType is 104 or 106.
     */
    private var flyMapFailShown = false
    /**
     * Guards showFlyMapFailUploadDialog and is cleared under the same conditions as
     * flyMapFailShown.
     */
    private var uploadPhotoDialogShown = false

    

    companion object

    /**
     * Only stores the callback; it replaces any earlier one.
     */
    fun setOnTouchListener(onTouchListener: (View?, MotionEvent?) -> Boolean) {
        touchListener = onTouchListener
    }

    /**
     * Asks the router for test mode 1 with a 2000 ms timeout and no retry. Both outcomes are
     * toasted only while the debug flag is true, so with the flag off a failure is silent.
     */
    private fun onDeviceNameClick(v: View?) {
        createScopeWithErrorCallback { throwable ->
            val msg = toErrorMessage(throwable, StringResUtils.getString(R.string.air_survey_open_electronic_fail))
            // 按调试开关决定是否提示错误信息
            if (FeatureFlags.getDebugFlag().value as Boolean) {
                kit.showLongToast(msg)
            }
        }.launch {
            // A null reply becomes the same MissionException as a reply whose flags are not 1, so
            // both reach the error callback above with the same fallback text.
            val result: F8TestModeResult = SurveyCommandManager.f8Command.getTestMode(1).requestToRouter(timeout = 2000, retry = 0)
                    ?: throw MissionException(StringResUtils.getString(R.string.air_survey_open_electronic_fail))
            if (result.flags != 1) {
                throw MissionException(StringResUtils.getString(R.string.air_survey_open_electronic_fail))
            }
            // 按调试开关决定是否提示成功信息
            if (FeatureFlags.getDebugFlag().value as Boolean) {
                kit.showLongToast(StringResUtils.getString(R.string.air_survey_open_electronic_success))
            }
        }
    }

    /**
     * Returning true consumes the long press, so the click listener on the same iv_device view
     * does not also fire for it.
     */
    private fun onDeviceLongClick(v: View?): Boolean {
        EventBus.getDefault().post("show_debug_board")
        return true
    }

    private fun onDeviceClick(v: View?) {
        // 进入设备详情页
        kit3.addFragmentToStackWithAnim(R.id.survey_content, SurveyDeviceDetailFragment())
    }

    private fun onFpvClick(v: View?) {
        EventBus.getDefault().post("FPV_change")
    }

    /**
     * Opens the same dialog under the same tag as onSetClick.
     */
    private fun onConfigClick(v: View?) {

        val dialog: SurveyWorkSettingDialogFragment = SurveyWorkSettingDialogFragment()
        dialog.show(parentFragmentManager, "SurveyWorkSettingDialogFragment")
    }

    private fun onSetClick(v: View?) {

        val dialog: SurveyWorkSettingDialogFragment = SurveyWorkSettingDialogFragment()
        dialog.show(parentFragmentManager, "SurveyWorkSettingDialogFragment")
    }

    /**
     * Restart, resume and start all run the same retryAction.
     */
    private fun onRestartClick(v: View?) {
        retryAction?.invoke()
    }

    /**
     * Swaps the whole survey_content container for the route selection screen, using fade
     * animations for enter, exit and both pop directions.
     */
    private fun onReplanClick(v: View?) {
        // 重新规划
        kit3.replaceFragment(R.id.survey_content, SelectSurveyFragment(), android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun onResumeClick(v: View?) {
        retryAction?.invoke()
    }

    private fun onStartClick(v: View?) {
        retryAction?.invoke()
    }

    private fun onOverClick(v: View?) {
        missionOver()
    }

    /**
     * The button stays disabled until the resume or pause callbacks re-enable it. When
     * missionState is 4 the click resumes, when it is 2 the click pauses, and any other state
     * re-enables the button at once with a toast.
     */
    private fun onPauseClick(v: View?) {

        // 命令执行完成前禁用按钮
        val btnSurveyPause: TextView? = getView()?.findViewById<TextView>(R.id.btn_survey_pause)
        btnSurveyPause?.isEnabled = false

        when (device.routeMissionStatus.missionState) {
            4L -> {
                resumeDevice()
            }

            2L -> {
                pauseDevice()
            }

            else -> {
                kit.showShortToast(StringResUtils.getString(R.string.air_survey_cannot_execute_command))
                btnSurveyPause?.isEnabled = true
            }
        }
    }

    private fun onMoreClick(v: View?) {
        showMoreDialog()
    }

    /**
     * Both the error and success actions re-enable btn_survey_pause, which undoes the disable done
     * in onPauseClick. An error toasts its message, or the opt_fail text as fallback.
     */
    fun resumeDevice() {
        WorkAction.deviceResume(1).setErrorAction { val throwable = this
            val errorMessage = toErrorMessage(throwable, StringResUtils.getString(R.string.air_survey_opt_fail))
            kit.showShortToast(errorMessage)
            throwable.printStackTrace()

            // 启用按钮
            val btnSurveyPause: TextView? = getView()?.findViewById<TextView>(R.id.btn_survey_pause)
            btnSurveyPause?.isEnabled = true
        }.setSuccessAction {
            kit.showLongToast(StringResUtils.getString(R.string.air_survey_opt_success))

            // 启用按钮
            val btnSurveyPause: TextView? = getView()?.findViewById<TextView>(R.id.btn_survey_pause)
            btnSurveyPause?.isEnabled = true
        }
    }

    /**
     * Mirrors resumeDevice: either outcome re-enables the pause button, and an error also prints
     * its stack trace.
     */
    fun pauseDevice() {
        WorkAction.devicePause().setErrorAction { val throwable = this
            val errorMessage = toErrorMessage(throwable, StringResUtils.getString(R.string.air_survey_opt_fail))
            kit.showShortToast(errorMessage)
            throwable.printStackTrace()

            // 启用按钮
            val btnSurveyPause: TextView? = getView()?.findViewById<TextView>(R.id.btn_survey_pause)
            btnSurveyPause?.isEnabled = true

        }.setSuccessAction {
            kit.showLongToast(StringResUtils.getString(R.string.air_survey_opt_success))

            // 启用按钮
            val btnSurveyPause: TextView? = getView()?.findViewById<TextView>(R.id.btn_survey_pause)
            btnSurveyPause?.isEnabled = true
        }
    }

    /**
     * Shown at most once until the flag is cleared. The yes button calls missionOver. The no
     * button shows a loading dialog and runs missionTaskOver; on success it toasts when
     * missionState is in 2..9 but not 6, and otherwise finishes the host activity.
     */
    fun showFlyMapFailDialog() {
        if (flyMapFailShown) return
        flyMapFailShown = true
        val dialog: YesNoDialog = DialogFactory2.instance
                .createYesNoDialogByText(StringResUtils.getString(R.string.air_survey_aerial_photography_do_again))
                .setTitle(StringResUtils.getString(R.string.air_survey_built_figure_failure))
                .setYesTextId(0)
                .setYesText(StringResUtils.getString(R.string.air_survey_re_execute))
                .setNoText(StringResUtils.getString(R.string.air_survey_finish_aerial))
                .setYesCallback { dialog ->
                    dialog.dismiss()
                    missionOver()
                }.setNoCallback { dialog ->
                    dialog.dismiss()

                    val loadingDialog: LoadingDialog = DialogFactory2.instance
                            .createLoadingDialog(StringResUtils.getString(R.string.air_survey_finishing_aerial_wait))
                    loadingDialog.show(childFragmentManager)

                    missionTaskOver()
                            .setSuccessAction {
                                loadingDialog.dismiss()
                                // 任务仍在执行中则提示等待降落，否则退出
                                if (device.routeMissionStatus.missionState in 2L..9L
                                                && device.routeMissionStatus.missionState != 6L) {
                                    kit.showShortToast(StringResUtils.getString(R.string.air_survey_waitting_landing_re_mapping))
                                }
                                else {
                                    requireActivity().finish()
                                }
                            }
                            .setErrorAction { val throwable = this
                                loadingDialog.dismiss()
                                // A CommandTimeoutException gets its own timeout toast; every
                                // other failure is printed and gets the generic opt_ex toast.
                                if (throwable is CommandTimeoutException) {
                                    kit.showShortToast(StringResUtils.getString(R.string.air_survey_opt_timeout))
                                }
                                else {
                                    throwable.printStackTrace()
                                    kit.showShortToast(StringResUtils.getString(R.string.air_survey_opt_ex))
                                }
                            }
                }
        // Not cancelable, so only the two buttons close it, and the flag stays set until it is
        // cleared elsewhere.
        dialog.setCancelable(false)
        dialog.show(parentFragmentManager)
    }

    /**
     * With imageCount above 0 it first asks the user. Both answers then lead to
     * showFlyMapFailDialog, and yes also sends a FlyMapStatus to the head. With no photos it goes
     * straight to showFlyMapFailDialog.
     */
    fun showFlyMapFailUploadDialog() {
        if (uploadPhotoDialogShown) return
        uploadPhotoDialogShown = true

        "flyMapFailUploadPhotoDialog imageCount: ${device.cameraStatus.imageCount}";
        "device.routeMissionStatus.wpSegment: ${device.routeMissionStatus.wpSegment}";
        if (device.cameraStatus.imageCount > 0) {
            val dialog = DialogFactory2.instance
                    .createYesNoDialogByText(StringResUtils.getString(R.string.air_survey_calculate_fail_help_us))
                    .setTitle(StringResUtils.getString(R.string.air_survey_improve_plan))
                    .setYesTextId(0)
                    .setYesText(StringResUtils.getString(R.string.air_survey_agree))
                    .setNoText(StringResUtils.getString(R.string.air_survey_cancel))
                    .setYesCallback { dialog ->
                        dialog.dismiss()
                        // 上报建图状态
                        val flyMapApi = SurveyCommandManager.flyMapCommands
                        // The reported status carries the mission uuid, status 1 and the current
                        // device mode.
                        val flyMapStatus = FlyMapStatus().apply {
                            this.guid = device.missionInfo.uuid
                            status = 1
                            mode = device.mode
                        }
                        flyMapApi.setFlyMapStatus(flyMapStatus).sendToHead()
                        showFlyMapFailDialog()
                    }
                    .setNoCallback { dialog ->
                        dialog.dismiss()
                        showFlyMapFailDialog()
                    }
            dialog.setCancelable(false)
            dialog.show(parentFragmentManager)
        }
        else {
            showFlyMapFailDialog()
        }

    }

    /**
     * Shows a loading dialog and starts a task. The task resets flyMapStatus, clears flyMapStart,
     * requests the fly map text and sleeps 5000 ms, so the processType read afterwards is whatever
     * flyMapStatus holds by then. The result counts as success only if processType is 104 or 0.
     */
    fun missionOver(): SingleTask<*> {
        val dialog = DialogFactory2.instance
                .createLoadingDialog(StringResUtils.getString(R.string.air_survey_finishing_aerial_task_wait_please))
        dialog.show(childFragmentManager)
        return Tasks.task<Boolean> { task ->
            // 重置航测完成标志
            device.flyMapStatus.reset()
            device.flyMapStart = false
            SurveyCommandManager.flyMapCommands.getFlyMapText().sendToHead()
            Thread.sleep(5000)
            var success = device.flyMapStatus.processType == 104 || device.flyMapStatus.processType == 0
            "missionOver: device.flyMapStatus = ${device.flyMapStatus}"
            if (success) {
                // The clean-mission request goes out only when missionState is outside 2..9 or is
                // exactly 6. For example, state 6 or 12 sends it, while state 3 skips it and keeps
                // success true.
                if (device.routeMissionStatus.missionState !in 2L..9L
                        || device.routeMissionStatus.missionState  == 6L) {
                    // 手动结束任务
                    val tpsApi = SurveyCommandManager.tpsCommands
                    val param = CleanMissionParam()
                            .apply {
                                this.missionId = device.routeMissionStatus.missionId
                                this.missionSeq = device.routeMissionStatus.missionSeq
                                this.missionSource = device.routeMissionStatus.missionSource
                                this.missionType = device.routeMissionStatus.missionType
                            }
                    // A null reply ends the task with false. Otherwise success needs reply status
                    // 1; any other status turns it false.
                    val reply: MissionReply = tpsApi.startCleanMission(param).requestToHead()
                            ?: return@task false
                    "btn_survey_over: cleanMission = $reply"
                    success = reply.status == 1L
                }
            }
            success
        }.setSuccessAction { val success = this
            dialog.dismiss()
            // resetFlyMap runs only on success, so after a failure the fly map state stays for a
            // retry.
            if (success) {
                device.resetFlyMap()
                kit.showLongToast(StringResUtils.getString(R.string.air_survey_opt_success))
            }
            else {
                kit.showShortToast(StringResUtils.getString(R.string.air_survey_opt_fail))
            }
        }.setErrorAction { val throwable = this
            dialog.dismiss()
            if (throwable is CommandTimeoutException) {
                kit.showShortToast(StringResUtils.getString(R.string.air_survey_opt_timeout))
            }
            else {
                throwable.printStackTrace()
                kit.showShortToast(StringResUtils.getString(R.string.air_survey_opt_ex))
            }
        }.start()

    }

    /**
     * Same sequence as missionOver, but without its own loading dialog. The task always calls
     * resetFlyMap before returning, whatever the result, and a timeout error calls it as well.
     */
    fun missionTaskOver(): SingleTask<*> {
        return Tasks.task<Boolean> { task ->
            // 重置航测完成标志
            device.flyMapStatus.reset()
            device.flyMapStart = false
            SurveyCommandManager.flyMapCommands.getFlyMapText().sendToHead()
            Thread.sleep(5000)
            var success = device.flyMapStatus.processType == 104 || device.flyMapStatus.processType == 0
            "missionOver: device.flyMapStatus = ${device.flyMapStatus}"
            if (success) {
                if (device.routeMissionStatus.missionState !in 2L..9L
                        || device.routeMissionStatus.missionState  == 6L) {
                    // 手动结束任务
                    val tpsApi = SurveyCommandManager.tpsCommands
                    val param = CleanMissionParam()
                            .apply {
                                this.missionId = device.routeMissionStatus.missionId
                                this.missionSeq = device.routeMissionStatus.missionSeq
                                this.missionSource = device.routeMissionStatus.missionSource
                                this.missionType = device.routeMissionStatus.missionType
                            }
                    val reply: MissionReply = tpsApi.startCleanMission(param).requestToHead()
                            ?: return@task false
                    "btn_survey_over: cleanMission = $reply"
                    success = reply.status == 1L
                }
            }
            device.resetFlyMap()
            success
        }.setSuccessAction { val success = this
            if (success) {
                device.resetFlyMap()
                kit.showLongToast(StringResUtils.getString(R.string.air_survey_opt_success))
            }
            else {
                kit.showShortToast(StringResUtils.getString(R.string.air_survey_opt_fail))
            }
        }.setErrorAction { val throwable = this
            if (throwable is CommandTimeoutException) {
                device.resetFlyMap()
                kit.showShortToast(StringResUtils.getString(R.string.air_survey_opt_timeout))
            }
            else {
                throwable.printStackTrace()
                kit.showShortToast(StringResUtils.getString(R.string.air_survey_opt_ex))
            }
        }.start()

    }

    /**
     * Shown at most once until resetState. The OK button resets state and the fly map first, then
     * sends MsParam with action 3 and the mission uuid, passing device.deviceId, 1000 and 3.
     * Because resetState clears msFailShown, the dialog can open again on a later update while the
     * code is still B0301.
     */
    fun showMsFailDialog() {
        if (msFailShown) return
        msFailShown = true
        val dialog: XOKDialog = DialogFactory2.instance
                .createAlertDialog(StringResUtils.getString(R.string.air_survey_upload_data_fail))
                .setOkTextId(0)
                .setOkText(StringResUtils.getString(R.string.air_survey_cancel_upload))
                .setCallback { dialog ->
                    dialog.dismiss()
                    resetState()
                    device.resetFlyMap()
                    val loadingDialog: LoadingDialog = DialogFactory2.instance
                            .createLoadingDialog(StringResUtils.getString(R.string.air_survey_finish_upload_task))
                    loadingDialog.show(childFragmentManager)

                    createScopeWithErrorCallback { throwable ->
                        loadingDialog.dismiss()
                        resetState()
                        device.resetFlyMap()
                        val errorMessage = toErrorMessage(throwable, StringResUtils.getString(R.string.air_survey_opt_ex))
                        kit.showShortToast(errorMessage)
                    }.launch {
                        val msApi = SurveyCommandManager.msCommands
                        val request: MsParam = MsParam(device.missionInfo.uuid).apply { this.action = 3 }
                        // No response throws MissionException; the error callback above then
                        // dismisses the loading dialog and resets state the same way.
                        val response: MsActionState = msApi.getMsActionState(request).sendSuspendingToHead(device.deviceId, 1000, 3)
                                ?: throw MissionException(StringResUtils.getString(R.string.air_survey_ms_no_response))

                        loadingDialog.dismiss()
                        // Only code "00000" counts as success. Any other code is shown after the
                        // fail text, for example code "A1" with msg "x" appends "(A1),x".
                        if (response.code == "00000") {
                            kit.showLongToast(StringResUtils.getString(R.string.air_survey_opt_success))
                        }
                        else {
                            kit.showShortToast(StringResUtils.getString(R.string.air_survey_opt_fail) + "(${response.code})" + "," + response.msg)
                        }
                        resetState()
                        device.resetFlyMap()
                    }.cancelOnDestroy(this@SurveyWorkBoardsFragment)
                }
        dialog.setCancelable(false)
        dialog.show(parentFragmentManager)
    }

    override fun getLayoutId(): Int {
        return R.layout.air_survey_device_work_board
    }

    /**
     * Returns the displayed percentage, including the smoothing steps. When
     * httpMapServiceStatus.status is 2 or 5, progress is 90 plus porgress / 20, so porgress 60
     * gives 93.0. Otherwise it is mapServiceTaskStatus.getProgress().
     */
    fun refreshWorkProgress(): Double {
        val progress = if (device.httpMapServiceStatus.status == 2 || device.httpMapServiceStatus.status == 5) {
            // 状态为2或5时，进度从90开始累加
            90 + (device.httpMapServiceStatus.porgress / 20.0)
        }
        else {
            device.mapServiceTaskStatus.getProgress()
        }
        "progress: sum = $progress"

        // 进度平滑，如果大于95%时，每1秒钟增加1%
        if (progress >= 95) {
            // The first call at or above 95 only stamps the time. Later calls add one step at most
            // per call once 1000 ms have passed, so the count grows by one even if several seconds
            // went by.
            if (lastProgressTime == 0L) {
                lastProgressTime = System.currentTimeMillis()
            }
            else {
                if (System.currentTimeMillis() - lastProgressTime >= 1000) {
                    lastProgressTime = System.currentTimeMillis()
                    stallCount++
                }
            }
        }
        // The displayed value is capped at 100. For example, progress 97.6 with stallCount 3 gives
        // 97 + 3 = 100, and 96.2 with stallCount 2 gives 98.
        setProgressViews(minOf(progress.toInt() + stallCount, 100))
        "startSurveyResultFragment: device.httpMapServiceStatus.status = ${device.httpMapServiceStatus.status}"
        "startSurveyResultFragment: device.httpMapServiceStatus.porgress = ${device.httpMapServiceStatus.porgress}"
        "startSurveyResultFragment: device.mapServiceTaskStatus.getProgress() = ${device.mapServiceTaskStatus.getProgress()}"
        // Five steps are needed. Starting at 95 with a stamp at t=0 and calls every second,
        // stallCount reaches 5 at t=5 s; then both fields reset and the results open. If progress
        // falls below 95, both fields keep their values.
        if (progress >= 95 && stallCount >= 5) {
            lastProgressTime = 0L
            stallCount = 0
            openSurveyResults()
        }
        // The return value is neither rounded nor capped, unlike the value shown in the views.
        return progress + stallCount
    }

    @SuppressLint("SetTextI18n")
    fun setProgressViews(value: Int) {
        getView()?.findViewById<CircularProgressView>(R.id.pb_work_result_load)?.setProgress(value)
        getView()?.findViewById<TextView>(R.id.tv_work_result_pos)?.text = "$value%"
        getView()?.findViewById<CircularProgressView>(R.id.pb_flymap_load)?.setProgress(value)
        getView()?.findViewById<TextView>(R.id.tv_flymap_load)?.text = "$value%"
    }

    /**
     * lastProgressTime is not cleared here. If that stamp is over a second old, the next call at
     * or above 95 can add a step at once.
     */
    fun resetState() {
        stallCount = 0
        workIndex = 0
        flyMapFailShown = false
        uploadPhotoDialogShown = false
        msFailShown = false
    }

    /**
     * Sets the shared load title and the result-load text to the merging message, with the
     * wait-minutes hint below.
     */
    fun showMergingLoading() {
        getView()?.findViewById<TextView>(R.id.tv_work_result_load)?.text =
                StringResUtils.getString(R.string.air_survey_merge_high_precise_figure)
        getView()?.findViewById<TextView>(R.id.tv_load_title)?.text =
                StringResUtils.getString(R.string.air_survey_merge_high_precise_figure)
        getView()?.findViewById<TextView>(R.id.tv_load_msg)?.text =
                StringResUtils.getString(R.string.air_survey_need_some_minutes)
    }

    /**
     * Same three text views as showMergingLoading, but with the sending and please-wait texts.
     */
    fun showSendingLoading() {
        getView()?.findViewById<TextView>(R.id.tv_work_result_load)?.text =
                StringResUtils.getString(R.string.air_survey_sending_high_figure)
        getView()?.findViewById<TextView>(R.id.tv_load_title)?.text =
                StringResUtils.getString(R.string.air_survey_sending_high_figure)
        getView()?.findViewById<TextView>(R.id.tv_load_msg)?.text =
                StringResUtils.getString(R.string.air_survey_waitting_please)
    }

    override fun onDetach() {
        super.onDetach()
        workIndex = 0
    }

    @SuppressLint("SetTextI18n")
    override fun onUIUpdateEvent(event: EmptyLooper) {
        super.onUIUpdateEvent(event)
        getView()?.findViewById<TextView>(R.id.tv_device_name)?.text = device.deviceName
        // The label is going_on when missionState is 4, matching onPauseClick, where state 4
        // resumes; every other state shows hover.
        getView()?.findViewById<TextView>(R.id.btn_survey_pause)?.text = StringResUtils.getString(if (device.routeMissionStatus.missionState == 4L) {
            R.string.air_survey_going_on
        }
        else {
            R.string.air_survey_hover
        })
        val soc = device.butteryStatus.soc
        getView()?.findViewById<TextView>(R.id.tv_battery_soc)?.text = "$soc%"
        // A state of charge below 20 turns the label red; 20 and above uses gray.
        if (soc < 20) {
            getView()?.findViewById<TextView>(R.id.tv_battery_soc)?.setTextColor(this.resources.getColor(R.color.air_survey_warn_red))
        }
        else {
            getView()?.findViewById<TextView>(R.id.tv_battery_soc)?.setTextColor(this.resources.getColor(R.color.air_survey_color_gray_5))
        }
        getView()?.findViewById<ImageView>(R.id.iv_buttery_state)?.setImageResource(SurveyStatusLabels.getBatteryRes(soc.toInt()))
        getView()?.findViewById<ImageView>(R.id.iv_net_state)?.setImageResource(SurveyStatusLabels.getSignalLevelRes(device.deviceLinkStatus.quality))
        getView()?.findViewById<AppCompatImageView>(R.id.iv_rtk_state)?.setImageResource(SurveyStatusLabels.getRtkRes(device.fcData.fixMode))
        getView()?.findViewById<TextView>(R.id.tv_photo_sum)?.text = device.cameraStatus.imageCount.toString();
        // The area is multiplied by 0.0015 and shown with one decimal plus the unit string; for
        // example, area 2000 shows 3.0.
        getView()?.findViewById<StatusItemView>(R.id.siv_survey_area)?.setValue(
                formatDecimal(device.missionInfo.area * 0.0015, 1) + StringResUtils.getString(R.string.air_survey_mu)
        )
        getView()?.findViewById<StatusItemView>(R.id.siv_survey_time)?.setValue(TimeUtils.formatDuration(device.missionInfo.time.toLong()))
        getView()?.findViewById<StatusItemView>(R.id.siv_survey_height)?.setValue(formatDecimal(device.workConfig.height, 0) + "m")
        getView()?.findViewById<StatusItemView>(R.id.siv_survey_speed)?.setValue("${device.workConfig.speed}m/s")

        if (device.routeMissionStatus.wpSegment == 2) {
            setWorkProgress(device.routeMissionStatus.process.progress)
        }

        // 根据状态切换视图
        updateProgressByProcess()

        updateBoardVisibility()
    }

    /**
     * Replaces the survey_content container rather than stacking, so the board is no longer in
     * that container afterwards.
     */
    fun openSurveyResults() {
        val resultFragment: SurveyResultsFragment = SurveyResultsFragment()
        kit3.replaceFragmentWithAnim(R.id.survey_content, resultFragment)
    }

    /**
     * For processType 104 it shows live progress and the sending text when msStart is set. If
     * instead flyMapStart is set, it shows 0 with the sending text, and otherwise 0 with the
     * merging text. Type 105 shows flyMapStatus.process, 106 shows live progress or 100, 107
     * changes only the text, and any other type changes nothing.
     */
    fun updateProgressByProcess() {
        when (device.flyMapStatus.processType) {
            104 -> {
                if (device.msStart) {
                    // This call may open the results screen once smoothing has run five steps.
                    refreshWorkProgress()
                    showSendingLoading()
                }
                else if (device.flyMapStart) {
                    setProgressViews(0)
                    showSendingLoading()
                }
                else {
                    setProgressViews(0)
                    showMergingLoading()
                }
            }
            105 -> {
                showMergingLoading()
                setProgressViews(device.flyMapStatus.process)
            }
            106 -> {
                if (device.msStart) {
                    refreshWorkProgress()
                    showSendingLoading()
                }
                else {
                    setProgressViews(100)
                    showMergingLoading()
                }
            }
            107 -> {
                showMergingLoading()
            }
            else -> {
                "updateProgress: ${device.flyMapStatus}"
            }
        }
    }

    fun showMoreDialog() {
        val dialog = SurveyWorkMoreDialogFragment()
        dialog.show(parentFragmentManager, "SurveyWorkMoreDialogFragment")
    }

    /**
     * Runs once per view setup. Every lookup is null-safe, so a layout without one of these ids
     * simply gets no listener for it.
     */
    override fun initView() {
        val touchListener = this.touchListener;

        // 按钮事件监听
        getView()?.findViewById<Button>(R.id.btn_survey_start)?.setOnClickListener(this::onStartClick)
        getView()?.findViewById<Button>(R.id.btn_survey_restart)?.setOnClickListener(this::onRestartClick)
        getView()?.findViewById<Button>(R.id.btn_survey_resume)?.setOnClickListener(this::onResumeClick)
        getView()?.findViewById<Button>(R.id.btn_survey_restart)?.isEnabled = true
        getView()?.findViewById<Button>(R.id.btn_survey_over)?.setOnClickListener(this::onOverClick)
        getView()?.findViewById<ImageView>(R.id.iv_config)?.setOnClickListener(this::onConfigClick)
        getView()?.findViewById<TextView>(R.id.btn_survey_set)?.setOnClickListener(this::onSetClick)
        getView()?.findViewById<ImageView>(R.id.iv_fpv)?.setOnClickListener(this::onFpvClick)

        // The device icon is chosen from deviceModel; the same view also gets the click and
        // long-click handlers below.
        getView()?.findViewById<ImageView>(R.id.iv_device)?.setImageResource(SurveyIconMapper.iconForModel(device.deviceModel))
        getView()?.findViewById<ImageView>(R.id.iv_device)?.setOnClickListener(this::onDeviceClick)
        getView()?.findViewById<Button>(R.id.btn_survey_replan)?.setOnClickListener(this::onReplanClick)
        getView()?.findViewById<ImageView>(R.id.iv_device)?.setOnLongClickListener(this::onDeviceLongClick)
        getView()?.findViewById<TextView>(R.id.tv_device_name)?.setOnClickListener(this::onDeviceNameClick)
        getView()?.findViewById<TextView>(R.id.btn_survey_pause)?.setOnClickListener(this::onPauseClick)
        getView()?.findViewById<TextView>(R.id.btn_survey_more)?.setOnClickListener(this::onMoreClick)
    }

    /**
     * Drives the linear work bar, which is separate from the circular views set by
     * setProgressViews, and appends "%" to the formatted schedule text.
     */
    fun setWorkProgress(progress: Int) {
        getView()?.findViewById<ProgressBar>(R.id.pb_work_load)?.setProgress(progress)
        getView()?.findViewById<TextView>(R.id.tv_work_load)?.text =
                StringResUtils.getFormattedString(R.string.air_survey_work_schedule, progress) + "%"
    }

    fun updateBoardVisibility() {

        // Processing types 104 and 106 clear the fly-map dialog guards, so a later 107 can show
        // those dialogs again.
        if (device.flyMapStatus.processType == 104 || device.flyMapStatus.processType == 106) {
            flyMapFailShown = false
            uploadPhotoDialogShown = false
        }

        // B0301 takes priority over 107. Both branches return before any panel is toggled, so the
        // panels from the previous update stay as they were.
        if (device.mapServiceStatus.code == "B0301") {
            showMsFailDialog()
            return
        }

        if (device.flyMapStatus.processType == 107) {
            showFlyMapFailUploadDialog()
            return
        }

        // All nine panels are hidden first and then only those for the resolved state are shown.
        // Any state outside 0..6 gets the same panels as 0, but the work bar is not reset to 0.
        val state = MissionStateResolver.resolveMissionState()
        boardView(R.id.board_view_status)?.visibility = View.GONE
        boardView(R.id.board_view_go_home)?.visibility = View.GONE
        boardView(R.id.board_view_work_process)?.visibility = View.GONE
        boardView(R.id.board_view_result_process)?.visibility = View.GONE
        boardView(R.id.board_view_start)?.visibility = View.GONE
        boardView(R.id.board_view_more_action)?.visibility = View.GONE
        boardView(R.id.board_view_replan)?.visibility = View.GONE
        boardView(R.id.board_view_restart)?.visibility = View.GONE
        boardView(R.id.board_view_result_load_board)?.visibility = View.GONE

        when (state) {
            0 -> {
                boardView(R.id.board_view_status)?.visibility = View.VISIBLE
                boardView(R.id.board_view_start)?.visibility = View.VISIBLE
                setWorkProgress(0)
            }
            1 -> {
                boardView(R.id.board_view_work_process)?.visibility = View.VISIBLE
                boardView(R.id.board_view_more_action)?.visibility = View.VISIBLE
            }
            2 -> {
                boardView(R.id.board_view_result_process)?.visibility = View.VISIBLE
                boardView(R.id.board_view_more_action)?.visibility = View.VISIBLE
            }
            3 -> {
                boardView(R.id.board_view_result_load_board)?.visibility = View.VISIBLE
            }
            4 -> {
                boardView(R.id.board_view_status)?.visibility = View.VISIBLE
                boardView(R.id.board_view_restart)?.visibility = View.VISIBLE
            }
            5 -> {
                boardView(R.id.board_view_status)?.visibility = View.VISIBLE
                boardView(R.id.board_view_replan)?.visibility = View.VISIBLE
            }
            6 -> {
                boardView(R.id.board_view_go_home)?.visibility = View.VISIBLE
                boardView(R.id.board_view_more_action)?.visibility = View.VISIBLE
            }
            else -> {
                boardView(R.id.board_view_status)?.visibility = View.VISIBLE
                boardView(R.id.board_view_start)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns null when the view is gone or the id is absent, and the callers skip the change in
     * that case.
     */
    private fun boardView(@IdRes id: Int): View? = getView()?.findViewById(id)
}
