/*
 * Detail screen for one wallet record. It picks which view groups to show from the wallet's type
 * and status, fills the text fields from the record it was given, then asks the coupon API for
 * that record's detail and fills the fields again with the reply. The wallet property is shared
 * state: the layout choice in initView reads the value passed in, while bindWalletData reads
 * whatever wallet holds when it runs. So a server value changes the texts but not the visible
 * groups. The request coroutine's scope is cancelled when the fragment is destroyed.
 */
package com.ralranix.agri.v4.market.coupons.cashout

import android.view.View
import android.widget.TextView
import app.market.res.LayoutIds
import app.market.res.ViewIds
import f.n.b.c.c.l.a.model.WalletInfo
import f.n.b.c.c.net.ApiFactory.instance as ApiFactory
import f.n.b.c.c.net.TokenProvider.instance as TokenProvider
import com.ralranix.agri.v4.market.base.BaseFragment
import com.ralranix.agri.v4.market.coroutine.cancelScopeOnDestroy
import com.ralranix.agri.v4.market.coroutine.createMainScope
import com.ralranix.agri.v4.market.view.SurveyHeadView
import kotlinx.coroutines.launch

class CashOutDetailedFragment(walletFolw: WalletInfo) : BaseFragment() {
    var wallet: WalletInfo = walletFolw

    override fun getLayoutId(): Int {
        return LayoutIds.coupon_fragment_cash_out_detailed
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<SurveyHeadView>(ViewIds.ll_head).setLeftOnClickListener {
            fKit.popBackStack()
        }
        // Type 1 shows the subsidy group, 2 the cash-out status views, 3 the refund group; any
        // other type changes no group visibility.
        when (wallet.walletType) {
            1 -> {
                showSubsidyView()
            }
            2 -> {
                showStatusViews()
            }
            3 -> {
                showRefundView()
            }
        }

        // show the given wallet first, then replace it with the server's detail
        createMainScope { }.launch {
            bindWalletData()
            // The token and walletGuid come from the record given to the constructor, since the
            // property has not been replaced yet.
            val flow =
                ApiFactory.createCouponApi()
                    .walletFlowDetail(TokenProvider.getAccessToken(), wallet.walletGuid)
            // On failure the values bound from the passed-in record stay on screen.
            if (flow.isSuccess) {
                // A successful reply with null data also ends the coroutine and keeps the first
                // binding.
                val wallet = flow.data ?: return@launch
                // Needs the qualified this because the local wallet hides the property; without it
                // the fresh record would never reach bindWalletData.
                this@CashOutDetailedFragment.wallet = wallet
                bindWalletData()
            }
        }.cancelScopeOnDestroy(this)
    }

    /**
     * Writes paymentAccount and transactionNumber each to two views, one in the subsidy layout and
     * one in the cash-out layout, so whichever group is visible shows them.
     */
    private fun bindWalletData() {
        //标题
        requireView().findViewById<TextView>(ViewIds.tv_cash_out_).text = wallet.typeTitle
        //金额
        requireView().findViewById<TextView>(ViewIds.tv_cash_out).text = wallet.walletMoney
        requireView().findViewById<TextView>(ViewIds.tv_subsidy_account).text = wallet.paymentAccount
        //状态
        requireView().findViewById<TextView>(ViewIds.tv_cash_out_status).text = wallet.statusText
        //打款时间
        requireView().findViewById<TextView>(ViewIds.tv_cash_out_time).text = wallet.paymentDate
        //收款账户
        requireView().findViewById<TextView>(ViewIds.tv_cash_out_account).text = wallet.paymentAccount
        //流水号
        requireView().findViewById<TextView>(ViewIds.tv_subsidy_odd_number).text = wallet.transactionNumber
        requireView().findViewById<TextView>(ViewIds.tv_cash_out_odd_number).text = wallet.transactionNumber
        //备注
        requireView().findViewById<TextView>(ViewIds.tv_cash_out_remarks).text = wallet.walletRemarks
    }

    /**
     * Each show method hides the other three groups and shows its own, so exactly one of the four
     * groups is visible afterwards.
     */
    fun showSubsidyView() {
        requireView().findViewById<View>(ViewIds.cashout_over_group).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.cashout_ing_group).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.subsidy_refund_group).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.subsidy_group).visibility = View.VISIBLE
    }

    fun showRefundView() {
        requireView().findViewById<View>(ViewIds.cashout_over_group).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.cashout_ing_group).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.subsidy_group).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.subsidy_refund_group).visibility = View.VISIBLE
    }

    fun showCashOutOverView() {
        requireView().findViewById<View>(ViewIds.cashout_ing_group).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.subsidy_group).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.subsidy_refund_group).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.cashout_over_group).visibility = View.VISIBLE
    }

    fun showCashOutIngView() {
        requireView().findViewById<View>(ViewIds.cashout_over_group).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.subsidy_group).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.subsidy_refund_group).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.cashout_ing_group).visibility = View.VISIBLE
    }

    /**
     * Shows the status label and value, then picks a cash-out group by status: 1 shows the
     * finished group, and any other value, such as 0 or 2, shows the in-progress group.
     */
    fun showStatusViews() {
        requireView().findViewById<View>(ViewIds.tv_cash_out_status_).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.tv_cash_out_status).visibility = View.VISIBLE
        if (wallet.walletStatus == 1) {
            showCashOutOverView()
        } else {
            showCashOutIngView()
        }
    }
}
