/*
 * Reads a device serial number from a QR code, checks whether the device can be bound, and then
 * opens the confirm screen or explains the failure. A scan result of at least 12 characters starts
 * a DeviceBindTask behind a loading dialog. A shorter result triggers a new decode one second
 * later. For offline or auth-failed devices, a UAV or ACS2 guide dialog opens with the serial
 * number, and its add button reruns the same check. Other failures show an alert or a toast.
 * Scanning is started in onResume and stopped in onPause, and manual entry goes through
 * AddDeviceManualDialog instead of the camera.
 */
package com.ralranix.agri.v4.operation.device.add

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.device.bind.model.DeviceBindInfo
import app.device.bind.DeviceBindTask
import app.operation.geometry.StatusBarHelper.INSTANCE as StatusBarHelper
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import com.ralranix.agri.v4.operation.device.add.exception.DeviceActivatedException
import com.ralranix.agri.v4.operation.device.add.exception.DeviceAuthFailException
import com.ralranix.agri.v4.operation.device.add.exception.DeviceOffLineException
import com.ralranix.agri.v4.operation.device.add.exception.DeviceSelfBindException
import com.ralranix.agri.v4.operation.device.api.exception.ApiException
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.agri.v4.operation.view.dialog.XAlertDialog
import com.ralranix.http.exception.HttpException
import com.ralranix.support.basecompat.app.BaseActivity
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.qrcode.ui.QRCodeView

class AddDeviceActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar is made transparent before super.onCreate. The placeholder view is then
        // sized to the status bar height so the content starts below it.
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(this)
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.operation_activity_add_device)
        val statusBarView = findViewById<View>(ViewIds.view_home_statusBarView)
        StatusBarHelper.applyStatusBarHeight(statusBarView)
        findViewById<ImageButton>(ViewIds.iv_activity_add_device_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(ViewIds.tv_activity_add_device_input).setOnClickListener {
            val inputDialog = AddDeviceManualDialog()
            inputDialog.show(supportFragmentManager)
        }
        // Help has no screen of its own; it only shows a long toast.
        findViewById<TextView>(ViewIds.tv_add_device_help).setOnClickListener {
            getKit().showLongToast(getUiHelper().getString(StringResources.operation_dev_future))
        }

        findViewById<QRCodeView>(ViewIds.qr_code_zing_view).apply {
            setScanCallback {
                // The decoded text is used as the serial number exactly as read.
                val result = it.text
                // Too short to be a serial number: resume decoding after a pause
                if (result.length < 12) {
                    // Example: an 8-character result is ignored, and 1000 ms later requestDecode
                    // is called on the view found again by its ID.
                    getKit().postDelayed({
                        this@AddDeviceActivity.findViewById<QRCodeView>(ViewIds.qr_code_zing_view).requestDecode()
                    }, 1000)
                } else {
                    // Any result of 12 or more characters is sent to the bind check as it is.
                    checkDeviceStatus(result)
                }

            }
        }
    }

    private fun checkDeviceStatus(serialNumber:String) {
        val loadingDialog = LoadingDialog()
        loadingDialog.setMessage(getUiHelper().getString(StringResources.operation_dev_loading))
        loadingDialog.show(supportFragmentManager)
        DeviceBindTask(serialNumber)
            .setSuccessAction {
                // Callbacks can arrive after the activity is destroyed. They then return without
                // touching the loading dialog or starting navigation.
                if (this@AddDeviceActivity.isDestroyed) return@setSuccessAction
                if (loadingDialog.isAdded) loadingDialog.dismiss()
                // The receiver here is the DeviceBindInfo produced by the task.
                navigateToConfirm(this)
            }
            .setErrorAction {
                if (this@AddDeviceActivity.isDestroyed) return@setErrorAction
                if (loadingDialog.isAdded) loadingDialog.dismiss()
                // The receiver here is the failure Throwable, and the scanned serial number goes
                // with it so a guide dialog can retry.
                showAddError(this,serialNumber)
            }
            .start()
    }
    /**
     *  跳转至设备确认界面
     */
    private fun navigateToConfirm(bindInfo: DeviceBindInfo) {
        val toConfirmIntent =
            Intent(applicationContext, AddDeviceConfirmActivity::class.java)
        // The extra keys match those used by AddACS2GuideDialog, so the confirm activity gets the
        // same data from either path.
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
        // The delayed finish removes the scanner screen once the confirm screen has been started.
        getKit().postDelayed({ finish() }, 200)
    }


    /**
     * 处理添加设备出错的结果
     */
    private fun showAddError(e: Throwable,serialNumber: String) {
        // Branch order matters because a when takes the first match, so the device-specific
        // exceptions come before the generic ones. The generic ones produce the same toasts as in
        // AddACS2GuideDialog.
        when (e) {
            is DeviceOffLineException -> {

                // The UAV check runs first, so a model containing both "UAV" and "ACS2" gets the
                // UAV guide. A model containing neither string shows nothing, and the loading
                // dialog has already been dismissed.
                if (e.addDevice.model.contains("UAV")) {
                    val guideDialog = AddUavGuideDialog()
                    // The serial number is assigned before show so the guide's add button checks
                    // the same device.
                    guideDialog.serialNumber = serialNumber
                    guideDialog.show(supportFragmentManager)
                } else if (e.addDevice.model.contains("ACS2")) {
                    val guideDialog = AddACS2GuideDialog()
                    guideDialog.serialNumber = serialNumber
                    guideDialog.show(supportFragmentManager)
                }
            }
            is DeviceSelfBindException -> {
                val alert = XAlertDialog()
                alert.setIconResource(DrawableIds.operation_ic_smile_face)
                alert.setMessage(getUiHelper().getString(StringResources.operation_dev_add_acs2_already))
                alert.setSubMessage(getUiHelper().getString(StringResources.operation_dev_add_acs2_already_desc))
                alert.show(supportFragmentManager)
            }
            is DeviceActivatedException -> {
                val alert = XAlertDialog()
                // Unlike the same case in AddACS2GuideDialog, this alert sets no icon.
                alert.setMessage(getUiHelper().getString(StringResources.operation_dev_add_acs2_others))
                alert.setSubMessage(getUiHelper().getString(StringResources.operation_dev_add_acs2_others_desc))
                alert.show(supportFragmentManager)
            }
            is DeviceAuthFailException -> {
                // An auth failure is routed exactly like the offline case, using the same
                // model-name checks.
                if (e.addDevice.model.contains("UAV")) {
                    val guideDialog = AddUavGuideDialog()
                    guideDialog.serialNumber = serialNumber
                    guideDialog.show(supportFragmentManager)
                } else if (e.addDevice.model.contains("ACS2")) {
                    val guideDialog = AddACS2GuideDialog()
                    guideDialog.serialNumber = serialNumber
                    guideDialog.show(supportFragmentManager)
                }
            }
            is ApiException -> getKit().showShortToast(
                getUiHelper().getFormattedString(
                    StringResources.operation_dev_add_fail2,
                    e.code,
                    e.message ?: ""
                )
            )
            is XAException -> getKit().showShortToast(
                getUiHelper().getFormattedString(
                    StringResources.operation_dev_add_fail2,
                    e.code,
                    e.message ?: ""
                )
            )
            is HttpException -> getKit().showShortToast(
                getUiHelper().getFormattedString(
                    StringResources.operation_dev_add_fail2,
                    e.code,
                    e.message ?: ""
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

    override fun onPause() {
        // Scanning stops before super.onPause and starts after super.onResume. Scanner exceptions
        // are printed and swallowed so the lifecycle call still completes.
        try {
            findViewById<QRCodeView>(ViewIds.qr_code_zing_view).stopScanning()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        try {
            findViewById<QRCodeView>(ViewIds.qr_code_zing_view).startScanning()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
