/*
 * One page of order items with count, offset and total; items may be null.
 */
package com.ralranix.agri.v4.traffic.network.bean.traffic

data class TrafficOrderBean(
    val items: List<TrafficOrderItemBean>?,
    val num: Int,
    val offset: Int,
    val total: Int
)
