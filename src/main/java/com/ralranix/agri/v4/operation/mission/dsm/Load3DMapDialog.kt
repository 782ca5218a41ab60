/*
 * Shows a dialog that deploys a 3D map to a UAV in a background progress task, moves a progress
 * bar as the deploy reports progress, and reports success or error through callbacks the caller
 * sets. load3DMap builds a MissionDeployContext from the device and the module chosen by
 * resolveModule, then runs a NavMissionDeployer. The deployer is kept in task so that cancelling
 * can reach it. The cancel button first sends a NavCancelTask to the device, and only when that
 * succeeds are the local tasks cancelled and the dialog closed. If the cancel fails, the user can
 * retry the same cancel flow or quit.
 */
package com.ralranix.agri.v4.operation.mission.dsm

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import com.ralranix.agri.operation.R
import app.device.model.Uav
import app.mission.path.Mission2 as MissionPlan
import f.n.b.c.d.s.deploy.MissionDeployContext
import app.dsm.task.CancellableTask
import app.dsm.task.NavCancelTask
import app.operation.geometry.StringResProvider
import app.task.BackgroundTask
import app.task.Tasks
import app.ui.helper.runIfAlive
import app.basecompat.dialog.DialogFactory2.INSTANCE as DialogFactory2
import com.ralranix.agri.v4.operation.mission.dsm.deploy.NavMissionDeployer
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.support.basecompat.app.BaseDialog

class Load3DMapDialog : BaseDialog() {
    var device: Uav? = null
    var onSuccess: (() -> Unit)? = null
    var onError: ((Throwable) -> Unit)? = null
    /**
     * Invoked from onDestroyView, so it runs whenever the view is torn down, whether after
     * success, error or cancel.
     */
    var onDismiss: (() -> Unit)? = null


    /**
     * Stays null until the progress task has built the deployer, so a cancel before that point has
     * no deployer to stop.
     */
    private var task: CancellableTask? = null
    /**
     * Becomes non-null once load3DMap has run, and onStart checks it so that a restart does not
     * launch a second deploy.
     */
    private var progress: BackgroundTask<Int, Int>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_dialog_3d_map_loading)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this.view?.findViewById<View>(R.id.btn_alert_cancel) as Button).setOnClickListener { btnCancel() }
    }

    /**
     * Runs on every start, but a deploy task is only started when none has been started yet,
     * so the stored task and progress handles stay valid.
     */
    override fun onStart() {
        super.onStart()
        if (progress == null) load3DMap()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDismiss?.invoke()
    }

    fun load3DMap() {
        progress = Tasks.createProgressTask<Int, Int> {
            // A missing device fails the task with code 10902, which reaches the onError handler
            // below.
            val uav = device ?: throw MissionException(
                10902,
                StringResProvider.getString(R.string.operation_no_found_deivce)
            )
            val module = resolveModule(uav)
            val context = MissionDeployContext(uav, module)
            // Each progress value the deployer reports is republished to the onProgress handler,
            // and the callback's second argument is ignored.
            val deployer = NavMissionDeployer(context) { requested, _ ->
                it.publishProgress(requested)
            }
            // Stored before execute2 blocks, so onCancel and the cancel flow can stop a deploy
            // that is still running.
            task = deployer
            deployer.execute2()
            // The result value itself is unused, because onResult only reacts to the task
            // finishing.
            1
        }.start()
            .onProgress(
                {
                    // Progress can arrive after the dialog is detached, and then the view lookup
                    // would be null and the cast would fail.
                    if (!isAdded) return@onProgress
                    (view?.findViewById<View>(R.id.pb_3d_load_progress) as ProgressBar).progress =
                        it
                },
            ).onError(
                {
                    runIfAlive {
                        onError?.invoke(it)
                        // The caller is notified before the dialog closes, so onError runs ahead
                        // of onDismiss.
                        dismiss()
                        it.printStackTrace()
                    }
                }
            ).onResult(
                {
                    runIfAlive {
                        onSuccess?.invoke()
                        getKit().showLongToast(StringResProvider.getString(R.string.operation_load_map_success))
                        dismiss()
                    }
                }
            ).onCancel(
                {
                    // Forwards a cancel of the progress task to the stored deployer, if one has
                    // been stored.
                    task?.cancel()
                }
            )
    }

    fun btnCancel() {
        LoadingDialog().apply {
            setMessage(StringResProvider.getString(R.string.operation_canceling))
            show(this@Load3DMapDialog.parentFragmentManager)
        }.let { loadDialog ->
            Tasks.createSingleTask {
                val uav = device ?: throw MissionException(
                    10902,
                    StringResProvider.getString(R.string.operation_device_error)
                )
                val module = resolveModule(uav)
                val context = MissionDeployContext(uav, module)
                // Resolves the device and module the same way as the deploy, so a missing device
                // or module throws here and lands in the error action.
                NavCancelTask(context, { _, _ -> }).execute2()
            }.start()
                .setSuccessAction {
                    runIfAlive {
                        if (loadDialog.isAdded) {
                            loadDialog.dismiss()
                        }
                        // Local tasks are stopped only after the device has confirmed the cancel.
                        task?.cancel()
                        progress?.cancel()
                        dismiss()
                    }
                }
                .setErrorAction { val it = this
                    // The loading dialog is closed before the isAdded check, so it does not stay
                    // up when this dialog is already gone.
                    if (loadDialog.isAdded) {
                        loadDialog.dismiss()
                    }
                    if (!isAdded) return@setErrorAction
                    getKit().showShortToast(StringResProvider.getString(R.string.operation_cancel_fail_) + (it.message))

                    DialogFactory2
                        .createConfirmDialog(it.message.toString())
                        .setTitle(StringResProvider.getString(R.string.operation_op_fail))
                        .setIconResId(0)
                        .setNoText(StringResProvider.getString(R.string.operation_quit))
                        .setYesText(StringResProvider.getString(R.string.operation_retry))
                        .setNoListener { confirmDialog ->
                            confirmDialog.dismiss()
                            // Quitting stops the local tasks even though the device cancel failed,
                            // and the dismiss is skipped if the dialog is detached.
                            task?.cancel()
                            progress?.cancel()
                            if (!isAdded) return@setNoListener

                            this@Load3DMapDialog.dismiss()
                        }
                        .setYesListener { confirmDialog ->
                            confirmDialog.dismiss()
                            // Retrying reruns the whole cancel flow, which shows a new loading
                            // dialog.
                            btnCancel()
                        }
                        .show(parentFragmentManager)
                }

        }

    }


    // Takes the module from the active session if there is one, otherwise from the mission status.
    private fun resolveModule(uav: Uav): MissionPlan {
        val session = uav.session
        // When a session exists, its startState must be a MissionPlan, and any other state throws
        // without falling back to the mission status route.
        return if (session != null) {
            when (val state = session.startState) {
                is MissionPlan -> state
                else -> null
            } ?: throw MissionException(
                10902,
                StringResProvider.getString(R.string.operation_missing_module)
            )
        } else {
            uav.missionStatus.route
                ?: throw MissionException(
                    10902,
                    StringResProvider.getString(R.string.operation_missing_module)
                )

        }
    }
}
