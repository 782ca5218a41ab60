/*
 * Shows the sale record held in SharedViewModel and lets the user bind it through the coupon API.
 * initView observes the model's live data to fill three text fields. It wires the header's left
 * button to pop the back stack and the bind button to onBindClick. onBindClick sends the request
 * in a main-scope coroutine that is cancelled when the fragment is destroyed, and any exception
 * goes to globalError. On success the returned record replaces the model's sale, and SaleFragment
 * is slid onto the stack.
 */
package com.ralranix.agri.v4.market.sales.ui

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.account.session.SessionManager2
import app.market.res.LayoutIds
import app.market.res.StringRes2
import app.market.res.ViewIds
import app.sale.info.SaleInfo
import f.n.b.c.c.net.ApiFactory.instance as ApiFactory
import f.n.b.c.c.net.toErrorMessageOrDefault
import com.ralranix.agri.v4.market.base.BaseFragment
import com.ralranix.agri.v4.market.coroutine.CouponException
import com.ralranix.agri.v4.market.coroutine.cancelScopeOnDestroy
import com.ralranix.agri.v4.market.coroutine.createMainScope
import com.ralranix.agri.v4.market.sales.model.SharedViewModel
import com.ralranix.agri.v4.market.view.SurveyHeadView
import kotlinx.coroutines.launch

class BindSaleFragment : BaseFragment() {
    override fun getLayoutId(): Int = LayoutIds.coupon_fragment_bind_sales
    override fun initView() {
        super.initView()
        val model = getViewModel(SharedViewModel::class.java)
        // Observation is tied to this fragment's lifecycle, so showSaleInfo runs for each new
        // value of saleLiveData while the fragment is active.
        model.saleLiveData.observe(this, this::showSaleInfo)
        requireView().findViewById<SurveyHeadView>(ViewIds.ll_head).setLeftOnClickListener { fKit.popBackStack() }
        requireView().findViewById<Button>(ViewIds.btn_bind).setOnClickListener { onBindClick(model, it) }
    }

    private fun showSaleInfo(sb: SaleInfo) {
        requireView().findViewById<TextView>(ViewIds.tv_sale_name).text = sb.getSaleName()
        requireView().findViewById<TextView>(ViewIds.tv_address).text = sb.getSaleAddress()
        requireView().findViewById<TextView>(ViewIds.tv_phone).text = sb.getSalePhone()
    }

    private fun onBindClick(model: SharedViewModel, view: View) {
        // Any exception thrown inside the launched block, including the CouponException for a
        // missing sn, is routed to globalError instead of escaping the coroutine.
        val mainScope = createMainScope(this::globalError)
        mainScope.launch {
            val sessionId = SessionManager2.getInstance().getUser().accessToken
            // If there is no sale or it has no saleSn, the coroutine stops with a localized
            // CouponException before any network call, and the user sees the bind-failure toast.
            val sn = model.sale?.saleSn
                ?: throw CouponException(uiHelper.getString(StringRes2.market_bind_get_sn_fail))
            // the message is built but not logged
            "bindConsignment: sn = $sn"
            val apiRoot = ApiFactory.createCouponApi()
            val ret = apiRoot.bindConsignment(sessionId, sn)
            if (ret.isSuccess) {
                // A successful response with null data ends the coroutine silently, with no toast
                // and no navigation, and the model keeps its old sale.
                val data = ret.data ?: return@launch
                // Writing the returned record back to the model lets SaleFragment, which also
                // reads SharedViewModel, show the newly bound sale.
                model.sale = data
                kit.showLongToast(uiHelper.getString(StringRes2.market_bind_success))
                fKit.addFragmentToStackSlide(ViewIds.coupon_sale_content, SaleFragment())
            } else {
                kit.showShortToast(ret.message)
            }
        }.cancelScopeOnDestroy(this)
    }

    private fun globalError(t: Throwable) {
        // Fills the localized bind-failure text with the throwable's error message, or the default
        // chosen by toErrorMessageOrDefault.
        kit.showShortToast(uiHelper.getFormattedString(StringRes2.market_bind_fail, t.toErrorMessageOrDefault()))
    }
}
