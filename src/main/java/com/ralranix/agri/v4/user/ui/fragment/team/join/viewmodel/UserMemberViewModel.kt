/*
 * Team-membership operations: listing members, fetching an invite code, looking up and joining a
 * team from a scanned code, and batch-deleting members. Each method hands a teamApi call and a
 * ResultCallback to launchNetApiTeamResult. All but getMemberList also pass a loading message with
 * showLoading set to true.
 */
package com.ralranix.agri.v4.user.ui.fragment.team.join.viewmodel

import app.network.api2.ApiServices
import app.network.callback.ResultCallback
import com.ralranix.agri.v4.user.base.UserBaseViewModel
import com.ralranix.agri.v4.user.network.bean.DeleteUser
import com.ralranix.agri.v4.user.network.bean.DeleteUserList
import com.ralranix.agri.v4.user.ui.fragment.team.model.Member
import com.ralranix.agri.v4.user.ui.fragment.team.model.TeamInfo
import com.ralranix.agri.v4.user.ui.fragment.team.TUtislKt.rawJson

class UserMemberViewModel : UserBaseViewModel() {

    /**
     * 获取团队成员列表
     */
    fun getMemberList(teamId: String, listener: ResultCallback<List<Member>>) = launchNetApiTeamResult(listener, {
        ApiServices.teamApi.listMembers(teamId,100,1)
    })

    /**
     * 生成邀请二维码
     */
    fun joinQrCode(teamId: String, listenerUserHttp: ResultCallback<String>) = launchNetApiTeamResult(listenerUserHttp, {
        ApiServices.teamApi.getJoinCode(teamId)
    }, loadingMessage = "加载中", showLoading = true)


    /**
     * 加入团队
     */
    fun joinTeam(qrCodeStr: String, listenerUserHttp: ResultCallback<Boolean>) = launchNetApiTeamResult(listenerUserHttp, {
        // The scanned string goes to rawJson with the key "checkCode", the same body searchTeam
        // builds, so the lookup and the join send matching input.
        ApiServices.teamApi.joinOrg(rawJson(qrCodeStr, "checkCode"))
    }, loadingMessage = "加载中", showLoading = true)

    /**
     * 根据邀请码获取对应的团队信息
     */
    fun searchTeam(qrCodeStr: String, listenerUserHttp: ResultCallback<TeamInfo>) = launchNetApiTeamResult(listenerUserHttp, {
        ApiServices.teamApi.getJoinOrgInfo(rawJson(qrCodeStr, "checkCode"))
    }, loadingMessage = "加载中", showLoading = true)

    /**
     * 批量删除成员
     */
    fun teamDelBatchMember(memberList: List<Member>, teamId: String, listenerUserHttp: ResultCallback<Boolean>) {
        // Each selected member becomes one DeleteUser pairing teamId with that member's id. An
        // empty list still produces a request.
        val deleteUserList = memberList.map {
            DeleteUser(teamId, it.id)
        }
        val userList = DeleteUserList(deleteUserList)
        launchNetApiTeamResult(listenerUserHttp, {
            // All entries go in one request, not one call per member.
            ApiServices.teamApi.softDeleteUsers(teamId, rawJson(userList))
        }, loadingMessage = "删除中", showLoading = true)
    }

}
