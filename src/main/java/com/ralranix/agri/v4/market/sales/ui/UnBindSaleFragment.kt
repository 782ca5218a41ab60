/*
 * Shows the screen used when there are no consignments. The bind button stacks an
 * AddSaleQRFragment, and the header's left control finishes the hosting activity.
 */
package com.ralranix.agri.v4.market.sales.ui

import android.widget.Button
import com.ralranix.agri.v4.market.base.BaseFragment
import com.ralranix.agri.v4.market.view.SurveyHeadView
import com.ralranix.agri.operation.R

class UnBindSaleFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.coupon_sales_empty_view
    override fun initView() {
        super.initView()
        (view?.findViewById<Button>(R.id.btn_bind) as Button).setOnClickListener {
            showQrSaleFragment()
        }
        (view?.findViewById<SurveyHeadView>(R.id.ll_head) as SurveyHeadView).setLeftOnClickListener {
            requireActivity().finish()
        }
    }

    fun showQrSaleFragment() {
        // Targets the container that SalesActivity fills, so the QR screen stacks over this one.
        fKit.addFragmentToStackSlide(R.id.coupon_sale_content, AddSaleQRFragment())
    }
}
