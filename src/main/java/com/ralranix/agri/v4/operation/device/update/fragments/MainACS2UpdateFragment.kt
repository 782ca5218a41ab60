/*
 * Runs an ACS2 device update as a chain of background tasks: check the battery, send the download
 * request, poll the device state once, then send the install request when the download completes.
 * The last step picks a result screen. The volatile `upgrading` flag stops a second task from
 * starting while one runs. Each entry point sets it before creating a task, and both the success
 * and error actions clear it. Progress callbacks turn device progress into a percent and a byte
 * count for the display. `logPackage` sets `needsReboot`, which later picks between the reboot
 * screen and the finished screen.
 */
package com.ralranix.agri.v4.operation.device.update.fragments

import android.view.View
import android.widget.TextView
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.operation.device.update.session.sendSync
import app.update.xnet.model.XNetDownRequest
import app.update.xnet.model.XNetInstallRequest
import app.update.prefs.UpdateFlags.instance as UpdateFlags
import com.ralranix.agri.v4.operation.device.update.device.model.AppBean
import com.ralranix.agri.v4.operation.device.update.exception.DeviceAuthFailException
import com.ralranix.agri.v4.operation.device.update.exception.UpdateException
import agri.update.fileinfo.FileInfo
import com.ralranix.agri.v4.operation.device.update.fragments.result.RebootAcs2Fragment
import com.ralranix.agri.v4.operation.device.update.fragments.result.UpdatedOverFragment
import com.ralranix.agri.v4.operation.device.update.session.SessionManager
import com.ralranix.agri.v4.operation.device.update.session.UpdateCommandManager
import app.update.state.UpdateSession
import xnet.device.state.Acs2Status
import xnet.device.state.DeviceProgress
import xnet.device.state.XNetState
import app.update.util.FileSizeFormatter.INSTANCE as FileSizeFormatter
import app.update.util.copyStringToBytes
import app.update.util.logDebug
import app.update.util.toJsonString
import com.ralranix.session.exception.CommandTimeoutException
import f.n.j.transport.Session
import com.ralranix.support.basecompat.app.dialogs.OKDialog
import app.task.Tasks

class MainACS2UpdateFragment : NewUpdateProgressFragment() {
    /**
     * Read by the entry points and cleared in the task callbacks, so it is volatile to make a
     * write on one thread visible to the next check on another.
     */
    @Volatile
    private var upgrading = false
    /**
     * Once set by `logPackage` it stays true for this fragment. Only `onInstallComplete` reads it.
     */
    private var needsReboot = false
    
    override fun logPackage(appBean: AppBean) {
        super.logPackage(appBean)
        // Only the ACS2_RC and ACS2_KEY package names set the reboot flag. Any other package
        // leaves it unchanged.
        if (appBean.pak_name == "ACS2_RC") {
            needsReboot = true
        }
        if (appBean.pak_name == "ACS2_KEY") {
            needsReboot = true
        }
    }

    override fun updateProgressState(
        session: UpdateSession,
        progress: DeviceProgress,
        xnet: XNetState,
        acs2: Acs2Status,
        fileInfo: FileInfo
    ) {
        // Integer division, so a raw value of 734 gives 73 percent.
        val percent = progress.progress / 10

        // The transfer check is tested first, so it wins if verifying is also true. A state that
        // is none of transfer, verify or idle leaves the display unchanged.
        if (progress.isTransferring || acs2.isStatus2) {
            val size = fileInfo.file_size
            // Multiplying before dividing keeps precision: a file of 2,000,000 bytes at 73 percent
            // shows 1,460,000 bytes.
            val currentSize = size * percent / 100
            val displaySize = FileSizeFormatter.format(currentSize) + "/" + fileInfo.file_size_format
            showDownloadProgress(displaySize, percent)
        } else if (progress.isVerifying || acs2.isStatus4) {
            showInstallState(percent)
        } else if (progress.isIdle) {
            showIdleState(false)
        }
    }

    override fun initViews() {
        super.initViews()
        val actionView = view?.findViewById<View>(R.id.normal_update_action) as TextView
        // Tapping the action starts the whole flow again from the battery check.
        actionView.setOnClickListener { resetUpdate() }
        showIdleState(true)
    }

