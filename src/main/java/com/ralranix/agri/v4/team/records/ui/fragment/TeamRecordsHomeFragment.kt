/*
 * Shows a team's daily work records in a pull-to-refresh list, lets the user switch between the
 * whole team and one member, and opens sand-table and statistics web pages. Filter state such as
 * the chosen member (stored as JSON), the time range and the area ID is read from
 * RecordsFilterStore rather than kept here. On resume or re-show, loadMembers fetches the member
 * list and then starts the refresh layout, whose delegate fetches the day records and fills the
 * adapter. Load-more makes no request; it only expands rows the adapter already holds. Day clicks,
 * item clicks and several buttons lead to the calendar screen or a report.
 */
package com.ralranix.agri.v4.team.records.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.blankj.utilcode.util.LogUtils as Logger
import com.google.gson.Gson
import app.account.session.SessionManager2
import app.ids.ColorRes2
import app.ids.LayoutIds
import app.ids.StringIds
import app.ids.ViewIds
import com.ralranix.agri.v4.team.records.base.TeamRecordBaseFragment
import team.records.url.RecordsApiProvider.INSTANCE as RecordsApiProvider
import com.ralranix.agri.v4.team.records.network.bean.TeamRecordDayResult
import com.ralranix.agri.v4.team.records.network.bean.TeamRecordItemBean
import com.ralranix.agri.v4.team.records.network.bean.TeamRecordsAllMember
import team.records.network.callback.ApiCallback
import team.records.state.RecordsFilterStore.INSTANCE as RecordsFilterStore
import com.ralranix.agri.v4.team.records.ui.activity.TeamSandTableWebViewActivity
import com.ralranix.agri.v4.team.records.ui.fragment.adapter.TeamRecordsAdapter
import com.ralranix.agri.v4.team.records.ui.fragment.viewmodel.TeamRecordsViewModel
import team.records.util.CalendarUtils.INSTANCE as CalendarUtils
import team.records.util.DisplayUtils.INSTANCE as DisplayUtils
import team.records.util.ResourceUtils.INSTANCE as ResourceUtils
import team.records.util.StatusBarUtils.INSTANCE as StatusBarUtils
import com.ralranix.agri.v4.team.records.widget.dialog.TeamRecordsMemberDialog
import com.ralranix.agri.v4.team.records.widget.topbar.TeamRecordsTopBar
import com.ralranix.agri.v4.team.records.widget.view.EmptyDataView
import com.ralranix.support.basecompat.app.adapter.decoration.ItemSpaceDecoration
import com.ralranix.support.basecompat.utils.TimeFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder as DefaultRefreshViewHolder

class TeamRecordsHomeFragment : TeamRecordBaseFragment<TeamRecordsViewModel>() {

    /**
     * Assigned in initView before any listener that reads it; refresh callbacks read it too, so it
     * must be set before the first refresh runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var teamRecordsAdapter: TeamRecordsAdapter

    /** 团队成员列表 */
    private var allMembers: List<TeamRecordsAllMember>? = null

    /** 团队作业记录 */
    private val dayResults = mutableListOf<TeamRecordDayResult>()

    // region SandTable

    /**
     * 打开我的沙盘
     */
    private fun openSandTableWebView() {
        // 定义基础变量
        val teamGuid = SessionManager2.sessionStore.user.team.guid
        // The team GUID and access token are placed directly as path segments in the URLs built
        // below.
        val token = SessionManager2.sessionStore.user.accessToken
        val startTime = RecordsFilterStore.startTime.value
        val endTime = RecordsFilterStore.endTime.value
        val logicGeoId = RecordsFilterStore.geoObjectId.value

        // 判断是否需要拼接时间和区域ID
        val urlBuilder = StringBuilder()
        // TextUtils.isEmpty is true for both null and "", so any non-empty area ID picks the long
        // form. For example, guid g, token t, start 1, end 2 and area 5 give entryAppUrl +
        // "g/t/1/2/5".
        if (!TextUtils.isEmpty(logicGeoId)) {
            // 完整参数模式：拼接时间和区域ID
            urlBuilder.append(RecordsApiProvider.entryAppUrl)
                .append(teamGuid)
                .append("/")
                .append(token)
                .append("/")
                .append(startTime)
                .append("/")
                .append(endTime)
                .append("/")
                .append(logicGeoId)
        } else {
            // Without an area ID, the time range is dropped and only the team and token follow the
            // welcome base URL.
            urlBuilder.append(RecordsApiProvider.welcomeUrl)
                .append(teamGuid)
                .append("/")
                .append(token)
        }

        val url = urlBuilder.toString()
        TeamSandTableWebViewActivity.start(requireContext(), url)
    }

