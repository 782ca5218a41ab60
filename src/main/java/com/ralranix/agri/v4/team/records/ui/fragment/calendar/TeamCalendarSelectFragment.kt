/*
 * Shows the team's work-calendar records grouped by month and hands the day the user picks back to
 * the previous screen. onResume starts the pull-to-refresh, and its delegate calls
 * loadCalendarData; the view model's records are grouped into one TeamSelectBeanList per distinct
 * month and passed to the adapter, while errors stop the refresh and show a toast. The member
 * label is read from RecordsFilterStore as JSON; closing the member picker refreshes the label and
 * reloads the records. Choosing a month writes a day timestamp into RecordsLiveState.timestampLive
 * and pops the back stack.
 */
package com.ralranix.agri.v4.team.records.ui.fragment.calendar

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.google.gson.Gson
import com.ralranix.agri.v4.team.records.base.TeamRecordBaseFragment
import com.ralranix.agri.v4.team.records.network.bean.TeamRecordsAllMember
import com.ralranix.agri.v4.team.records.network.bean.TeamSelectBeanList
import com.ralranix.agri.v4.team.records.network.bean.TeamWorkCalendar
import com.ralranix.agri.v4.team.records.ui.fragment.adapter.TeamCalendarSelectAdapter
import com.ralranix.agri.v4.team.records.ui.fragment.calendar.viewmodel.TeamRecordsCalendarViewModel
import com.ralranix.agri.v4.team.records.widget.dialog.TeamRecordsMemberDialog
import com.ralranix.agri.v4.team.records.widget.topbar.TeamRecordsTopBar
import com.ralranix.agri.v4.team.records.widget.view.CalendarView
import com.ralranix.agri.v4.team.records.widget.view.EmptyDataView
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder as RefreshViewHolder
import com.blankj.utilcode.util.LogUtils as Logger
import com.ralranix.agri.operation.R
import team.records.calendar.CalendarBean
import team.records.network.callback.ApiCallback
import team.records.state.RecordsFilterStore.INSTANCE as RecordsFilterStore
import team.records.state.RecordsLiveState
import team.records.util.CalendarUtils.INSTANCE as CalendarUtils

class TeamCalendarSelectFragment : TeamRecordBaseFragment<TeamRecordsCalendarViewModel>() {

    /**
     * Created once per fragment; each load replaces its contents through setData.
     */
    private var adapter = TeamCalendarSelectAdapter()

    /**
     * Cached result of getAllMember. Null means not fetched yet, and it is set only from a
     * non-empty result, so an empty reply leaves it null and the next tap fetches again.
     */
    private var memberList: List<TeamRecordsAllMember>? = null

    override fun getLayoutId(): Int {
        return R.layout.team_records_fragment_calendar_select
    }

    override fun providerVMClass(): Class<TeamRecordsCalendarViewModel>? {
        return TeamRecordsCalendarViewModel::class.java
    }

    override fun initView(view: View) {
        super.initView(view)

        requireView().findViewById<TextView>(R.id.tv_team_or_min).setOnClickListener {
            selectMember()
        }

        requireView().findViewById<TeamRecordsTopBar>(R.id.top_bar).setLeftClickListener {
            it.findNavController().popBackStack()
        }

        initRefreshLayout()
        initRecyclerView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        // beginRefreshing fires the delegate below, which calls loadCalendarData, so every resume
        // reloads the records; the label is refreshed in case the stored member changed.
        requireView().findViewById<BGARefreshLayout>(R.id.select_refresh_layout).beginRefreshing()
        updateMemberLabel()
    }

