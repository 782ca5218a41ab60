/*
 * Shows the activated coupon amount after a successful activation and offers to scan another
 * coupon. Both the header back button and system back replace the container content with
 * CouponFragment rather than popping the stack. The activate button replaces it with a fresh
 * AddCouponFragment for the same product serial.
 */
package com.ralranix.agri.v4.market.coupons.ui

import android.widget.Button
import android.widget.TextView
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.market.base.BaseFragment
import com.ralranix.agri.v4.market.http.coupon.bean.Money
import com.ralranix.agri.v4.market.view.SurveyHeadView

class AddCouponSubsidyFragment(
    val productSn: String,
    private val money: Money
) : BaseFragment(){

    private fun back(){
        fKit.replaceFragmentSlide(R.id.coupon_content, CouponFragment())
    }

    override fun getLayoutId(): Int {
        return R.layout.coupon_fragment_add_coupon_subsidy
    }

    override fun onBackPressed(): Boolean {
        back()
        // Returning true marks the back press as consumed so the host does not handle it again.
        return true
    }

    override fun initView() {
        super.initView()
        view!!.findViewById<SurveyHeadView>(R.id.ll_head).setLeftOnClickListener { back() }
        view!!.findViewById<TextView>(R.id.tv_tip).text =uiHelper.getFormattedString(R.string.market_active_money ,money.money)
        view!!.findViewById<Button>(R.id.btn_activite).setOnClickListener {
            fKit.replaceFragmentSlide(R.id.coupon_content, AddCouponFragment(productSn))
        }
    }
}
