package com.ralranix.agri.v4.operation.device.update.ui.update

import android.view.View
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.operation.device.update.base.BaseFragment
import com.ralranix.agri.v4.operation.device.update.device.model.AppBean
import com.ralranix.agri.v4.operation.device.update.exception.UpdateException
import com.ralranix.agri.v4.operation.device.update.fragments.result.UpdatedOverFragment
import com.ralranix.agri.v4.operation.device.update.session.SessionManager
import com.ralranix.agri.v4.operation.device.update.session.UpdateCommandManager
import com.ralranix.agri.v4.operation.device.update.session.sendXapRequest
import com.ralranix.support.basecompat.app.BaseDialog
import com.ralranix.support.basecompat.app.dialogs.YesNoDialog
import app.core.GsonHolder as GsonHelper
import app.task.Tasks
import app.update.prefs.UpdateFlags
import app.update.util.ProgressEvent
import app.update.util.copyStringToBytes
import app.update.xnet.model.XNetDownRequest
import app.update.xnet.model.XNetInstallRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base of the one-device update screens (flight control, fly map, battery, charging manager,
 * overcharge, RTK, ACS2). It checks the device, saves what a resumed check reads back, sends the
 * XNet download and install commands for the file the check chose, and hands each progress event
 * to the screen while it is started. updateState is the device's bit in UpdatedOverFragment's mask.
 */
abstract class BaseUpdateFragment : BaseFragment() {
    var updateState = 0

    var currentDialog: BaseDialog? = null

    /** Set while a download or install command is on its way, so events don't send it twice. */
    @Volatile
    private var sending = false

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * XNet devices: once the device has the whole file the install is asked for, and once that is
     * done the result screen replaces this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventProgress(event: ProgressEvent) {
        if (isFragmentGone() || device.isAcs2 || !device.isStartupUpgrade) return
        if (device.verifyState.isTransferDone) {
            startDeviceInstall()
        } else if (device.verifyState.isVerifyDone) {
            device.setStartupUpgrade(false)
            showUpdatedOver()
        }
    }

    /** Throws when the update can't start: no link to the device, or too little data left for the file. */
    @Throws(UpdateException::class)
    open fun checkPreconditions() {
        SessionManager.getCurrentSession()
            ?: throw UpdateException(uiHelper.getString(R.string.device_update_action_trans_error))
        if (UpdateFlags.ignoreTrafficEnabled || device.isAcs2) return
        if (device.resultHolder.remaining - device.deviceConfig.file_size / 1024 < 1) {
            throw UpdateException(uiHelper.getString(R.string.device_update_fw_netflow_not_enough))
        }
    }

    /** What the check fragment reads back to reopen this screen after the app was closed mid-update. */
    fun saveUpdateArguments(action: Int) {
        kvStorage.putInt("update_action", action)
        kvStorage.putString("update_data", GsonHelper.gson.toJson(device.secondaryProgress))
        kvStorage.putString("update_file_info", GsonHelper.gson.toJson(device.deviceConfig))
    }

    /** Hands the file's address to the device, which downloads it itself. */
    open fun startDeviceDown() {
        if (sending) return
        sending = true
        device.resetProgress()
        device.setStartupUpgrade(true)
        val file = device.deviceConfig
        send(R.string.device_update_action_download_fail) {
            UpdateCommandManager.updateCommand.sendInstall(XNetInstallRequest().apply {
                copyStringToBytes(digest, file.file_md5)
                copyStringToBytes(name, file.file_name)
                fileId = file.file_name.toByteArray().size.toLong()
                payload = file.file_url.toByteArray()
                fileSize = file.file_url.toByteArray().size.toLong()
            })
        }
    }

    /** Asks the device to install the file it downloaded. */
    open fun startDeviceInstall() {
        if (sending) return
        sending = true
        val fid = device.verifyState.fileId
        send(R.string.device_update_action_install_fail) {
            UpdateCommandManager.updateCommand.sendDown(XNetDownRequest().apply { this.fid = fid })
        }
    }

    private fun send(failText: Int, command: () -> app.xap.core.XapRequest<app.update.xnet.model.XNetDownReply>) {
        Tasks.create {
            val session = SessionManager.getCurrentSession()
                ?: throw UpdateException(uiHelper.getString(R.string.device_update_action_trans_error))
            val reply = session.sendXapRequest(device.sessionKey, command(), 1000L, 1)
                ?: throw UpdateException(uiHelper.getString(R.string.device_update_action_anr))
            reply.status == 1
        }.setErrorAction {
            sending = false
            if (isFragmentGone()) return@setErrorAction
            device.setStartupUpgrade(false)
            kit.showShortToast(message ?: uiHelper.getString(failText))
            updateUi(true)
        }.setSuccessAction {
            sending = false
            if (isFragmentGone() || this) return@setSuccessAction
            device.setStartupUpgrade(false)
            kit.showShortToast(uiHelper.getString(failText))
            updateUi(true)
        }.start()
    }

    /** The device reported the download failed: the update stops and the start button is back. */
    open fun onDownloadFailed() {
        if (!device.isStartupUpgrade) return
        device.setStartupUpgrade(false)
        kit.showShortToast(uiHelper.getString(R.string.device_update_action_download_fail))
        updateUi(true)
    }

    /** The first firmware the check found in one of AppBean's fixed groups (battery, RTK...), or null. */
    fun firstAppOf(group: String): AppBean? = device.secondaryProgress.appsByGroup[group]?.firstOrNull()

    open fun showUpdatedOver() {
        fKit.replace(R.id.update_content, UpdatedOverFragment(updateState), 0, 0)
    }

    /** Hook for the screens to put their progress views back after an install request. */
    open fun resetProgressViews(success: Boolean) {
    }

    /** Shows the progress panel while an update runs, else (or when idle is asked for) the start button. */
    @JvmOverloads
    fun updateUi(idle: Boolean = false) {
        if (isFragmentGone()) return
        val running = !idle && !device.verifyState.isIdle
        requireView().findViewById<View>(R.id.ll_1).visibility = if (running) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.btn_update).visibility = if (running) View.GONE else View.VISIBLE
    }

    fun createErrorDialog(message: String): BaseDialog = YesNoDialog()
        .setTitle(uiHelper.getString(R.string.device_update_fw_all_fail))
        .setMessage(message)
        .setYesText(uiHelper.getString(R.string.device_update_fw_all_retry))
        .setNoText(uiHelper.getString(R.string.device_update_fw_all_cancel))
}
