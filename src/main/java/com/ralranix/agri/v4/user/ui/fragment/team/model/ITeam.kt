package com.ralranix.agri.v4.user.ui.fragment.team.model

/**
 * A team as the team list shows it: the "myself" entry (empty id) or a team the user belongs to.
 */
interface ITeam {
    val teamId: String
    val teamName: String?
    val teamRoleId: String
    val teamCreatorId: String
    val isTeamLeader: Boolean
}
