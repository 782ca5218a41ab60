package com.ralranix.agri.v4.team.records.ui.fragment.calendar

import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.team.records.network.bean.TeamRecordDayResult
import com.ralranix.agri.v4.team.records.network.bean.TeamWorkCalendar
import com.ralranix.agri.v4.team.records.ui.fragment.adapter.TeamRecordsCalendarAdapter
import com.ralranix.agri.v4.team.records.ui.fragment.calendar.viewmodel.TeamRecordsCalendarViewModel
import com.ralranix.agri.v4.team.records.widget.view.CalendarView
import team.records.network.callback.ApiCallback

/**
 * The team's work calendar: the month's days with work on the calendar, and under it the selected
 * day's totals and work groups (TeamRecordsCalendarAdapter); a group opens its report.
 */
class TeamRecordsCalendarFragment : TeamBaseCalendarFragment<TeamRecordsCalendarViewModel>() {
    private val adapter = TeamRecordsCalendarAdapter()

    override fun providerVMClass(): Class<TeamRecordsCalendarViewModel> = TeamRecordsCalendarViewModel::class.java

    override fun initRecords() {
        requireView().findViewById<RecyclerView>(R.id.calendar_record_rv).adapter = adapter
        adapter.setListener { _, item ->
            // As on the team home: missing group fields fall back to 0 or an empty name.
            openReport(item.groupGeoId ?: 0L, item.groupName ?: "", item.minStartTime ?: 0L, item.maxEndTime ?: 0L, item.projectType)
        }
    }

    /** The month's work per day, shown on the calendar. */
    override fun loadRecords() {
        viewModel?.getTeamWorkCalendarFor(selectedCalendar, object : ApiCallback<List<TeamWorkCalendar>> {
            override fun onResult(data: List<TeamWorkCalendar>) {
                view?.findViewById<CalendarView>(R.id.calendar_view)?.setTeamWorkNumberData(data)
            }

            override fun onError(code: Int, errorMsg: String) {
            }
        })
    }

    /** The selected day's totals and work groups. */
    override fun loadSummary() {
        viewModel?.getTeamTodayWorkFor(selectedCalendar, 1, object : ApiCallback<List<TeamRecordDayResult>> {
            override fun onResult(data: List<TeamRecordDayResult>) {
                view?.findViewById<BGARefreshLayout>(R.id.calendar_refresh_layout)?.endRefreshing()
                adapter.setData(data)
            }

            override fun onError(code: Int, errorMsg: String) {
                view?.findViewById<BGARefreshLayout>(R.id.calendar_refresh_layout)?.endRefreshing()
            }
        })
    }

    override fun onCalendarModeChanged() {
        startNavigateNoOptions(R.id.navi_calendar_to_select, null)
    }
}
