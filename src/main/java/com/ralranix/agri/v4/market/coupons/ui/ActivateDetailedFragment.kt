/*
 * Shows the details of one activation record passed in at construction: the quota after a value
 * label, the activation time, and a remark filled from a format string with the masked phone
 * number. The header's left button pops this fragment off the back stack.
 */
package com.ralranix.agri.v4.market.coupons.ui

import android.widget.TextView
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.market.base.BaseFragment
import f.n.b.c.c.l.a.model.ActivateInfo
import com.ralranix.agri.v4.market.utils.Utils
import com.ralranix.agri.v4.market.view.SurveyHeadView

class ActivateDetailedFragment(private val activeRecord: ActivateInfo) : BaseFragment() {
    override fun getLayoutId() = R.layout.coupon_fragment_activate_detailed

    override fun initView() {
        super.initView()
        requireView().findViewById<SurveyHeadView>(R.id.ll_head).setLeftOnClickListener { fKit.popBackStack() }
        requireView().findViewById<TextView>(R.id.tv_activate).text = uiHelper.getString(R.string.market_union_value) + activeRecord.activateQuota
        requireView().findViewById<TextView>(R.id.tv_activate_time).text = activeRecord.activateTime
        requireView().findViewById<TextView>(R.id.tv_activate_remarks).text = uiHelper.getFormattedString(R.string.market_active_account_tips, Utils.maskPhone(activeRecord.activatePhone))
    }
}
