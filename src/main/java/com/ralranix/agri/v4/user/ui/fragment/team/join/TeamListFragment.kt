/*
 * Lists the teams the user can switch between, with a "myself" entry always placed first. Choosing
 * a different team writes it into the session's stored user, saves the session, and opens a land
 * database keyed to that user and team. The list starts with only the "myself" entry when the view
 * is built. Each time the view becomes visible, the list is replaced with the teams fetched
 * through the view model. The top-bar button opens a popup that leads to joining or creating a
 * team.
 */
package com.ralranix.agri.v4.user.ui.fragment.team.join

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.session.SessionManager2
import app.core.SharedPrefs
import app.network.callback.ResultCallback
import app.util5.HexUtils
import app.util5.Md5Kit.instance as Md5Kit
import com.ralranix.account.data.MyTeamBean
import com.ralranix.account.data.User
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.user.base.UserBaseFragment
import com.ralranix.agri.v4.user.ui.fragment.team.join.adapter.TeamListAdapter
import com.ralranix.agri.v4.user.ui.fragment.team.join.viewmodel.UserTeamViewModel
import com.ralranix.agri.v4.user.ui.fragment.team.model.ITeam
import com.ralranix.agri.v4.user.ui.fragment.team.model.Team
import com.ralranix.agri.v4.user.widget.topbar.UserTopBar
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils

class TeamListFragment : UserBaseFragment<UserTeamViewModel>() {

    /**
     * Shared by initView and onViewVisible, so the list that arrives later replaces the
     * single-entry seed.
     */
    private val adapter = TeamListAdapter()
    var mPopWindow: PopupWindow? = null
    /**
     * Pseudo-team for working without a team. Its empty teamId matches a session whose team guid
     * is empty, so that case selects this row.
     */
    private val mySelf = object : ITeam {
        override val teamId: String
            get() = ""
        override val teamName: String
            get() = getString(R.string.user_myself)
        override val teamRoleId: String
            get() = ""

        override val teamCreatorId: String
            get() = ""
        override val isTeamLeader: Boolean
            get() = false

    }

    /**
     * 当前用户已经加入的团队
     */
    private val currentTeam = object : ITeam {
        val team: MyTeamBean = SessionManager2.getSessionStore().user.team

        override val teamId: String
            get() = team.guid
        override val teamCreatorId: String
            get() = team.leaderId ?: ""

        override val teamName: String?
            get() = team.name

        override val teamRoleId: String
            get() = team.roleId.toString()

        override val isTeamLeader: Boolean
            get() = team.roleId == 1
    }

    /**
     * Changes the session user's team object in place and saves it before opening the database, so
     * the saved session and the opened database name the same team.
     */
    private fun setCurrentTeam(team: ITeam) {
        val user: User = SessionManager2.getSessionStore().user
        val userTeam: MyTeamBean = user.team
        userTeam.guid = team.teamId
        userTeam.name = team.teamName
        // A role that is not an integer falls back to 2. For example, mySelf's empty teamRoleId
        // gives null from toIntOrNull, so roleId becomes 2.
        userTeam.roleId = team.teamRoleId.toIntOrNull() ?: 2
        userTeam.leaderId = team.teamCreatorId
        SessionManager2.getSessionStore().saveSession(requireContext(), user)
        // Each user and team pair gets its own database name, so switching teams switches the land
        // data. For mySelf the guid is empty, so the hashed text ends with a trailing underscore.
        val md5 = Md5Kit.md5("operation_lands_" + user.id + "_" + user.guid + "_" + userTeam.guid)
        val dbName = HexUtils.bytesToHex(md5, "")
        LandManager.initDatabase(requireContext(), dbName)
    }

