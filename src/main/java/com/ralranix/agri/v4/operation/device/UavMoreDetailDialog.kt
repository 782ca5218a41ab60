/*
 * Shows a dialog for one Uav, with a back button that closes it and a delete button that removes
 * the device. Deleting runs as a chain. A Uav with a device id only gets a warning; otherwise the
 * user confirms, and a background task calls the remote delete and then clears matching rows from
 * the local device database. On success or error, the loading dialog closes and a toast appears;
 * on success it also broadcasts a refresh, closes this dialog and runs the listener from
 * setOnDeletedListener. The uav field must be set before the delete button is pressed.
 */
package com.ralranix.agri.v4.operation.device

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import com.ralranix.agri.v4.operation.device.api.model.DeleteDeviceParamBean
import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase
import app.device.model.Uav
import app.device.api.AgriApi
import app.net.api3.ResponseUnwrapper.INSTANCE as ResponseUnwrapper
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.http.exception.HttpException
import com.ralranix.support.basecompat.exception.XAException
import app.basecompat.dialog.DialogFactory2
import app.task.Tasks

class UavMoreDetailDialog : TranslucentDialog() {
    /**
     * Set by the caller; while it is null the delete button does nothing.
     */
    var uav: Uav? = null

    private var onDeleted: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.operation_dialog_uav_more_detail)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageButton>(R.id.btn_uav_more_detail_back).setOnClickListener(this::onBackClicked)
        requireView().findViewById<Button>(R.id.btn_uav_more_detail_delete).setOnClickListener(this::onDeleteClicked)
    }

    private fun onBackClicked(view: View) {
        dismiss()
    }

    private fun onDeleteClicked(view: View) {
        val dev = uav ?: return
        // A Uav with a device id is not deleted here; the user only gets a warning whose button
        // closes it.
        if (dev.hasDeviceId) {
            DialogFactory2.instance
                    .createWarningDialog(getString(R.string.operation_dev_delete))
                    .withTitle(getString(R.string.operation_dev_unbind_fail))
                    .withOkText(getString(R.string.operation_dev_known))
                    .withCallback { w -> w.dismiss() }
                    .show(childFragmentManager)
            return
        }
        confirmToDeleteMyDevice(dev)
    }

    fun confirmToDeleteMyDevice(uav: Uav) {
        DialogFactory2.instance
                .createConfirmDialog(getString(R.string.operation_dev_delete_qa))
                .setYesListener { deleteMyDevice(uav) }
                .setNoListener { dialog -> dialog.dismiss() }
                .show(parentFragmentManager)
    }

    private fun deleteMyDevice(uav: Uav) {
        // Checked again because confirmToDeleteMyDevice is public and can be reached without the
        // click handler's check.
        if (uav.hasDeviceId) {
            kit.showShortToast(getString(R.string.operation_dev_delete_acs2));
            return
        }

        val loadingDialog = LoadingDialog()
        loadingDialog.setMessage(getString(R.string.operation_dev_loading))
        loadingDialog.show(parentFragmentManager)
        // The application context and the success text are read now, so the success action does
        // not need this fragment for them.
        val appContext = requireContext().applicationContext
        val deletedText = getString(R.string.operation_dev_delete_already)

        Tasks.create {
            val rsp = AgriApi.deviceApi.deleteDevice(DeleteDeviceParamBean(uav.model)).execute()
            val body = ResponseUnwrapper.unwrap(rsp)
            // Any body status other than 200 becomes an XAException, so the local rows below are
            // removed only after the server accepts the delete.
            if (body.status != 200) throw XAException(body.status, body.message)

            //删除数据库里
            MyDeviceDatabase.instance.operationMyDeviceDao.run {
                val devices = query(uav.model)
                // When query returns null nothing is deleted, and the task still succeeds.
                if (devices != null) deleteDevices(devices)
            }

            true
        }
                .setSuccessAction {
                    if (loadingDialog.isAdded) loadingDialog.dismiss()

                    //屏幕上的删除
                    appContext.sendBroadcast(Intent("updating_device"))

                    kit.showLongToast(deletedText);
                    // This dialog is dismissed only while still attached, but onDeleted runs
                    // either way.
                    if (isAdded) dismiss()
                    onDeleted?.invoke()
                }
                .setErrorAction {
                    if (loadingDialog.isAdded) loadingDialog.dismiss()

                    // XAException and HttpException append their code and message, so a code of
                    // 404 with message x adds "(404,x)" to the failure text.
                    if (this is XAException) {
                        kit.showShortToast(getString(R.string.operation_dev_delete_fail) + "(${this.code},${this.message})");
                    } else if (this is HttpException) {
                        kit.showShortToast(getString(R.string.operation_dev_delete_fail) + "(${this.code},${this.message})");
                    } else {
                        kit.showShortToast(getString(R.string.operation_dev_delete_fail));
                    }
                }
                .start()
    }

    /**
     * Replaces any earlier listener; only the success action of deleteMyDevice calls it.
     */
    fun setOnDeletedListener(action: () -> Unit) {
        onDeleted = action
    }
}
