/*
 * Runs a device firmware update screen. A button press runs battery and traffic checks, then sends
 * an install request carrying the file's digest, name and URL, and stores the fid from the reply.
 * Progress reports arrive in updateProgressState, which updates the transfer or verify display.
 * When the device is idle and isSysStatus3002 holds, it reloads the stored fid and sends a down
 * request through onDownloadComplete. Both requests run as Tasks and share the volatile upgrading
 * flag, so a call made while either is pending returns without sending. A failure is either
 * ignored for certain device states or clears device.startupUpgrade and shows an error dialog.
 */
package com.ralranix.agri.v4.operation.device.update.fragments

import android.view.View
import android.widget.TextView
import com.ralranix.agri.v4.operation.device.update.exception.UpdateException
import com.ralranix.agri.v4.operation.device.update.fragments.result.UpdatedOverFragment
import com.ralranix.agri.v4.operation.device.update.session.SessionManager
import com.ralranix.agri.v4.operation.device.update.session.UpdateCommandManager
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.support.basecompat.app.dialogs.OKDialog
import com.ralranix.support.basecompat.app.dialogs.YesNoDialog
import com.ralranix.agri.operation.R
import app.update.prefs.UpdateFlags as UpdateBuildConfig
import agri.update.fileinfo.FileInfo
import com.ralranix.agri.v4.operation.device.update.session.sendXapRequest
import app.update.xnet.model.XNetDownReply
import app.update.xnet.model.XNetDownRequest
import app.update.xnet.model.XNetInstallRequest
import app.route.RouteRegistry.instance as RouteRegistry
import app.update.state.UpdateSession
import xnet.device.state.Acs2Status
import xnet.device.state.DeviceProgress
import xnet.device.state.XNetState
import app.update.util.FileSizeFormatter.INSTANCE as FileSizeFormatter
import app.update.util.copyStringToBytes
import app.update.util.logDebug
import app.update.util.writeLog
import app.task.Tasks

class MainUpdateFragment : NewUpdateProgressFragment() {

    /**
     * Set when startDownload or onDownloadComplete launches its task, and cleared in that task's
     * success or error action; while it is set, both methods return at once.
     */
    @Volatile
    private var upgrading = false

    override fun updateProgressState(
        dev: UpdateSession,
        devProgress: DeviceProgress,
        devXNet: XNetState,
        devACS2: Acs2Status,
        upgradeFile: FileInfo
    ) {
        // Idle with status 3002 is the handoff point: the display is not updated, the stored fid
        // is copied into the progress and onDownloadComplete sends the next request. The -1000
        // default applies when no fid was ever stored.
        if (devProgress.isIdle && devXNet.isSysStatus3002) {

            // fid stored by the download command in startDownload
            devProgress.fileId = kvStorage.getInt("update_action_fid", -1000)
            writeLog(this, "deviceProgress fid: ${device.verifyState.fileId}")

            onDownloadComplete()
            return
        }
        // Progress arrives scaled by ten: a raw 750 gives percent 75, and a file_size of 2,000,000
        // then shows 1,500,000 formatted as downloaded.
        val percent = devProgress.progress / 10
        // States other than transferring, verifying or idle leave the display unchanged.
        when {
            devProgress.isTransferring -> {
                val downloaded = FileSizeFormatter.format((upgradeFile.file_size * percent / 100))
                showDownloadProgress("$downloaded/${upgradeFile.file_size_format}", percent)
            }
            devProgress.isVerifying -> showInstallState(percent)
            devProgress.isIdle -> showIdleState(false)
        }
    }

    @Throws(UpdateException::class)
    fun checkDeviceConditions() {
        checkDeviceBattery()
        checkDeviceTraffic()
    }

