/*
 * Shows whether the signed-in account is linked to WeChat and lets the user link or unlink it.
 * initView renders the current WxUserInfoViewModel user and keeps a local isBind flag. The account
 * row's click handler reads that flag to choose between the unbind sheet and a WeChat
 * authorization request. Authorization results come back as broadcasts, received from
 * onActivityCreated until onDestroy, and are matched to the request by state before the SMS check
 * and confirm bind the account. Unbinding runs from the sheet through a confirm dialog to an API
 * call that clears userInfo.
 */
package com.ralranix.agri.v4.market.coupons.cashout

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import app.account.session.SessionManager2
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.market.base.BaseFragment
import com.ralranix.agri.v4.market.coroutine.CouponException
import com.ralranix.agri.v4.market.coroutine.cancelScopeOnDestroy
import com.ralranix.agri.v4.market.coroutine.createMainScope
import com.ralranix.agri.v4.market.coupons.model.WxUserInfoViewModel
import com.ralranix.agri.v4.market.http.coupon.bean.WechatUser
import f.n.b.c.c.net.ApiFactory.instance as ApiFactory
import f.n.b.c.c.net.TokenProvider.instance as TokenProvider
import f.n.b.c.c.net.toErrorMessage
import com.ralranix.agri.v4.market.utils.Utils
import com.ralranix.agri.v4.market.view.SurveyHeadView
import app.basecompat.dialog.DialogFactory2
import com.ralranix.support.basecompat.kit.AppKit
import com.ralranix.tencent.sdk.WxApiHolder
import java.util.UUID
import kotlinx.coroutines.launch

class AccountFragment : BaseFragment() {
    lateinit var wxUserInfoViewModel: WxUserInfoViewModel

    companion object {
        /**
         * Compared with resp.type in onWxResponse; responses of any other type are ignored.
         */
        private const val RETURN_MSG_TYPE_LOGIN = 1
    }

    override fun getLayoutId(): Int {
        return R.layout.coupon_fragment_accounts
    }

    private var wxApi: IWXAPI? = null
    /**
     * True only after sendReq reported success, and cleared by the first matching response, so a
     * second or unrequested response is dropped.
     */
    private var wxReqSent = false
    /**
     * Random per fragment instance; it is sent with the request and must come back unchanged in
     * the response, so responses to requests made elsewhere are ignored.
     */
    val state = UUID.randomUUID().toString()


