/*
 * Shows a guide screen from which the user can retry binding a device whose serial number was set
 * by the caller. The add button passes serialNumber to checkDeviceStatus, which runs a
 * DeviceBindTask behind a LoadingDialog. Success forwards the bind info to
 * AddDeviceConfirmActivity and, after a short delay, closes this dialog and its host activity.
 * Each failure only shows an alert or toast over the guide, which stays open for another try.
 */
package com.ralranix.agri.v4.operation.device.add

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import app.device.bind.DeviceBindTask
import app.device.bind.model.DeviceBindInfo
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

class AddUavGuideDialog : TranslucentDialog() {

    /**
     * AddDeviceManualDialog assigns this before show(); the add button sends it to the bind task
     * as is.
     */
    var serialNumber = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.operation_dialog_add_uav_guide)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(ViewIds.btn_add_uav_guide_add).setOnClickListener {
            // Each tap starts a new DeviceBindTask with the same serial number; since failures
            // leave this guide open, repeated taps are repeated attempts.
            checkDeviceStatus(serialNumber)
        }
        requireView().findViewById<Button>(ViewIds.btn_add_uav_guide_help).setOnClickListener {
            kit.showLongToast(uiHelper.getString(StringResources.operation_dev_future))
        }
        requireView().findViewById<ImageButton>(ViewIds.btn_add_uav_guide_back).setOnClickListener {
            // Back only closes this guide; AddDeviceManualDialog dismisses itself when it opens
            // the guide.
            dismiss()
        }
    }

    //region check device status

    fun checkDeviceStatus(sn: String) {
        // start loading dialog
        val loadingDialog = LoadingDialog().also {
            it.message = uiHelper.getString(StringResources.operation_dev_loading)
        }
        // Shown through parentFragmentManager; the callbacks below dismiss it only if it is still
        // added.
        loadingDialog.show(parentFragmentManager)
        // start device bind task
        DeviceBindTask(sn)
                .setSuccessAction {
                    // The success action's receiver is the DeviceBindInfo, so this is the bind
                    // result, not the dialog.
                    val info = this
                    // A result arriving after this dialog was removed is dropped, because
                    // startConfirmActivity calls requireContext(), which throws once detached.
                    if (!isAdded) return@setSuccessAction
                    if (loadingDialog.isAdded) loadingDialog.dismiss()
                    startConfirmActivity(info)
                }
                .setErrorAction {
                    // The error action's receiver is the Throwable from the task.
                    val e = this
                    if (!isAdded) return@setErrorAction
                    if (loadingDialog.isAdded) loadingDialog.dismiss()
                    handleAddError(e, sn)
                }
                .start()
    }

    /**
     * Uses the same extra keys as the manual entry dialog, including deviceId for devId and
     * lastOwnerGuid for lastTimeOwnerGuid.
     */
    private fun startConfirmActivity(info: DeviceBindInfo) {
        val intent = Intent(requireContext(), AddDeviceConfirmActivity::class.java)
        intent.putExtra("serial_number", info.serialNumber)
        intent.putExtra("name", info.name)
        intent.putExtra("model", info.model)
        intent.putExtra("modelName", info.modelName)
        intent.putExtra("modelLogoUrl", info.modelLogoUrl)
        intent.putExtra("deviceId", info.devId)
        intent.putExtra("firstActivateGuid", info.firstActivateGuid)
        intent.putExtra("lastOwnerGuid", info.lastTimeOwnerGuid)
        intent.putExtra("production", info.production)
        startActivity(intent)
        // The dismiss and the finish of the host activity wait 200 ms after the confirm activity
        // is started; activity?. skips the finish if no activity is attached.
        kit.postDelayed({
            dismiss()
            activity?.finish()
        }, 200)
    }

    //endregion

    private fun handleAddError(e: Throwable, serialNumber: String) {
        // Unlike the manual entry dialog, no branch here dismisses this guide or opens another
        // guide; every failure ends in an alert or toast shown over it.
        when (e) {
            is DeviceOffLineException -> {
                // An offline device gets the operation_dev_fly_none alert with the large warning
                // icon.
                XAlertDialog().also {
                    it.iconResource = DrawableIds.operation_ic_warming_large
                    it.message = uiHelper.getString(StringResources.operation_dev_fly_none)
                    it.subMessage = uiHelper.getString(StringResources.operation_dev_fly_none_desc)
                }.show(parentFragmentManager)
            }
            is DeviceSelfBindException -> {
                XAlertDialog().also {
                    it.iconResource = DrawableIds.operation_ic_smile_face
                    it.message = uiHelper.getString(StringResources.operation_dev_add_acs2_already)
                    it.subMessage = uiHelper.getString(StringResources.operation_dev_add_acs2_already_desc)
                }.show(parentFragmentManager)
            }
            is DeviceActivatedException -> {
                XAlertDialog().also {
                    it.iconResource = DrawableIds.operation_ic_warming_large
                    it.message = uiHelper.getString(StringResources.operation_dev_add_acs2_others)
                    it.subMessage = uiHelper.getString(StringResources.operation_dev_add_acs2_others_desc)
                }.show(parentFragmentManager)
            }
            is DeviceAuthFailException -> {
                // An auth failure also gets an alert, with the operation_dev_fly_nearby_none text.
                XAlertDialog().also {
                    it.iconResource = DrawableIds.operation_ic_warming_large
                    it.message = uiHelper.getString(StringResources.operation_dev_fly_nearby_none)
                    it.subMessage = uiHelper.getString(StringResources.operation_dev_fly_nearby_none_desc)
                }.show(parentFragmentManager)
            }
            else -> {
                when (e) {
                    is ApiException -> {
                        // Errors with a code use the same operation_dev_add_fail2 format as the
                        // manual entry dialog; a null message becomes an empty string.
                        kit.showShortToast(uiHelper.getFormattedString(StringResources.operation_dev_add_fail2, e.code, e.message ?: ""))
                    }
                    is XAException -> {
                        kit.showShortToast(uiHelper.getFormattedString(StringResources.operation_dev_add_fail2, e.code, e.message ?: ""))
                    }
                    is HttpException -> {
                        kit.showShortToast(uiHelper.getFormattedString(StringResources.operation_dev_add_fail2, e.code, e.message ?: ""))
                    }
                    else -> {
                        // Any other Throwable gets the plain failure text.
                        kit.showShortToast(uiHelper.getString(StringResources.operation_dev_add_fail))
                    }
                }
            }
        }
    }
}
