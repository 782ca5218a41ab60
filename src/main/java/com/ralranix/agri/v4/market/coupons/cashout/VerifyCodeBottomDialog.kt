/*
 * Shows a non-cancelable dialog that sends an SMS code to the given phone and reads the code the
 * user types back. Opening the view starts a send request and a per-second resend countdown on a
 * main-thread coroutine scope, which is cancelled when the dialog is destroyed. The cancel and
 * confirm buttons report through one callback, and a text watcher enables confirm only for input
 * of six or more characters.
 */
package com.ralranix.agri.v4.market.coupons.cashout

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.market.res.LayoutIds
import com.ralranix.account.data.XagApiResult
import app.market.res.StringRes2
import app.market.res.ViewIds
import f.n.b.c.c.net.ApiFactory.instance as ApiFactory
import f.n.b.c.c.net.toErrorMessageOrDefault
import com.ralranix.agri.v4.market.base.BaseDialogFragment
import com.ralranix.agri.v4.market.coroutine.cancelScopeOnDestroy
import com.ralranix.agri.v4.market.coroutine.createMainScope
import com.ralranix.agri.v4.market.utils.Utils
import com.ralranix.support.basecompat.kit.AppKit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.await

class VerifyCodeBottomDialog(private val phone: String) : BaseDialogFragment() {

    /**
     * Called with this dialog, true and the entered text on confirm, or false and null on cancel;
     * nothing in this class dismisses the dialog.
     */
    var callback: ((DialogFragment, Boolean, String?) -> Unit)? = null

    override fun getLayoutId(): Int {
        return LayoutIds.coupon_dialog_verification_code
    }

    override fun initView(view: View) {
        super.initView(view)
        // With cancelling turned off, the callback buttons are the only way out that this class
        // sets up.
        setCancelable(false)
        view.findViewById<TextView>(ViewIds.tv_vc_msg).text = AppKit.instance.kit.getFormattedString(StringRes2.market_sms_phone, Utils.maskPhone(phone))
        resendView = view.findViewById(ViewIds.tv_resend)
        // Runs as soon as the view is built, so showing the dialog sends a code right away.
        startResendCountdown()
        resendView?.setOnClickListener { startResendCountdown() }

        val cancelView = view.findViewById<TextView>(ViewIds.tv_cancel)
        val confirmView = view.findViewById<TextView>(ViewIds.tv_confirm)
        val mCode = view.findViewById<EditText>(ViewIds.et_vc_code)
        cancelView.setOnClickListener {
            callback?.invoke(this, false, null)
        }
        confirmView.setOnClickListener {
            callback?.invoke(this, true, mCode.text.toString())
        }
        mCode.addTextChangedListener(CodeInputWatcher(confirmView))
    }

    override fun initWindow(window: Window) {
        super.initWindow(window)
        val size =  AppKit.instance.kit.dpToPx(36F)
        window.decorView.setPadding(size, size, size, size)
    }

    internal class CodeInputWatcher(private val confirmView: TextView) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            "onTextChanged: s?.length = ${s?.length}"
            // Parsed as (length ?: 0) >= 6, so a null text counts as 0: five characters keep
            // confirm disabled and six enable it.
            confirmView.isEnabled = s?.length ?: 0 >= 6
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Nullable because the countdown reads it only through safe calls.
     */
    var resendView: TextView? = null

    private fun startResendCountdown() {
        // A disabled view means a request or countdown is already running, so repeated taps start
        // nothing new.
        if (resendView?.isEnabled == false)
            return
        resendView?.isEnabled = false
        // If the request fails, this block shows a toast built from the error and re-enables the
        // view.
        createMainScope {
            kit.showShortToast(it.toErrorMessageOrDefault())
            resendView?.isEnabled = true
        }.launch {
            val result = (ApiFactory.createAuthApi().sendSmsCode(86, phone) as Call<XagApiResult<Any>>).await()
            // On a non-200 status no countdown runs and the resend view is re-enabled at once.
            if (result.status != 200) {
                kit.showShortToast(result.message + "[" + result.status + "]")
                resendView?.isEnabled = true
                return@launch
            }
            // Counts 60 down to 0 inclusive, which is 61 ticks one second apart, about 61 seconds
            // before resending is allowed.
            for (time in 60 downTo (0)) {
                resendView?.text = AppKit.instance.kit.getFormattedString(StringRes2.market_sms_send_time_count, time)
                delay(1000)
            }

            resendView?.text = AppKit.instance.kit.getString(StringRes2.market_repeat_send)
            resendView?.isEnabled = true
        }.cancelScopeOnDestroy(this)
    }
}
