/*
 * Shows the bound sale from SharedViewModel and lets the user unbind it. The header's right button
 * opens a bottom sheet. Its confirm callback opens a confirmation dialog, but only when the sale
 * has a guId. Confirming that dialog calls unBind, which shows a loading dialog and sends the
 * unbind request in a main-scope coroutine that is cancelled when the fragment is destroyed. On
 * success the user sees a toast and UnBindSaleFragment is slid onto the stack. A non-success
 * response shows the server message, and an exception closes the loading dialog and opens
 * showErrorDialog.
 */
package com.ralranix.agri.v4.market.sales.ui

import android.widget.TextView
import app.account.session.SessionManager2
import app.market.res.LayoutIds
import app.market.res.StringRes2
import app.market.res.ViewIds
import app.sale.info.SaleInfo
import f.n.b.c.c.net.ApiFactory.instance as ApiFactory
import f.n.b.c.c.net.toErrorMessageOrDefault
import app.basecompat.dialog.DialogFactory2
import com.ralranix.agri.v4.market.base.BaseFragment
import com.ralranix.agri.v4.market.coroutine.cancelScopeOnDestroy
import com.ralranix.agri.v4.market.coroutine.createMainScope
import com.ralranix.agri.v4.market.sales.model.SharedViewModel
import com.ralranix.agri.v4.market.view.SurveyHeadView
import kotlinx.coroutines.launch

class SaleFragment : BaseFragment() {
    companion object {

    }

    override fun getLayoutId(): Int = LayoutIds.coupon_fragment_sales

    override fun initView() {
        super.initView()
        val model = getViewModel(SharedViewModel::class.java)
        // Unlike BindSaleFragment, the back button here closes the whole activity rather than
        // popping the fragment stack.
        requireView().findViewById<SurveyHeadView>(ViewIds.ll_head).setLeftOnClickListener { requireActivity().finish() }
        model.saleLiveData.observe(this, this::onSaleInfoChanged)
        requireView().findViewById<SurveyHeadView>(ViewIds.ll_head).setRightOnClickListener {
            val dialogFragment = UnBindSalesBottomDialogFragment()
            dialogFragment.show(parentFragmentManager, "UnBindSalesBottomDialogFragment")
            // The callback reads model.sale only when it is invoked, so it uses whatever sale is
            // current at confirm time, not when the sheet was opened.
            dialogFragment.setOnConfirm {
                val sale = model.sale
                val guId = sale?.getSaleGuId()
                // When there is no sale or no guId, confirming does nothing and shows no message.
                if (guId != null) {
                    showDialog(guId)
                }
            }
        }
    }

    private fun onSaleInfoChanged(sale: SaleInfo) {
        requireView().findViewById<TextView>(ViewIds.tv_sale_name).text = sale.getSaleName()
        requireView().findViewById<TextView>(ViewIds.tv_address).text = sale.getSaleAddress()
        requireView().findViewById<TextView>(ViewIds.tv_phone).text = sale.getSalePhone()
    }

    fun showDialog(id: String) {
        val dialog = DialogFactory2.instance
            .createConfirmDialog(uiHelper.getString(StringRes2.market_unbind_alert))
            .setIconResId(0)
            .setTitle(uiHelper.getString(StringRes2.market_unbind_content))
            .setNoText(uiHelper.getString(StringRes2.market_cancel))
            .setYesTextResId(0)
            .setYesText(uiHelper.getString(StringRes2.market_unbind_ok))
            .setNoListener { it.dismiss() }
            .setYesListener {
                // The confirmation dialog is closed first, so only the loading dialog from unBind
                // stays on screen.
                it.dismiss()
                unBind(id)
            }
        dialog.show(parentFragmentManager)
    }

    fun unBind(id: String) {
        val dialog = DialogFactory2.instance
            .createLoadingDialog(uiHelper.getString(StringRes2.market_unbind_waiting))
        dialog.show(parentFragmentManager)
        // The handler captures the loading dialog so that it is dismissed on an exception too;
        // without this the spinner would stay up after a failed request.
        val mainScope = createMainScope {
            it.printStackTrace()
            dialog.dismiss()
            showErrorDialog(it.toErrorMessageOrDefault())
        }
        mainScope.launch {
            val sessionId = SessionManager2.getInstance().getUser().accessToken
            val apiRoot = ApiFactory.createCouponApi()
            // id is the guId passed in from showDialog, not the saleSn that binding uses.
            val ret = apiRoot.unbindConsignment(sessionId, id)
            if (ret.isSuccess) {
                kit.showLongToast(uiHelper.getString(StringRes2.market_unbind_success))
                fKit.addFragmentToStackSlide(ViewIds.coupon_sale_content, UnBindSaleFragment())
            } else {
                kit.showShortToast(ret.message)
            }
            // This runs after both the success and the non-success branch, so the loading dialog
            // closes once navigation or the toast has been triggered.
            dialog.dismiss()
        }.cancelScopeOnDestroy(this)
    }

    /**
     * Opens a warning dialog titled with the localized unbind-failure text. Its OK button only
     * dismisses the dialog and does not retry.
     */
    fun showErrorDialog(message: String) {
        val dialog = DialogFactory2.instance
            .createWarningDialog(message)
            .withIconResId(0)
            .withTitle(uiHelper.getString(StringRes2.market_unbind_fail))
            .withOkText(uiHelper.getString(StringRes2.market_action_ok))
            .withOkTextId(0)
            .withCallback { it.dismiss() }
        dialog.show(parentFragmentManager)
    }
}
