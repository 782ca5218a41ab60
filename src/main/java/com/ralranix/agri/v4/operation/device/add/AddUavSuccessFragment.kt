/*
 * Shows the result screen after a drone is added. It sets the drone's icon and name, starts a
 * device sync, and reads an optional JSON result to show or hide the flow, XCare, policy and
 * coupon rows. Builder copies model, name and JSON into the fields before the fragment is shown,
 * and onViewCreated reads them once. Failure messages from XCare and policy are gathered into one
 * DialogCareFail. Both buttons close the host activity.
 */
package com.ralranix.agri.v4.operation.device.add

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.gson.Gson
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.operation.componats.auth.ReLoginHelper
import com.ralranix.agri.v4.operation.device.api.exception.ApiAuthFailException
import app.device.bind.model.JsonDataHolder
import app.device.api.DeviceSyncTask
import com.ralranix.agri.v4.operation.device.util.DeviceResHelper
import com.ralranix.support.basecompat.app.BaseFragment

/**
 * Build it with Builder; the constructor is public so the fragment manager can recreate it. The
 * values live in plain fields, not in an arguments Bundle.
 */
class AddUavSuccessFragment : BaseFragment() {

    /**
     * Model key given to DeviceResHelper.iconRes to pick the drone icon; empty by default.
     */
    private var model = ""

    /**
     * Shown after the name label; when empty, only the label and colon appear.
     */
    private var deviceName = ""

    /**
     * Raw add-result JSON; when null or empty, all result rows keep their layout state and no
     * failure dialog is shown.
     */
    private var resultJson: String? = null

    class Builder {
        private var model: String = ""

        private var deviceName: String = ""

        private var resultJson: String? = null

        fun withModel(model: String): Builder {
            this.model = model
            return this
        }

        fun withDeviceName(deviceName: String): Builder {
            this.deviceName = deviceName
            return this
        }

        fun withResultJson(json: String?): Builder {
            this.resultJson = json
            return this
        }

        /**
         * Writes the builder's values straight into the new fragment's fields, so they must be set
         * before build() is called.
         */
        fun build(): AddUavSuccessFragment {
            val f = AddUavSuccessFragment()
            f.model = model
            f.deviceName = deviceName
            f.resultJson = resultJson
            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_fragment_add_uav_success)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both buttons do the same thing: they finish the hosting activity.
        requireView().findViewById<AppCompatButton>(R.id.btn_add_device_success_confirm).setOnClickListener {
            onConfirmClick(it)
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_add_device_success_ok).setOnClickListener {
            onOkClick(it)
        }
        // The icon is replaced only for a non-negative resource id; a negative result keeps the
        // layout's default image.
        DeviceResHelper.iconRes(model).apply {
            if (this >= 0) {
                requireView().findViewById<AppCompatImageView>(R.id.iv_uav_icon).setImageResource(this)
            }
        }

        //更新我的设备
        updateMyDevice()

        //作业飞机名称
        val tvUavName = requireView().findViewById<AppCompatTextView>(R.id.tv_uav_name)
        // The label and name are joined with a full-width colon, e.g. label + "：" + deviceName.
        tvUavName.text = getUiHelper().getString(R.string.operation_dev_name)+"："+deviceName


        if (!TextUtils.isEmpty(resultJson)) {
            try {
                // Any parse failure, or a field of an unexpected type, jumps to the catch below;
                // rows already handled keep their new visibility, and no dialog is shown.
                val jsonholder = Gson().fromJson(resultJson, JsonDataHolder::class.java)
                // Gets one line per failed XCare or policy entry that has a message; an entry that
                // failed with no message adds nothing.
                val careMsgBuilder = StringBuilder()
                //判断flow
                jsonholder.jsonData?.get("flow")?.also {
                    // A missing or false success hides the row; a missing flow key leaves the row
                    // as the layout defines it.
                    requireView().findViewById<View>(R.id.item_flow).visibility = if (it.get("success")?.asBoolean == true) View.VISIBLE else View.GONE
                }
                //判断XCare
                jsonholder.jsonData?.get("xcare")?.also {
                    val success = it.get("success")?.asBoolean ?: false
                    requireView().findViewById<View>(R.id.item_XCare).visibility = if (success) View.VISIBLE else View.GONE
                    if (!success) {
                        //XCare失败
                        val msg = it.get("message")?.asString
                        if (msg != null) {
                            // Each failure line is built as prefix string + server message +
                            // newline.
                            careMsgBuilder.append(getUiHelper().getString(R.string.operation_dev_add_quanbao))
                            careMsgBuilder.append(msg)
                            careMsgBuilder.append("\n")
                        }
                    }
                }
                //第三方保险结果
                jsonholder.jsonData?.get("policy")?.also {
                    val success = it.get("success")?.asBoolean ?: false
                    requireView().findViewById<View>(R.id.item_policy).visibility = if (success) View.VISIBLE else View.GONE
                    if (!success) {
                        //第三方保险失败
                        val msg = it.get("message")?.asString
                        if (msg != null) {
                            careMsgBuilder.append(getUiHelper().getString(R.string.operation_dev_add_thirdparty))
                            careMsgBuilder.append(msg)
                            careMsgBuilder.append("\n")
                        }
                    }
                }
                //赠送优惠券
                jsonholder.jsonData?.get("coupon")?.also {
                    requireView().findViewById<View>(R.id.item_coupon).visibility = if (it.get("success")?.asBoolean == true) View.VISIBLE else View.GONE
                    // The amount text is set even when the row is hidden; an absent amount puts
                    // null before the unit.
                    requireView().findViewById<TextView>(R.id.item_tv_coupon).text = "${it.get("amount")?.asNumber?.toString()}元"
                }
                // The dialog is shown only when at least one failure line was collected, and it is
                // attached to this fragment's child manager.
                if (careMsgBuilder.isNotEmpty()) {
                    val msg = careMsgBuilder.toString()
                    DialogCareFail.CareFailBuilder().setMessage(msg).show(childFragmentManager)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onConfirmClick(v: View) {
        //finish activity
        requireActivity().finish()
    }

    private fun onOkClick(v: View) {
        requireActivity()?.finish()
    }

    fun updateMyDevice() {
        // Only failures get a handler; an auth failure starts re-login if the fragment still has
        // an activity, and other errors are ignored.
        DeviceSyncTask()
            .setErrorAction {
                if (this is ApiAuthFailException) {
                    //Trigger re-login
                    activity?.let { ReLoginHelper.startReLogin(it) }
                }
            }
            .start()
    }
}
