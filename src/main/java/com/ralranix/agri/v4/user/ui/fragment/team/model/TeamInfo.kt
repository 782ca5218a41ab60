package com.ralranix.agri.v4.user.ui.fragment.team.model

import androidx.annotation.Keep

/**
 * The team that an invitation code leads to: its name and its creator's name and phone.
 */
@Keep
data class TeamInfo(
    val joinOrgName: String? = null,
    val creator: String? = null,
    val phone: String? = null,
)
