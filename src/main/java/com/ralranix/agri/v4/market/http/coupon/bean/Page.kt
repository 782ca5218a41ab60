/*
 * Carries one page of records with total counts; PAGE_START_INDEX fixes the first page at 1.
 */
package com.ralranix.agri.v4.market.http.coupon.bean

data class Page<T>(val recordCount: Int, val pageCount: Int, val data: List<T>) {
    companion object {
        val PAGE_START_INDEX = 1
    }
}
