/*
 * Lists activation records for one product serial, one month at a time, in a paged list inside a
 * pull-to-refresh layout. The initial load, month changes, refresh and load-more all go through
 * loadData, which fetches a page, replaces or extends the adapter's items and updates the empty
 * placeholder. pageIndex and currentMonth are shared by all of these paths. Tapping a row opens
 * its detail fragment in the coupon content container.
 */
package com.ralranix.agri.v4.market.coupons.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.market.base.BasePageFragment
import com.ralranix.agri.v4.market.coroutine.cancelScopeOnDestroy
import com.ralranix.agri.v4.market.coroutine.createMainScope
import com.ralranix.agri.v4.market.coupons.adapter.ActivateRecordAdapter
import f.n.b.c.c.l.a.view.ViewCallback
import app.input.DateFormatter.instance as DateFormatter
import com.ralranix.agri.v4.market.http.coupon.bean.Page
import f.n.b.c.c.net.ApiFactory.instance as ApiFactory
import f.n.b.c.c.net.TokenProvider.instance as TokenProvider
import app.basecompat.dialog.DialogFactory2 as DialogFactory
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import kotlinx.coroutines.launch

class ActivateRecordFragment(private val productSn: String) : BasePageFragment() {
    override fun getLayoutId() = R.layout.coupon_fragment_coupon_record_activate

    private val adapter: ActivateRecordAdapter = ActivateRecordAdapter()
    /**
     * Holds the last page that loaded successfully, not the page being requested, so a failed
     * load-more asks for the same page again.
     */
    private var pageIndex: Int = Page.PAGE_START_INDEX
    private var currentMonth = DateFormatter.currentYearMonth()
    private val pageSize = 20

    override fun getTitle(): String = AppKit.kit.getString(R.string.market_active_title)
    override fun getIcon(): Int = 0

    override fun initView() {
        super.initView()
        requireView().findViewById<RecyclerView>(R.id.rv_activate).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv_activate).adapter = adapter
        adapter.setListener(object : ViewCallback {
            override fun onViewSelected(v: View, position: Int) {
                // A null item makes the tap do nothing.
                val entity = adapter.getItem(position) ?: return
                fKit.addFragmentToStackSlide(
                    R.id.coupon_content, ActivateDetailedFragment(entity)
                )
            }
        })
        // This reflects what the adapter already holds when the view is built; on first creation
        // the adapter is empty, so the placeholder shows until loadData fills it.
        requireView().findViewById<View>(R.id.view_activate_empty).visibility =
            if (adapter.itemCount == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Each time the view is built, the month goes back to the current one.
        currentMonth = DateFormatter.currentYearMonth()
        loadNetData()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_activate).setOnRefreshListener {
            // The handler only ends the refresh as failed; the success path reports whether the
            // last page was reached.
            createMainScope { _ ->
                it.finishRefresh(1000, false, false)
            }.launch {
                pageIndex = Page.PAGE_START_INDEX
                val older = loadData(pageIndex, currentMonth)
                it.finishRefresh(1000, true, older)
            }.cancelScopeOnDestroy(this@ActivateRecordFragment)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_activate).setOnLoadMoreListener {
            createMainScope { throwable ->
                throwable.printStackTrace()
                it.finishLoadMore(300, false, false)
            }.launch {
                // Each load-more asks for the next page; the page number advances once that page
                // has loaded.
                val older = loadData(pageIndex + 1, currentMonth)
                it.finishLoadMore(300, true, older)
            }.cancelScopeOnDestroy(this@ActivateRecordFragment)
        }
    }

    /** Loads one page of records; returns true when no further page is left. */
    private suspend fun loadData(page: Int, yearMonth: String): Boolean {
        val result = ApiFactory.createCouponApi().activeRecord(
            TokenProvider.getAccessToken(), productSn, page, pageSize, yearMonth
        )
        // A failed result and a missing payload are handled the same way: nothing changes, and
        // false is returned so paging stays open.
        val data = (if (result.isSuccess) {
            result.data
        } else {
            null
        }) ?: return false
        pageIndex = page
        val list = data.data
        // Only the first page clears the list, so refresh and month changes replace the items
        // while load-more appends to them.
        if (page == Page.PAGE_START_INDEX) {
            adapter.clearAll()
        }
        adapter.addAll(list)
        requireView().findViewById<View>(R.id.view_activate_empty).visibility =
            if (adapter.itemCount == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // With pageSize 20, a page of 13 returns true (no more pages) and a full page of 20
        // returns false. If the last page is exactly full, one more load returns an empty list and
        // then true.
        return list.size < pageSize
    }

    private fun loadNetData() {
        // The dialog is dismissed on both the normal path and the error handler.
        val loadingDialog = DialogFactory.instance.createLoadingDialog(uiHelper.getString(R.string.market_loading))
        loadingDialog.show(parentFragmentManager)
        createMainScope {
            it.printStackTrace()
            loadingDialog.dismiss()
        }.launch {
            pageIndex = Page.PAGE_START_INDEX
            val older = loadData(pageIndex, currentMonth)
            // Stops load-more when the first page already holds everything, or allows it again
            // after a month change.
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_activate).setNoMoreData(older)
            loadingDialog.dismiss()
        }.cancelScopeOnDestroy(this@ActivateRecordFragment)
    }

    /**
     * Reloads from the first page, so the previous month's records are cleared before the new ones
     * are shown.
     */
    override fun onYearMonthChanged(yearMonth: String) {
        currentMonth = yearMonth
        loadNetData()
    }
}