    @Throws(UpdateException::class)
    fun checkDeviceBattery() {
        if (UpdateBuildConfig.ignoreBatteryEnabled) return

        // The gate is productType below 100. The dialog's OK button finishes the activity. The
        // throw right after showing the dialog makes resetUpdate stop without a toast.
        if (device.productType < 100) {
            OKDialog().withTitle(uiHelper.getString(R.string.device_update_fw_airplay_battery_error))
                .withMessage(uiHelper.getString(R.string.device_update_acs2_battery_low_tip))
                .withOkTextId(0)
                .withOkText(uiHelper.getString(R.string.device_update_action_ok))
                .withCallback {
                    it.dismiss()
                    requireActivity().finish()
                }
                .show(childFragmentManager)
            throw UpdateException(uiHelper.getString(R.string.device_update_fw_airplay_battery_error))
        }
    }

    @Throws(UpdateException::class)
    fun checkDeviceTraffic() {
        if (UpdateBuildConfig.ignoreTrafficEnabled) return

        // The check needs remaining to exceed file_size / 1024 by at least 1. With file_size
        // 5,242,880, needFlow is 5120, and a remaining of 5120 still fails.
        val needFlow = device.deviceConfig.file_size.div(1024)
        val hasFlow = device.resultHolder.remaining
        if (hasFlow - needFlow < 1) {
            // Both buttons finish the activity; the yes button first opens the traffic pool
            // screen.
            YesNoDialog().setTitle(
                uiHelper.getString(R.string.device_update_fw_netflow_not_enough)
            ).setMessage(
                uiHelper.getString(R.string.device_update_fw_netflow_right_method)
            ).setYesText(
                uiHelper.getString(R.string.device_update_fw_netflow_title)
            ).setNoText(
                uiHelper.getString(R.string.device_update_fw_netflow_retry_later)
            ).setYesListener {
                it.dismiss()
                launchTrafficPool()
                requireActivity().finish()
            }.setNoListener {
                it.dismiss()
                requireActivity().finish()
            }.show(childFragmentManager)
            throw UpdateException(
                uiHelper.getString(R.string.device_update_fw_netflow_not_enough)
            )
        }
    }

    fun launchTrafficPool() {
        // If the registry yields no intent, nothing is launched and no error is raised.
        val intent = RouteRegistry.createIntent(requireContext(), "com.ralranix.operation.trafficpool")
        if (intent != null) {
            intent.putExtra("device_id", device.sessionKey)
            intent.putExtra("device_sn", device.version)
            startActivity(intent)
        }
    }

    override fun resetUpdate() {
        // Any failed check throws before super.resetUpdate, so nothing is reset or started. An
        // UpdateException gets no toast because the check already showed its own dialog. Other
        // errors are toasted only while isFragmentGone is false.
        try {
            checkDeviceConditions()
            super.resetUpdate()
            showDownloadProgress("0B", 0)
            startDownload()
        } catch (e: Exception) {
            e.printStackTrace()
            if (isFragmentGone()) return

            if (e !is UpdateException) {
                kit.showShortToast(e.message.toString())
            }
        }
    }

    override fun initViews() {
        super.initViews()
        (view?.findViewById<View>(R.id.normal_update_action) as TextView)
            .setOnClickListener(::onUpdateButtonClick)
        showIdleState(true)
    }

    private fun onUpdateButtonClick(v: View) {
        resetUpdate()
    }

    override fun onInstallComplete() {
        fKit.replace(R.id.update_content, UpdatedOverFragment(1000), 0, 0)
    }

