/*
 * Shows one subsidy exchange. The passed ExchangeInfo fills the screen at once, with the account
 * left blank. A request then fetches the full record using the access token and the item's
 * exchangeGuid. When that request succeeds with data, showRecord overwrites all five fields,
 * including the account owner. The coroutine scope is handed to cancelScopeOnDestroy with this
 * fragment.
 */
package com.ralranix.agri.v4.market.coupons.ui

import android.widget.TextView
import app.market.res.LayoutIds
import app.market.res.StringRes2 as StringIds
import app.market.res.ViewIds
import f.n.b.c.c.l.a.model.ExchangeInfo
import f.n.b.c.c.net.ApiFactory.instance as ApiFactory
import f.n.b.c.c.net.TokenProvider.instance as TokenProvider
import com.ralranix.agri.v4.market.base.BaseFragment
import com.ralranix.agri.v4.market.coroutine.cancelScopeOnDestroy
import com.ralranix.agri.v4.market.coroutine.createMainScope
import com.ralranix.agri.v4.market.http.coupon.bean.SubsidyRecord
import com.ralranix.agri.v4.market.view.SurveyHeadView
import kotlinx.coroutines.launch

class SubsidyDetailedFragment(val item: ExchangeInfo) : BaseFragment() {
    override fun getLayoutId(): Int {
        return LayoutIds.coupon_fragment_subsidy_detailed
    }

    override fun initData() {
        super.initData()
        requireView().findViewById<SurveyHeadView>(ViewIds.ll_head).setLeftOnClickListener {
            fKit.popBackStack()
        }
        with(requireView()) {
            findViewById<TextView>(ViewIds.tv_subsidy).text =
                "+${uiHelper.getString(StringIds.market_union_value)}${item.exchangeQuota}"
            findViewById<TextView>(ViewIds.tv_subsidy_time).text = item.exchangeTime
            // Blank until the fetched record supplies getExchangeOwnerUser.
            findViewById<TextView>(ViewIds.tv_subsidy_account).text = ""
            findViewById<TextView>(ViewIds.tv_subsidy_odd_number).text = item.businessNumber
            findViewById<TextView>(ViewIds.tv_subsidy_remarks).text = item.exchangeRemarks
        }

        // errors while loading the record are ignored
        createMainScope {
        }.launch {
            val response = ApiFactory.createCouponApi().subsidyRecordDetail(
                TokenProvider.getAccessToken(),
                item.exchangeGuid
            )
            // If the response fails or its data is null, the values from the passed item stay on
            // screen.
            if (response.isSuccess) {
                response.data?.also { record ->
                    showRecord(record)
                }
            }
        }.cancelScopeOnDestroy(this)

    }

    /**
     * Binds the same five views as initData, but reads them from the server record and adds the
     * account owner.
     */
    private fun showRecord(record: SubsidyRecord) {
        with(requireView()) {
            findViewById<TextView>(ViewIds.tv_subsidy).text =
                "+${uiHelper.getString(StringIds.market_union_value)}${record.exchangeQuota}"
            findViewById<TextView>(ViewIds.tv_subsidy_time).text = record.exchangeTime
            findViewById<TextView>(ViewIds.tv_subsidy_account).text = record.getExchangeOwnerUser()
            findViewById<TextView>(ViewIds.tv_subsidy_odd_number).text = record.businessNumber
            findViewById<TextView>(ViewIds.tv_subsidy_remarks).text = record.exchangeRemarks
        }
    }


}
