/*
 * Runs a mission launch for one UAV and mission plan in a full-screen dialog and shows each stage
 * as a child fragment. On resume it builds a MissionLauncher and wires three callbacks. Progress
 * events go through updateProgress to showFragment. A result runs the optional launch callback and
 * dismisses the dialog. An error goes to handleLaunchError, which either opens a separate dialog
 * or shows a failure fragment here. The uav and task fields must be assigned before the dialog
 * resumes. The cancel button and onDestroy stop a launcher that is still running.
 */
package com.ralranix.agri.v4.operation.mission.launcher

import android.os.Bundle
import android.view.View
import android.widget.Button
import app.resource.DrawableIds
import app.resource.DrawableRes2
import app.resource.StringResources
import app.resource.ViewIds
import app.device.model.Uav
import app.mission.path.Mission2 as MissionPlan
import app.mission.status.progress.CheckSalfProgress
import app.mission.status.progress.EmptyProgress
import app.mission.status.progress.SalfOverProgress
import app.mission.status.progress.StartCountdownProgress
import app.operation.geometry.StringResProvider
import app.config.TrafficPurchaseHelper.INSTANCE as TrafficPurchaseHelper
import com.ralranix.tencent.sdk.WxApiHolder
import app.ui.helper.runIfAlive
import app.util5.Logger
import app.basecompat.dialog.DialogFactory2.instance as DialogFactory2
import com.ralranix.agri.operation.R
import com.tencent.bugly.crashreport.CrashReport
import com.ralranix.agri.v4.operation.mission.launcher.exception.ExpiredTrafficDataException
import com.ralranix.agri.v4.operation.mission.launcher.exception.LowTrafficDataException
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException
import com.ralranix.agri.v4.operation.mission.launcher.exception.NoFlyAreaException
import com.ralranix.agri.v4.operation.mission.launcher.exception.NotEnoughTrafficDataException
import com.ralranix.agri.v4.operation.mission.launcher.progress.DownCountFragment
import com.ralranix.agri.v4.operation.mission.launcher.progress.MessageFragment
import com.ralranix.agri.v4.operation.mission.launcher.progress.RouteLaunchFailFragment
import com.ralranix.agri.v4.operation.mission.launcher.progress.UploadingFragment
import com.ralranix.support.basecompat.app.BaseDialog
import com.ralranix.support.basecompat.app.BaseFragment
import com.ralranix.support.basecompat.kit.AppKit

/**
 * 任务启动进度对话框
 */
