/*
 * Holds one immutable amount; equality and hashing follow that value.
 */
package com.ralranix.agri.v4.market.http.coupon.bean

data class Money(val money: Double)
