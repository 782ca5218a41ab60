/*
 * Guides the user through an ACS2 device that failed the first bind check and lets them run that
 * check again for the same serial number. Pressing add shows a loading dialog and starts a
 * DeviceBindTask. On success, the returned DeviceBindInfo goes to the confirm screen as intent
 * extras. On failure, the exception type picks an alert or a toast. The caller assigns
 * serialNumber before showing the dialog, as AddDeviceActivity does.
 */
package com.ralranix.agri.v4.operation.device.add

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import app.device.bind.model.DeviceBindInfo
import app.device.bind.DeviceBindTask
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import com.ralranix.agri.v4.operation.device.add.exception.DeviceActivatedException
import com.ralranix.agri.v4.operation.device.add.exception.DeviceAuthFailException
import com.ralranix.agri.v4.operation.device.add.exception.DeviceOffLineException
import com.ralranix.agri.v4.operation.device.add.exception.DeviceSelfBindException
import com.ralranix.agri.v4.operation.device.api.exception.ApiException
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.agri.v4.operation.view.dialog.XAlertDialog
import com.ralranix.http.exception.HttpException
import com.ralranix.support.basecompat.exception.XAException

class AddACS2GuideDialog : TranslucentDialog() {
    /**
     * This is read when the add button is tapped, not when the dialog is created.
     */
    var serialNumber = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.operation_dialog_add_acs2_guide)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The add button reruns the bind check with the stored serial number. The back button
        // closes only this dialog and leaves the host activity open.
        getView()?.findViewById<Button?>(ViewIds.btn_add_acs2_guide_add)!!.setOnClickListener {
            checkDeviceStatus(serialNumber)
        }
        getView()?.findViewById<ImageButton?>(ViewIds.btn_add_acs2_guide_back)!!.setOnClickListener {
            dismiss()
        }
    }


    private fun checkDeviceStatus(serialNumber: String) {
        // Each check creates its own loading dialog, and both callbacks capture it.
        val loadingDialog = LoadingDialog()
        loadingDialog.setMessage(getUiHelper().getString(StringResources.operation_dev_loading))
        loadingDialog.show(parentFragmentManager)
        DeviceBindTask(serialNumber)
            .setSuccessAction {
                // If this dialog was detached while the task ran, the callback exits without
                // dismissing the loading dialog or navigating.
                if (!this@AddACS2GuideDialog.isAdded) return@setSuccessAction
                if (loadingDialog.isAdded) loadingDialog.dismiss()
                // Inside the success action, the receiver is the DeviceBindInfo produced by the
                // task, and it is passed on unchanged.
                navigateToConfirm(this)
            }
            .setErrorAction {
                if (!this@AddACS2GuideDialog.isAdded) return@setErrorAction
                if (loadingDialog.isAdded) loadingDialog.dismiss()
                // Inside the error action, the receiver is the failure Throwable.
                showAddError(this, serialNumber)
            }
            .start()
    }

    /**
     *  跳转至设备确认界面
     */
    private fun navigateToConfirm(bindInfo: DeviceBindInfo) {
        val toConfirmIntent =
            Intent(requireContext(), AddDeviceConfirmActivity::class.java)
        // Each bind-info field travels under its own string key, and the confirm activity must
        // read the same keys.
        toConfirmIntent.putExtra("serial_number", bindInfo.serialNumber)
        toConfirmIntent.putExtra("name", bindInfo.name)
        toConfirmIntent.putExtra("model", bindInfo.model)
        toConfirmIntent.putExtra("modelName", bindInfo.modelName)
        toConfirmIntent.putExtra("modelLogoUrl", bindInfo.modelLogoUrl)
        toConfirmIntent.putExtra("deviceId", bindInfo.devId)
        toConfirmIntent.putExtra("firstActivateGuid", bindInfo.firstActivateGuid)
        toConfirmIntent.putExtra("lastOwnerGuid", bindInfo.lastTimeOwnerGuid)
        toConfirmIntent.putExtra("production", bindInfo.production)
        startActivity(toConfirmIntent)
        // After 200 ms this dialog is dismissed and its host activity is finished, so neither
        // stays behind the confirm screen.
        getKit().postDelayed({
            dismiss()
            activity?.finish()
        }, 200)
    }

    /**
     * 处理添加设备出错的结果
     */
    private fun showAddError(e: Throwable, serialNumber: String) {
        // A when takes the first branch that matches, so the device-specific exceptions are tested
        // before ApiException, XAException and HttpException. Those three show a toast formatted
        // with the error code and the message, which becomes an empty string when null. Any other
        // Throwable gets the generic failure text.
        when (e) {
            is DeviceOffLineException -> {
                // Offline and auth-fail failures show the same warning icon and the same texts.
                val alert = XAlertDialog()
                alert.setIconResource(DrawableIds.operation_ic_warming_large)
                alert.setMessage(getUiHelper().getString(StringResources.operation_dev_add_acs2_none))
                alert.setSubMessage(getUiHelper().getString(StringResources.operation_dev_add_acs2_guide))
                alert.show(parentFragmentManager)
            }
            is DeviceSelfBindException -> {
                // A device already bound by this user gets a smile icon instead of a warning.
                val alert = XAlertDialog()
                alert.setIconResource(DrawableIds.operation_ic_smile_face)
                alert.setMessage(getUiHelper().getString(StringResources.operation_dev_add_acs2_already))
                alert.setSubMessage(getUiHelper().getString(StringResources.operation_dev_add_acs2_already_desc))
                alert.show(parentFragmentManager)
            }
            is DeviceActivatedException -> {
                val alert = XAlertDialog()
                alert.setIconResource(DrawableIds.operation_ic_warming_large)
                alert.setMessage(getUiHelper().getString(StringResources.operation_dev_add_acs2_others))
                alert.setSubMessage(getUiHelper().getString(StringResources.operation_dev_add_acs2_others_desc))
                alert.show(parentFragmentManager)
            }
            is DeviceAuthFailException -> {
                val alert = XAlertDialog()
                alert.setIconResource(DrawableIds.operation_ic_warming_large)
                alert.setMessage(getUiHelper().getString(StringResources.operation_dev_add_acs2_none))
                alert.setSubMessage(getUiHelper().getString(StringResources.operation_dev_add_acs2_guide))
                alert.show(parentFragmentManager)
            }

            is ApiException -> getKit().showShortToast(
                getUiHelper().getFormattedString(
                    StringResources.operation_dev_add_fail2,
                    e.code, e.message ?: ""
                )
            )
            is XAException -> getKit().showShortToast(
                getUiHelper().getFormattedString(
                    StringResources.operation_dev_add_fail2,
                    e.code, e.message ?: ""
                )
            )
            is HttpException -> getKit().showShortToast(
                getUiHelper().getFormattedString(
                    StringResources.operation_dev_add_fail2,
                    e.code, e.message ?: ""
                )
            )
            else ->
                getKit().showShortToast(
                    getUiHelper().getString(
                        StringResources.operation_dev_add_fail
                    )
                )
        }
    }
}