class MissionLaunchProgressDialog : BaseDialog() {
    /**
     * Read when the launcher is built and again by the traffic purchase and traffic-status actions
     * in handleLaunchError, so it must be set before onResume.
     */
    lateinit var uav: Uav
    /**
     * Null until the first onResume; it is kept so that onDestroy and cancelLaunch can cancel the
     * launch in progress.
     */
    private var launcher: MissionLauncher? = null
    /**
     * Set through setOnLaunchCallback and invoked only from the result handler, never after an
     * error or a cancel.
     */
    private var callback: (() -> Unit)? = null
    lateinit var task: MissionPlan

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_dialog_launch_progress)
        setFullScreen()
    }

    override fun onResume() {
        super.onResume()
        // A new launcher is built and started on resume unless an earlier one is still running.
        if (launcher?.isRunning == true) return
        // A launcher that has finished or failed is replaced, so resuming a dialog still showing a
        // failure fragment starts a fresh launch with the same uav and task.
        launcher = MissionLauncher(uav, task)
        // The UI work in each handler is wrapped in runIfAlive, and the chain uses safe calls, so
        // start() runs on the launcher just assigned.
        launcher?.onProgress { progress: MissionLauncher.Progress ->
            runIfAlive {
                updateProgress(progress)
                Logger.instance.logLongDebug("MissionLauncher", "进度:" + progress.event.message)
            }
        }?.onResult {
            // 有结果后，如果有回调执行回调
            runIfAlive {
                callback?.invoke()
                dismiss()
            }
        }?.onError {
            // An error that arrives after the dialog is detached is dropped without a crash report
            // or any UI.
            if (isAdded.not()) return@onError
            CrashReport.postCatchedException(it)
            runIfAlive {
                // The generic route-fail message is logged through kit after every error branch,
                // including those that open their own dialog.
                handleLaunchError(it)
                val msg = StringResProvider.getString(StringResources.operation_route_fail)
                kit.logMessage(msg)
            }


        }?.start()

    }

    override fun onDestroy() {
        // Only a running launcher is cancelled; a finished or failed one is left as is.
        if (launcher?.isRunning == true) {
            launcher?.cancel()
        }
        super.onDestroy()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Colour value 0 is fully transparent, so only the layout's own content draws over
        // whatever lies behind the dialog.
        view.setBackgroundColor(0)
        (this.view?.findViewById<View>(ViewIds.btn_launch_progress_cancel) as Button)
            .setOnClickListener {
                cancelLaunch()
            }
    }

    fun setOnLaunchCallback(callback: () -> Unit) {
        this.callback = callback
    }

    /**
     * The fragment's class simple name is used as the tag, and replace swaps out whatever fragment
     * is in the container, so only the newest stage is visible.
     */
    private fun showFragment(fragment: BaseFragment) {
        val tag = fragment.javaClass.simpleName
        childFragmentManager.beginTransaction()
            .replace(ViewIds.vg_launch_progress_content, fragment, tag)
            .commit()
    }

    /**
     * Each event type gets a new fragment. An event of any other type is ignored and leaves the
     * current fragment on screen.
     */
    private fun updateProgress(progress: MissionLauncher.Progress) {
        val event = progress.event
        if (event is CheckSalfProgress) {
            val progressFragment = DownCountFragment()
            val curProgress = event.progress
            val msg = event.message
            // Logging only at progress 0 records each stage once, however many progress events
            // follow.
            if (curProgress == 0) {
                kit.logMessage(msg)
            }
            progressFragment.message = msg
            progressFragment.progress = curProgress
            showFragment(progressFragment)
        } else if (event is SalfOverProgress) { // 安全检测完成
            val msgFragment = MessageFragment()
            msgFragment.iconRes = DrawableIds.operation_ic_checked1
            msgFragment.message = event.message
            showFragment(msgFragment)
        } else if (event is EmptyProgress) { // 发送航线进度0~100
            val measureFragment = UploadingFragment()
            val curProgress = event.progress
            if (curProgress == 0) {
                val msg = StringResProvider.getString(StringResources.operation_uploading_air_lines)
                kit.logMessage(msg)
            }
            measureFragment.progress = curProgress
            // For example, progress 45 gives the uploading text followed by " 45%".
            measureFragment.message =
                StringResProvider.getString(StringResources.operation_uploading_air_lines) + " " + curProgress + "%"
            showFragment(measureFragment)
        } else if (event is StartCountdownProgress) {
            val progressFragment = DownCountFragment()
            val curProgress = event.progress
            val msg = event.message
            // The countdown runs from progress 0 to 3, shown as seconds left. Progress 1 gives
            // cntTime 2, so "2" is shown on a bar at 1 of 3. Progress 0 logs "3" plus the seconds
            // text, and progress 3 logs the ready-to-work text.
            var cntTime = 3 - curProgress
            if (curProgress == 0) {
                val msgStr = (cntTime.toString() + StringResProvider.getString(StringResources.operation_start_x_seconds))
                kit.logMessage(msgStr)
            }
            if (curProgress == 3) {
                kit.logMessage(StringResProvider.getString(StringResources.operation_ready_start_work))
            }
            progressFragment.message = msg
            progressFragment.progress = curProgress
            progressFragment.maxProgress = 3
            progressFragment.progressText = cntTime.toString()
            showFragment(progressFragment)
        }
    }

    /**
     * Dismissal and cancellation are checked separately, so a running launcher is cancelled even
     * when the dialog is no longer added.
     */
    private fun cancelLaunch() {
        if (isAdded) {
            dismiss()
        }
        if (launcher != null && launcher!!.isRunning) {
            launcher?.cancel()

            Logger.instance.logLongDebug("DBG", "进度:任务取消")
        }
    }

    /**
     * The is-checks run top down and the first match wins. The no-fly and three traffic branches
     * show a dialog on the parent manager and then dismiss this one. MissionException and any
     * other error keep this dialog open with a failure fragment.
     */
    private fun handleLaunchError(error: Throwable?) {
        if (error is NoFlyAreaException) {
            val wxApi = WxApiHolder.get(AppKit.instance.context)
            // With the app present, the user is offered a confirm dialog whose yes button opens a
            // mini-program page. Otherwise a warning with a QR-code icon is shown instead.
            if (wxApi.isInstalled()) {
                val dialog = DialogFactory2
                    .createConfirmDialog(StringResProvider.getString(StringResources.operation_no_fly_area_apply_msg) )
                    .setTitle(StringResProvider.getString(StringResources.operation_no_fly_area_apply_title))
                    .setYesText(StringResProvider.getString(StringResources.operation_edit_apply))
                    .setNoText(StringResProvider.getString(StringResources.operation_close))
                    .setIconResId(0)
                    .setNoListener {
                        if (it.isAdded) it.dismiss()
                    }
                    .setYesListener {
                        wxApi.launchMiniProgram("MINI_PROGRAM_ID", "penalty-zone/list")
                        it.dismiss()
                    }
                // Shown on parentFragmentManager so that the dismiss below does not take this
                // dialog away with it.
                dialog.show(parentFragmentManager)
            } else {
                DialogFactory2
                    .createWarningDialog("")
                    .withTitle(StringResProvider.getString(StringResources.operation_no_found_wechat))
                    .withIconResId(DrawableRes2.operation_ic_xa_service_miniprogress_qr_code)
                    .withOkText(StringResProvider.getString(StringResources.operation_i_know))
                    .withCallback { dialog ->
                        if (dialog.isAdded) dialog.dismiss()
                    }
                    .show(parentFragmentManager)
            }
            dismiss()
        } else if (error is LowTrafficDataException) {
            val dialog = DialogFactory2
                .createConfirmDialog( StringResProvider.getString(StringResources.operation_low_traffic_msg))
                .setTitle(StringResProvider.getString(StringResources.operation_low_traffic_title))
                .setNoText(StringResProvider.getString(StringResources.operation_resume_work))
                .setYesText(StringResProvider.getString(StringResources.operation_buy_now))
                .setIconResId(0)
                .setNoListener {
                    it.dismiss()
                    // Only the low-traffic "resume work" choice marks the UAV's traffic status as
                    // updated; the expired and not-enough branches just close.
                    uav.trafficStatus.markUpdated()

                }
                .setYesListener {
                    // requireContext() runs when the button is pressed. It throws if this dialog
                    // has already been detached by then, and the dismiss below starts that
                    // detachment.
                    TrafficPurchaseHelper.openTrafficBuy(requireContext(), uav.id, uav.name)
                    it.dismiss()

                }
            dialog.show(parentFragmentManager)
            dismiss()
        } else if (error is ExpiredTrafficDataException) {
            val dialog = DialogFactory2
                .createConfirmDialog( StringResProvider.getString(StringResources.operation_expired_traffic_msg) )
                .setTitle(StringResProvider.getString(StringResources.operation_operation_expired_traffic_title))
                .setNoText(StringResProvider.getString(StringResources.operation_pause_work))
                .setYesText(StringResProvider.getString(StringResources.operation_buy_now))
                .setIconResId(0)
                .setNoListener {
                    it.dismiss()
                }
                .setYesListener {
                    TrafficPurchaseHelper.openTrafficBuy(requireContext(), uav.id, uav.name)
                    it.dismiss()

                }
            dialog.show(parentFragmentManager)
            dismiss()
        } else if (error is NotEnoughTrafficDataException) {
            val dialog = DialogFactory2
                .createConfirmDialog(StringResProvider.getString(StringResources.operation_notenough_traffic))
                .setTitle(StringResProvider.getString(StringResources.operation_notenough_traffic_title))
                .setNoText(StringResProvider.getString(StringResources.operation_pause_work))
                .setYesText(StringResProvider.getString(StringResources.operation_buy_now))
                .setIconResId(0)
                .setNoListener {
                    it.dismiss()
                }
                .setYesListener {
                    TrafficPurchaseHelper.openTrafficBuy(requireContext(), uav.id, uav.name)
                    it.dismiss()

                }
            dialog.show(parentFragmentManager)
            dismiss()
        } else if (error is MissionException) {
            val msgFragment = RouteLaunchFailFragment()
            // The message reads as the route-fail text, the code in parentheses, a line break, a
            // space and then the exception message.
            msgFragment.message = StringResProvider.getString(StringResources.operation_route_fail) + "(" + error.code + ")\n" + " " + error.message
            showFragment(msgFragment)
            Logger.instance.logLongDebug("MissionLauncher", StringResProvider.getString(StringResources.operation_route_fail) + " code:" + error.code + " message:" + error.message)
        } else {
            val msgFragment = RouteLaunchFailFragment()
            // Any other error type has no code to show, so only the generic text appears and the
            // error itself goes to the debug log.
            msgFragment.message = StringResProvider.getString(StringResources.operation_route_fail)
            showFragment(msgFragment)
            Logger.instance.logLongDebug("MissionLauncher", StringResProvider.getString(StringResources.operation_route_fail) + ":" + error)
        }
    }

}
