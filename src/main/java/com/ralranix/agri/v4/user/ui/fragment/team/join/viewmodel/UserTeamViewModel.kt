/*
 * Sends team requests through the base class's launchNetApiTeamResult. Each method hands it a
 * lambda that calls ApiServices.instance.teamApi, plus the caller's ResultCallback, which receives
 * the Team or the list of teams.
 */
package com.ralranix.agri.v4.user.ui.fragment.team.join.viewmodel

import com.ralranix.agri.v4.user.base.UserBaseViewModel
import com.ralranix.agri.v4.user.ui.fragment.team.model.Team
import com.ralranix.agri.v4.user.ui.fragment.team.TUtislKt.rawJson
import app.network.api2.ApiServices
import app.network.callback.ResultCallback

class UserTeamViewModel : UserBaseViewModel() {

    fun createTeam(
        teanName: String, listenerUserHttp: ResultCallback<Team>
    ) {
        launchNetApiTeamResult(
            listenerUserHttp, {
                ApiServices.instance.teamApi.createRootOrg(
                    rawJson(teanName, "orgName")
                )
            }, null, "创建中", true,
        )
    }

    fun getTeamList(listener: ResultCallback<List<Team>>) {
        launchNetApiTeamResult(
            listener, { ApiServices.instance.teamApi.listTeams() }
        )
    }

    fun renameTeam(
        teamId: String, teanName: String, listenerUserHttp: ResultCallback<Team>
    ) {
        // Rename passes the team id twice: once as the first argument to updateOrg and again
        // inside the body object, next to the new name.
        val params = TeamRenameBody(teamId, teanName)
        launchNetApiTeamResult(
            listenerUserHttp, {
                ApiServices.instance.teamApi.updateOrg(
                    teamId, rawJson(params)
                )
            }, null, "创建中", true,
        )
    }

    /**
     * Request body for updateOrg; its property names id and orgName are what rawJson receives.
     */
    data class TeamRenameBody(val id: String, val orgName: String)
}