    /**
     * Created once with the fragment; its result listener is attached in initView.
     */
    private val unBindDialog = UnBindAccountBottomDialogFragment()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The receiver is registered against the activity here and removed in onDestroy, so it
        // spans the whole fragment lifetime rather than one view.
        registerWxReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterWxReceiver()
    }

    override fun initView() {
        super.initView()
        val wxApiHolder = WxApiHolder.get(requireContext())
        wxApi = wxApiHolder.api
        // Local flag captured by the click lambda below; both the observer and the initial read
        // update it, so the click always acts on the latest known state.
        var isBind = false
        wxUserInfoViewModel = getViewModel(WxUserInfoViewModel::class.java)
        wxUserInfoViewModel.userInfoLiveData.observe(this) {
            updateAccountView(it)
            isBind = it != null
        }
        // The current value is rendered at once instead of waiting for the observer's first
        // delivery.
        val userInfo = wxUserInfoViewModel.userInfo
        updateAccountView(userInfo)
        isBind = userInfo != null
        requireView().findViewById<SurveyHeadView>(R.id.ll_head).setLeftOnClickListener {
            fKit.popBackStack()
        }
        requireView().findViewById<ConstraintLayout>(R.id.cl_account).setOnClickListener {
            if (isBind) {
                //解绑
                unBindDialog.show(parentFragmentManager, "UnBindAccountBottomDialogFragment")
            } else {
                //绑定
                val supportWx = wxApiHolder.isInstalled()
                // Without WeChat installed, only a toast is shown and no request is sent.
                if (!supportWx) {
                    kit.showShortToast(uiHelper.getString(R.string.market_login_wx_not_install))
                    return@setOnClickListener
                }
                val api = this.wxApi
                if (api == null) {
                    kit.showShortToast(
                        uiHelper.getString(
                            R.string.market_login_wx_bind_fail
                        )
                    )
                } else {
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = state
                    // If sendReq returns false the flag stays false and any later response is
                    // ignored by onWxResponse.
                    wxReqSent = api.sendReq(req)
                }
            }

        }

        // A true result means the user chose to unbind: the sheet is dismissed first, then the
        // confirmation dialog opens.
        unBindDialog.setResultListener { dailog, result ->
            dailog.dismiss()
            if (result) showUnbindDialog()
        }
    }

    private val wxRespReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // onReq broadcasts are registered too but dropped here; the extras are always read as
            // an auth response, and onWxResponse checks the type.
            if (intent.action == "com.ralranix.tencent.sdk.WXEntryActivity.onResp") {
                val resp = SendAuth.Resp()
                resp.fromBundle(intent.extras)
                onWxResponse(resp)
            }
        }
    }

    fun onWxResponse(resp: BaseResp?) {
        if (resp == null) return
        when (resp.type) {
            RETURN_MSG_TYPE_LOGIN -> {
                //拉起微信授权回调
                val authResp = resp as SendAuth.Resp
                // On a state mismatch or when no request is pending this returns without clearing
                // wxReqSent.
                if (!wxReqSent || authResp.state != state) return
                wxReqSent = false
                val code = authResp.code
                if (code != null) {
                    // The SMS dialog opens 500 ms later through the app-wide handler; a null code
                    // ends the flow without any message.
                    AppKit.instance.handler.postDelayed({ showSmsCheckDialog(code) }, 500)
                }
            }
        }
    }

    private fun showUnbindDialog() {
        DialogFactory2.instance.createConfirmDialog("").setTitle(
            uiHelper.getString(R.string.market_login_wx_unbind_qa)
        ).setNoText(
            uiHelper.getString(R.string.market_cancel)
        ).setYesTextResId(
            0
        ).setYesText(
            uiHelper.getString(R.string.market_unbind_ok)
        ).setNoListener {
            it.dismiss()
        }.setYesListener {
            // Any failure dismisses the dialog, prints the stack trace and shows a toast whose
            // fallback text embeds ex.message, or an empty string when that is null.
            createMainScope({ ex ->
                it.dismiss()
                ex.printStackTrace()
                val msg = ex.toErrorMessage(
                    uiHelper.getFormattedString(R.string.market_login_wx_unbind_error, ex.message?: "")
                        )
                kit.showShortToast(msg)
            }).launch {
                val response =
                    ApiFactory.createCouponApi()
                        .unBindWeChatUser(TokenProvider.getAccessToken())
                // A non-success response becomes a CouponException with text "message[status]" so
                // it reaches the error handler above.
                if (!response.isSuccess) {
                    throw CouponException("${response.message}[${response.status}]")
                }
                // Only after a successful call are userInfo cleared, the server message shown and
                // the dialog dismissed.
                wxUserInfoViewModel.userInfo = null
                kit.showLongToast(response.message)
                it.dismiss()
            }.cancelScopeOnDestroy(this)
        }.show(parentFragmentManager)
    }

    private fun showSmsCheckDialog(code: String?) {
        // An empty mobile number stops the flow with a login-failure toast, since the SMS code is
        // sent to this number.
        val phone = SessionManager2.getInstance().user.mobile
        if (phone.isEmpty()) {
            kit.showShortToast(
                uiHelper.getString(R.string.market_login_fail)
            )
            return
        }
        // The prompt shows the number masked by Utils.maskPhone; the raw number is what goes to
        // the verification sheet and the bind call.
        DialogFactory2.instance.createConfirmDialog(
            uiHelper.getFormattedString(
                R.string.market_login_phone_check,
                Utils.maskPhone(phone)
            )
        ).setTitle(
            uiHelper.getString(R.string.market_sms_check)
        ).setIconResId(0).setYesText(
            uiHelper.getString(R.string.market_sms_send)
        ).setNoText(uiHelper.getString(R.string.market_cancel)).setYesListener {
            VerifyCodeBottomDialog(phone).apply {
                // A false result just closes the sheet; a true one passes the WeChat code, phone
                // and entered code to confirm, which closes the sheet only after binding succeeds.
                callback = { dialog, result, vcCode ->
                    if (!result) {
                        dialog.dismiss()
                    } else {
                        confirm(dialog, code, phone, vcCode)
                    }
                }
            }.show(parentFragmentManager, "VerifyCodeBottomDialog")
        }.setNoListener {
            it.dismiss()
        }.show(parentFragmentManager)
    }

    private fun registerWxReceiver() {
        IntentFilter().apply {
            addAction("com.ralranix.tencent.sdk.WXEntryActivity.onReq")
            addAction("com.ralranix.tencent.sdk.WXEntryActivity.onResp")
        }.let {
            requireActivity().registerReceiver(wxRespReceiver, it)
        }
    }

    private fun unregisterWxReceiver() {
        requireActivity().unregisterReceiver(wxRespReceiver)
    }

    /**
     * Bound shows the nickname in secondary text colour with the arrow; unbound replaces the name
     * with the title text and hides the arrow.
     */
    private fun updateBindState(bind: Boolean) {
        if (bind) {
            requireView().findViewById<TextView>(R.id.tv_account_name).setTextColor(
                AppKit.instance.kit.resolveColor(R.color.base_secondary_text)
            )
            requireView().findViewById<View>(R.id.iv_next).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_account_name).setTextColor(
               AppKit.instance.kit.resolveColor(R.color.base_secondary)
            )
            requireView().findViewById<TextView>(R.id.tv_account_name).text =
                uiHelper.getString(
                    R.string.market_login_wx_title
                )
            requireView().findViewById<View>(R.id.iv_next).visibility = View.GONE
        }
    }

    private fun confirm(dialog: DialogFragment, code: String?, phone: String?, vcCode: String?) {
        // A null code shows a toast and leaves the verification sheet open for another try.
        if (vcCode == null) {
            kit.showShortToast(
                uiHelper.getString(R.string.market_sms_code_error)
            )
            return
        }
        createMainScope({ ex ->
            kit.showShortToast(
                ex.toErrorMessage(
                    AppKit.instance.kit.getFormattedString(R.string.market_login_wx_bind_fail2,
                        ex.message?: "")
                    )
            )
        }).launch {
            // Binding and reloading the profile run in sequence; if either fails, a
            // CouponException reaches the toast handler and the sheet stays open.
            val api = ApiFactory.createCouponApi()
            val response = api.bindWeChatUser(
                TokenProvider.getAccessToken(), code, phone = phone, vcCode = vcCode
            )
            if (!response.isSuccess) {
                throw CouponException("${response.message}[${response.status}]")
            }
            val userProfileResponse =
                ApiFactory.createCouponApi().getUserInfo(TokenProvider.getAccessToken())
            if (!userProfileResponse.isSuccess) {
                throw CouponException("${userProfileResponse.message}[${userProfileResponse.status}]")
            }
            // The fresh profile is stored in the view model, and only then is the sheet dismissed.
            wxUserInfoViewModel.userInfo = userProfileResponse.data
            dialog.dismiss()
        }.cancelScopeOnDestroy(this)
    }

    private fun updateAccountView(wxUser: WechatUser?) {
        // With a null user the nickname is cleared here, and updateBindState then writes the title
        // text in its place.
        requireView().findViewById<TextView>(R.id.tv_account_name).text = wxUser?.nickname
        updateBindState(wxUser != null)
    }
}
