package com.ralranix.agri.v4.user.ui.fragment.team.model

/**
 * One tile of the team member grid: a member, or the add and remove tiles.
 */
interface IMember {
    val memberId: String
    val memberHead: String
    val memberName: String
    val memberIdentity: Int

    companion object {
        val IDENTITY_CREATER = 0
        val IDENTITY_MEMBER = 1
        val IDENTITY_ADD = 2
        val IDENTITY_DEL = 3
    }
}
