/*
 * Plain value holder for one product's data, with no parceling or behaviour of its own.
 */
package com.ralranix.agri.v4.traffic.network.bean.traffic

data class ProductItem(
    val created_at: Long,
    val description: String,
    val id: Int,
    val money: Double,
    val status: Int,
    val title: String,
    val type: String,
    val value: Long
) {
}