    private fun initRefreshLayout() {
        val refreshViewHolder = RefreshViewHolder(activity, true)

        requireView().findViewById<BGARefreshLayout>(R.id.select_refresh_layout).setRefreshViewHolder(refreshViewHolder)
        requireView().findViewById<BGARefreshLayout>(R.id.select_refresh_layout)
            .setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {
                override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
                    loadCalendarData()
                }

                // Loading more starts no fetch here; the list comes whole from one refresh.
                override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout): Boolean {
                    return true
                }
            })
    }

    private fun loadCalendarData() {
        // A fresh, unconfigured CalendarBean is sent on every call; lists are rebuilt per call so
        // earlier results never carry over.
        val calendarBean = CalendarBean()
        val teamSelectList = mutableListOf<TeamSelectBeanList>()
        val dateList = arrayListOf<Long>()
        viewModel?.getCalendarUntilNow(calendarBean,
            object : ApiCallback<List<TeamWorkCalendar>> {
                override fun onResult(data: List<TeamWorkCalendar>) {
                    // The refresh indicator is stopped before any branch, so it ends on both empty
                    // and non-empty results.
                    requireView().findViewById<BGARefreshLayout>(R.id.select_refresh_layout).endRefreshing()
                    if (data.isNotEmpty()) {

                        // collect the distinct months that have records
                        data.forEach {
                            // Each record becomes a year/month key, and keys are kept in order of
                            // first appearance. Example: records in months A, A, B give keys [A,
                            // B] and so two groups, A first.
                            val format = CalendarUtils.parsePattern(it.sortiesDateStr, "yyyy/MM")
                            if (!dateList.contains(format)) {
                                dateList.add(format)
                            }
                        }


                        // Declared outside the loops and overwritten by each matching record;
                        // every key came from some record, so each group finds at least one match
                        // and gets its own year and month.
                        var chooseYear = 0
                        var chooseMonth = 0
                        // Nested pass over months times records; each month gathers all records
                        // with the same key.
                        dateList.forEach { date ->
                            val teamChooseList = arrayListOf<TeamWorkCalendar>()
                            data.forEach { w ->
                                val format =
                                    CalendarUtils.parsePattern(w.sortiesDateStr, "yyyy/MM")
                                if (date == format) {
                                    chooseYear = CalendarUtils.parseYear(w.sortiesDateStr)
                                    chooseMonth = CalendarUtils.parseMonth(w.sortiesDateStr)

                                    // A copy is built from five of the record's fields rather than
                                    // adding the record itself.
                                    val calendar = TeamWorkCalendar(
                                        w.geoNum, w.groupNum,
                                        w.groupWorkNum, w.sortiesDateStr, w.areaSum
                                    )
                                    teamChooseList.add(calendar)
                                }
                            }
                            // Argument order is records, month, year.
                            teamSelectList.add(
                                TeamSelectBeanList(
                                    teamChooseList,
                                    chooseMonth,
                                    chooseYear
                                )
                            )
                        }

                        adapter.setData(teamSelectList)
                        requireView().findViewById<EmptyDataView>(R.id.select_empty_view).setVisibility(View.GONE)

                    } else {
                        // An empty reply still clears the adapter, so stale months disappear while
                        // the empty view shows.
                        adapter.setData(teamSelectList)
                        requireView().findViewById<EmptyDataView>(R.id.select_empty_view).setVisibility(View.VISIBLE)
                    }
                }

                override fun onError(code: Int, errorMsg: String) {
                    requireView().findViewById<BGARefreshLayout>(R.id.select_refresh_layout).endRefreshing()
                    // With no loadingDialog the error is not shown; the list keeps its previous
                    // contents.
                    loadingDialog?.showShortToast(getString(R.string.team_records_query_data_error) + " : " + errorMsg)
                }
            })
    }



    private fun selectMember() {
        // A cached list opens the picker straight away with no network call.
        if (memberList != null) {
            showMemberPicker()
            return
        }
        val msg = getString(R.string.team_records_loading)
        // The tip dialog is hidden in both callbacks below.
        showTipDialog(msg)
        viewModel?.getAllMember(object : ApiCallback<List<TeamRecordsAllMember>> {
            override fun onResult(data: List<TeamRecordsAllMember>) {
                hideTipDialog()
                // On an empty reply no picker or message appears and the cache stays null.
                if (data.isNotEmpty()) {
                    memberList = data
                    showMemberPicker()
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                hideTipDialog()
                loadingDialog?.showShortToast(getString(R.string.team_records_query_data_error) + " : " + errorMsg)
            }
        })
    }

    private fun showMemberPicker() {
        // Reached from both the cached and the fetched path; after this check memberList is
        // non-null for the dialog below.
        if (memberList.isNullOrEmpty()) {
            loadingDialog?.showShortToast(getString(R.string.team_records_no_data))
            return
        }
        val dialog = TeamRecordsMemberDialog(memberList!!)
        dialog.show(childFragmentManager)
        // On close the label and the records are both refreshed, so a newly chosen member takes
        // effect at once.
        dialog.setDismissCallback {
            updateMemberLabel()
            loadCalendarData()
        }

    }


    private fun updateMemberLabel() {
        // The store holds the member as JSON; if parsing yields null or an item without an id, the
        // label keeps the all-members text.
        val item =
            Gson().fromJson(
                RecordsFilterStore.getRecordsAllMember().value,
                TeamRecordsAllMember::class.java
            )
        val hasMember = null != item?.id
        val textView = requireView().findViewById<TextView>(R.id.tv_team_or_min)
        var tvValue = getString(R.string.team_records_all_member)
        if (hasMember) {
            // Names over 7 characters are cut to their first 6 plus "...": a 9-character name
            // shows 6 characters and the dots, while a 7-character name is shown whole.
            if (item.name.length > 7) {
                tvValue = item.name.substring(0, 6) + "..."
            } else {
                tvValue = item.name
            }

        }
        textView.text = tvValue
    }


    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.select_record_rv)
            .setLayoutManager(LinearLayoutManager(context))
        requireView().findViewById<RecyclerView>(R.id.select_record_rv).setAdapter(adapter)

        // The calendar view in each row reports the picked year, month and day through this
        // listener.
        adapter.setCalendarListener(object : CalendarView.OnMonthSelectListener {
            @SuppressLint("RestrictedApi")
            override fun onMonthSelected(
                mYear: Int,
                mMonth: Int,
                mDay: Int,
                fromUser: Boolean
            ) {
                Logger.i("year==$mYear month== $mMonth mDay==$mDay")
                val mCalendar = CalendarBean()
                mCalendar.setYear(mYear)
                mCalendar.setMonth(mMonth)
                mCalendar.setDay(mDay)
                // The chosen day is published as a timestamp in shared live state before leaving,
                // so whatever screen observes it sees the new value once this one is popped.
                RecordsLiveState.timestampLive
                    .setValue(CalendarUtils.toDayTimestamp(mCalendar))
                requireView().findViewById<RecyclerView>(R.id.select_record_rv).findNavController().popBackStack()
            }
        })
    }

}
