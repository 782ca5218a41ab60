/*
 * Shows who a device is shared to and when that share expires, and lets the user stop the share.
 * The caller hands in the device with setUav before the dialog resumes. Each resume runs
 * loadDeviceDetail, which fetches the detail by serial number on a background task and accepts
 * only a device marked shared. The result is passed to updateUi, which fills the views. The stop
 * button runs stopShareDevice, which calls the server, clears the shared flag in memory and in the
 * local database, broadcasts "updating_device" and closes the dialog.
 */
package com.ralranix.agri.v4.operation.device.share

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import com.ralranix.agri.v4.operation.componats.auth.ReLoginHelper
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import com.ralranix.agri.v4.operation.device.api.exception.ApiAuthFailException
import com.ralranix.agri.v4.operation.device.api.model.DeviceDetailBean
import com.ralranix.agri.v4.operation.device.api.model.StopShareDeviceParamBean
import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase
import app.device.model.Uav
import app.device.api.AgriApi
import app.net.api3.ResponseUnwrapper.INSTANCE as ResponseUnwrapper
import app.operation.geometry.StringResProvider
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.basecompat.utils.TimeFormatter.instance as TimeFormatter
import app.ui.helper.runIfAlive
import app.task.Tasks

class DeviceShareToDialog : TranslucentDialog() {
    /**
     * Filled by loadDeviceDetail with the accepted detail; the views are filled from the task
     * result, not from this field.
     */
    private var deviceDetail: DeviceDetailBean? = null
    private var uav: Uav? = null

    private fun loadDeviceDetail() {
        val loadingDialog = LoadingDialog()
        loadingDialog.message = StringResProvider.getString(StringResources.operation_dev_loading)
        loadingDialog.show(parentFragmentManager)
        Tasks.createTask {
            // With no device set, the task fails with code 0, and the error action shows that code
            // and message in a toast.
            val get = this.uav ?: throw XAException(0, StringResProvider.getString(StringResources.operation_dev_error))
            val deviceApi = AgriApi.deviceApi
            val body = ResponseUnwrapper.unwrap(deviceApi.getDeviceDetail(get.sn).execute()).notNullBody
            val equipment = body.equipment
            if (equipment != null) {
                // Only a shared device is accepted; a missing equipment record or an unshared
                // device falls through to the error-state exception below.
                if (equipment.is_share()) {
                    this.deviceDetail = body
                    return@createTask body
                }
            }
            throw XAException(0, StringResProvider.getString(StringResources.operation_dev_error_state))
        }.setSuccessAction {
            updateUi(this)
            // The loading dialog may already be gone by the time the task ends, so it is dismissed
            // only while still added.
            if (loadingDialog.isAdded) {
                loadingDialog.dismiss()
            }
        }.setErrorAction {
            when (this) {
                is ApiAuthFailException -> {
                    ReLoginHelper.startReLogin(activity)
                }
                is XAException -> {
                    kit.showShortToast(
                        StringResProvider.getString(StringResources.operation_dev_error_info)
                            + "(" + code + "," + message + ")"
                    )
                }
                else -> {
                    kit.showShortToast(
                        StringResProvider.getString(StringResources.operation_dev_error_info)
                    )
                }
            }
            if (loadingDialog.isAdded) {
                loadingDialog.dismiss()
            }
        }.start()
    }

