/*
 * Shows a team's details screen: the team name, a grid of member avatars, and entries for renaming
 * the team and viewing its card. initView wires navigation, fits the grid's column count to its
 * measured width, and shows or enables the role-dependent views only when the session user is team
 * leader. Each time the view becomes visible, the name is reread from the session and the member
 * list is fetched through the view model. On success the list replaces the adapter's data,
 * adminAction appends add and remove action tiles for leaders, and only then is the adapter
 * notified, so one refresh shows both.
 */
package com.ralranix.agri.v4.user.ui.fragment.team.info

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.session.SessionManager2
import app.res3.LayoutIds
import app.res3.StringResources
import app.res3.ViewIds
import app.network.callback.ResultCallback
import app.util4.DensityUtils
import com.ralranix.agri.v4.user.base.UserBaseFragment
import com.ralranix.agri.v4.user.ui.fragment.team.info.adapter.MemberHeadAdapter
import com.ralranix.agri.v4.user.ui.fragment.team.join.viewmodel.UserMemberViewModel
import com.ralranix.agri.v4.user.ui.fragment.team.model.IMember
import com.ralranix.agri.v4.user.ui.fragment.team.model.Member
import com.ralranix.agri.v4.user.widget.topbar.UserTopBar
import com.blankj.utilcode.util.ToastUtils
import kotlin.math.floor

class TeamInfoFragment : UserBaseFragment<UserMemberViewModel>() {

    /**
     * One adapter per fragment instance, shared by the grid set up in initView and the fetch
     * callback in onViewVisible.
     */
    private var adapter: MemberHeadAdapter = MemberHeadAdapter()

    override fun getLayoutId(): Int = LayoutIds.user_fragment_team_info

    override fun initData() {
        super.initData()
    }


