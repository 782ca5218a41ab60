/*
 * Shows a pull-to-refresh list of land work records grouped by day, with a label giving the total
 * number of work entries. Each onResume starts a refresh. The refresh delegate then calls
 * loadLandRecords, whose view-model callback replaces landRecords and the adapter data, shows or
 * hides the empty view and recomputes the total. Load-more does not fetch anything: after a short
 * delay it switches the adapter into show-more mode and recounts. The top bar closes the activity,
 * while the calendar button, day taps and item taps navigate away.
 */
package com.ralranix.agri.v4.records.ui.fragment.land

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes
import app.res.StringResources
import app.res.ViewIds
import net.melsatia.ResultCallback
import ui.util.DisplayUtils
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.ralranix.agri.v4.records.base.RecordsBaseFragment
import com.ralranix.agri.v4.records.network.bean.recordsland.LandRecord
import com.ralranix.agri.v4.records.network.bean.recordsland.LandRecordItem
import com.ralranix.agri.v4.records.network.bean.recordsland.LandRecordResult
import com.ralranix.agri.v4.records.ui.fragment.land.adapter.RecordsLandAdapter
import com.ralranix.agri.v4.records.ui.fragment.land.viewmodel.RecordsLandViewModel
import com.ralranix.agri.v4.records.widget.EmptyDataView
import com.ralranix.agri.v4.records.widget.topbar.RecordsTopBar
import com.ralranix.support.basecompat.app.adapter.decoration.ItemSpaceDecoration
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecordsLandFragment : RecordsBaseFragment<RecordsLandViewModel>() {

    /**
     * Holds the same days last handed to the adapter; only updateTotalRecordCount reads it, to sum
     * their work entries.
     */
    private var landRecords = mutableListOf<LandRecord>()

    /**
     * Assigned in initView; the refresh delegate and updateTotalRecordCount read it, so reaching
     * them before initView would throw UninitializedPropertyAccessException.
     */
    private lateinit var landRecordsAdapter: RecordsLandAdapter

    override fun getLayoutId(): Int {
        return LayoutRes.records_fragment_land
    }

    override fun providerVMClass(): Class<RecordsLandViewModel> {
        return RecordsLandViewModel::class.java
    }

    override fun initView(view: View) {
        super.initView(view)
        requireView().findViewById<RecordsTopBar>(ViewIds.top_bar).setTitle(
            requireActivity().getString(StringResources.mine_record_land_task_record)
        )

        requireView().findViewById<RecordsTopBar>(ViewIds.top_bar).setOnLeftClickListener {
            onBackClick(it)
        }
        requireView().findViewById<ImageView>(ViewIds.work_calendar_btn).setOnClickListener {
            onCalendarClick(it)
        }

        val refreshViewHolder = BGANormalRefreshViewHolder(activity, true)
        requireView().findViewById<BGARefreshLayout>(ViewIds.land_refresh_layout)
            .setRefreshViewHolder(refreshViewHolder)
        requireView().findViewById<BGARefreshLayout>(ViewIds.land_refresh_layout)
            .setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {
                override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
                    loadLandRecords()
                }

                override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
                    // When the adapter already shows more, returning false means no loading-more
                    // state starts; returning true means endLoadingMore will be called later from
                    // the coroutine below.
                    if (landRecordsAdapter.isShowMore()) {
                        return false
                    }
                    // The work runs in lifecycleScope after a 300 ms delay, so it is cancelled if
                    // the fragment view's lifecycle ends first.
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(300)
                        landRecordsAdapter.setShowMore(true)
                        landRecordsAdapter.notifyDataSetChanged()
                        requireView().findViewById<BGARefreshLayout>(ViewIds.land_refresh_layout)
                            .endLoadingMore()
                        // The adapter's item count changes once show-more is on, so the total is
                        // recomputed against the new visible range.
                        updateTotalRecordCount()
                    }
                    return true
                }

            })
        // 垂直布局
        requireView().findViewById<RecyclerView>(ViewIds.land_record_rv)
            .setLayoutManager(LinearLayoutManager(this.context))
        requireView().findViewById<RecyclerView>(ViewIds.land_record_rv)
            .addItemDecoration(ItemSpaceDecoration(DisplayUtils.dp2px(12)))
        landRecordsAdapter = RecordsLandAdapter()
        requireView().findViewById<RecyclerView>(ViewIds.land_record_rv).adapter =
            landRecordsAdapter
        landRecordsAdapter.setOnRecordClickListener(object :
            RecordsLandAdapter.OnRecordClickListener {
            override fun onOpenCalendar() {
                startNavigateNoOptions(ViewIds.navi_land_to_calendar, null)
            }

            override fun onItemClick(landRecord: LandRecord, itemBean: LandRecordItem) {
                // Null fields fall back to an empty string or 0, so intentToReport always receives
                // non-null values.
                val deviceSn = itemBean.guid ?: ""
                val landName = itemBean.land_name ?: ""
                val startTime = itemBean.start_time ?: 0L
                intentToReport(deviceSn, landName, startTime)
            }

            override fun onDayClick(landRecord: LandRecord) {
                val bundle = Bundle()
                val startDay = landRecord.start_day ?: 0L
                // The calendar destination gets the day under the "START_DAY" key, or 0 when the
                // record has no start_day.
                bundle.putLong("START_DAY", startDay)
                startNavigateNoOptions(ViewIds.navi_land_to_calendar, bundle)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // beginRefreshing triggers the delegate's onBGARefreshLayoutBeginRefreshing, so every
        // resume reloads the records.
        if (viewModel != null) {
            requireView().findViewById<BGARefreshLayout>(ViewIds.land_refresh_layout)
                .beginRefreshing()
        }
    }

    private fun loadLandRecords() {
        viewModel?.getMyLandWorkLogs(object : ResultCallback<LandRecordResult> {
            override fun onResult(result: LandRecordResult) {
                // The refresh indicator is stopped before the data is applied, on success and, in
                // onError, on failure.
                requireView().findViewById<BGARefreshLayout>(ViewIds.land_refresh_layout)
                    .endRefreshing()
                // Removing the list from itself empties it, so the new result replaces the old
                // days rather than being appended.
                landRecords.removeAll(landRecords)
                if (!result.works.isNullOrEmpty()) {
                    requireView().findViewById<EmptyDataView>(ViewIds.land_empty_view)
                        .visibility = View.GONE
                    landRecords.addAll(result.works!!)
                    landRecordsAdapter.setData(result.works)
                    landRecordsAdapter.notifyDataSetChanged()
                    updateTotalRecordCount()
                } else {
                    requireView().findViewById<EmptyDataView>(ViewIds.land_empty_view)
                        .visibility = View.VISIBLE
                    // The adapter is still given result.works here, even when it is null or empty,
                    // so rows from an earlier load are dropped.
                    landRecordsAdapter.setData(result.works)
                    landRecordsAdapter.notifyDataSetChanged()
                    updateTotalRecordCount()
                }
            }

            // On failure, landRecords and the adapter keep the previous data; only the spinner is
            // stopped.
            override fun onError(code: Int, errorMsg: String) {
                LogUtils.e("errorMsg $errorMsg")
                requireView().findViewById<BGARefreshLayout>(ViewIds.land_refresh_layout)
                    .endRefreshing()
            }

        })
    }

    @SuppressLint("StringFormatMatches")
    private fun updateTotalRecordCount() {
        // Sums work_lists sizes over the first min(landRecords.size, adapter item count) days,
        // with an item count of exactly 9 reduced to 8 first. Example: work_lists sizes 2, null
        // and 4 with an item count of 4 give showSize 3 and a total of 6. With 12 days and an item
        // count of 9, only the first 8 days are summed.
        var showSize = landRecords.size
        // Writes "0" straight away when there are no days; execution continues and the final
        // setText writes 0 again, because the loop is skipped.
        if (showSize < 1) {
            requireView().findViewById<TextView>(ViewIds.land_total_record_count_tv)
                .setText(
                    requireActivity().getString(
                        StringResources.mine_record_task_mun,
                        "0"
                    )
                )
        }
        var itemCount = landRecordsAdapter.itemCount
        LogUtils.i("itemCount$itemCount")
        if (itemCount == 9) {
            --itemCount
        }
        if (showSize >= itemCount) {
            showSize = itemCount
        }
        var totalRecord = 0
        if (showSize > 0) {
            for (i in 0 until showSize) {
                // A null work_lists counts as zero entries.
                totalRecord += landRecords[i].work_lists?.size ?: 0
            }
        }
        requireView().findViewById<TextView>(ViewIds.land_total_record_count_tv).setText(
            requireActivity().getString(
                StringResources.mine_record_task_mun,
                totalRecord.toString()
            )
        )
    }

    private fun onBackClick(view: View) {
        // Finishes the whole host activity rather than popping this fragment.
        requireActivity().finish()
    }

    private fun onCalendarClick(view: View) {
        // Opens the calendar with no arguments, the same as the adapter's onOpenCalendar.
        startNavigateNoOptions(ViewIds.navi_land_to_calendar, null)
    }

}
