/*
 * Holds one help document's text fields, an integer weight and its DocTag list.
 */
package com.ralranix.agri.v4.user.network.bean.help

data class UserHelpDocInfoBean(
    val cover: String,
    val lang: String,
    val tag_list: List<DocTag>,
    val title: String,
    val url: String,
    val weight: Int
)
