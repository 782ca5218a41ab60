/*
 * Shows a wallet balance and withdraws money to a bound WeChat account. initView wires the clicks,
 * puts a decimal filter on the amount field and observes the shared WxUserInfoViewModel, whose
 * user decides whether cash-out is enabled. loadData fetches the balance and WeChat user through
 * withdrawInfo and stores the user in the view model. Cash-out runs onCashoutClick, then the
 * CashOutDialog confirm action, then cashout. cashout posts withdraw, clears the field and calls
 * loadData again. In both coroutines, failures go to the createMainScope handler, which dismisses
 * the loading dialog and reports the message.
 */
package com.ralranix.agri.v4.market.coupons.cashout

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralranix.agri.operation.R
import app.input.DecimalInputFilter
import f.n.b.c.c.net.ApiFactory.instance as ApiFactory
import f.n.b.c.c.net.TokenProvider.instance as TokenProvider
import f.n.b.c.c.net.toErrorMessageOrDefault
import app.basecompat.dialog.DialogFactory2
import com.ralranix.agri.v4.market.base.BaseFragment
import com.ralranix.agri.v4.market.coroutine.CouponException
import com.ralranix.agri.v4.market.coroutine.cancelScopeOnDestroy
import com.ralranix.agri.v4.market.coroutine.createMainScope
import com.ralranix.agri.v4.market.coupons.model.WxUserInfoViewModel
import com.ralranix.agri.v4.market.http.coupon.bean.WechatUser
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import kotlinx.coroutines.launch

class WalletFragment : BaseFragment() {

    /**
     * Upper bound for the "input all" amount only; a balance of 7000 offers 5000.0. Typed amounts
     * are not checked against it.
     */
    val maxMoney = 5000.0
    private lateinit var wxUserInfoViewModel: WxUserInfoViewModel

    override fun getLayoutId(): Int {
        return R.layout.coupon_fragment_wallet
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<ConstraintLayout>(R.id.cl_bind_wechat).setOnClickListener {
            onBindWechatClick(it)
        }
        requireView().findViewById<ImageView>(R.id.head_iv_left).setOnClickListener {
            onBackClick(it)
        }
        requireView().findViewById<TextView>(R.id.head_iv_right).setOnClickListener {
            onHeadRightClick(it)
        }
        requireView().findViewById<Button>(R.id.btn_cashout).setOnClickListener {
            onCashoutClick(it)
        }
        requireView().findViewById<EditText>(R.id.et_cashout).filters =
            arrayOf(DecimalInputFilter())
        wxUserInfoViewModel = getViewModel(WxUserInfoViewModel::class.java)
        wxUserInfoViewModel.userInfoLiveData.observe(this) {
            onWxUserChanged(it)
        }
        // Draws whatever user the view model already holds, before the request started below
        // returns.
        showWechatUser(wxUserInfoViewModel.userInfo)
        loadData()
    }

    private fun onBindWechatClick(view: View) {
        fKit.addFragmentToStackSlide(R.id.coupon_content, AccountFragment())
    }

    private fun onBackClick(view: View) {
        fKit.popBackStack()
    }

    private fun onHeadRightClick(view: View) {
        fKit.addFragmentToStackSlide(R.id.coupon_content, WalletDetailedFragment())
    }

    private fun onCashoutClick(view: View) {
        val et = requireView().findViewById<EditText>(R.id.et_cashout)
        val money = et.text.toString()
        // Blank or unparsable text becomes 0.0, so "", "0" and "-1" all show the minimum-amount
        // toast and no dialog opens.
        if ((money.toDoubleOrNull() ?: 0.0) <= 0.0) {
            kit.showShortToast(uiHelper.getString(R.string.market_cash_out_limit_min))
            return
        }
        val cashOutDialog = CashOutDialog(money)
        // The dialog only triggers the withdraw. cashout re-reads the field itself, so the amount
        // sent is whatever the field holds at confirmation time.
        cashOutDialog.confirmAction = { cashout() }
        cashOutDialog.show(childFragmentManager, "CashOutDialog")
    }

    private fun onWxUserChanged(user: WechatUser?) {
        showWechatUser(user)
    }

