/*
 * Wraps a product list response. items may be null, so callers must check it before use.
 */
package com.ralranix.agri.v4.traffic.network.bean.traffic

data class TrafficProductList(
    val items: MutableList<ProductItem>?
)
