/*
 * Holds one user record: only id is required, and the text fields default to null.
 */
package com.ralranix.agri.v4.market.http.coupon.bean

data class WechatUser(
    val id: Int,
    val union_id: String? = null,
    val open_id: String? = null,
    val user_guid: String? = null,
    val nickname: String? = null,
)
