/*
 * Drives a team-records month calendar screen: it keeps one selected month and keeps the header
 * label, the previous and next month buttons and the record list in step with it. The month can be
 * set from three sources: the START_DAY argument, a timestamp posted to
 * RecordsLiveState.timestampLive, and the CalendarView month listener. Each source repeats the
 * same steps: set the date, write the label, relabel the buttons, then enable or disable the next
 * button. Full reloads go through BGARefreshLayout, whose refresh delegate calls loadRecords and
 * then loadSummary. A member filter dialog is fed from a member list that is fetched once and then
 * cached, and the chosen member is read back from RecordsFilterStore as JSON.
 */
package com.ralranix.agri.v4.team.records.ui.fragment.calendar

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.google.gson.Gson
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.team.records.base.TeamRecordBaseFragment
import com.ralranix.agri.v4.team.records.base.TeamRecordBaseViewModel
import team.records.calendar.CalendarBean
import com.ralranix.agri.v4.team.records.network.bean.TeamRecordsAllMember
import team.records.network.callback.ApiCallback
import team.records.state.RecordsFilterStore.INSTANCE as RecordsFilterStore
import team.records.state.RecordsLiveState
import team.records.util.CalendarUtils.INSTANCE as CalendarUtils
import team.records.util.DisplayUtils.INSTANCE as DisplayUtils
import team.records.util.ResourceUtils.INSTANCE as ResourceUtils
import team.records.util.StatusBarUtils.INSTANCE as StatusBarUtils
import com.ralranix.agri.v4.team.records.widget.dialog.TeamRecordsMemberDialog
import com.ralranix.agri.v4.team.records.widget.topbar.TeamRecordsTopBar
import com.ralranix.agri.v4.team.records.widget.view.CalendarView
import com.ralranix.support.basecompat.app.adapter.decoration.ItemSpaceDecoration
import com.blankj.utilcode.util.LogUtils

/**
 * Subclasses choose the ViewModel type and implement the four abstract hooks that load, build and
 * switch the record views.
 */