    private fun loadData() {
        val loadDialog = DialogFactory2.instance.createLoadingDialog(
            uiHelper.getString(R.string.market_cash_out_wait_data)
        )
        loadDialog.show(parentFragmentManager)
        // Amount offered by "input all": the balance, capped at maxMoney
        var minMoney = 0.0
        // The lambda captures the local var minMoney, so it sees the value set at the end of a
        // successful request. Before that, tapping fills in "0.0". Each loadData call installs a
        // new listener bound to its own variable.
        requireView().findViewById<TextView>(R.id.tv_input_all).setOnClickListener {
            onInputAllClick(minMoney, it)
        }
        createMainScope {
            loadDialog.dismiss()
            it.printStackTrace()
            kit.showShortToast(it.toErrorMessageOrDefault())
        }.launch {
            val result = ApiFactory.createCouponApi()
                .withdrawInfo(TokenProvider.getAccessToken())
            if (result.isSuccess) {
                // A null wechat_user leaves the screen in the unbound state with cash-out
                // disabled.
                wxUserInfoViewModel.userInfo = result.data?.wechat_user
                requireView().findViewById<TextView>(R.id.tv_balance).text =
                    result.data?.money ?: "0.00"
                // For example, "123.45" gives 123.45, "7000" gives 5000.0, and a missing or
                // unparsable money gives 0.0. tv_amount then shows the Double's toString, such as
                // "5000.0".
                minMoney = (result.data?.money?.toDoubleOrNull() ?: 0.0).coerceAtMost(maxMoney)
                requireView().findViewById<TextView>(R.id.tv_amount).text =
                    uiHelper.getString(R.string.market_union_value) + minMoney
            } else {
                // The message text is followed by the status in brackets, for example "msg[500]".
                throw CouponException(result.message + "[" + result.status + "]")
            }
            loadDialog.dismiss()
        }.cancelScopeOnDestroy(this)
    }

    private fun onInputAllClick(minMoney: Double, view: View) {
        val et = requireView().findViewById<EditText>(R.id.et_cashout)
        et.setText(minMoney.toString())
    }

    private fun cashout() {
        val loading = DialogFactory2.instance.createLoadingDialog(
            uiHelper.getString(R.string.market_cash_out_wait_response)
        )
        loading.show(childFragmentManager)
        createMainScope {
            loading.dismiss()
            it.printStackTrace()
            showErrorDialog(it.toErrorMessageOrDefault())
        }.launch {
            val cashout = requireView().findViewById<EditText>(R.id.et_cashout).text.toString()
            if (cashout.isEmpty()) {
                throw CouponException(
                    uiHelper.getString(R.string.market_cash_out_limit_empty)
                )
            }
            val money = cashout.toDouble()
            val result = ApiFactory.createCouponApi()
                .withdraw(TokenProvider.getAccessToken(), money)
            // The loading dialog is dismissed and the field is cleared before the result is
            // checked, so a failed withdraw also empties the input.
            loading.dismiss()
            requireView().findViewById<EditText>(R.id.et_cashout).text.clear()
            if (!result.isSuccess) {
                throw CouponException(result.message + "[" + result.status + "]")
            }
            // Refreshes the balance with its own loading dialog while the success dialog is shown.
            loadData()
            showDialog(
                uiHelper.getString(R.string.market_cash_out_success),
                uiHelper.getString(R.string.market_cash_out_watch_wx_wallet)
            )
        }.cancelScopeOnDestroy(this)
    }

    private fun showErrorDialog(errorMessage: String) {
        // The error dialog cannot be cancelled, so only the OK button closes it.
        val d = DialogFactory2.instance.createErrorDialog(errorMessage)
            .withIconResId(0)
            .withOkText(uiHelper.getString(R.string.market_action_ok))
            .withCallback {
                it.dismiss()
            }
        d.isCancelable = false
        d.show(parentFragmentManager)
    }

    private fun showDialog(title: String, message: String) {
        // Reuses the error dialog builder and adds a title, giving an informational dialog with no
        // icon.
        val d = DialogFactory2.instance.createErrorDialog(message)
            .withTitle(title)
            .withIconResId(0)
            .withOkText(uiHelper.getString(R.string.market_action_ok))
            .withCallback {
                it.dismiss()
            }
        d.isCancelable = false
        d.show(parentFragmentManager)
    }

    @SuppressLint("SetTextI18n")
    private fun showWechatUser(user: WechatUser?) {
        // Does nothing when the fragment has no view, for example when a LiveData update arrives
        // after the view is gone.
        view?.findViewById<TextView>(R.id.tv_wx_nike_name)?.let {
            it.text = uiHelper.getFormattedString(
                R.string.market_login_wx_account,
                user?.nickname ?: ""
            )
        }
        updateBindState(user != null)
    }

    private fun updateBindState(bind: Boolean) {
        // When the fragment is not visible, colours and button state are left unchanged until a
        // later call made while it is visible.
        if (!isVisible) return
        if (bind) {
            requireView().findViewById<TextView>(R.id.tv_wx_nike_name)
                .setTextColor(AppKit.res.getColor(R.color.base_secondary_text))
            requireView().findViewById<Button>(R.id.btn_cashout).isEnabled = true
        } else {
            requireView().findViewById<TextView>(R.id.tv_wx_nike_name)
                .setTextColor(AppKit.res.getColor(R.color.base_secondary))
            // In the unbound case, this replaces the empty nickname text set by showWechatUser
            // with the binding prompt.
            requireView().findViewById<TextView>(R.id.tv_wx_nike_name).setText(
                uiHelper.getString(R.string.market_login_wx_title)
            )
            requireView().findViewById<Button>(R.id.btn_cashout).isEnabled = false
        }
    }
}