    /**
     * 获取个人沙盘数据
     */
    private fun openUserSandTable() {
        // 明确使用成员ID访问
        val member = Gson().fromJson(
            RecordsFilterStore.recordsAllMember.value, TeamRecordsAllMember::class.java
        )
        // Gson returns null for a null JSON string, and a member may also lack an ID; in both
        // cases the signed-in user's own ID is used instead.
        val userId = member?.id ?: SessionManager2.sessionStore.user.id
        // The user ID travels as a query parameter, while the team GUID and token are path
        // segments.
        val url =
            RecordsApiProvider.statisticsUrl + SessionManager2.sessionStore.user.team.guid + "/" + SessionManager2.sessionStore.user.accessToken + "?userId=" + userId
        TeamSandTableWebViewActivity.start(requireContext(), url)
    }

    // endregion

    // region Data

    /**
     * 获取团队下面的成员列表
     */
    private fun loadMembers() {
        // Both the success path and the error path start a refresh, so the record list reloads
        // whether or not the member fetch works.
        viewModel?.getAllMember(object : ApiCallback<List<TeamRecordsAllMember>> {
            override fun onResult(data: List<TeamRecordsAllMember>) {
                // An empty result leaves any earlier allMembers in place instead of clearing it.
                if (data.isNotEmpty()) {
                    allMembers = data
                }
                // beginRefreshing makes the layout call onBGARefreshLayoutBeginRefreshing on the
                // delegate set in initView.
                view?.findViewById<BGARefreshLayout>(ViewIds.refresh_layout)?.beginRefreshing()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                Logger.i("errorMsg$errorMsg")
                view?.findViewById<BGARefreshLayout>(ViewIds.refresh_layout)?.beginRefreshing()
            }
        })
    }

    /**
     * 更新团队/成员名称
     */
    private fun updateTeamTitle() {
        val member = Gson().fromJson(
            RecordsFilterStore.recordsAllMember.value, TeamRecordsAllMember::class.java
        )
        // With no stored member, or a member without an ID, the title reads as all members.
        // Otherwise, names longer than 7 characters are cut to 6 plus "...". For example,
        // "ABCDEFGHI" becomes "ABCDEF...", while a 7-character name is shown whole.
        getView()?.findViewById<TextView>(ViewIds.tv_team_or_min)?.text = if (member?.id == null) {
            requireActivity().getString(StringIds.team_records_all_member)
        } else {
            var memberName = member.name
            // 名称过长时截断显示
            if (memberName.length > 7) {
                memberName = memberName.substring(0, 6) + "..."
            }
            memberName
        }
    }

    private fun showBottomMember() {
        // The list is checked to be non-empty before the !! below; with no members loaded, a toast
        // is shown instead of the picker.
        if (allMembers.isNullOrEmpty().not()) {
            val teamRecordsMemberDialog = TeamRecordsMemberDialog(allMembers!!)
            teamRecordsMemberDialog.show(childFragmentManager)
            // On dismiss, the title is re-read from the filter store and the members are reloaded,
            // which in turn refreshes the record list.
            teamRecordsMemberDialog.setDismissCallback {
                // 更新团队/成员名称
                updateTeamTitle()
                // 重新加载成员列表
                loadMembers()
            }
        } else {
            loadingDialog?.showShortToast(requireActivity().getString(StringIds.team_records_no_data))
        }
    }

    // endregion

    // region Init

    override fun getLayoutId(): Int {
        return LayoutIds.team_records_fragment_mine
    }

    override fun providerVMClass(): Class<TeamRecordsViewModel> {
        return TeamRecordsViewModel::class.java
    }

