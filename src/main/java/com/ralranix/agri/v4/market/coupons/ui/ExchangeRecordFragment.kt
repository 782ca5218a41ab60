/*
 * Shows a paged list of exchange records for one product and month, fetched from the coupon API
 * into ExchangeRecordAdapter. initView wires up the list and the refresh layout, then loadNetData
 * fetches the first page behind a loading dialog. Pull-down runs refreshData, pull-up runs
 * loadMoreData, and a month change reruns loadNetData. All three paths go through loadData, which
 * clears the adapter only for the first page and reports whether the list has ended. pageIndex and
 * yearMonth are shared between these paths, and each coroutine is tied to the fragment through
 * cancelScopeOnDestroy.
 */
package com.ralranix.agri.v4.market.coupons.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.market.base.BasePageFragment
import com.ralranix.agri.v4.market.coroutine.MainScopeKt.cancelScopeOnDestroy
import com.ralranix.agri.v4.market.coroutine.createMainScope
import com.ralranix.agri.v4.market.coupons.adapter.ExchangeRecordAdapter
import com.ralranix.agri.v4.market.http.coupon.bean.Page
import f.n.b.c.c.net.ApiFactory.instance as ApiFactory
import f.n.b.c.c.net.TokenProvider.instance as TokenProvider
import app.input.DateFormatter.instance as DateFormatter
import f.n.b.c.c.l.a.view.ViewCallback
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import app.basecompat.dialog.DialogFactory2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.launch

/**
 * 兑换记录
 */
class ExchangeRecordFragment(private val productSn: String) : BasePageFragment() {

    private val adapter = ExchangeRecordAdapter()
    private val pageSize = 20
    /**
     * Last page requested: first-page loads reset it to the start index and loadMoreData steps it
     * forward.
     */
    private var pageIndex: Int = Page.PAGE_START_INDEX
    private var yearMonth = DateFormatter.currentYearMonth()

    override fun getLayoutId(): Int = R.layout.coupon_fragment_coupon_record_exchange

    override fun getTitle(): String {
        return AppKit.getKit().getString(R.string.market_record_exchange)
    }

    override fun getIcon(): Int = 0

    override fun initView() {
        super.initView()
        val rvExchange = requireView().findViewById<RecyclerView>(R.id.rv_exchange)
        rvExchange.layoutManager = LinearLayoutManager(requireContext())
        rvExchange.adapter = adapter
        requireView().findViewById<View>(R.id.view_exchange_empty)
            .visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE

        adapter.setListener(object : ViewCallback {
            override fun onViewSelected(view: View, position: Int) {
                val item = adapter.getItem(position) ?: return
                // Tapping a row opens its detail page on the coupon_content stack; a position with
                // no item is ignored.
                fKit.addFragmentToStackSlide(R.id.coupon_content, SubsidyDetailedFragment(item))
            }
        })
        // Reset on every initView, so a recreated view goes back to the current month rather than
        // one chosen earlier.
        yearMonth = DateFormatter.currentYearMonth()
        loadNetData()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_exchange)
            .setOnRefreshListener { refresh -> refreshData(refresh) }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_exchange)
            .setOnLoadMoreListener { refresh -> loadMoreData(refresh) }

    }

    override fun onYearMonthChanged(yearMonth: String) {
        this.yearMonth = yearMonth
        loadNetData()
    }

    /**
     * Returns true when the page has fewer than pageSize rows, meaning there are no more pages:
     * with pageSize 20, 13 rows give true and 20 give false. An unsuccessful result or null data
     * also returns false, and the adapter is left untouched.
     */
    private suspend fun loadData(pageIndex: Int, yearMonth: String): Boolean {
        val couponApi = ApiFactory.createCouponApi()
        val result = couponApi.subsidyRecord(
            TokenProvider.getAccessToken(),
            productSn,
            pageIndex,
            pageSize,
            yearMonth
        )
        if (!result.isSuccess) return false
        val page = result.data ?: return false
        val data = page.data
        // The first page replaces the list and later pages are appended, so a refresh or month
        // change never mixes in old rows.
        if (pageIndex == Page.PAGE_START_INDEX) {
            adapter.clearAll()
        }
        adapter.addAll(data)
        requireView().findViewById<View>(R.id.view_exchange_empty)
            .visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE

        return data.size < pageSize
    }

    private fun loadNetData() {
        val dialog = DialogFactory2.instance.createLoadingDialog(
            getUiHelper().getString(R.string.market_loading)
        )
        dialog.show(parentFragmentManager)
        cancelScopeOnDestroy(createMainScope {
            dialog.dismiss()
        }.launch {
            pageIndex = Page.PAGE_START_INDEX
            val isThatAllYet = loadData(Page.PAGE_START_INDEX, yearMonth)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_exchange)
                .setNoMoreData(isThatAllYet)
            dialog.dismiss()
        }, this)
    }

    private fun refreshData(refresh: RefreshLayout) {
        cancelScopeOnDestroy(createMainScope {
            refresh.finishRefresh(1000, false, false)
        }.launch {
            pageIndex = Page.PAGE_START_INDEX
            val isThatAllYet = loadData(pageIndex, yearMonth)
            // The arguments are delay, success and noMoreData, so the footer also shows the end
            // state when the refreshed page is short.
            refresh.finishRefresh(1000, true, isThatAllYet)
        }, this)
    }

    private fun loadMoreData(refresh: RefreshLayout) {
        cancelScopeOnDestroy(createMainScope {
            it.printStackTrace()
            refresh.finishLoadMore(300, false, false)
        }.launch {
            pageIndex++
            val countBefore = adapter.itemCount
            val isThatAllYet = loadData(pageIndex, yearMonth)
            // A false result normally comes with a full page of 20 new rows, so an unchanged count
            // points to an aborted load. The index then steps back: 3 goes to 4, the fetch fails,
            // and it returns to 3, so the next pull asks for page 4 again.
            if (!isThatAllYet && adapter.itemCount == countBefore) {
                pageIndex--
                refresh.finishLoadMore(300, false, false)
            } else {
                refresh.finishLoadMore(300, true, isThatAllYet)
            }
        }, this)
    }
}
