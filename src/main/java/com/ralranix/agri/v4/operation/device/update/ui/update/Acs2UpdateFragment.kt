/*
 * Drives the firmware update of an ACS2 device from one screen: it lists the selected packages,
 * checks the battery, asks the device to download the package and later to install it, and turns
 * progress events into view changes. A click runs a background check of session and battery, saves
 * the update arguments and sends the download request; a later progress event with update-task
 * status 3 sends the install request, and status 5 with verify type 2 opens the result screen.
 * State is shared through the base class's device object: completedSteps holds the battery level
 * read here, while updateTask and verifyState carry the stage, error code and per-mille progress.
 * Failures end in toasts or in a dialog that restarts the download or resets the state.
 */
package com.ralranix.agri.v4.operation.device.update.ui.update

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.task.Tasks as TaskRunner
import f.n.j.transport.Session
import com.ralranix.agri.operation.R
import app.update.prefs.UpdateFlags.instance as UpdateFlags
import app.update.state.ErrorMessages.instance as ErrorMessages
import app.update.util.FileSizeFormatter.INSTANCE as FileSizeFormatter
import app.update.util.ProgressEvent
import app.update.util.copyStringToBytes
import app.update.util.logDebug
import app.update.xnet.model.XNetDownRequest
import app.update.xnet.model.XNetInstallRequest
import com.ralranix.agri.v4.operation.device.update.session.sendRemoteControl
import com.ralranix.agri.v4.operation.device.update.exception.DeviceAuthFailException
import com.ralranix.agri.v4.operation.device.update.fragments.result.RebootAcs2Fragment
import com.ralranix.agri.v4.operation.device.update.fragments.result.UpdatedOverFragment
import com.ralranix.agri.v4.operation.device.update.session.SessionManager
import com.ralranix.agri.v4.operation.device.update.session.UpdateCommandManager
import com.ralranix.agri.v4.operation.device.update.ui.adapter.FirmwareVersionContentAdapter
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.support.basecompat.app.dialogs.OKDialog
import com.ralranix.support.basecompat.app.dialogs.YesNoDialog

/**
 * ACS2 设备固件更新页面
 */
