/*
 * Watches firmware upgrade progress on the main thread and turns stale or failed states into a
 * retry/cancel error dialog. It hands each valid update to subclasses through updateProgressState
 * and the download/install completion hooks. Events arrive through EventBus only between onStart
 * and onStop, since the fragment registers and unregisters there. A main-looper handler does two
 * jobs: it posts the response-timeout dialog (what 1), and it runs a simulated progress loop (what
 * 2) that steps a local session through its stages. onDestroyView clears that handler, so nothing
 * fires after the view is gone.
 */
package com.ralranix.agri.v4.operation.device.update.fragments

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.ralranix.support.basecompat.app.BaseDialog
import com.ralranix.support.basecompat.app.dialogs.YesNoDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.resource.ids.StringIds
import agri.update.fileinfo.FileInfo
import app.update.state.ErrorMessages.instance as ErrorMessages
import app.update.state.UpdateSession
import xnet.device.state.Acs2Status
import xnet.device.state.DeviceProgress
import xnet.device.state.XNetState
import app.update.util.FileSizeFormatter.INSTANCE as FileSizeFormatter
import app.update.util.ProgressEvent as UpgradeProgressEvent
import app.update.util.toJsonString
import app.update.util.writeLog
import app.update.xnet.model.XNetDownReply
import app.update.xnet.model.XNetInstallReply

abstract class NewUpdateProgressFragment : NewUpdateFragment() {
    /**From fragment check*/
    protected var fromCheck = false
    /**
     * Holds the last error dialog; showErrorDetail and showErrorDialog check it so only one error
     * dialog shows at a time.
     */
    private var dialog: BaseDialog? = null

    /**
     * Simulation stage: 0 waits, 1 downloads, 2 installs, any higher value pauses before returning
     * to 0.
     */
    private var stage = 0
    /**
     * In stages 0 and 3 this counts ticks; in stages 1 and 2 it is a 0..1000 progress value.
     */
    private var progress = 0