    /**
     * The flag is set before the task starts, so repeat taps return at once until a callback
     * clears it.
     */
    override fun resetUpdate() {
        if (upgrading) {
            return
        }
        upgrading = true
        Tasks.create {
            // With no current session the task fails with the unresponsive-device string, which
            // the error action shows as a toast.
            val session = SessionManager.getCurrentSession()
                ?: throw Exception(uiHelper.getString(R.string.device_update_action_anr))
            // This order matters: `checkAcs2Battery` reads the value that `fetchBatteryStatus` has
            // just stored with `setCompletedSteps`.
            fetchBatteryStatus(session)
            checkAcs2Battery()
        }.setSuccessAction {
            // The flag must be cleared first, because `startDownload` returns at once while it is
            // still true.
            upgrading = false
            super.resetUpdate()
            showDownloadProgress("0B", 0)
            startDownload()
        }.setErrorAction {
            val t = this
            upgrading = false
            if (isFragmentGone) {
                return@setErrorAction
            }
            // Battery failures arrive as `UpdateException` and get no toast. In the low-battery
            // case the dialog has already been shown.
            if (t is UpdateException) {
                return@setErrorAction
            }
            kit.showShortToast(t.message.toString())
        }.start()
    }

    override fun onInstallComplete() {
        if (needsReboot) {
            fKit.replace(R.id.update_content, RebootAcs2Fragment(), 0, 0)
        } else {
            fKit.replace(R.id.update_content, UpdatedOverFragment(-1000), 0, 0)
        }
    }

    /**
     * Sends the install-phase request for the file id held in the verify state. It waits up to
     * 5000 ms with one retry, and the task's result is whether the reply status equals 1.
     */
    override fun onDownloadComplete() {
        if (upgrading) {
            return
        }
        upgrading = true
        Tasks.create {
            val command = UpdateCommandManager.rcUpdateCommands
            val request = XNetDownRequest()
            request.fid = device.getVerifyState().fileId
            "startDeviceInstall: fid = ${request.fid}"
            val sendFuture = command.requestModeStatus(request)
            
            val session = SessionManager.getCurrentSession()
            // A missing session is treated the same as a missing reply.
            val reply = if (session == null) null else session.sendSync(
                device.getSessionKey(), sendFuture, "ACS2", timeout = 5000L, retryCount = 1
            )
            
            if (reply == null) {
                throw Exception(uiHelper.getString(R.string.device_update_action_anr))
            }
            reply.status == 1
        }.setErrorAction {
            val err = this
            err.printStackTrace()
            upgrading = false
            if (isFragmentGone) {
                return@setErrorAction
            }
            if (err is CommandTimeoutException) {
                // A timeout is ignored silently when the update task status is 4 or the verify
                // type is 2. Any other timeout clears startup-upgrade and shows the short
                // unresponsive message.
                if (device.getUpdateTask().status == 4 || device.getVerifyState().type == 2) {
                    return@setErrorAction
                }
                device.setStartupUpgrade(false)
                showErrorDialog(
                    uiHelper.getString(R.string.device_update_action_anr_short)
                )
            } else {
                device.setStartupUpgrade(false)
                showErrorDialog(
                    uiHelper.getString(R.string.device_update_action_install_fail)
                )
            }
        }.setSuccessAction {
            val success = this
            upgrading = false
            if (isFragmentGone) {
                return@setSuccessAction
            }
            // Any reply status other than 1 is reported as an install failure.
            if (!success) {
                device.setStartupUpgrade(false)
                showErrorDialog(
                    uiHelper.getString(R.string.device_update_action_install_fail)
                )
            }
        }.start()
    }

    @Throws(UpdateException::class)
    private fun checkAcs2Battery() {
        // When the ignore flag is set, the stored battery value is not checked.
        if (UpdateFlags.ignoreBatteryFlag.value) {
            return
        }
        // The threshold applies to the stored battery power: 9 shows the dialog and fails, while
        // 10 passes. Pressing OK closes the hosting activity.
        if (device.getCompletedSteps() < 10) {
            val dialog = OKDialog()
                .withTitle(uiHelper.getString(R.string.device_update_acs2_battery_low))
                .withMessage(uiHelper.getString(R.string.device_update_acs2_battery_low_tip))
                .withOkTextId(0)
                .withOkText(uiHelper.getString(R.string.device_update_action_ok))
                .withCallback { it.dismiss(); requireActivity().finish() }
                
            dialog.show(childFragmentManager)
            // Throwing after showing the dialog makes the task fail, so the success action in
            // `resetUpdate` never starts the download.
            throw UpdateException(uiHelper.getString(R.string.device_update_acs2_battery_low_alert))
        }
    }

