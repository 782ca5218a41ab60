/*
 * Runs a MissionRestorer for the given uav inside a full-screen dialog and swaps child fragments
 * to show each step. onResume builds and starts the restorer unless one is still running, and
 * routes its progress, result and error hooks back into this dialog. showProgress turns each
 * progress event into a countdown or message fragment. onMissionRestoreError either opens a
 * traffic or relocation confirm dialog and closes this one, or shows a failure fragment in place.
 * The uav must be set before the dialog resumes, and the callback given to setCallback runs only
 * on success.
 */
package com.ralranix.agri.v4.operation.mission.launcher

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.ralranix.agri.operation.R
import app.device.model.Uav
import app.mission.status.progress.CheckSalfProgress
import app.mission.status.progress.SalfOverProgress
import app.mission.status.progress.StartCountdownProgress
import app.config.TrafficPurchaseHelper.INSTANCE as TrafficPurchaseHelper
import app.operation.geometry.StringResProvider
import app.basecompat.dialog.DialogFactory2
import app.util5.Logger.instance as Logger
import app.ui.helper.runIfAlive
import com.tencent.bugly.crashreport.CrashReport
import com.ralranix.agri.v4.operation.mission.launcher.exception.ExpiredTrafficDataException
import com.ralranix.agri.v4.operation.mission.launcher.exception.LowTrafficDataException
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException
import com.ralranix.agri.v4.operation.mission.launcher.exception.NotEnoughTrafficDataException
import com.ralranix.agri.v4.operation.mission.launcher.exception.UavMovedException
import com.ralranix.agri.v4.operation.mission.launcher.progress.DownCountFragment
import com.ralranix.agri.v4.operation.mission.launcher.progress.MessageFragment
import com.ralranix.agri.v4.operation.mission.launcher.progress.RouteLaunchFailFragment
import com.ralranix.agri.v4.operation.mission.option.MissionOutInPathOptionDialog
import com.ralranix.support.basecompat.app.BaseDialog
import com.ralranix.support.basecompat.app.BaseFragment

/**
 * 启动过程中显示的进度面板
 */
class MissionRestorerProgressDialog : BaseDialog() {

    /**
     * Must be assigned before onResume runs, or the lateinit read while building the restorer
     * throws.
     */
    lateinit var uav: Uav

    /**
     * Kept across resumes so a running restore is reused rather than restarted, and so cancelTask
     * can stop it.
     */
    private var restorer: MissionRestorer? = null

