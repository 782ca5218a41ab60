/*
 * Shows a paged list of wallet flow records for one selected month, loaded from the coupon API
 * with the current access token. The first load, pull-to-refresh and a date change all go back to
 * the first page and replace the list, while load-more appends the next page. loadData is the
 * shared step: it fetches a page, fills the adapter, updates the empty view, records in lastLoadOk
 * whether the call succeeded, and reports whether paging should stop. Tapping a row opens a
 * cash-out detail fragment for that record.
 */
package com.ralranix.agri.v4.market.coupons.cashout

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.market.base.BaseFragment
import f.n.b.c.c.l.a.view.ViewCallback
import com.ralranix.agri.v4.market.coroutine.cancelScopeOnDestroy
import com.ralranix.agri.v4.market.coroutine.createMainScope
import com.ralranix.agri.v4.market.coupons.adapter.DetailedRecordAdapter
import com.ralranix.agri.v4.market.coupons.ui.DateSelectBottomDialogFragment
import com.ralranix.agri.v4.market.http.coupon.bean.Page
import f.n.b.c.c.net.ApiFactory.instance as ApiFactory
import f.n.b.c.c.net.TokenProvider.instance as TokenProvider
import app.input.DateFormatter.instance as DateFormatter
import com.ralranix.agri.v4.market.view.SurveyHeadView
import app.basecompat.dialog.DialogFactory2 as DialogFactory
import kotlinx.coroutines.launch

/**
 * market-钱包-详情页
 */
class WalletDetailedFragment : BaseFragment() {

    private val recordAdapter = DetailedRecordAdapter()
    /**
     * Sent with every request and shown in tv_time; the date picker writes it as year, dash,
     * two-digit month.
     */
    private var selectedDate = DateFormatter.currentYearMonth()
    /**
     * Last page that loaded; reset to the start index on every full reload and raised only by a
     * successful load-more.
     */
    private var pageIndex = Page.PAGE_START_INDEX
    /**
     * Success flag of the latest loadData call, which load-more reads after the call returns.
     */
    private var lastLoadOk = false
    override fun getLayoutId(): Int = R.layout.coupon_fragment_wallet_detailed

    // Returns true when the loaded page indicates there is no more data.
    private suspend fun loadData(pageIndex: Int, selectedDate: String): Boolean {
        // Each request asks for 20 records of the selected month.
        val recent = ApiFactory.createCouponApi().walletFlowRecord(
            TokenProvider.getAccessToken(),
            pageIndex,
            20,
            selectedDate,
        )
        lastLoadOk = recent.isSuccess
        if (recent.isSuccess) {
            // A success with no page body returns false and leaves the adapter and the empty view
            // unchanged.
            val page = recent.data ?: return false
            val data = page.data
            // The first page replaces the list, so refreshing or changing the month never mixes
            // old rows with new ones.
            if (pageIndex == Page.PAGE_START_INDEX) {
                recordAdapter.clearAll()
            }
            recordAdapter.addAll(data)
            this.requireView().findViewById<View>(R.id.view_exchange_empty).isVisible =
                recordAdapter.itemCount == 0
            // The end of the list is decided by the count on this page: 9 records returns true,
            // while 10 or more returns false.
            if (data.size < 10) {
                return true
            }
        }
        // A failed request also lands here, so it never marks the list as having no more data.
        return false
    }

    private fun loadNetData() {
        // The dialog is shown before the coroutine starts, and both the failure block and the
        // success path dismiss it.
        val loading = DialogFactory.instance.createLoadingDialog(getUiHelper().getString(R.string.market_loading))
        loading.show(parentFragmentManager)
        createMainScope {
            loading.dismiss()
        }.launch {
            pageIndex = Page.PAGE_START_INDEX
            val moreData = loadData(Page.PAGE_START_INDEX, selectedDate)
            // A true result disables further load-more until the next reset.
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_detailed).setNoMoreData(moreData)
            loading.dismiss()
        }
    }

    override fun initView() {
        super.initView()
        this.requireView().findViewById<SurveyHeadView>(R.id.ll_head).setLeftOnClickListener {
            fKit.popBackStack()
        }
        this.requireView().findViewById<RecyclerView>(R.id.rv_detailed).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = recordAdapter
        }
        recordAdapter.setListener(object : ViewCallback {
            override fun onViewSelected(view: View, i: Int) {
                val couponRecordBean = recordAdapter.getItem(i) ?: return
                fKit.replaceFragmentSlide(
                    R.id.coupon_content, CashOutDetailedFragment(
                        couponRecordBean
                    )
                )
            }
        })

        // Sets the empty view from the adapter's current contents before the first request
        // returns.
        this.requireView().findViewById<View>(R.id.view_exchange_empty).isVisible =
            recordAdapter.itemCount == 0
        selectedDate = DateFormatter.currentYearMonth()

        loadNetData()

        this.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_detailed).apply {
            this.setOnRefreshListener { layout ->
                createMainScope {
                    // If the refresh fails, it ends after 1000 ms as unsuccessful and without the
                    // no-more-data flag.
                    layout.finishRefresh(1000, false, false)
                }.launch {
                    pageIndex = Page.PAGE_START_INDEX
                    val moreData = loadData(pageIndex, selectedDate)
                    layout.finishRefresh(1000, true, moreData)
                }
            }
            this.setOnLoadMoreListener { layout ->
                createMainScope {
                    // The failure block receives the throwable, prints it, then ends the load-more
                    // as failed.
                    it.printStackTrace()

                    layout.finishLoadMore(300, false, false)
                }.launch {
                    // Each load-more asks for the page after the last one loaded; the index is
                    // raised only when that request succeeds.
                    val nextPage = pageIndex + 1
                    val moreData = loadData(nextPage, selectedDate)
                    if (lastLoadOk) {
                        pageIndex = nextPage
                    }
                    layout.finishLoadMore(300, true, moreData)
                }.cancelScopeOnDestroy(this@WalletDetailedFragment)
            }

        }

        this.requireView().findViewById<TextView>(R.id.tv_time).text = selectedDate
        this.requireView().findViewById<TextView>(R.id.tv_time).setOnClickListener {
            this.requireView().findViewById<TextView>(R.id.tv_time).isSelected = true

            val instance = DateSelectBottomDialogFragment()
            // Clears the selected state set on tv_time when the picker closes.
            instance.destroyCallback = {
                this.requireView().findViewById<TextView>(R.id.tv_time).isSelected = false
            }
            // Months below 10 get a leading zero, so month 3 becomes "-03" and month 11 stays
            // "-11". The list then reloads from the first page for that month.
            instance.dateSelectCallback = { year, month ->
                val setDate = if (month < 10) {
                    "$year-0$month"
                } else {
                    "$year-$month"
                }
                selectedDate = setDate
                loadNetData()
                this.requireView().findViewById<TextView>(R.id.tv_time).text = setDate
            }
            instance.show(parentFragmentManager, "DateSelectBottomDialogFragment")
        }
    }
}
