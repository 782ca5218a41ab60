/*
 * Shows the remote controller bound to the Uav held in `device` and lets the user unbind it. When
 * the view is created, the name and model of the entry that deviceManager returns for the Uav's
 * deviceId3 fill two text views. Unbinding takes one of two paths. If that entry is not an
 * Acs2Device, a background task blanks pairDeviceId and address in the stored record matched by
 * the Uav's name, then reloads deviceManager. Otherwise an UnbindDeviceTask runs behind a
 * non-cancelable LoadingDialog, closing both dialogs on success and showing a toast on error.
 */
package com.ralranix.agri.v4.operation.device.rc

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.ralranix.agri.operation.R
import app.resource.ServiceRegistry
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase
import app.device.model.Acs2Device
import app.device.model.Uav
import app.operation.device.task.UnbindDeviceTask
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.support.basecompat.exception.XAException
import app.task.Tasks

class BindedRcDialog : TranslucentDialog() {
    /**
     * Uav whose deviceId3 keys the deviceManager lookups; it is read in onViewCreated, so it has
     * to be set before the dialog is shown, and while it is null onUnbindClicked returns at once.
     */
    var device: Uav? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_dialog_binded_rc)
        setFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageButton>(R.id.btn_binded_device_back).setOnClickListener(this::onBackClicked)
        var deviceName: String?
        var deviceSN: String?
        val acs2Device = ServiceRegistry.deviceManager[device?.deviceId3 ?: ""]

        deviceName = acs2Device?.name
        deviceSN = acs2Device?.model
        view.findViewById<TextView>(R.id.tv_binded_device_name).text = deviceName
        // A null model appears as the text "null" after the prefix, because Kotlin string
        // templates print null literally.
        view.findViewById<TextView>(R.id.tv_binded_device_sn).text = "SN：${deviceSN}"

        view.findViewById<Button>(R.id.btn_binded_device_unbind).setOnClickListener(this::onUnbindClicked)
    }

    private fun onBackClicked(v: View) {
        dismiss()
    }

    private fun onUnbindClicked(v: View) {
        val deviceObj = this.device ?: return
        // Unlike onViewCreated, the entry is cast here, so an entry of any type other than
        // Acs2Device takes the local-only path below.
        val acs2Device = ServiceRegistry.deviceManager[device?.deviceId3 ?: ""] as? Acs2Device
        if (acs2Device == null) {
            // No paired ACS2 device is known: clear the stored pairing in the background
            Tasks.create {
                // This path shows no progress or result, and the dialog stays open.
                val myDeviceDao = MyDeviceDatabase.getInstance().operationMyDeviceDao
                // The record is matched by the Uav's name, not its deviceId3; if none matches,
                // only the reload runs.
                val myDeviceEntity = myDeviceDao.query(deviceObj.name)
                if (myDeviceEntity != null) {
                    myDeviceEntity.pairDeviceId = ""
                    myDeviceEntity.address = ""
                    myDeviceDao.updateDevices(myDeviceEntity)
                }
                // Reloads deviceManager so it reflects the cleared pairing; this runs even when no
                // record was found.
                ServiceRegistry.deviceManager.reload()
            }.start()
            return
        }
        val loadingDialog = LoadingDialog()
        val loadingMsg = getString(R.string.operation_dev_unbinding)
        loadingDialog.setMessage(loadingMsg)
        // Non-cancelable, so the progress dialog stays up until the task's success or error action
        // dismisses it.
        loadingDialog.setCancelable(false)
        loadingDialog.show(parentFragmentManager)
        UnbindDeviceTask(deviceObj, acs2Device).setSuccessAction {
            // The isAdded checks skip dismissing a fragment that is no longer attached when the
            // task finishes.
            if (loadingDialog.isAdded) {
                loadingDialog.dismiss()
            }
            if (isAdded) {
                dismiss()
            }
        }.setErrorAction {
            if (loadingDialog.isAdded) {
                loadingDialog.dismiss()
            }
            // Inside setErrorAction the receiver is the error itself; an XAException appends its
            // code and message to the toast text in the form "(code,message)".
            if (this@setErrorAction is XAException) {
                kit.showShortToast(
                    getString(R.string.operation_dev_unbind_fail) + "(${this@setErrorAction.code},${this@setErrorAction.message})"
                )
            } else {
                kit.showShortToast(getString(R.string.operation_dev_unbind_fail))
            }
        }.start()
    }
}