    override fun initData() {
        super.initData()
        initLoadingData()
    }

    override fun initView(view: View) {
        super.initView(view)

        // Init TeamTopBar
        getView()?.findViewById<TeamRecordsTopBar>(ViewIds.top_bar)
            ?.setTitle(requireActivity().getString(StringIds.team_records_team_task_report))
        getView()?.findViewById<TeamRecordsTopBar>(ViewIds.top_bar)?.background
        // Both the sand-table layout and its text button lead to the same team sand table; the
        // statistics layout opens the per-user page.
        getView()?.findViewById<LinearLayout>(ViewIds.ll_sand_table)
            ?.setOnClickListener { openSandTableWebView() }
        getView()?.findViewById<TextView>(ViewIds.sand_table_btn)
            ?.setOnClickListener { openSandTableWebView() }
        getView()?.findViewById<LinearLayout>(ViewIds.ll_statistics)
            ?.setOnClickListener { openUserSandTable() }
        getView()?.findViewById<TextView>(ViewIds.tv_team_or_min)
            ?.setOnClickListener { showBottomMember() }
        getView()?.findViewById<TeamRecordsTopBar>(ViewIds.top_bar)
            ?.setLeftClickListener { requireActivity().finish() }

        // Init CalendarView
        getView()?.findViewById<ImageView>(ViewIds.calendar_select_btn)
            ?.setOnClickListener { startNavigateNoOptions(ViewIds.navi_team_mine_to_calendar, null) }
        // The calendar icon, layout and text, the more-data button, and the adapter's onLoadMore
        // all navigate to the same calendar destination with no arguments.
        getView()?.findViewById<LinearLayout>(ViewIds.ll_calendar)
            ?.setOnClickListener { startNavigateNoOptions(ViewIds.navi_team_mine_to_calendar, null) }
        getView()?.findViewById<TextView>(ViewIds.work_calendar_btn)
            ?.setOnClickListener { startNavigateNoOptions(ViewIds.navi_team_mine_to_calendar, null) }

        // RefreshView
        val refreshViewHolder = DefaultRefreshViewHolder(activity, true)
        // The refresh holder must be set before the layout can show its pull-to-refresh header.
        getView()?.findViewById<BGARefreshLayout>(ViewIds.refresh_layout)
            ?.setRefreshViewHolder(refreshViewHolder)
        getView()?.findViewById<TextView>(ViewIds.more_data_btn)?.setOnClickListener {
            startNavigateNoOptions(ViewIds.navi_team_mine_to_calendar, null)
        }
        getView()?.findViewById<BGARefreshLayout>(ViewIds.refresh_layout)
            ?.setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {

                /**
                 * 下拉刷新
                 */
                override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {

                    // Each pull-to-refresh refetches the full record list; paging does not add to
                    // it.
                    viewModel?.getTeamWorkRecords(object :
                        ApiCallback<List<TeamRecordDayResult>> {
                        override fun onResult(data: List<TeamRecordDayResult>) {
                            // Removing the list's own contents empties it before the new data is
                            // added.
                            dayResults.removeAll(dayResults)
                            dayResults.addAll(data)
                            // Setting showMore to false collapses the list again, so a later
                            // load-more can expand it once more.
                            teamRecordsAdapter.setShowMore(false)
                            getView()?.findViewById<BGARefreshLayout>(ViewIds.refresh_layout)?.endRefreshing()
                            // An empty result shows the empty view and clears the adapter;
                            // otherwise it hides the empty view and hands the whole list to the
                            // adapter with a full redraw.
                            if (data.isEmpty()) {
                                getView()?.findViewById<EmptyDataView>(ViewIds.empty_view)
                                    ?.setVisibility(View.VISIBLE)
                                teamRecordsAdapter.clear()
                            } else {
                                getView()?.findViewById<EmptyDataView>(ViewIds.empty_view)
                                    ?.setVisibility(View.GONE)
                                teamRecordsAdapter.setData(data)
                                teamRecordsAdapter.notifyDataSetChanged()
                            }
                        }

                        // On error, only the spinner stops; the earlier dayResults and adapter
                        // rows stay as they were.
                        override fun onError(errorCode: Int, errorMsg: String) {
                            Logger.i("errorMsg$errorMsg")
                            getView()?.findViewById<BGARefreshLayout>(ViewIds.refresh_layout)?.endRefreshing()
                        }
                    })
                }

                /**
                 * 加载更多
                 */
                override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout): Boolean {
                    // Returning false once the list is expanded tells the layout there is nothing
                    // more to load, so no footer is shown.
                    if (teamRecordsAdapter.showMore) {
                        return false
                    }
                    // The coroutine runs on lifecycleScope, so it is cancelled if the fragment's
                    // lifecycle is destroyed during the 300 ms wait.
                    lifecycleScope.launch {
                        delay(300)
                        teamRecordsAdapter.setShowMore(true)
                        teamRecordsAdapter.notifyDataSetChanged()
                        getView()?.findViewById<BGARefreshLayout>(ViewIds.refresh_layout)?.endLoadingMore()
                    }
                    // Returning true keeps the load-more footer visible until endLoadingMore is
                    // called in the coroutine.
                    return true
                }
            })

        getView()?.findViewById<RecyclerView>(ViewIds.record_rv)
            ?.setLayoutManager(LinearLayoutManager(context))
        getView()?.findViewById<RecyclerView>(ViewIds.record_rv)
            ?.addItemDecoration(ItemSpaceDecoration(DisplayUtils.dpToPx(12)))
        // The adapter is created only after the layout manager and the 12 dp item spacing are set
        // on the same RecyclerView.
        teamRecordsAdapter = TeamRecordsAdapter()
        getView()?.findViewById<RecyclerView>(ViewIds.record_rv)?.setAdapter(teamRecordsAdapter)
        teamRecordsAdapter.setShowAll(false)
        teamRecordsAdapter.setListener(object : TeamRecordsAdapter.OnRecordsActionListener {
            override fun onLoadMore() {
                startNavigateNoOptions(ViewIds.navi_team_mine_to_calendar, null)
            }

            override fun onItemClick(mineDay: TeamRecordDayResult, itemBean: TeamRecordItemBean) {
                // Missing group fields fall back to 0 or an empty name before being passed to
                // openReport.
                val logicGeoId = itemBean.groupGeoId ?: 0L
                val groupName = itemBean.groupName ?: ""
                val startTime = itemBean.minStartTime ?: 0L
                val endTime = itemBean.maxEndTime ?: 0L
                val projectType = itemBean.projectType
                openReport(logicGeoId, groupName, startTime, endTime, projectType)
            }

            override fun onDayClick(mineDay: TeamRecordDayResult) {
                // The day string is parsed with STYLE2 and divided by 1000 before being sent as
                // START_DAY; for example, a parsed 86400000 becomes 86400. A null date string is
                // parsed as "".
                val data = Bundle()
                data.putLong(
                    "START_DAY",
                    CalendarUtils.parseStyledTime(
                        mineDay.sortiesDateStr ?: "", TimeFormatter.TimeStyle.STYLE2
                    ) / 1000
                )
                startNavigateNoOptions(
                    ViewIds.navi_team_mine_to_calendar, data
                )
            }
        })
    }


    // endregion

    // region Lifecycle

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs when the fragment is shown again through hide/show transactions, where onResume
        // does not fire.
        if (!hidden) {
            // 刷新更新团队/成员名称
            updateTeamTitle()
            loadMembers()
        }
    }

    /**
     * Every resume reloads members (and so the records) and re-reads the chosen member's title.
     */
    override fun onResume() {
        super.onResume()
        loadMembers()
        // 加载成员名称
        updateTeamTitle()
    }

    /**
     * Called from the base class's visibility hook and switches to a light status bar with the
     * team records shallow-white color.
     */
    override fun onViewVisible() {
        super.onViewVisible()
        StatusBarUtils.setLightStatusBar(requireActivity(), true)
        StatusBarUtils.setStatusBarColor(
            requireActivity(),
            ResourceUtils.getColorById(ColorRes2.team_records_shallow_white)
        )
    }

    // endregion
}
