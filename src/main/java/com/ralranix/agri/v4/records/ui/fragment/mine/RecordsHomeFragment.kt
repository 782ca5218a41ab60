/*
 * Shows the user's own work records in a pull-to-refresh list, with links to the calendar screen
 * and a statistics web page. Each onResume starts a refresh, and the refresh delegate asks the
 * view model for records, replaces the adapter data and shows or hides the empty view. Loading
 * more fetches nothing: after a short delay it only switches the adapter to its expanded state,
 * and the next refresh switches it back. mineRecordsAdapter is assigned in initView, so the
 * delegate and onResume rely on initView having run first.
 */
package com.ralranix.agri.v4.records.ui.fragment.mine

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.session.SessionManager2
import app.res.LayoutRes
import app.res.ViewIds
import app.network.ApiProvider
import net.melsatia.ResultCallback
import ui.util.DisplayUtils
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.ralranix.agri.v4.records.base.RecordsBaseFragment
import com.ralranix.agri.v4.records.network.bean.records.RecordItemBean
import com.ralranix.agri.v4.records.network.bean.records.RecordMineDay
import com.ralranix.agri.v4.records.network.bean.records.RecordResult
import com.ralranix.agri.v4.records.ui.activity.ReportStatisticsWebViewActivity
import com.ralranix.agri.v4.records.ui.fragment.mine.adapter.RecordsMineAdapter
import com.ralranix.agri.v4.records.ui.fragment.mine.viewmodel.RecordsMineViewModel
import com.ralranix.agri.v4.records.widget.EmptyDataView
import com.ralranix.agri.v4.records.widget.topbar.RecordsTopBar
import com.ralranix.support.basecompat.app.adapter.decoration.ItemSpaceDecoration
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecordsHomeFragment : RecordsBaseFragment<RecordsMineViewModel>() {

    override fun getLayoutId(): Int {
        return LayoutRes.records_fragment_mine
    }

    lateinit var mineRecordsAdapter: RecordsMineAdapter
    val days: MutableList<RecordMineDay> = mutableListOf()

    override fun initView(view: View) {
        super.initView(view)
        getView()!!.findViewById<RecordsTopBar>(ViewIds.top_bar).setOnLeftClickListener {
            requireActivity().finish()
        }
        getView()!!.findViewById<LinearLayout>(ViewIds.ll_calendar).setOnClickListener {
            startNavigateNoOptions(ViewIds.navi_mine_to_calendar, null)
        }
        getView()!!.findViewById<LinearLayout>(ViewIds.ll_statistics).setOnClickListener {
            // The token is joined to personalStatisticsUrl by plain string concatenation, so it
            // lands directly after whatever the base URL ends with.
            val url = ApiProvider.instance.personalStatisticsUrl + SessionManager2.instance.user.accessToken
            ReportStatisticsWebViewActivity.launch(requireContext(), url)
        }
        // The second argument turns on the load-more footer, which is what lets
        // onBGARefreshLayoutBeginLoadingMore be called.
        val refreshViewHolder = BGANormalRefreshViewHolder(activity, true)
        getView()!!.findViewById<BGARefreshLayout>(ViewIds.refresh_layout).setRefreshViewHolder(refreshViewHolder)
        getView()!!.findViewById<TextView>(ViewIds.more_data_btn).setOnClickListener {
            startNavigateNoOptions(ViewIds.navi_mine_to_calendar, null)
        }
        getView()!!.findViewById<BGARefreshLayout>(ViewIds.refresh_layout).setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {
            override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
                viewModel?.getMineWorkRecords(object: ResultCallback<RecordResult>{
                    override fun onResult(data: RecordResult) {
                        // The response can arrive after the fragment's view is gone, and without
                        // this check the getView()!! calls below would throw.
                        if (getView() == null) return
                        days.removeAll(days)
                        data.works?.let {
                            days.addAll(it)
                        }
                        // Every refresh collapses the list again, which also re-arms load-more for
                        // the next pull.
                        mineRecordsAdapter.showLoadMore = false
                        getView()!!.findViewById<BGARefreshLayout>(ViewIds.refresh_layout).endRefreshing()
                        // The empty view is shown only for a present but empty list
                        if (data.works?.isEmpty() == true) {
                            getView()!!.findViewById<EmptyDataView>(ViewIds.empty_view).visibility = View.VISIBLE
                            mineRecordsAdapter.setData(data.works)
                            mineRecordsAdapter.notifyDataSetChanged()
                        } else {
                            // A null works list also ends up here, so the empty view is hidden and
                            // setData receives null.
                            getView()!!.findViewById<EmptyDataView>(ViewIds.empty_view).visibility = View.GONE
                            mineRecordsAdapter.setData(data.works)
                            mineRecordsAdapter.notifyDataSetChanged()
                        }
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        LogUtils.i("errorMsg" + errorMsg)
                        // When the view is gone, only the log line is written. Otherwise the
                        // spinner stops and the list keeps its previous data.
                        if (getView() == null) return
                        getView()!!.findViewById<BGARefreshLayout>(ViewIds.refresh_layout).endRefreshing()
                    }

                })
            }

            override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
                // Once the list is expanded there is nothing more to reveal, so returning false
                // keeps BGARefreshLayout out of its loading-more state.
                if (mineRecordsAdapter.showLoadMore) {
                    return false
                }
                // The flag is set only after the 300 ms delay, not when b returns true. The
                // coroutine is cancelled with the fragment view's lifecycle.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(300)
                    mineRecordsAdapter.showLoadMore = true
                    mineRecordsAdapter.notifyDataSetChanged()
                    getView()!!.findViewById<BGARefreshLayout>(ViewIds.refresh_layout).endLoadingMore()
                }
                // Returning true leaves the footer loading until endLoadingMore runs inside the
                // coroutine above.
                return true
            }
        })
        getView()!!.findViewById<RecyclerView>(ViewIds.record_rv).layoutManager = LinearLayoutManager(context)
        getView()!!.findViewById<RecyclerView>(ViewIds.record_rv).addItemDecoration(
            ItemSpaceDecoration(DisplayUtils.dp2px(12))
        )
        mineRecordsAdapter = RecordsMineAdapter()
        getView()!!.findViewById<RecyclerView>(ViewIds.record_rv).adapter = mineRecordsAdapter
        mineRecordsAdapter.showAll = false
        mineRecordsAdapter.listener = object : RecordsMineAdapter.RecordActionListener {
            // This in-list entry, the calendar block and the more-data button all open the
            // calendar with no arguments.
            override fun onLoadMore() {
                startNavigateNoOptions(ViewIds.navi_mine_to_calendar, null)
            }

            override fun onShowMore(mineDay: RecordMineDay) {
                val bundle = Bundle()
                // A missing start_day is sent as 0, so the calendar always receives a START_DAY
                // value.
                bundle.putLong("START_DAY", mineDay.start_day ?: 0)
                startNavigateNoOptions(ViewIds.navi_mine_to_calendar, bundle)
            }

            override fun onRecordClick(mineDay: RecordMineDay, itemBean: RecordItemBean) {
                // A null guid or land name becomes an empty string, and a null start time becomes
                // 0, before intentToReport is called.
                val guid = itemBean.guid ?: ""
                val name = itemBean.land_name ?: ""
                val timestamp = itemBean.start_time ?: 0
                intentToReport(guid, name, timestamp)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume reloads the list after the user returns from the calendar or
        // the statistics page. This line needs the view to exist, or it throws.
        getView()!!.findViewById<BGARefreshLayout>(ViewIds.refresh_layout).beginRefreshing()
    }

    override fun initData() {
        super.initData()
        initLoadingData()
    }

    override fun providerVMClass(): Class<RecordsMineViewModel>? {
        return RecordsMineViewModel::class.java
    }

}