    private fun updateUi(detailBean: DeviceDetailBean) {
        runIfAlive(this) {
            val equipment = detailBean.equipment
            val acceptUser = equipment?.accept_user
            val avatar = acceptUser?.avatar ?: ""
            // Missing user fields show as empty text rather than leaving the previous value.
            view?.findViewById<TextView>(ViewIds.tv_device_share_to_user_name)!!.text =
                acceptUser?.name ?: ""
            view?.findViewById<TextView>(ViewIds.tv_device_share_to_user_phone)!!.text =
                acceptUser?.phone ?: ""
            view?.findViewById<TextView>(ViewIds.tv_device_share_to_expired_time)!!.text =
                formatExpireTime(acceptUser?.use_expire_at ?: -1L)
            val autoCircle = RequestOptions()
                .fitCenter()
                .optionalCircleCrop()
                .placeholder(DrawableIds.operation_ic_default_head_image)
                .error(DrawableIds.operation_ic_default_head_image)
                .priority(Priority.HIGH)
            Glide.with(requireContext())
                .load(avatar)
                .apply(autoCircle)
                .into(view?.findViewById<ImageView>(ViewIds.iv_device_share_to_user_icon)!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.operation_dialog_device_share_to)
        setFullScreen()
    }

    override fun onResume() {
        super.onResume()
        // Loading on every resume fetches the detail again whenever the dialog returns to the
        // foreground, for example after the re-login screen.
        loadDeviceDetail()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Button>(ViewIds.btn_device_share_to_back)!!
            .setOnClickListener {
                dismiss()
            }

        view.findViewById<Button>(ViewIds.btn_device_share_to_stop_share)!!
            .setOnClickListener {
                // The device is read from the field at click time.
                stopShareDevice(uav)
            }
    }

    private fun formatExpireTime(expireTime: Long): String {
        // Zero means the share has no end; for example 0 gives the no-end text, while any other
        // value is formatted in seconds.
        return if (expireTime == 0L) {
            StringResProvider.getString(StringResources.operation_dev_time_no_end)
        } else {
            TimeFormatter.formatSeconds(expireTime)
        }
    }

    /**
     * Must be called before the dialog resumes; otherwise loadDeviceDetail fails with the error
     * toast.
     */
    fun setUav(uav: Uav?) {
        this.uav = uav
    }

    private fun stopShareDevice(uav: Uav?) {
        val loadingDialog = LoadingDialog()
        loadingDialog.message = StringResProvider.getString(StringResources.operation_dev_loading)
        loadingDialog.show(parentFragmentManager)
        Tasks.createTask({
            val deviceApi = AgriApi.deviceApi
            val paramBean = StopShareDeviceParamBean()
            // A missing device sends an empty serial number to the server.
            val serialNumber = uav?.sn ?: ""
            paramBean.serial_number = serialNumber
            val execute = deviceApi.stopShareDevice(paramBean).execute()
            // The unwrapped body is not kept; only isSuccessful below decides whether local state
            // changes.
            ResponseUnwrapper.unwrap(execute).body
            // Only on a successful response is local state changed: the in-memory device and the
            // stored record lose their shared flag, so the device list matches the server.
            if (execute.isSuccessful) {
                uav?.setShare(false)
                val database = MyDeviceDatabase.instance
                val deviceDao = database.operationMyDeviceDao
                // If no stored record matches the serial number, only the in-memory flag is
                // cleared.
                val queryDevice = deviceDao.query(serialNumber)
                if (queryDevice != null) {
                    queryDevice.setShare(false)
                    deviceDao.updateDevices(queryDevice)
                }
                // The returned value is not used by the success action.
                return@createTask deviceApi
            }
            throw XAException(0, StringResProvider.getString(StringResources.operation_op_fail))
        }).setSuccessAction {
            if (loadingDialog.isAdded) {
                loadingDialog.dismiss()
            }
            // The task can finish after the dialog is detached, when requireContext would throw,
            // so nothing further is done.
            if (!isAdded) return@setSuccessAction
            // Screens listening for this action can reload their device data.
            val intent = Intent("updating_device") // 发送数据更新广播
            requireContext().sendBroadcast(intent)
            dismiss()
        }.setErrorAction {
            if (loadingDialog.isAdded) {
                loadingDialog.dismiss()
            }
            // Unlike the load path, every failure here, including an auth failure, gets the same
            // generic toast.
            kit.showShortToast(StringResProvider.getString(StringResources.operation_op_fail))
        }.start()
    }
}
