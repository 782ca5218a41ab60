/*
 * Request body for creating an order. Only product_id must be given; the others default to one
 * item of trade type APP.
 */
package com.ralranix.agri.v4.traffic.network.bean.traffic

data class TrafficWxOrderBody(
    val product_id: Int,
    val count: Int = 1,
    val trade_type:String = "APP",
    val appid: String? = null,
    val device_id:String? = null
)