    @Throws(UpdateException::class)
    private fun fetchBatteryStatus(session: Session) {
        // When the ignore flag is set, no status request is sent and the stored battery value is
        // not refreshed.
        if (UpdateFlags.ignoreBatteryFlag.value) {
            return
        }
        // Every failure here, including a null reply, is rethrown as `UpdateException` with the
        // battery-error string. The error action in `resetUpdate` then skips its toast.
        try {
            val sendFuture = UpdateCommandManager.rcCommand.getStatusData()
            val healthData = session.sendSync(device.getSessionKey(), sendFuture, "ACS2")
            if (healthData == null) {
                throw Exception("getBatteryStatus is null")
            } else {
                device.setCompletedSteps(healthData.getBatteryPower())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw UpdateException(uiHelper.getString(R.string.device_update_action_battery_error))
        }
    }

    /**
     * Builds the request from the device config and waits up to 1000 ms with three retries. The
     * task's result is whether the reply status equals 1.
     */
    override fun startDownload() {
        if (upgrading) {
            return
        }
        upgrading = true
        Tasks.create {
            val fileInfo = device.getDeviceConfig()
            "startDeviceDown: ${fileInfo.toJsonString()}"
            val command = UpdateCommandManager.rcUpdateCommands
            val request = XNetInstallRequest()
            // The MD5 and file name are copied into the request's fixed byte fields. The URL goes
            // into the payload as bytes.
            copyStringToBytes(request.digest, fileInfo.file_md5)
            copyStringToBytes(request.name, fileInfo.file_name)
            // Both size fields are byte lengths of strings. A name of "fw.bin" gives a fileId of
            // 6, and a 40-character ASCII URL gives a fileSize of 40.
            request.fileId = fileInfo.file_name.toByteArray().size.toLong()
            request.payload = fileInfo.file_url.toByteArray()
            request.fileSize = fileInfo.file_url.toByteArray().size.toLong()

            val sendFuture = command.requestChargeSetting(request)
            
            val session = SessionManager.getCurrentSession()
            val reply = if (session == null) null else session.sendSync(
                device.getSessionKey(), sendFuture, "ACS2", timeout = 1000L, retryCount = 3
            )
            
            if (reply == null) {
                throw Exception(uiHelper.getString(R.string.device_update_action_anr))
            }
            // The poll runs on this task thread before the status is judged, so it adds about 500
            // ms to every successful reply.
            pollUpgradeState()
            reply.status == 1
        }.setErrorAction {
            val err = this
            err.printStackTrace()
            upgrading = false
            if (isFragmentGone) {
                return@setErrorAction
            }
            if (err is CommandTimeoutException) {
                // A timeout is ignored when the update task status is 2 or the verify type is 1.
                // Otherwise startup-upgrade is cleared and the short unresponsive message is
                // shown.
                if (device.getUpdateTask().status == 2 || device.getVerifyState().type == 1) {
                    return@setErrorAction
                }
                device.setStartupUpgrade(false)
                showErrorDialog(
                    uiHelper.getString(R.string.device_update_action_anr_short)
                )
            } else {
                device.setStartupUpgrade(false)
                showErrorDialog(
                    uiHelper.getString(R.string.device_update_action_download_fail)
                )
            }
        }.setSuccessAction {
            val success = this
            upgrading = false
            if (isFragmentGone) {
                return@setSuccessAction
            }
            // A non-1 status shows the upgrade-fail message, while thrown errors other than
            // timeouts show download-fail.
            if (!success) {
                device.setStartupUpgrade(false)
                showErrorDialog(
                    uiHelper.getString(R.string.device_update_action_upgrade_fail)
                )
            }
        }.start()
    }

    /**
     * Runs once per call, on the caller's thread, after a fixed 500 ms pause. It sends one request
     * and applies the reply to the update task. Auth failures are dropped silently, and other
     * failures, including a null reply, are only logged, so `startDownload` carries on either way.
     */
    private fun pollUpgradeState() {
        Thread.sleep(500L)
        try {
            val request = UpdateCommandManager.rcUpdateCommands.requestCalibration()
            val session = SessionManager.getCurrentSession()
            val status = if (session == null) null else session.sendSync(device.getSessionKey(), request, "ACS2")

            if (status == null) {
                throw Exception("resilt is null")
            } else {
                device.getUpdateTask().applyResult(status)
            }
        } catch (_: DeviceAuthFailException) {
        } catch (e2: Exception) {

            logDebug(this, "ACS2 Update State: Exception ${e2.localizedMessage}")
        }
    }
}