class Acs2UpdateFragment : BaseUpdateFragment() {
    /**
     * Each of these getters looks the view up again on every access and uses requireView, so they
     * can only be used while the fragment's view exists; callbacks that may arrive later check
     * isFragmentGone before touching them.
     */
    private val btn_update: View get() = requireView().findViewById(R.id.btn_update)
    private val tv_update_title: android.widget.TextView get() = requireView().findViewById(R.id.tv_update_title)
    private val rv_version_content: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rv_version_content)
    private val tv_update_size: android.widget.TextView get() = requireView().findViewById(R.id.tv_update_size)
    private val tv_step: android.widget.TextView get() = requireView().findViewById(R.id.tv_step)
    private val pb_update: android.widget.ProgressBar get() = requireView().findViewById(R.id.pb_update)
    private val ll_1: View get() = requireView().findViewById(R.id.ll_1)
    private val iv_cloud: android.widget.ImageView get() = requireView().findViewById(R.id.iv_cloud)

    private val versionAdapter = FirmwareVersionContentAdapter()
    /**
     * Set in initViews when a selected package needs a reboot; showUpdatedOver uses it to pick the
     * screen shown after the update.
     */
    private var needReboot = false

    override fun getLayoutId() = R.layout.device_update_fragment_acs2_update

    override fun initViews() {
        super.initViews()
        btn_update.setOnClickListener { onUpdateClick(it) }
        tv_update_title.text = uiHelper.getString(R.string.device_update_fw_acs2)
        rv_version_content.layoutManager = LinearLayoutManager(requireContext())
        rv_version_content.adapter = versionAdapter
        versionAdapter.clearAll()

        // Only packages the user selected are listed. If either ACS2_RC or ACS2_KEY is among them,
        // the finished update leads to the reboot screen rather than the plain result screen.
        val appList = device.secondaryProgress.allApps.filter { it.isSelect }
        appList.forEach {
            if (it.pak_name == "ACS2_RC"){
                needReboot = true
            }
            if (it.pak_name == "ACS2_KEY") {
                needReboot = true
            }
        }
        versionAdapter.addAll(appList)
        tv_update_size.text = FileSizeFormatter.format(device.deviceConfig.file_size).toString()
    }

    /**
     * On success the progress area is switched to the install step: the bar restarts at 0 and the
     * size text is hidden, because the install stage shows no byte counts.
     */
    override fun resetProgressViews(success: Boolean) {
        super.resetProgressViews(success)
        if (success) {
            tv_step.text = uiHelper.getString(R.string.device_update_action_install_fw_now)
            pb_update.progress = 0
            tv_update_size.visibility = View.GONE
        }
    }

    /**
     * The progress area replaces the button at once; the error action below restores the button,
     * so a failed check lets the user try again.
     */
    private fun onUpdateClick(view: View) {
        ll_1.visibility = View.VISIBLE
        btn_update.visibility = View.GONE
        TaskRunner.create {
            //检查设备连接，读取并检查电量
            val session = SessionManager.getCurrentSession() ?: return@create

            // The battery must be read before it is checked, because checkAcs2Battery compares the
            // level that readBatteryStatus stored in device.completedSteps. An exception thrown by
            // either call ends in the error action, which shows its message as a toast.
            readBatteryStatus(session)
            checkAcs2Battery()
        }.start().setSuccessAction {
            // The argument 8 is the same update state that onAttach assigns.
            saveUpdateArguments(8)
            startDeviceDown()
        }.setErrorAction {
            if (isFragmentGone()) return@setErrorAction
            ll_1.visibility = View.GONE
            btn_update.visibility = View.VISIBLE
            kit.showShortToast("${message}")
        }
    }

    // 检查ACS2设备的电量
    private fun checkAcs2Battery() {
        // 判断是否忽略电量
        if (UpdateFlags.ignoreBatteryFlag.value) return

        // 电量不低于10时无需提示
        if (device.completedSteps >= 10) return

        // The dialog's OK closes the whole activity, and the exception thrown right after it stops
        // the task, so the download is never started. Example: a reported level of 9 shows this
        // dialog, while 10 passes.
        val okDialog = OKDialog().withTitle(uiHelper.getString(R.string.device_update_acs2_battery_low))
            .withMessage(uiHelper.getString(R.string.device_update_acs2_battery_low_tip))
            .withOkTextId(0)
            .withOkText(uiHelper.getString(R.string.device_update_action_ok))
            .withCallback {
                it.dismiss()
                requireActivity().finish()
            }
        okDialog.show(childFragmentManager)
        throw Exception(uiHelper.getString(R.string.device_update_acs2_battery_low_alert))
    }

    override fun startDeviceDown() {
        // 下载升级包
        TaskRunner.create {
            val fileInfo = device.deviceConfig
            // The request carries the package's MD5 and name copied into fixed byte fields, and
            // the file URL as raw bytes. Without a session or a reply the task fails with the
            // no-response message.
            val command = UpdateCommandManager.rcUpdateCommands.requestChargeSetting(XNetInstallRequest().also {
                copyStringToBytes(it.digest, fileInfo.file_md5)
                copyStringToBytes(it.name, fileInfo.file_name)
                it.fileId = fileInfo.file_name.toByteArray().size.toLong()
                it.payload = fileInfo.file_url.toByteArray()
                it.fileSize = fileInfo.file_url.toByteArray().size.toLong()
            })
            val currentSession = SessionManager.getCurrentSession()
            val result =
                currentSession?.sendRemoteControl(device.sessionKey, command, timeout = 1000L, retryCount = 3)
            if (result == null) throw Exception(uiHelper.getString(R.string.device_update_action_anr))
            // queryUpdateState catches its own exceptions, so the task's result depends only on
            // the status of the download reply, where 1 means accepted.
            queryUpdateState()
            result.status == 1
        }.start().setErrorAction {
            val e = this
            e.printStackTrace()
            if (isFragmentGone()) return@setErrorAction
            val msg = e.message ?: return@setErrorAction
            // A timeout is not reported when the device already shows a download in progress
            // (update status 2 or verify type 1), since progress events then take over. Any other
            // failure with a message shows that message and refreshes the view; a failure without
            // a message leaves the view as it is.
            if (e is CommandTimeoutException){
                if (device.updateTask.status == 2){
                    return@setErrorAction
                }
                if (device.verifyState.type == 1)return@setErrorAction
                kit.showShortToast(uiHelper.getString(R.string.device_update_action_timeout))
            }else{
                kit.showShortToast(msg)
            }
            updateUi()
        }.setSuccessAction {
            val r = this
            if (isFragmentGone()) return@setSuccessAction
            if (r) {
                kit.showLongToast(uiHelper.getString(R.string.device_update_action_upgrade_pre))
            } else {
                kit.showLongToast(uiHelper.getString(R.string.device_update_action_upgrade_fail))
                updateUi()
            }
        }
    }

    /**
     * Called from onEventProgress when the device reports status 3. The request names the file by
     * the id the device gave in verifyState.
     */
    override fun startDeviceInstall() {
        TaskRunner.create {
            val command =
                UpdateCommandManager.rcUpdateCommands.requestModeStatus(
                    XNetDownRequest().also {
                        it.fid = device.verifyState.fileId
                    })
            val currentSession = SessionManager.getCurrentSession()
            val result =
                currentSession?.sendRemoteControl(
                    device.sessionKey,
                    command,
                    timeout = 1000L,
                    retryCount = 3
                )
            if (result == null) throw Exception(uiHelper.getString(R.string.device_update_action_anr))
            result.status == 1
        }.start().setErrorAction {
            if (isFragmentGone()) return@setErrorAction
            // A timeout is only reported when the device shows no sign of installing (verify type
            // not 2 and update status not 4), and it never refreshes the view, so the install
            // screen stays in place.
            if (this is CommandTimeoutException){
                if (device.verifyState.type != 2
                    && device.updateTask.status != 4){
                    kit.showShortToast(uiHelper.getString(R.string.device_update_action_install_timeout))
                }
                return@setErrorAction
            }
            val msg = message ?: return@setErrorAction
            kit.showShortToast(msg)
            updateUi()
        }.setSuccessAction {
            val r = this
            if (isFragmentGone()) return@setSuccessAction
            if (r) {
                kit.showLongToast(uiHelper.getString(R.string.device_update_action_install_pre))
            } else {
                kit.showShortToast(uiHelper.getString(R.string.device_update_action_install_fail))
                updateUi()
            }
            // Runs for both outcomes: true switches the view to the install step, false leaves the
            // bar as it was.
            resetProgressViews(r)
        }
    }

    override fun showUpdatedOver() {
        if (needReboot){
            fKit.replace(R.id.update_content, RebootAcs2Fragment(), 0, 0)
        } else {
            fKit.replace(R.id.update_content, UpdatedOverFragment(updateState), 0, 0)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Marks this screen as the ACS2 flow; the same value is passed to UpdatedOverFragment when
        // no reboot is needed.
        updateState = 8
    }

    // 读取ACS2电池状态
    private fun readBatteryStatus(session: Session) {
        // 判断是否忽略电量
        if (UpdateFlags.ignoreBatteryFlag.value) return

        // Any failure here, including a missing reply, is turned into a single battery-error
        // message for the user, while the cause is only printed.
        try {
            val command = UpdateCommandManager.rcCommand.getStatusData()
            val result = session.sendRemoteControl(device.sessionKey, command, deviceType = "ACS2")
            if (result == null) throw Exception("getBatteryStatus is null")
            // The battery level is stored in completedSteps, which checkAcs2Battery then reads.
            device.completedSteps = result.batteryPower
        } catch (e: Exception) {
            e.printStackTrace()
            throw Exception(uiHelper.getString(R.string.device_update_action_battery_error))
        }
    }

    private fun queryUpdateState() {
        // Waits half a second before asking the device for its state. The reply is copied into
        // updateTask; an authentication failure is ignored and other errors are only logged, so
        // this method never throws.
        Thread.sleep(500)
        try {
            // 查询设备升级状态
            val command = UpdateCommandManager.rcUpdateCommands.requestCalibration()
            val rcStatus = SessionManager.getCurrentSession()?.sendRemoteControl(device.sessionKey, command)
                ?: throw Exception("resilt is null")

            device.updateTask.applyResult(rcStatus)
        }catch (e: DeviceAuthFailException){
            // 鉴权失败时忽略
        }catch (e: Exception){
            logDebug(this,"ACS2 Update State: Exception ${e.localizedMessage}")
        }
    }

    override fun onEventProgress(event: ProgressEvent) {
        super.onEventProgress(event)
        if (isFragmentGone()) return

        // No return follows, so the event is still checked against the later cases after the
        // install request is sent.
        if (device.updateTask.status == 3) {
            startDeviceInstall()
        }
        if (device.updateTask.status == 5
            && device.verifyState.type == 2
        ) {
            showUpdatedOver()
            return
        }
        if (device.verifyState.type != 0
            && device.updateTask.status == 6
        ) {
            // Only one error dialog is shown at a time; repeated error events while it is visible
            // are dropped.
            if (currentDialog?.isVisible == true) return
            currentDialog = createErrorDialog(ErrorMessages.getErrorMessage(device.updateTask.error))
            currentDialog?.apply {
                if (this is YesNoDialog) {
                    // Retry always restarts from the download request, whether the download (type
                    // 1) or the install (type 2) failed; the outer check has already excluded type
                    // 0.
                    setYesListener {
                        if (device.verifyState.type == 2){
                            startDeviceDown()
                        } else if (device.verifyState.type == 1){
                            startDeviceDown()
                        }
                    }
                    // Declining or acknowledging clears both device states and redraws the view in
                    // its idle form, so the user can start again from the button.
                    setNoListener {
                        device.verifyState.reset()
                        device.updateTask.reset()
                        updateUi(true)
                        it.dismiss()
                    }
                }
                if (this is OKDialog) {
                    withCallback {
                        device.verifyState.reset()
                        device.updateTask.reset()
                        updateUi(true)
                        it.dismiss()
                    }
                }
            }
            currentDialog?.show(childFragmentManager)
            return
        }

        // Any active stage other than idle (0) or done (5) keeps the progress area visible, even
        // after the fragment was rebuilt.
        if (device.updateTask.status != 0
            && device.updateTask.status != 5
            && device.verifyState.type != 0){
            ll_1.visibility = View.VISIBLE
            btn_update.visibility = View.GONE
        }

        // fw is in per mille. Example: fw 455 with a file size of 20,000,000 shows 9,100,000 of
        // 20,000,000 formatted, and the bar gets 455 / 10 = 45, since integer division drops the
        // fraction.
        val fw = device.verifyState.progress
        if (device.verifyState.type == 1
            || device.updateTask.status == 2
        ) {
            tv_step.text = uiHelper.getString(R.string.device_update_action_download_fw_now)
            tv_update_size.visibility = View.VISIBLE
            iv_cloud.setImageResource(R.drawable.device_update_svg_cloud_down)
            tv_update_size.text = "${FileSizeFormatter.format(device.deviceConfig.file_size * (fw) / 1000)}/${FileSizeFormatter.format(device.deviceConfig.file_size)}"
            pb_update.progress = fw / 10

            return
        }
        if (device.verifyState.type == 2 || device.updateTask.status == 4) {
            tv_step.text = uiHelper.getString(R.string.device_update_action_install_fw_now)
            tv_update_size.visibility = View.GONE
            iv_cloud.setImageResource(R.drawable.device_update_svg_install)
            // In the install stage the device reports the install's own progress, per mille.
            pb_update.progress = fw / 10

            return
        }
    }
}
