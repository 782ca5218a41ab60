/*
 * Confirms sharing a device with the user behind a phone number. Once shown, it looks that user up
 * and displays their avatar and name, and only then does the confirm button send the share
 * request. The host must call setPhone, setDevice, setExpiredTime, setShareCoupon and
 * setSuccessCallback before showing it, because onStart reads phone and the confirm path reads the
 * others. A successful share marks the device as shared in the local database, broadcasts an
 * update and opens the share result dialog. It then starts a device sync, closes this dialog and
 * runs the success callback.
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
import com.ralranix.agri.operation.R
import app.device.api.AgriApi
import app.device.api.DeviceSyncTask
import app.net.api3.ResponseUnwrapper.INSTANCE as ResponseUnwrapper
import com.ralranix.agri.v4.operation.device.api.exception.ApiException
import com.ralranix.agri.v4.operation.device.api.model.ShareDeviceParamBean
import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase
import app.device.model.Uav
import app.operation.geometry.StringResProvider
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.http.exception.HttpException
import com.ralranix.support.basecompat.app.BaseDialog
import com.ralranix.support.basecompat.exception.XAException
import app.task.Tasks

class DeviceShareConfirmDialog : BaseDialog() {

    /**
     * Device to share; when it is null, the confirm button does nothing.
     */
    private var device: Uav? = null
    private var shareCoupon: Boolean = false
    /**
     * Relative share duration in seconds; 0 means no expiry and is sent as 0.
     */
    private var expireTime: Long = 0
    private var phone: String = ""
    /**
     * Runs after a successful share, once this dialog has dismissed itself.
     */
    private var successCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_dialog_device_share_confirm)
    }

    override fun onStart() {
        super.onStart()
        // Runs the lookup on each start, so the confirm button stays disabled until the current
        // phone is resolved.
        getUserInfo(phone)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(R.id.btn_device_share_cancel).setOnClickListener(this::onCancelClick)
        // Stays disabled until getUserInfo finds a user, so no share can be sent for an unknown
        // phone.
        requireView().findViewById<Button>(R.id.btn_device_share_ok).isEnabled = false
        requireView().findViewById<Button>(R.id.btn_device_share_ok).setOnClickListener(this::onConfirmClick)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        val device = this.device
        if (device != null) {
            shareDevice(device,phone)
        }
    }

    fun setShareCoupon(shareCoupon: Boolean) {
        this.shareCoupon = shareCoupon
    }

    fun setExpiredTime(expiredTime: Long) {
        this.expireTime = expiredTime
    }

    fun setPhone(phone: String) {
        this.phone = phone
    }

    fun setSuccessCallback(success: () -> Unit) {
        this.successCallback = success
    }

    /**
     * Shows a loading dialog and resolves the phone to a user in a background task. On success it
     * fills in the avatar and name and enables confirm; any failure shows an error toast and
     * leaves confirm disabled.
     */
    fun getUserInfo(phone: String){
        val dialog = LoadingDialog()
        dialog.setMessage(StringResProvider.getString(R.string.operation_dev_loading))
        dialog.show(childFragmentManager)
        Tasks.create {
            val response = AgriApi.deviceApi.getUserByPhone(phone).execute()
            val responseData = ResponseUnwrapper.unwrap(response)
            val userInfo = responseData.notNullBody
            val user = userInfo.user
            // A response without a user becomes an XAException with code 300, so the error path
            // shows the no-user message with that code.
            if(user == null) throw XAException(300, StringResProvider.getString(R.string.operation_dev_user_none))
            else user
        }.setSuccessAction{
            // The task may finish after this dialog is gone, and touching views then would fail in
            // requireView.
            if(!isAdded) return@setSuccessAction
            if(dialog.isAdded) dialog.dismiss()
            val options = RequestOptions()
                .fitCenter()
                .optionalCircleCrop()
                .placeholder(R.drawable.operation_ic_default_head_image)
                .error(R.drawable.operation_ic_default_head_image)
                .priority(Priority.HIGH)
            Glide.with(requireContext())
                .load(avatar)
                .apply(options)
                .into(requireView().findViewById<ImageView>(R.id.iv_share_confirm_user_icon))
            requireView().findViewById<TextView>(R.id.tv_share_confirm_user_name).text = name
            requireView().findViewById<Button>(R.id.btn_device_share_ok).isEnabled = true
        }.setErrorAction{
            if(!isAdded) return@setErrorAction
            if(dialog.isAdded) dialog.dismiss()
            // Known exception types show their own message and code, for example text(300) for a
            // missing user; anything else gets a generic error text.
            if(this is XAException) kit.showShortToast("${message}(${code})")
            else if(this is HttpException) kit.showShortToast("${message}(${code})")
            else if(this is ApiException) kit.showShortToast("${message}(${code})")
            else kit.showShortToast(StringResProvider.getString(R.string.operation_dev_user_error))
            requireView().findViewById<Button>(R.id.btn_device_share_ok).isEnabled = false
        }.start()
    }

    fun setDevice(device: Uav?) {
        this.device = device
    }

    /**
     * Sends the share request, then on success marks the stored device as shared. The task result
     * is the updated device row, or null if the device is not stored locally.
     */
    fun shareDevice(device: Uav, phone: String) {
        val dialog = LoadingDialog()
        dialog.setMessage(StringResProvider.getString(R.string.operation_dev_loading))
        dialog.show(parentFragmentManager)
        Tasks.create {
            val param = ShareDeviceParamBean().apply {
                this.phone = phone
                serial_number = device.sn
                is_share_coupon = shareCoupon
                // The relative expiry in seconds is sent as an absolute Unix time
                val now = System.currentTimeMillis() / 1000
                // For an expireTime of 10800 and a now of 1000, use_expire_at is 11800; an
                // expireTime of 0 stays 0 instead of becoming the current time.
                use_expire_at = if(expireTime == 0L) 0 else now + expireTime
            }
            val call = AgriApi.deviceApi.shareDevice(param)
            val response = call.execute()
            // A non-success HTTP status skips unwrapping and fails with code 0 and the
            // share-failed text.
            if(response.isSuccessful) {
                val responseData = ResponseUnwrapper.unwrap(response)
                val shareDeviceBean = responseData.body
            }
            else throw XAException(0, StringResProvider.getString(R.string.operation_dev_share_fail))
            val deviceDao = MyDeviceDatabase.getInstance().operationMyDeviceDao
            // The device is looked up by serial number; if it is absent from the local table it is
            // skipped, but the share still counts as successful.
            var deviceBean = deviceDao.query(device.sn)
            if(deviceBean != null) {
                deviceBean.setShare(true)
                deviceDao.updateDevices(deviceBean)
            }
            deviceBean
        }.setSuccessAction {
            // The loading dialog is closed before the isAdded check, so it never stays up after
            // this dialog is gone.
            if(dialog.isAdded) dialog.dismiss()
            if(!isAdded) return@setSuccessAction
            requireContext().sendBroadcast(Intent("updating_device"))
            DeviceShareToDialog().apply {
                setUav(device)
            }.show(parentFragmentManager)
            DeviceSyncTask().start()
            // This dialog is dismissed before the callback runs, so a caller that closes its own
            // dialog in the callback does so after this one is gone.
            dismiss()
            successCallback?.invoke()
        }.setErrorAction {
            if(dialog.isAdded) dialog.dismiss()
            // Any error, including a failed HTTP status, shows the same share-failed toast and
            // keeps this dialog open for another try.
            kit.showShortToast(StringResProvider.getString(R.string.operation_dev_share_fail))
        }.start()
    }
}