    override fun initView(view: View) {
        super.initView(view)
        view.findViewById<UserTopBar>(ViewIds.team_top_bar).showLeftButton {
            popNav()
        }

        view.findViewById<ConstraintLayout>(ViewIds.team_rename_item).setOnClickListener {
            startNavigateNoOptions(ViewIds.navi_team_rename, null)
        }
        view.findViewById<ConstraintLayout>(ViewIds.team_card_item).setOnClickListener {
            startNavigateNoOptions(ViewIds.navi_team_card, null)
        }

        // Starts at 4 columns; the global layout listener below replaces this once the list's
        // width is known.
        val layoutManager = GridLayoutManager(requireContext(), 4)
        val memberListView = view.findViewById<RecyclerView>(ViewIds.cv_member_list)
        memberListView.layoutManager = layoutManager
        memberListView.adapter = adapter
        // Only the action tiles carry IDENTITY_ADD or IDENTITY_DEL; taps on any other identity
        // fall through the when and do nothing.
        adapter.setOnClickItem { member, _ ->
            when (member.memberIdentity) {
                IMember.IDENTITY_ADD -> {
                    startNavigateNoOptions(ViewIds.navi_team_add_member)
                }
                IMember.IDENTITY_DEL -> {
                    startNavigateNoOptions(ViewIds.navi_team_remove_member, null)
                }
            }
        }

        // The column count needs the list's real width, which is only known after layout.
        memberListView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val memberListViews = view.findViewById<RecyclerView>(ViewIds.cv_member_list)
                // Removed first so the column count is computed once, not on every later layout
                // pass.
                memberListViews.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val hUnit = memberListViews.measuredWidth
                val hNumber =
                    floor(hUnit / DensityUtils.instance.dpToPx(72f).toDouble()).toInt()
                layoutManager.spanCount = hNumber
                layoutManager.requestLayout()
            }
        })

        // The leave button is hidden regardless of role.
        view.findViewById<View>(ViewIds.btn_leave).visibility = View.GONE

        val user = SessionManager2.sessionStore.user
        view.findViewById<View>(ViewIds.group_admin).visibility =
            if (user.isTeamLeader) View.VISIBLE else View.GONE
        // 判断是否是团队管理员
        view.findViewById<View>(ViewIds.iv_team).visibility =
            if (user.isTeamLeader) View.VISIBLE else View.GONE
        // Non-leaders still see the rename row but cannot tap it.
        view.findViewById<ConstraintLayout>(ViewIds.team_rename_item).isEnabled =
            user.isTeamLeader
    }

    override fun onViewVisible() {
        super.onViewVisible()
        // Read again on every show so that a rename made on the rename screen appears on return.
        val team = SessionManager2.sessionStore.user.team
        // 重置名称
        requireView().findViewById<TextView>(ViewIds.tv_team_name).text = team.name
        // 获取团队成员
        mViewModel?.getMemberList(team.guid, object : ResultCallback<List<Member>> {
            override fun onResult(data: List<Member>) {
                adapter.setData(data.toMutableList())
                adminAction()
                adapter.notifyDataSetChanged()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                // 判断页面是否被销毁
                if (!isAdded) {
                    return
                }
                ToastUtils.showShort(
                    getString(
                        StringResources.user_get_team_member_fail,
                        errorCode,
                        errorMsg
                    )
                )
            }
        })
    }

    /**
     * Appends action tiles after the fetched members; it must run after setData and before
     * notifyDataSetChanged so the single refresh includes them.
     */
    private fun adminAction() {
        val user = SessionManager2.sessionStore.user
        if (!user.isTeamLeader) return
        // Decided from the member count before any tile is added, since adding the add tile raises
        // itemCount. E.g. 1 member gives only the add tile, 3 members give add and remove, and 100
        // or more give only remove.
        var hasWhite = true
        if (adapter.itemCount <= 1) {
            hasWhite = false
        }
        // 添加成员选项
        if (adapter.itemCount < 100) {
            adapter.addData(addMember())
        }
        // 移除
        if (hasWhite) {
            adapter.addData(removeMember())
        }
    }

    /**
     * Placeholder tile whose IDENTITY_ADD identity routes a tap to the add-member screen.
     */
    private fun addMember() = object : IMember {
        override val memberId: String
            get() = "0"
        override val memberHead: String
            get() = ""
        override val memberName: String
            get() = "添加成员"
        override val memberIdentity: Int
            get() = IMember.IDENTITY_ADD
    }

    /**
     * Placeholder tile whose IDENTITY_DEL identity routes a tap to the remove-member screen.
     */
    private fun removeMember() = object : IMember {
        override val memberId: String
            get() = "0"
        override val memberHead: String
            get() = ""
        override val memberName: String
            get() = "移除成员"
        override val memberIdentity: Int
            get() = IMember.IDENTITY_DEL
    }

    private fun testMember() = listOf<IMember>(
        object : IMember {
            override val memberId: String
                get() = "1"
            override val memberHead: String
                get() = ""
            override val memberName: String
                get() = "张三"
            override val memberIdentity: Int
                get() = 0

        },
        object : IMember {
            override val memberId: String
                get() = "2"
            override val memberHead: String
                get() = ""
            override val memberName: String
                get() = "小品牌"
            override val memberIdentity: Int
                get() = 1
        },
        object : IMember {
            override val memberId: String
                get() = "3"
            override val memberHead: String
                get() = ""
            override val memberName: String
                get() = "跑迷宫"
            override val memberIdentity: Int
                get() = 1
        },
        object : IMember {
            override val memberId: String
                get() = "4"
            override val memberHead: String
                get() = ""
            override val memberName: String
                get() = "李四"
            override val memberIdentity: Int
                get() = 1
        },
        object : IMember {
            override val memberId: String
                get() = "5"
            override val memberHead: String
                get() = ""
            override val memberName: String
                get() = "略略略"
            override val memberIdentity: Int
                get() = 1
        },
        object : IMember {
            override val memberId: String
                get() = "6"
            override val memberHead: String
                get() = ""
            override val memberName: String
                get() = "黑糊糊"
            override val memberIdentity: Int
                get() = 1
        },
    )

    /**
     * Matches the type argument passed to UserBaseFragment.
     */
    override fun providerVMClass(): Class<UserMemberViewModel> =
        UserMemberViewModel::class.java
}
