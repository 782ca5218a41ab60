/*
 * Payment parameters for one order. Every field must be supplied except code_url, which defaults
 * to null.
 */
package com.ralranix.agri.v4.traffic.network.bean.traffic

data class WxPayInfo(
    val appid: String,
    val code_url: String? = null,
    val noncestr: String,
    val packageVal: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val sn: String,
    val timestamp: String
)