    /**
     * Each option dismisses the popup before navigating, so the popup does not stay over the next
     * screen.
     */
    private fun showPopupWindow(view: View) {
        val inflater = LayoutInflater.from(requireContext())
        val layout: View = inflater.inflate(R.layout.user_pop_add_team, null)
        val tvJoinTeam = layout.findViewById<TextView>(R.id.tv_join_team)
        val tvCreateTeam = layout.findViewById<TextView>(R.id.tv_create_team)
        tvJoinTeam.setOnClickListener {
            mPopWindow?.dismiss()
            startNavigateNoOptions(R.id.navi_join_team_by_qr_code, null)
        }
        tvCreateTeam.setOnClickListener {
            mPopWindow?.dismiss()
            startNavigateNoOptions(R.id.navi_create_team, null)
        }
        mPopWindow = PopupWindow(layout).apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isFocusable = true
            // A focusable popup with a background set closes when the user touches outside it.
            setBackgroundDrawable(BitmapDrawable())
        }
        // The 12dp offset is converted to pixels, then the popup is shifted left by that offset
        // and down by the same amount from the anchor.
        val offset = AppKit.kit.dpToPx(12f)
        mPopWindow?.showAsDropDown(view, -offset, offset)
        mPopWindow?.update()
    }

    override fun getLayoutId(): Int {
        return R.layout.user_fragment_team_list
    }

    override fun providerVMClass(): Class<UserTeamViewModel>? {
        return UserTeamViewModel::class.java
    }

    override fun initView(view: View) {
        super.initView(view)
        requireView().findViewById<UserTopBar>(R.id.team_top_bar).showLeftButton { popNav() }
        requireView().findViewById<UserTopBar>(R.id.team_top_bar)
            .setRightButton(R.drawable.user_ic_add_circle_icon) {
                showPopupWindow(it)
            }
        // Once the tip is closed, the flag is kept in preferences, so the tip stays hidden on
        // later visits.
        val spHelper = SharedPrefs(requireContext())
        val teamCloseTip = spHelper.getBoolean("TipClose")
        requireView().findViewById<View>(R.id.cl_tip).visibility = if (teamCloseTip) View.GONE else View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_tip_close).setOnClickListener {
            spHelper.putBoolean("TipClose", true)
            requireView().findViewById<View>(R.id.cl_tip).visibility = View.GONE
        }
        requireView().findViewById<RecyclerView>(R.id.cv_team_list).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.cv_team_list).adapter = adapter
        adapter.setData(listOf(mySelf))
        // Tapping the team that is already current does nothing. Any other team is selected, saved
        // to the session, and followed by opening the user info page and a success toast.
        adapter.setOnClickItem { t, pos ->
            if (SessionManager2.getSessionStore().user.team.guid != t.teamId) {
                //切换团队
                adapter.setSelectItem(t)
                "onClickItem: ${GsonUtils.toJson(t)}"
                setCurrentTeam(t)
                adapter.notifyDataSetChanged()
                // 切换成功后重新刷新用户信息页面
                startNavigateNoOptions(R.id.navi_user_info_set, null)
                kit.showLongToast(getString(R.string.user_switching_succeeded))
            }
        }
    }

    override fun onViewVisible() {
        super.onViewVisible()
        // The callback can arrive after the fragment is detached. The isAdded check stops
        // getString and requireContext from running in that case.
        mViewModel?.getTeamList(object : ResultCallback<List<Team>> {
            override fun onResult(data: List<Team>) {
                if (!isAdded) return
                // The capacity has one extra slot for the mySelf entry placed ahead of the fetched
                // teams.
                val teams: MutableList<ITeam> = ArrayList(data.size + 1)
                teams.add(mySelf)
                teams.addAll(data)
                val team = teams.find {
                    it.teamId == SessionManager2.getSessionStore().user.team.guid
                }
                // If the session's team is no longer in the list, the user falls back to mySelf.
                // This saves the session and reopens the matching database.
                if (team == null) {
                    setCurrentTeam(mySelf)
                    adapter.setSelectItem(mySelf)
                } else {
                    adapter.setSelectItem(team)
                }
                adapter.setData(teams)
            }

            // On error the adapter keeps whatever list it already shows, and a toast reports the
            // message.
            override fun onError(code: Int, errorMsg: String) {
                if (!isAdded) return
                ToastUtils.showShort(getString(R.string.user_get_team_fail, errorMsg))
            }

        })
    }
}
