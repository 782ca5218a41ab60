/*
 * Pairs a tag's integer id with its name; both help document beans hold lists of these.
 */
package com.ralranix.agri.v4.user.network.bean.help

data class DocTag(
    val tag_id: Int,
    val tag_name: String
)
