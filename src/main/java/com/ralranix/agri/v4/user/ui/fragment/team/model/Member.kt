package com.ralranix.agri.v4.user.ui.fragment.team.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A team member (org user) from the team server; roleId "1" is the team's creator.
 */
@Keep
data class Member(
    val id: String = "",
    @SerializedName("xaGuid") val guid: String = "",
    val name: String? = null,
    val avatar: String? = null,
    val phone: String? = null,
    val roleId: String = "",
) : IMember {
    override val memberId: String get() = id
    override val memberHead: String get() = avatar ?: ""
    override val memberName: String get() = name ?: ""
    override val memberIdentity: Int
        get() = if (roleId == "1") IMember.IDENTITY_CREATER else IMember.IDENTITY_MEMBER
}
