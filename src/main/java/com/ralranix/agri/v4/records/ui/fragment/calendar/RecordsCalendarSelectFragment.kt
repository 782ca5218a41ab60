/*
 * Shows a paged list of calendar entries with pull-to-refresh and load-more. Picking a date stores
 * its start-of-day seconds in RecordStore and pops back. The fields currentPage and totalPages are
 * shared by the refresh delegate and loadData. A refresh resets paging to page 1. Load-more steps
 * forward until totalPages, which each response recomputes from its count. Every resume starts a
 * refresh, so the list reloads whenever the screen comes back.
 */
package com.ralranix.agri.v4.records.ui.fragment.calendar

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.records.base.RecordsBaseFragment
import app.records.model.CalendarBean
import com.ralranix.agri.v4.records.network.bean.records.MineSelectCalendarBean
import net.melsatia.ResultCallback
import com.ralranix.agri.v4.records.ui.fragment.calendar.adapter.RecordsCalendarSelectAdapter
import com.ralranix.agri.v4.records.ui.fragment.calendar.view.CalendarView
import com.ralranix.agri.v4.records.ui.fragment.calendar.viewmodel.RecordsCalendarSelectViewModel
import ui.util.DateUtils.INSTANCE as DateUtils
import app.records.viewmodel.RecordStore.INSTANCE as RecordStore
import com.ralranix.agri.v4.records.widget.EmptyDataView
import com.ralranix.agri.v4.records.widget.topbar.RecordsTopBar
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecordsCalendarSelectFragment :
    RecordsBaseFragment<RecordsCalendarSelectViewModel>() {

    /**
     * Stays 0 until the first response arrives, so a load-more before then asks for page 2, finds
     * 2 > 0 and stops.
     */
    private var totalPages: Int = 0
    /**
     * Pages are numbered from 1.
     */
    private var currentPage: Int = 1
    /**
     * A single adapter is kept: setData replaces its rows on refresh and appendData adds rows on
     * load-more.
     */
    private var adapter: RecordsCalendarSelectAdapter = RecordsCalendarSelectAdapter()
    override fun getLayoutId(): Int {
        return R.layout.records_fragment_calendar_select
    }

    override fun initView(view: View) {
        super.initView(view)
        view.findViewById<RecordsTopBar>(R.id.top_bar)
            .setOnLeftClickListener { navigateBack(it) }
        initRefreshLayout()
        initRecyclerView()


    }

    private fun navigateBack(view: View) {
        view.findNavController()
            .popBackStack()
    }

    override fun onResume() {
        super.onResume()
        // beginRefreshing runs the delegate's begin-refreshing callback, which resets to page 1
        // and loads.
        requireView().findViewById<BGARefreshLayout>(R.id.select_refresh_layout).beginRefreshing()
    }

    private fun initRecyclerView() {
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.select_record_rv).let {
            it.layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(context)
            it.adapter = adapter
            adapter.monthSelectListener = object : CalendarView.MonthSelectListener {
                @SuppressLint("RestrictedApi")
                override fun onMonthSelected(year: Int, month: Int, day: Int, flag: Boolean) {
                    LogUtils.i("year==" + year + ((" month== ") + month + " mDay==" + day))
                    val mCurrentTime = CalendarBean()
                    mCurrentTime.year = year
                    mCurrentTime.month = month
                    mCurrentTime.day = day
                    // Writes the start-of-day seconds of the picked date into the shared count
                    // live data before leaving this screen.
                    RecordStore.getCountLiveData()
                        .setValue(DateUtils.dayStartSeconds(mCurrentTime))
                    // findNavController only needs a view inside the navigation host, so the
                    // recycler view serves.
                    navigateBack(requireView().findViewById(R.id.select_record_rv))

                }
            }
        }
    }


    private fun initRefreshLayout() {
        val refreshViewHolder = BGANormalRefreshViewHolder(activity, true)
        requireView().findViewById<BGARefreshLayout>(R.id.select_refresh_layout)
            .setRefreshViewHolder(refreshViewHolder)
        requireView().findViewById<BGARefreshLayout>(R.id.select_refresh_layout)
            .setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {
                override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
                    currentPage = 1
                    loadData(currentPage, false)
                }
                override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout): Boolean {
                    // The page moves forward before the check. With totalPages 2 and currentPage
                    // 2, it becomes 3 and loading stops. The value stays past the end until the
                    // next refresh resets it to 1.
                    currentPage++
                    if (currentPage > totalPages) {
                        // The loading-more indicator is closed after a 300 ms pause on the
                        // view's lifecycle scope.
                        viewLifecycleOwner.lifecycleScope.launch {
                            delay(300)
                            requireView().findViewById<BGARefreshLayout>(R.id.select_refresh_layout)
                                .endLoadingMore()
                        }
                        ToastUtils.showShort(requireActivity().getString(R.string.mine_record_no_more_data))
                        // Returning false reports that no load started; returning true means
                        // loadData will later end the loading-more state.
                        return false
                    }
                    loadData(currentPage, true)
                    return true
                }
            })
    }


    /**
     * The parameter shadows the field of the same name, so onError reaches the field through
     * this@RecordsCalendarSelectFragment.
     */
    private fun loadData(currentPage: Int, isLoadMore: Boolean) {
        viewModel?.loadCalendarByMode(currentPage, object : ResultCallback<MineSelectCalendarBean> {
            override fun onResult(data: MineSelectCalendarBean) {
                // A null count is read as 0, which gives totalPages 0 and shows the empty view.
                val count = data.count?:0
                calcTotalPages(count)
                if (isLoadMore) {
                    requireView().findViewById<BGARefreshLayout>(R.id.select_refresh_layout)
                        .endLoadingMore()
                    // A null list becomes an empty one, so the adapter never gets null.
                    adapter.appendData(data.lists ?: arrayListOf())
                } else {
                    requireView().findViewById<BGARefreshLayout>(R.id.select_refresh_layout)
                        .endRefreshing()
                    adapter.setData(data.lists ?: arrayListOf())
                }
                // Whether the empty view shows depends on the total count, not on the size of this
                // page.
                if (count ==0){
                    requireView().findViewById<EmptyDataView>(R.id.select_empty_view).visibility =View.VISIBLE

                }else {
                    requireView().findViewById<EmptyDataView>(R.id.select_empty_view).visibility =View.GONE
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                if (isLoadMore) {
                    // Takes back the forward step so that a retry asks for the same page again.
                    this@RecordsCalendarSelectFragment.currentPage--
                    requireView().findViewById<BGARefreshLayout>(R.id.select_refresh_layout)
                        .endLoadingMore()
                } else {
                    requireView().findViewById<BGARefreshLayout>(R.id.select_refresh_layout)
                        .endRefreshing()
                }
                ToastUtils.showShort(requireActivity().getString(R.string.mine_record_query_data_error) + errorMsg)
            }

        })
    }

    // Rounds the entry count up to whole pages of three.
    private fun calcTotalPages(count: Int) {
        // Examples: count 7 gives 7 / 3 = 2 with remainder 1, so 3 pages. Count 6 gives 2 pages,
        // and count 0 gives 0.
        totalPages = if (count % 3 == 0) {
            count / 3
        } else {
            count / 3 + 1
        }
    }

    /**
     * Supplies the class for the inherited viewModel. loadData calls it through ?., so nothing is
     * requested while it is null.
     */
    override fun providerVMClass(): Class<RecordsCalendarSelectViewModel>? {
        return RecordsCalendarSelectViewModel::class.java
    }

    companion object


}
