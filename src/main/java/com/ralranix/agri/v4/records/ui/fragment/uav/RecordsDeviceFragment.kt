/*
 * Shows the device work-record list with pull-to-refresh, a one-step load-more and a total task
 * count. Each onResume checks the record type and then starts a refresh, whose delegate calls
 * loadRecords. The result replaces the shared records list, feeds the adapter and triggers
 * updateTotalCount. Load-more only sets the adapter's showLoadMore flag after a short delay and
 * recounts. A second load-more attempt is refused with a toast until the next successful load
 * clears the flag.
 */
package com.ralranix.agri.v4.records.ui.fragment.uav

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.records.base.RecordsBaseFragment
import com.ralranix.agri.v4.records.network.bean.records.RecordItemBean
import com.ralranix.agri.v4.records.network.bean.records.RecordMineDay
import com.ralranix.agri.v4.records.network.bean.records.RecordResult
import net.melsatia.ResultCallback
import app.records.viewmodel.RecordStore
import com.ralranix.agri.v4.records.ui.fragment.mine.adapter.RecordsMineAdapter
import com.ralranix.agri.v4.records.ui.fragment.uav.viewmodel.RecordsDeviceViewModel
import ui.util.DisplayUtils
import com.ralranix.agri.v4.records.widget.EmptyDataView
import com.ralranix.agri.v4.records.widget.topbar.RecordsTopBar
import com.ralranix.support.basecompat.app.adapter.decoration.ItemSpaceDecoration
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecordsDeviceFragment : RecordsBaseFragment<RecordsDeviceViewModel>() {
    override fun getLayoutId(): Int = R.layout.records_fragment_uav

    /**
     * The refresh delegate reads mineRecordsAdapter only when a refresh or load-more fires, so
     * initRecyclerView running after the refresh setup still assigns the lateinit field before
     * onResume begins the first refresh.
     */
    override fun initView(view: View) {
        super.initView(view)
        initTopBar()
        initRefreshAndRecyclerView()
        initRecyclerView()
    }

    /**
     * The activity is closed when the view model rejects type 2. A null view model skips the
     * check, so every other resume reloads the list.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel != null) {
            if (!viewModel!!.isRecordTypeValid(2)) {
                LogUtils.e("数据错误" + RecordStore.recordTypeLiveData.value)
                requireActivity().finish()
                return
            }
        }
        // Starting the refresh from code fires onBGARefreshLayoutBeginRefreshing, which calls
        // loadRecords.
        requireView().findViewById<BGARefreshLayout>(R.id.device_refresh_layout)
            .beginRefreshing()

    }

    private fun initTopBar() {
        val topBar = requireView().findViewById<RecordsTopBar>(R.id.top_bar)
        topBar.setTitle(requireActivity().getString(R.string.mine_record_uav_task_record))
        topBar.setOnLeftClickListener {
            requireActivity().finish()
        }
        //日历
        requireView().findViewById<ImageView>(R.id.work_calendar_btn)
            .setOnClickListener {
                startNavigateNoOptions(R.id.navi_device_to_calendar, null)
            }
    }

    /**
     * 加载记录
     */
    private fun loadRecords() {
        viewModel?.getMyDeviceWorkLogs(object : ResultCallback<RecordResult> {
            override fun onResult(data: RecordResult) {

                // Clears the previous days before copying in the new ones. A null works list
                // leaves records empty, so updateTotalCount then reports 0.
                records.removeAll(records)
                val works = data.works
                if (works != null) {
                    records.addAll(works)

                }
                // Resetting the flag allows one more load-more step after each successful reload.
                mineRecordsAdapter.showLoadMore = false
                requireView().findViewById<BGARefreshLayout>(R.id.device_refresh_layout)
                    .endRefreshing()
                // The empty view is shown only for a non-null, empty list. A null works value
                // takes the else branch and hides it.
                if (data.works?.isEmpty() == true) {
                    requireView().findViewById<EmptyDataView>(R.id.device_empty_view).visibility =
                        View.VISIBLE
                    mineRecordsAdapter.setData(data.works)
                    mineRecordsAdapter.notifyDataSetChanged()
                    //更新总数
                    updateTotalCount()
                } else {
                    requireView().findViewById<EmptyDataView>(R.id.device_empty_view).visibility =
                        View.GONE
                    mineRecordsAdapter.setData(data.works)
                    mineRecordsAdapter.notifyDataSetChanged()
                    //更新总数
                    updateTotalCount()
                }

            }

            // On failure the old records and adapter contents stay in place; only the spinner
            // stops and the count is recomputed from them.
            override fun onError(code: Int, errorMsg: String) {
                LogUtils.i("errorMsg" + errorMsg)
                requireView().findViewById<BGARefreshLayout>(R.id.device_refresh_layout)
                    .endRefreshing()
                //更新总数
                updateTotalCount()
            }
        })
    }


    /**
     * Sums the work_lists sizes of the leading days, capped at the adapter's itemCount, with an
     * itemCount of 9 treated as 8. Example: 10 records and itemCount 9 give mineCount 8, so days
     * 0..7 are summed. With 3 records and itemCount 5, all 3 days are summed. Days with null
     * work_lists add nothing.
     */
    @SuppressLint("StringFormatMatches")
    private fun updateTotalCount() {
        //天数
        var dayCount = records.size
        // With no records, this sets the text to 0. The loop is then skipped, and the final
        // assignment writes 0 again.
        if (dayCount < 1) {
            requireView().findViewById<TextView>(R.id.device_total_record_count_tv).text =
                requireActivity().getString(R.string.mine_record_task_mun, "0")
        }

        var mineCount = mineRecordsAdapter.itemCount
        LogUtils.i("itemCount$mineCount")
        var count = 0
        if (mineCount == 9) {
            mineCount = 8
        }

        if (dayCount >= mineCount) {
            dayCount = mineCount
        }
        if (dayCount > 0)
            for (i in 0 until dayCount) {
                if (records[i].work_lists != null)
                    count += records[i].work_lists!!.size
            }

        requireView().findViewById<TextView>(R.id.device_total_record_count_tv).text =
            requireActivity().getString(R.string.mine_record_task_mun, count.toString())

    }

    /**
     * Holds the day groups from the latest successful load. updateTotalCount indexes it by
     * position, which stays in range because dayCount starts at records.size and can only be
     * lowered.
     */
    private val records = ArrayList<RecordMineDay>()

    /**
     * 初始化列表
     */
    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.device_record_rv).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.device_record_rv).addItemDecoration(
            ItemSpaceDecoration(
                DisplayUtils.dp2px(12)
            )
        )
        mineRecordsAdapter = RecordsMineAdapter()

        requireView().findViewById<RecyclerView>(R.id.device_record_rv).adapter = mineRecordsAdapter

        // Load-more and show-more both go to the calendar. Show-more passes the day's start_day
        // under START_DAY, using 0 when it is null. A record tap opens the report with guid, land
        // name and start time, using empty strings or 0 for nulls.
        mineRecordsAdapter.listener = object : RecordsMineAdapter.RecordActionListener {
            override fun onLoadMore() {

                //这里需要跳转到无人机的日历页面
                startNavigateNoOptions(R.id.navi_device_to_calendar, null)
            }

            override fun onShowMore(mineDay: RecordMineDay) {
                //这里需要将对应的日期时间传入进去,进行展示
                val bundle = Bundle()
                bundle.putLong("START_DAY", mineDay.start_day ?: 0L)
                startNavigateNoOptions(
                    R.id.navi_device_to_calendar,
                    bundle
                )
            }

            override fun onRecordClick(
                mineDay: RecordMineDay,
                itemBean: RecordItemBean
            ) {
                intentToReport(
                    itemBean.guid ?: "",
                    itemBean.land_name ?: "",
                    itemBean.start_time ?: 0L
                )
            }

        }


    }

    /**
     * 初始化刷新
     */
    private fun initRefreshAndRecyclerView() {
        val refreshViewHolder = BGANormalRefreshViewHolder(activity, true)
        requireView().findViewById<BGARefreshLayout>(R.id.device_refresh_layout)
            .setRefreshViewHolder(
                refreshViewHolder
            )
        requireView().findViewById<BGARefreshLayout>(R.id.device_refresh_layout).setDelegate(
            object : BGARefreshLayout.BGARefreshLayoutDelegate {
                override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
                    loadRecords()

                }

                // When showLoadMore is already set, this shows a toast and returns false.
                // Otherwise it returns true and, after 300 ms, sets the flag, ends the load-more
                // spinner and recounts using the adapter's updated itemCount.
                override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
                    //逻辑上判断是否是展示加载更多
                    if (mineRecordsAdapter.showLoadMore) {
                        ToastUtils.showShort(requireActivity().getString(R.string.mine_record_no_more_data))
                        return false
                    }
                    //延迟后结束加载更多
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(300)
                        mineRecordsAdapter.showLoadMore = true
                        mineRecordsAdapter.notifyDataSetChanged()
                        requireView().findViewById<BGARefreshLayout>(R.id.device_refresh_layout)
                            .endLoadingMore()
                        updateTotalCount()
                    }

                    return true
                }
            }
        )

    }

    /**
     * Assigned in initRecyclerView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mineRecordsAdapter: RecordsMineAdapter
    override fun providerVMClass(): Class<RecordsDeviceViewModel> =
        RecordsDeviceViewModel::class.java
}
