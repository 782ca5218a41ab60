package com.ralranix.agri.v4.user.ui.fragment.team.model

import androidx.annotation.Keep

/**
 * One team (org) from the team server; roleId is the user's role in it, 1 being the leader.
 */
@Keep
data class Team(
    val id: String = "",
    val orgName: String? = null,
    val roleId: String = "",
    val creatorId: String = "",
) : ITeam {
    override val teamId: String get() = id
    override val teamName: String? get() = orgName
    override val teamRoleId: String get() = roleId
    override val teamCreatorId: String get() = creatorId
    override val isTeamLeader: Boolean get() = roleId == "1"
}
