/*
 * Shows who shared a drone with the current user: the owner's name, phone and avatar, plus when
 * the share expires. Each time the dialog resumes, it shows a loading dialog and fetches the
 * device detail on a background task, using the serial number of shareData. Devices that are not
 * marked as shared are rejected. On success the views are filled in; on failure the user either
 * gets a toast or is sent to re-login. The caller must set shareData before the dialog resumes.
 */
package com.ralranix.agri.v4.operation.device.share

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.operation.componats.auth.ReLoginHelper
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import app.device.api.AgriApi
import app.net.api3.ResponseUnwrapper.INSTANCE as ResponseUnwrapper
import com.ralranix.agri.v4.operation.device.api.exception.ApiAuthFailException
import com.ralranix.agri.v4.operation.device.api.model.DeviceDetailBean
import app.device.model.Uav
import app.operation.geometry.StringResProvider
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.support.basecompat.exception.XAException
import app.ui.helper.runIfAlive
import com.ralranix.support.basecompat.utils.TimeFormatter
import app.task.Tasks

class DeviceShareFromDialog : TranslucentDialog() {
    /**
     * Set by the caller before showing. If it is still null when loading runs, the task fails with
     * an XAException with code 0.
     */
    var shareData: Uav? = null
    private var deviceDetail: DeviceDetailBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_dialog_device_share_from)
        setFullScreen()
    }

    /**
     * Loading runs on every resume, not once in onCreate, so the details are fetched again
     * whenever the dialog comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        loadDeviceDetail()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().apply {
            findViewById<Button>(R.id.btn_device_share_from_back).setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * An expiry of exactly 0 maps to the "no end" string. Any other value goes to formatSeconds,
     * including the -1 that updateUi passes when the expiry is missing.
     */
    private fun formatExpireTime(expireTimeMsec: Long): String {
        return if (expireTimeMsec == 0L) {
            StringResProvider.getString(R.string.operation_dev_time_no_end)
        } else {
            TimeFormatter.instance.formatSeconds(expireTimeMsec)
        }
    }

    private fun loadDeviceDetail() {
        val loading = LoadingDialog().apply {
            setMessage(StringResProvider.getString(R.string.operation_dev_loading))
        }
        loading.show(parentFragmentManager)
        Tasks.create {
            val uav = shareData
                ?: throw XAException(0, StringResProvider.getString(R.string.operation_dev_error))
            val response = AgriApi.deviceApi.getDeviceDetail(uav.sn).execute()
            val bean = ResponseUnwrapper.unwrap(response).notNullBody
            // Comparing with != true also rejects a null equipment or a null share flag, not just
            // an explicit false.
            if (bean.equipment?.is_share() != true) {
                throw XAException(0, StringResProvider.getString(R.string.operation_dev_error_state))
            }
            //是共享设备
            this.deviceDetail = bean
            bean
        }.setSuccessAction {
            // Here this is the bean returned from the task block.
            updateUi(this)
            // Dismissing only while the loading dialog is still added avoids acting on a fragment
            // that has already been removed.
            if (loading.isAdded){
                loading.dismiss()
            }
        }.setErrorAction {
            // An auth failure starts re-login and shows no toast. An XAException appends its code
            // and message to the text, for example "(0,message)".
            if(this is ApiAuthFailException){
                ReLoginHelper.startReLogin(activity)
            }else if(this is XAException){
                kit.showShortToast(StringResProvider.getString(R.string.operation_dev_error_info) + "(${code},${message})")
            }else{
                kit.showShortToast(StringResProvider.getString(R.string.operation_dev_error_info))
            }
            if (loading.isAdded){
                loading.dismiss()
            }
        }.start()
    }

    private fun updateUi(bean: DeviceDetailBean) {
        // The result arrives asynchronously, so the view work is wrapped in runIfAlive instead of
        // touching the views directly.
        runIfAlive {
            val equipment = bean.equipment
            val user = equipment?.accept_user
            val owner = equipment?.owner
            // A missing avatar becomes an empty string and is loaded like any other model. The
            // default head image serves as both the placeholder and the error image.
            val icon = owner?.avatar ?: ""
            requireView().apply {
                findViewById<TextView>(R.id.tv_device_share_from_user_name).text = owner?.name ?: ""
                findViewById<TextView>(R.id.tv_device_share_from_user_phone).text = owner?.phone ?: ""
                findViewById<TextView>(R.id.tv_device_share_from_expired_time).text =
                    formatExpireTime(user?.use_expire_at ?: -1L)
                Glide.with(requireContext())
                    .load(icon)
                    .apply(
                        RequestOptions()
                            .fitCenter()
                            .optionalCircleCrop()
                            .placeholder(R.drawable.operation_ic_default_head_image)
                            .error(R.drawable.operation_ic_default_head_image)
                            .priority(Priority.HIGH)
                    )
                    .into(findViewById<ImageView>(R.id.iv_device_share_from_user_icon))
            }
        }
    }
}