    /**
     * Invoked only from the restorer's result hook, just before the dialog dismisses; null means
     * nothing extra runs.
     */
    private var callback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_dialog_restorer_progress)
        setFullScreen()
    }

    override fun onResume() {
        super.onResume()

        // A resume while the stored restorer is still running keeps it. Otherwise a new restorer
        // is built, started and stored.
        if (this.restorer?.isRunning == true) {
            return
        }
        val restorer = MissionRestorer(uav)
        this.restorer = restorer

        // All three hooks are attached to the stored restorer in one chain, and start is the last
        // call in that chain.
        this.restorer?.onProgress {
            // UI work goes through runIfAlive because the hooks may fire after the dialog is gone.
            this.runIfAlive {
                showProgress(it)

                Logger.logLongDebug("MissionLauncher", "进度:${it.event.message}")
            }
        }?.onResult { res ->
            this.runIfAlive {
                // The result value is not read; success only runs the callback and closes the
                // dialog.
                callback?.invoke()
                dismiss()
            }
        }?.onError {
            // The error is reported to the crash service before the lifecycle check, so it is
            // recorded even when the dialog can no longer show it.
            CrashReport.postCatchedException(it)

            this.runIfAlive {
                onMissionRestoreError(it)

                kit.logMessage(StringResProvider.getString(R.string.operation_route_resume_fail))
            }
        }?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The root view is made transparent so that only the laid-out panel shows over the screen.
        view.setBackgroundColor(Color.TRANSPARENT)

        (this.view?.findViewById<View>(R.id.btn_restore_progress_cancel) as Button).setOnClickListener {
            cancelTask()
        }
    }

    fun showFragment(fragment: BaseFragment) {
        // The class simple name is used as the tag, so each replace leaves a single fragment in
        // the container, and fragments of the same class share a tag.
        val tag = fragment.javaClass.simpleName
        childFragmentManager.beginTransaction()
                .replace(R.id.vg_launch_progress_content, fragment, tag)
                .commit()
    }

    /**
     * Dismisses only while attached, then cancels only a restorer that is still running, so a
     * second call or a call after the restore finished does nothing to the restorer.
     */
    fun cancelTask() {
        if (isAdded) {
            dismiss()
        }
        val r = restorer
        if (r != null && r.isRunning) {
            restorer?.cancel()
            Logger.logLongDebug("ABC", "进度:任务取消")
        }
    }

    /**
     * Traffic and relocation errors each open a confirm dialog on the parent manager and dismiss
     * this one; any other MissionException or throwable keeps the dialog open and shows a failure
     * fragment instead.
     */
    fun onMissionRestoreError(e: Throwable) {
        if (e is LowTrafficDataException) {
            // 流量不足
            DialogFactory2.instance.createConfirmDialog(StringResProvider.getString(R.string.operation_low_traffic_msg))
                    .setTitle(StringResProvider.getString(R.string.operation_low_traffic_title))
                    .setNoText(StringResProvider.getString(R.string.operation_resume_work))
                    .setYesText(StringResProvider.getString(R.string.operation_buy_now))
                    .setIconResId(0)
                    .setNoListener {
                        it.dismiss()
                        // Only the low-traffic path marks the traffic status as updated when the
                        // user chooses to carry on.
                        uav.trafficStatus.markUpdated()
                    }
                    .setYesListener {
                        TrafficPurchaseHelper.openTrafficBuy(requireContext(), uav.id, uav.name)
                        it.dismiss()
                    }
                    .show(parentFragmentManager)
            dismiss()
        } else if (e is ExpiredTrafficDataException) {
            // 流量过期
            DialogFactory2.instance.createConfirmDialog(StringResProvider.getString(R.string.operation_expired_traffic_msg))
                    .setTitle(StringResProvider.getString(R.string.operation_operation_expired_traffic_title))
                    .setNoText(StringResProvider.getString(R.string.operation_pause_work))
                    .setYesText(StringResProvider.getString(R.string.operation_buy_now))
                    .setIconResId(0)
                    .setNoListener {
                        it.dismiss()
                    }
                    .setYesListener {
                        TrafficPurchaseHelper.openTrafficBuy(requireContext(), uav.id, uav.name)
                        it.dismiss()
                    }
                    .show(parentFragmentManager)
            dismiss()
        } else if (e is NotEnoughTrafficDataException) {
            // 剩余流量不足
            DialogFactory2.instance.createConfirmDialog(StringResProvider.getString(R.string.operation_notenough_traffic))
                    .setTitle(StringResProvider.getString(R.string.operation_notenough_traffic_title))
                    .setNoText(StringResProvider.getString(R.string.operation_pause_work))
                    .setYesText(StringResProvider.getString(R.string.operation_buy_now)).setIconResId(0)
                    .setNoListener {
                        it.dismiss()
                    }
                    .setYesListener {
                        TrafficPurchaseHelper.openTrafficBuy(requireContext(), uav.id, uav.name)
                        it.dismiss()
                    }
                    .show(parentFragmentManager)
            dismiss()
        } else if (e is UavMovedException) {
            // 飞机移动到新的位置
            DialogFactory2.instance.createConfirmDialog(StringResProvider.getString(R.string.operation_device_move_update_go_out))
                    .setTitle(StringResProvider.getString(R.string.operation_work_error))
                    .setNoText(StringResProvider.getString(R.string.operation_pause_work))
                    .setYesText(StringResProvider.getString(R.string.operation_update_route))
                    .setIconResId(0)
                    .setNoListener {
                        it.dismiss()
                    }
                    .setYesListener {
                        // Route update hands the same uav to a new option dialog on the confirm
                        // dialog's own parent manager, because this dialog was already dismissed
                        // when the confirm dialog was shown.
                        MissionOutInPathOptionDialog().apply {
                            this.uav = this@MissionRestorerProgressDialog.uav
                        }.show(it.parentFragmentManager)
                        it.dismiss()
                    }
                    .show(parentFragmentManager)
            dismiss()
        } else if (e is MissionException) {
            RouteLaunchFailFragment().apply {
                // For example, code 5 and message "timeout" give the resume-fail text followed by
                // "(5)", a newline and " timeout".
                message = StringResProvider.getString(R.string.operation_route_resume_fail) + "(${e.code})\n ${e.message}"
            }.also {
                showFragment(it)
            }

            Logger.logLongDebug("MissionLauncher", StringResProvider.getString(R.string.operation_route_resume_fail) + " code:${e.code} message:${e.message}")
        } else {
            // Any other throwable shows only the bare failure text, and its details go to the log.
            RouteLaunchFailFragment().apply {
                message = StringResProvider.getString(R.string.operation_route_resume_fail)
            }.also {
                showFragment(it)
            }

            Logger.logLongDebug("MissionLauncher", StringResProvider.getString(R.string.operation_route_resume_fail) + ":$e")
        }
    }

    /**
     * Events of other types are ignored; each handled event builds a fresh fragment that replaces
     * the previous one.
     */
    fun showProgress(progress: MissionLauncher.Progress) {
        val event = progress.event
        if (event is CheckSalfProgress) {
            DownCountFragment().apply {
                val value = event.progress
                val msg = event.message
                // The message goes to the kit log only at progress 0, so a check is logged once
                // rather than on every tick.
                if (value == 0) {
                    this@MissionRestorerProgressDialog.kit.logMessage(msg)
                }
                this.message = msg
                this.progress = value
            }.also {
                showFragment(it)
            }
        } else if (event is SalfOverProgress) {
            MessageFragment().apply {
                iconRes = R.drawable.operation_ic_checked1
                message = event.message
            }.also {
                showFragment(it)
            }
        } else if (event is StartCountdownProgress) {
            DownCountFragment().apply {
                val value = event.progress
                val msg = event.message
                // The start countdown runs from 0 to 3; for example, progress 1 gives time 2,
                // shown as "2" with the bar at 1 of 3.
                val time = 3 - value

                // At progress 0 the log gets "3" plus the start-in-seconds text, and at progress 3
                // it gets the ready-to-work text instead.
                if (value == 0) {
                    this@MissionRestorerProgressDialog.kit.logMessage("$time${StringResProvider.getString(R.string.operation_start_x_seconds)}")
                }
                if(value == 3){
                    this@MissionRestorerProgressDialog.kit.logMessage("${StringResProvider.getString(R.string.operation_ready_start_work)}")
                }
                this.message = msg
                this.progress = value
                this.maxProgress = 3
                this.progressText = time.toString()
            }.also {
                showFragment(it)
            }
        }
    }

    fun setCallback(callback: () -> Unit) {
        // Replaces any earlier callback, so only the last one set runs on success.
        this.callback = callback
    }

}