abstract class TeamBaseCalendarFragment<T : TeamRecordBaseViewModel> :
    TeamRecordBaseFragment<T>() {
    /**
     * Holds a requested jump timestamp only while it is being applied, and goes back to 0
     * afterwards.
     */
    private var startDay: Long = 0
    /**
     * Mirrors the next-month button state. It is false only when the selected year and month both
     * equal those of today.
     */
    private var nextMonthEnabled = false
    /**
     * Built once with the fragment and only read by isNotCurrentMonth, so it is not renewed while
     * the fragment lives.
     */
    private val today: CalendarBean = CalendarBean()
    /**
     * Stays null until a fetch returns a non-empty list. After that, loadMembers opens the dialog
     * without another request.
     */
    private var members: List<TeamRecordsAllMember>? = null

    /*
     * 选择的月历
     * */
    var selectedCalendar: CalendarBean =
        CalendarBean()

    override fun getLayoutId(): Int = R.layout.team_records_fragment_calendar

    /**
     * Months in CalendarBean are zero-based here, so month 0 is shown as "1" and passed to
     * updateMonthButtons as 1.
     */
    @SuppressLint("StringFormatMatches")
    override fun initData() {
        super.initData()
        if (arguments != null) {
            startDay = requireArguments().getLong("START_DAY", 0)
            selectedCalendar =
                CalendarUtils.toCalendarBean(startDay)
            requireView().findViewById<CalendarView>(R.id.calendar_view).setDate(
                selectedCalendar
            )
            val showDate = getString(
                R.string.team_records_year_month,
                selectedCalendar.year.toString(),
                (selectedCalendar.month + 1).toString()
            )
            requireView().findViewById<TextView>(R.id.calendar_year_month_tv).text =
                showDate
            updateMonthButtons(selectedCalendar.month + 1)
            nextMonthEnabled = isNotCurrentMonth
            requireView().findViewById<TextView>(R.id.next_month_btn).apply {
                isEnabled = nextMonthEnabled
            }
            startDay = 0
        }
        //监听跳转的日期，切换到对应月份并刷新
        RecordsLiveState.timestampLive.observe(this) {
            // Zero is the idle value. The observer resets the value to 0 after a jump, so LiveData
            // redelivering its latest value does not replay an old jump.
            if (it > 0) {
                startDay = it
                selectedCalendar = CalendarUtils.toCalendarBean(it)
                requireView().findViewById<CalendarView>(R.id.calendar_view).setDate(
                    selectedCalendar
                )
                // Setting the value here calls this observer again with 0, which the guard above
                // ignores.
                RecordsLiveState.timestampLive.value = 0L
                val showDate = getString(
                    R.string.team_records_year_month,
                    selectedCalendar.year.toString(),
                    (selectedCalendar.month + 1).toString()
                )
                requireView().findViewById<TextView>(R.id.calendar_year_month_tv).text =
                    showDate
                updateMonthButtons(selectedCalendar.month + 1)
                nextMonthEnabled = isNotCurrentMonth
                requireView().findViewById<TextView>(R.id.next_month_btn).apply {
                    isEnabled = nextMonthEnabled
                }
                startDay = 0
                LogUtils.i("year == " + selectedCalendar.year + " month == " + selectedCalendar.month)
                if (null != viewModel) {
                    // Starts a refresh only if none is running, so records and summary are not
                    // loaded twice at once.
                    if (requireView().findViewById<BGARefreshLayout>(R.id.calendar_refresh_layout).currentRefreshStatus != BGARefreshLayout.RefreshStatus.REFRESHING) {
                        requireView().findViewById<BGARefreshLayout>(R.id.calendar_refresh_layout).beginRefreshing()
                    }
                }
            }
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        requireView().findViewById<TextView>(R.id.tv_team_or_min).setOnClickListener {
            loadMembers()
        }
        requireView().findViewById<TeamRecordsTopBar>(R.id.top_bar)
            .setLeftClickListener { view1: View ->
                view1.findNavController().popBackStack()
            }
        requireView().findViewById<TextView>(R.id.work_calendar_btn).setOnClickListener {
            onCalendarModeChanged()
        }
        requireView().findViewById<ImageView>(R.id.calendar_select_btn).setOnClickListener {
            onCalendarModeChanged()
        }
        // These buttons only move the CalendarView. The label, the button texts and the reload
        // come from the month listener below.
        requireView().findViewById<TextView>(R.id.pre_month_btn).setOnClickListener {
            requireView().findViewById<CalendarView>(R.id.calendar_view).previousMonth()
        }
        requireView().findViewById<TextView>(R.id.next_month_btn).setOnClickListener {
            requireView().findViewById<CalendarView>(R.id.calendar_view)
                .nextMonth()
        }
        val r = cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(activity, true)
        requireView().findViewById<BGARefreshLayout>(R.id.calendar_refresh_layout)
            .setRefreshViewHolder(r)
        requireView().findViewById<BGARefreshLayout>(R.id.calendar_refresh_layout)
            .setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {
                override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
                    loadRecords()
                    loadSummary()
                }

                // Returns false so that load-more never starts. Only pull-to-refresh, or a call to
                // beginRefreshing, loads data.
                override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout): Boolean {
                    return false
                }
            })
        requireView().findViewById<RecyclerView>(R.id.calendar_record_rv)
            .setLayoutManager(LinearLayoutManager(context))
        requireView().findViewById<RecyclerView>(R.id.calendar_record_rv)
            .addItemDecoration(ItemSpaceDecoration(DisplayUtils.dpToPx(12)))
        // Runs after the layout manager and item spacing are set, so subclasses can attach their
        // adapter to a configured list.
        initRecords()
        requireView().findViewById<CalendarView>(R.id.calendar_view).setMonthSelectListener(
            object : CalendarView.OnMonthSelectListener {
                @SuppressLint("StringFormatMatches")
                override fun onMonthSelected(
                    year: Int,
                    month: Int,
                    day: Int,
                    ensureShowToday: Boolean
                ) {
                    // Computed before selectedCalendar is overwritten, because afterwards it would
                    // always be false. If only the day changes, it stays false and no reload
                    // follows.
                    val flag = selectedCalendar.year != year ||
                            selectedCalendar.month != month
                    // The existing bean is changed in place, so anything holding selectedCalendar
                    // sees the new month.
                    selectedCalendar.year = year
                    selectedCalendar.month = month
                    selectedCalendar.day = day
                    LogUtils.i("year == $year month == $month")
                    val showDate = requireActivity().getString(
                        R.string.team_records_year_month,
                        year.toString(),
                        (month + 1).toString()
                    )
                    requireView().findViewById<TextView>(R.id.calendar_year_month_tv).text =
                        showDate
                    updateMonthButtons(month + 1)
                    nextMonthEnabled = isNotCurrentMonth
                    requireView().findViewById<TextView>(R.id.next_month_btn).apply {
                        isEnabled = nextMonthEnabled
                    }
                    if (flag) {
                        loadRecords()
                    }
                    // When ensureShowToday is set, a full refresh also reloads the summary. In
                    // that case loadRecords may run here as well as in the flag branch above.
                    if (null != viewModel && ensureShowToday) {
                        requireView().findViewById<BGARefreshLayout>(R.id.calendar_refresh_layout).beginRefreshing()
                    }
                }
            }
        )
    }

    protected abstract fun loadRecords()
    protected abstract fun loadSummary()
    protected abstract fun initRecords()
    protected abstract fun onCalendarModeChanged()
    /**
     * When a hidden fragment is shown again, it reloads directly instead of through the refresh
     * layout, and the member label is refreshed first.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateSelectedMemberName()
            loadRecords()
            loadSummary()
        }
    }

    /**
     * If a fetch returns an empty list, the tip dialog closes with no message and members stays
     * null, so the next tap fetches again. On error, a toast shows only if loadingDialog is not
     * null.
     */
    private fun loadMembers() {
        if (members != null) {
            showMemberList()
        } else {
            showTipDialog(requireActivity().getString(R.string.team_records_loading))
            viewModel?.getAllMember(object : ApiCallback<List<TeamRecordsAllMember>> {
                override fun onResult(data: List<TeamRecordsAllMember>) {
                    hideTipDialog()
                    if (data.isNotEmpty()) {
                        members = data
                        showMemberList()
                    }
                }

                override fun onError(code: Int, errorMsg: String) {
                    hideTipDialog()
                    loadingDialog?.showShortToast(errorMsg)
                }
            })
        }
    }

    /**
     * Compares only year and month. A selected month later than today's also counts as "not
     * current".
     */
    private val isNotCurrentMonth: Boolean
        get() = selectedCalendar.year != today.year || selectedCalendar.month != today.month

    /**
     * Takes a one-based month and labels the neighbouring months with wrap-around: 1 gives
     * previous "12" and next "2", and 12 gives previous "11" and next "1".
     */
    @SuppressLint("StringFormatMatches")
    private fun updateMonthButtons(currentMonth: Int) {
        if (currentMonth == 1) {
            requireView().findViewById<TextView>(R.id.pre_month_btn).text =
                requireActivity().getString(R.string.team_records_month, "12")
        } else {
            requireView().findViewById<TextView>(R.id.pre_month_btn).text =
                requireActivity().getString(
                    R.string.team_records_month,
                    (currentMonth - 1).toString()
                )
        }
        if (currentMonth == 12) {
            requireView().findViewById<TextView>(R.id.next_month_btn).text =
                requireActivity().getString(R.string.team_records_month, "1")
        } else {
            requireView().findViewById<TextView>(R.id.next_month_btn).text =
                requireActivity().getString(
                    R.string.team_records_month,
                    (currentMonth + 1).toString()
                )
        }
    }

    /**
     * When the dialog is dismissed, the label is updated and records and summary reload, so a
     * newly chosen member takes effect.
     */
    private fun showMemberList() {
        if (members == null || members!!.isEmpty()) {
            loadingDialog?.showShortToast(requireActivity().getString(R.string.team_records_no_data))
        } else {
            val dialog = TeamRecordsMemberDialog(members!!)
            dialog.show(childFragmentManager)
            dialog.setDismissCallback {
                updateSelectedMemberName()
                loadRecords()
                loadSummary()
            }
        }
    }

    /**
     * The store value must be a String holding a member in JSON. A null or a non-String value
     * fails the cast.
     */
    private fun updateSelectedMemberName() {
        val bean = Gson().fromJson(
            RecordsFilterStore.recordsAllMember.value as String,
            TeamRecordsAllMember::class.java
        )
        val id = bean?.id
        // A missing bean or id falls back to the all-members label. A name longer than 7
        // characters keeps 6 characters plus "...", so 8 characters become 9, and a 7-character
        // name is shown whole.
        val name: String = id?.let {
            val result = bean.name
            if (result.length > 7) result.substring(0, 6) + "..." else result
        } ?: requireActivity().getString(R.string.team_records_all_member)
        requireView().findViewById<TextView>(R.id.tv_team_or_min).text = name
    }

    /**
     * Each return to the foreground starts a refresh unless one is already running, then refreshes
     * the member label.
     */
    override fun onResume() {
        super.onResume()
        if (null != viewModel) {
            if (requireView().findViewById<BGARefreshLayout>(R.id.calendar_refresh_layout).currentRefreshStatus != BGARefreshLayout.RefreshStatus.REFRESHING) {
                requireView().findViewById<BGARefreshLayout>(R.id.calendar_refresh_layout).beginRefreshing()
            }
        }
        updateSelectedMemberName()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The status bar is styled before the base class handles the view.
        StatusBarUtils.setLightStatusBar(requireActivity(), true)
        StatusBarUtils.setStatusBarColor(requireActivity(), ResourceUtils.getColorById(R.color.white))
        super.onViewCreated(view, savedInstanceState)
    }

    companion object
}