    // what 1: upgrade response timed out, what 2: simulated progress tick
    private val progressHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    // Drops any further queued timeout messages so a burst of them asks for the
                    // dialog once.
                    removeMessages(1)
                    showResponseTimeout()
                }

                2 -> {
                    // Each tick advances the simulation, then runs the same handler that real
                    // progress events use.
                    advanceProgress()
                    onUpgradeProgress(UpgradeProgressEvent)
                    // Re-posts itself every 1000 ms only while updateController's startup flag is
                    // set, so clearing that flag ends the loop.
                    if (updateController.isStartupUpgrade) {
                        sendEmptyMessageDelayed(2, 1000)
                    }
                }
            }
        }
    }

    // Session fed by the simulated progress
    private val updateController = UpdateSession().apply {
        // Gives the simulated download a fixed size of 4111000 bytes, preformatted for display.
        deviceConfig = FileInfo().apply {
            file_size = 4111000L
            file_size_format = FileSizeFormatter.format(file_size)
        }
    }

    // Steps the simulated session through waiting, download, install and pause stages
    private fun advanceProgress() {
        if (stage == 0) {
            // Session progress is reset only on the first tick of stage 0, when the counter is
            // still 0.
            if (progress <= 0) {
                updateController.resetProgress()
            }
            progress++
            if (progress > 5) {
                progress = 0
                stage++
            }
        } else if (stage == 1) {
            // At 50 per tick, download takes 20 ticks to reach 1000; the result is clamped so it
            // never passes 1000.
            progress += 50
            if (progress >= 1000) progress = 1000
            val deviceProgress = updateController.verifyState
            deviceProgress.applyProgressEvent(
                XNetDownReply().apply {
                    setProgress(this@NewUpdateProgressFragment.progress)
                    // Status 2 is sent only on the tick that reaches 1000; every earlier tick
                    // sends status 1.
                    setStatus(if (this@NewUpdateProgressFragment.progress == 1000) 2 else 1)
                })
            if (progress == 1000) {
                stage++
                progress = 0
            }
        } else if (stage == 2) {
            // Install mirrors download but goes through applyStatusEvent with an install reply,
            // again 20 ticks of 50.
            progress += 50
            if (progress >= 1000) progress = 1000
            val deviceProgress = updateController.verifyState
            deviceProgress.applyStatusEvent(
                XNetInstallReply().apply {
                    setProgress(this@NewUpdateProgressFragment.progress)
                    setStatus(if (this@NewUpdateProgressFragment.progress >= 1000) 2 else 1)
                })
            if (progress >= 1000) {
                progress = 0
                stage++
            }
        } else {
            // After install, a pause of six ticks returns to stage 0, whose first tick resets
            // session progress and restarts the loop.
            progress++
            if (progress > 5) {
                progress = 0
                stage = 0
            }
        }
    }

    protected abstract fun updateProgressState(
        session: UpdateSession,
        deviceProgress: DeviceProgress,
        xNetState: XNetState,
        acs2State: Acs2Status,
        fileInfo: FileInfo
    )

    private fun showErrorDetail(session: UpdateSession, deviceProgress: DeviceProgress) {
        // Shows nothing while a dialog is already visible.
        if (dialog?.isVisible == true) return
        // ACS2 sessions look the message up from the error code; otherwise the text depends on the
        // phase: transfer, verify (3006 selects the timeout text) or a generic failure.
        if (session.isAcs2) {
            showErrorDialog(ErrorMessages.getErrorMessage(device.verifyState.errorCode))
        } else {
            if (deviceProgress.isTransferring) {
                showErrorDialog(
                    uiHelper.getFormattedString(
                        StringIds.device_update_fw_download_fail_detail, device.verifyState.errorCode
                    )
                )
            } else if (deviceProgress.isVerifying) {
                if (deviceProgress.errorCode == 3006) {
                    showErrorDialog(
                        uiHelper.getFormattedString(
                            StringIds.device_update_fw_install_timeout_detail,
                            ErrorMessages.getDeviceDisplayName(device.verifyState.name)
                        )
                    )
                } else showErrorDialog(
                    uiHelper.getFormattedString(
                        StringIds.device_update_fw_install_fail_detail,
                        ErrorMessages.getDeviceDisplayName(device.verifyState.name),
                        device.verifyState.errorCode
                    )
                )
            } else showErrorDialog(uiHelper.getString(StringIds.device_update_fw_all_fail))
        }
    }

    protected abstract fun startDownload()
    protected abstract fun onDownloadComplete()
    protected abstract fun onInstallComplete()
    /**
     * Default retry clears verify state and sets the startup flag again, which lets
     * onUpgradeProgress process events once more.
     */
    open fun resetUpdate() {
        device.verifyState.reset()
        device.setStartupUpgrade(true)
    }

    private fun showResponseTimeout() {
        showErrorDialog(uiHelper.getString(StringIds.device_update_fw_upgrade_resp_timeout))
    }

    protected fun showErrorDialog(error: String) {
        // Skipped when the fragment is gone or a dialog is already showing.
        if (isFragmentGone()) return
        if (dialog?.dialog?.isShowing == true) return
        dialog = YesNoDialog()
            .setTitle(uiHelper.getString(StringIds.device_update_fw_all_fail))
            .setMessage(error)
            .setYesText(uiHelper.getString(StringIds.device_update_fw_all_retry))
            .setNoText(uiHelper.getString(StringIds.device_update_fw_all_cancel))
            .setYesListener {
                // Retry dismisses the dialog, shows the idle state, then calls resetUpdate; Cancel
                // only dismisses and shows idle.
                it.dismiss()
                showIdleState(true)
                resetUpdate()
            }
            .setNoListener {
                it.dismiss()
                showIdleState(true)
            }
        dialog?.show(childFragmentManager)
        // Dismisses the host's alert once the error dialog is up.
        hostActivity?.dismissAlert()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Falls back to false when there are no arguments or the key is missing.
        fromCheck = arguments?.getBoolean("fromCheck", false) ?: false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes pending timeout and tick messages so neither runs against a destroyed view.
        progressHandler.removeCallbacksAndMessages(null)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop; events are only received while the fragment is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onUpgradeProgress(@Suppress("UNUSED_PARAMETER") event: UpgradeProgressEvent) {
        if (isFragmentGone()) return
        // Events are ignored once the startup flag is cleared, for example after an error.
        if (!device.isStartupUpgrade) return
        val session = device
        val xNetState = session.transferState
        val acs2State = session.updateTask
        val fileInfo = session.deviceConfig
        val deviceProgress = session.verifyState
        writeLog(this, "onEventProgress: " + deviceProgress.toJsonString())
        // A timeout is queued only when the verify state and the path-specific state (ACS2 task or
        // transfer) both report dirty for 90000 ms; any other result cancels a pending timeout.
        if (deviceProgress.isDirty(90000L)) {
            if (session.isAcs2 && acs2State.isDirty(90000L)) {
                progressHandler.sendEmptyMessage(1)
            } else if (!session.isAcs2 && xNetState.isDirty(90000L)) progressHandler.sendEmptyMessage(1)
            else progressHandler.removeMessages(1)
        } else {
            progressHandler.removeMessages(1)
        }
        // A non-idle session counts as failed when it is finished, or when the ACS2 task finished
        // or the transfer raised a system alert with progress newer than that state.
        if (!deviceProgress.isIdle && (deviceProgress.isFinished
                        || (acs2State.isFinished && session.isAcs2 && deviceProgress.isNewerThan(
                    acs2State
                ))
                        || (xNetState.isSysStatusAlert && !session.isAcs2 && deviceProgress.isNewerThan(
                    xNetState
                )))
        ) {
            writeLog(this, "startupgrade = from progress error")
            // Clearing the flag stops further event handling until resetUpdate sets it again.
            device.setStartupUpgrade(false)
            showErrorDetail(session, deviceProgress)
            return
        }
        // Subclasses update their display before any completion hook runs.
        updateProgressState(session, deviceProgress, xNetState, acs2State, fileInfo)

        // ACS2 completion needs both the phase and task status 3 or 5; other sessions use the done
        // flags. Because of the else-if, at most one hook fires per event.
        if (session.isAcs2) {
            if (deviceProgress.isTransferring && acs2State.isStatus3) {
                onDownloadComplete()
            } else if (deviceProgress.isVerifying && acs2State.isStatus5) {
                onInstallComplete()
            }
        } else {
            if (deviceProgress.isTransferDone) {
                onDownloadComplete()
            } else if (deviceProgress.isVerifyDone) {
                onInstallComplete()
            }
        }
    }
}
