/*
 * Collects the share settings for one device: the target phone number, whether coupons are shared
 * and how long the share lasts. It then hands them to DeviceShareConfirmDialog. The host sets the
 * device and success callback before showing it, and the confirm dialog's success closes this
 * dialog and forwards to that callback.
 */
package com.ralranix.agri.v4.operation.device.share

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import app.device.model.Uav

class DeviceShareDialog : TranslucentDialog() {

    private var device: Uav? = null
    private var shareCoupon: Boolean = false
    /**
     * Share duration in seconds. It is set to the three-hour default when the view is created and
     * replaced by choices from DeviceShareExpiredSheet.
     */
    private var expireTime: Long = 0

    private var successCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_dialog_device_share)
        setFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Default expiry of three hours, in seconds
        DeviceShareExpiredSheet.ExpiredTime(
            "3\u5c0f\u65f6",
            10800L
        ).apply {
            requireView().findViewById<TextView>(R.id.et_device_share_expired).text = title
            expireTime = expiredTime
        }
        requireView().findViewById<Button>(R.id.btn_device_share_back).setOnClickListener(this::onBackClick)
        // The confirm button needs more than ten characters, so an 11-character entry enables it
        // and a 10-character one does not; the watcher below keeps this in step with every edit.
        requireView().findViewById<Button>(R.id.btn_device_share_ok).isEnabled =
            requireView().findViewById<EditText>(R.id.et_device_share_user_id).text.length > 10
        requireView().findViewById<EditText>(R.id.et_device_share_user_id).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                requireView().findViewById<Button>(R.id.btn_device_share_ok).isEnabled = s.length > 10
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        requireView().findViewById<Switch>(R.id.sw_share_coupon).setOnCheckedChangeListener(this::onShareCouponChanged)
        requireView().findViewById<LinearLayout>(R.id.vg_device_share_expire_option).setOnClickListener(this::onExpireOptionClick)
        requireView().findViewById<Button>(R.id.btn_device_share_ok).setOnClickListener(this::onConfirmClick)
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    private fun onShareCouponChanged(button: CompoundButton, checked: Boolean) {
        this.shareCoupon = checked
    }

    /**
     * Opens the expiry picker preset to the current choice; its callback updates both the stored
     * seconds and the shown title.
     */
    private fun onExpireOptionClick(view: View) {
        DeviceShareExpiredSheet().apply {
            setSelectedTime(this@DeviceShareDialog.expireTime)
            setCallback {
                this@DeviceShareDialog.expireTime = it.expiredTime
                this@DeviceShareDialog.requireView().findViewById<TextView>(R.id.et_device_share_expired).text = it.title
            }
        }.show(parentFragmentManager)
    }

    /**
     * Passes the current field text and settings by value, so later edits here do not change the
     * open confirm dialog.
     */
    private fun onConfirmClick(view: View) {
        val phone = requireView().findViewById<EditText>(R.id.et_device_share_user_id).text.toString()
        DeviceShareConfirmDialog().apply {
            setPhone(phone)
            // A null device passes through, and the confirm dialog then ignores its confirm
            // clicks.
            setDevice(this@DeviceShareDialog.device)
            setExpiredTime(this@DeviceShareDialog.expireTime)
            setShareCoupon(this@DeviceShareDialog.shareCoupon)
            // Chains success back: the confirm dialog closes itself, then this dialog closes and
            // the caller's callback runs.
            setSuccessCallback{
                this@DeviceShareDialog.dismiss()
                this@DeviceShareDialog.successCallback?.invoke()
            }
        }.show(parentFragmentManager)
    }

    fun setSuccessCallback(success: () -> Unit) {
        successCallback = success
    }

    fun setDevice(device: Uav?) {
        this.device = device
    }

}
