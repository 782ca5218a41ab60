/*
 * Lets the user pick members of the session's current team and remove them in one request. Members
 * are fetched each time the view becomes visible, with those whose roleId is "1" left out, and
 * handed to the adapter. Tapping a row toggles it in the adapter's mSelectMemberList, which the
 * delete button's enabled state, its count label and the confirm prompt all read. Confirming sends
 * that list with the team guid to the view model. A true or false result pops the screen, but an
 * error leaves it open.
 */
package com.ralranix.agri.v4.user.ui.fragment.team.info

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.session.SessionManager2
import app.network.callback.ResultCallback
import com.ralranix.agri.operation.R
import app.ui.click.YesNoDialogFactory
import com.ralranix.agri.v4.user.base.UserBaseFragment
import com.ralranix.agri.v4.user.ui.fragment.team.info.adapter.MemberListAdapter
import com.ralranix.agri.v4.user.ui.fragment.team.join.viewmodel.UserMemberViewModel
import com.ralranix.agri.v4.user.ui.fragment.team.model.IMember
import com.ralranix.agri.v4.user.ui.fragment.team.model.Member
import com.blankj.utilcode.util.ToastUtils

class TeamRemoveMemberFragment : UserBaseFragment<UserMemberViewModel>() {
    private val adapter = MemberListAdapter()
    /**
     * Read once when the fragment is constructed, so loading and removing both use the guid of the
     * team held at that moment.
     */
    private val currentTeam = SessionManager2.instance.user.team
    override fun getLayoutId() = R.layout.user_fragment_team_remove_member

    @SuppressLint("SetTextI18n")
    override fun initView(view: View) {
        super.initView(view)
        // Leaves without sending any request.
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            popNav()
        }
        // The count in the prompt is read when the button is tapped, so three ticked rows give a
        // message formatted with 3.
        requireView().findViewById<Button>(R.id.btn_del).setOnClickListener {
            //弹出提示
            val yesNoDialog = getString(
                R.string.user_remove_team_member_tip,
                adapter.mSelectMemberList.size
            ).let { it1 ->
                YesNoDialogFactory.instance.createYesNoDialog(it1)
                    .setIcon(0).setYesText(getString(R.string.user_remove))
                    .setNoText(getString(R.string.user_cancel))
                    .setNoTextColor(R.color.user_green)
                    .setYesTextColor(R.color.user_red)
                    .setOnYesListener {
                        //移除队员请求
                        teamDelBatchMember()

                    }
                    .setOnNoListener {
                        it.dismiss()
                    }
            }
            // Shown through childFragmentManager, so the dialog belongs to this fragment rather
            // than its activity.
            yesNoDialog.show(childFragmentManager)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_member_list).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv_member_list).adapter = adapter

        // Selection toggles through contains and remove on the list, so a Member counts as
        // selected when it equals an entry already there.
        adapter.setOnClickItem { team: Member, position: Int ->
            if (adapter.mSelectMemberList.contains(team)) {
                adapter.mSelectMemberList.remove(team)
            } else {
                adapter.mSelectMemberList.add(team)
            }
            // Only the tapped row is redrawn so that its look follows the updated selection.
            adapter.notifyItemChanged(position)
            // Enabled only while something is selected. For example, deselecting the last of two
            // selected rows leaves size 0, which disables the button while its label shows a count
            // of 0.
            requireView().findViewById<Button>(R.id.btn_del).isEnabled =
                adapter.mSelectMemberList.isNotEmpty()
           requireView().findViewById<Button>(R.id.btn_del).text =
                getString(
                    R.string.user_remove_count,
                    adapter.mSelectMemberList.size
                )
        }
    }

    override fun providerVMClass(): Class<UserMemberViewModel>? = UserMemberViewModel::class.java
    /**
     * Sends the whole current selection. A true result shows the success toast and a false one the
     * failure toast, and both then pop back.
     */
    fun teamDelBatchMember() {
        mViewModel?.teamDelBatchMember(adapter.mSelectMemberList,
            currentTeam.guid,
            object : ResultCallback<Boolean> {
                override fun onResult(result: Boolean) {
                    // The reply can arrive after the fragment is detached, and getString needs an
                    // attached context, so it returns early instead.
                    if (!isAdded) return
                    if (result) {
                        getString(R.string.user_delete_success).let {
                            kit.showLongToast(it)
                        }
                    } else {
                        getString(R.string.user_delete_fail).let { it1 ->
                            kit.showLongToast(it1)
                        }
                    }
                    popNav()
                }

                // The failure string is formatted with the code and message, and the screen stays
                // open with the selection intact.
                override fun onError(errorCode: Int, errorMsg: String) {
                    if (!isAdded) return
                    ToastUtils.showShort(
                        getString(
                            R.string.user_delete_fail,
                            errorCode,
                            errorMsg
                        )
                    )
                }
            })
    }

    /**
     * Builds six fixed members with ids "1" to "6". The first has memberIdentity 0 and the others
     * 1.
     */
    private fun testMember(): List<IMember> =
        ArrayList<IMember>().apply {
            add(object : IMember {
                override val memberId: String = "1"

                override val memberName: String = "王小明"

                override val memberHead: String = ""

                override val memberIdentity = 0

            })
            add(object : IMember {
                override val memberId: String = "2"

                override val memberName: String = "小品牌"

                override val memberHead: String = ""

                override val memberIdentity = 1

            })
            add(object : IMember {
                override val memberId: String = "3"

                override val memberName: String = "跑迷宫"

                override val memberHead: String = ""

                override val memberIdentity = 1

            })
            add(object : IMember {
                override val memberId: String = "4"

                override val memberName: String = "李大伟"

                override val memberHead: String = ""

                override val memberIdentity = 1

            })
            add(object : IMember {
                override val memberId: String = "5"

                override val memberName: String = "略略略"

                override val memberHead: String = ""

                override val memberIdentity = 1

            })
            add(object : IMember {
                override val memberId: String = "6"

                override val memberName: String = "黑糊糊"

                override val memberHead: String = ""

                override val memberIdentity = 1

            })
        }

    override fun onViewVisible() {
        super.onViewVisible()
        // Runs on every visibility, so the list is fetched again and replaced each time the screen
        // reappears.
        mViewModel?.getMemberList(currentTeam.guid, object : ResultCallback<List<Member>> {
            override fun onResult(data: List<Member>) {
                val members = ArrayList<Member>()
                // Filters on roleId rather than memberIdentity, so roles "1", "2", "2" give two
                // rows.
                data.toList().forEach {
                    if (it.roleId != "1") {
                        members.add(it)
                    }
                }

                // Replaces the rows shown, while mSelectMemberList is left as it was.
                adapter.setData(members)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                if (!isAdded) return
                ToastUtils.showShort(
                    getString(
                        R.string.user_get_team_member_fail,
                        errorCode,
                        errorMsg
                    )
                )
            }
        })
    }
}
