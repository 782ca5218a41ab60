/*
 * Carries optional title and sub_title text; only sub_title can be reassigned.
 */
package com.ralranix.agri.v4.records.network.bean.records

data class Share (
    val title: String? = null,
    var sub_title: String? = null
)