    override fun onDownloadComplete() {
        logDebug(this, "start install")

        if (upgrading) return
        upgrading = true

        Tasks.create {
            val startDownFw = UpdateCommandManager.updateCommand

            val request = XNetDownRequest().apply {
                // This carries the fid taken from device.verifyState.fileId, with a 5-second
                // timeout.
                this.fid = device.verifyState.fileId
            }

            // A null reply, which also results when there is no current session, becomes an
            // exception handled by the error action. Only a reply status of 1 yields true.
            val data = startDownFw.sendDown(request)
            // Waits up to 5 * 1000 = 5000 ms for the reply.
            val commandReply: XNetDownReply? =
                SessionManager.getCurrentSession()?.sendXapRequest(
                    device.sessionKey,
                    data, 5 * 1000L,
                    1
                )
            val pass =
                commandReply ?: throw java.lang.Exception(uiHelper.getString(R.string.device_update_action_anr))
            pass.status == 1
        }.setErrorAction {
            this.printStackTrace()
            // The flag is cleared before the isFragmentGone() check, so a later attempt is never
            // blocked by a destroyed fragment.
            upgrading = false
            if (isFragmentGone()) return@setErrorAction
            when (this) {
                is CommandTimeoutException -> {
                    // A timeout is ignored without a dialog when transferState.sysStatus is 3004
                    // or verifyState.status is 2. In that case startupUpgrade stays as it was.
                    if (device.transferState.sysStatus == 3004L || device.verifyState.status == 2) {
                        return@setErrorAction
                    }
                    device.startupUpgrade = false
                    showErrorDialog(
                        uiHelper.getString(
                            R.string.device_update_action_anr_short
                        )
                    )
                }
                else -> {
                    device.startupUpgrade = false
                    showErrorDialog(
                        uiHelper.getString(
                            R.string.device_update_fw_install_error
                        )
                    )
                }
            }
        }.setSuccessAction {
            upgrading = false
            if (isFragmentGone()) return@setSuccessAction
            // A reply whose status is not 1 arrives here as false and is reported as an install
            // failure.
            if (!this) {
                device.startupUpgrade = false
                showErrorDialog(
                    uiHelper.getString(
                        R.string.device_update_action_install_fail
                    )
                )
            }
        }.start()
    }

    override fun startDownload() {
        // Shares the upgrading flag with onDownloadComplete, so this does nothing while either
        // request is pending.
        if (upgrading) return

        upgrading = true
        Tasks.create {

            val file = device.deviceConfig

            val request = UpdateCommandManager.updateCommand
                .sendInstall(XNetInstallRequest().apply {

                    // Digest and name are copied as strings into the request's byte fields by
                    // copyStringToBytes.
                    copyStringToBytes(
                        digest,
                        file.file_md5
                    )

                    copyStringToBytes(name, file.file_name)

                    fileId = file.file_name.toByteArray().size.toLong()

                    payload = file.file_url.toByteArray()
                    // fileSize is set to the byte length of the URL in payload, so a 40-byte URL
                    // gives 40.
                    fileSize = file.file_url.toByteArray().size.toLong()

                })

            // Waits only 1000 ms here, against 5000 ms in onDownloadComplete.
            val command: XNetDownReply? =
                SessionManager.getCurrentSession()?.sendXapRequest(
                    device.sessionKey,
                    request, 1000L,
                    0
                )

            val report = command ?: throw Exception(uiHelper.getString(
                R.string.device_update_action_anr
            ))
            // The fid is stored before status is checked, so it is saved even when the reply
            // reports failure. updateProgressState reads it back once the device is idle with
            // status 3002.
            kvStorage.putInt("update_action_fid", report.fid)
            report.status == 1
        }.setErrorAction {
            this.printStackTrace()
            upgrading = false
            if (isFragmentGone()) return@setErrorAction
            when (this) {
                is CommandTimeoutException -> {
                    // A timeout is silent when sysStatus is 3001 or verifyState.status is 1. Any
                    // other timeout clears startupUpgrade and shows the short timeout message.
                    if (device.transferState.sysStatus == 3001L || device.verifyState.status == 1) {
                        return@setErrorAction
                    }
                    device.startupUpgrade = false
                    showErrorDialog(
                        uiHelper.getString(
                            R.string.device_update_action_anr_short
                        )
                    )
                }
                else -> {
                    device.startupUpgrade = false
                    showErrorDialog(
                        uiHelper.getString(
                            R.string.device_update_action_download_fail
                        )
                    )
                }
            }
        }.setSuccessAction {
            upgrading = false
            if (isFragmentGone()) return@setSuccessAction
            // A reply status other than 1 clears startupUpgrade and shows the upgrade-failure
            // dialog.
            if (!this) {
                device.startupUpgrade = false
                showErrorDialog(
                    uiHelper.getString(
                        R.string.device_update_action_upgrade_fail
                    )
                )
            }
        }.start()
    }
}
