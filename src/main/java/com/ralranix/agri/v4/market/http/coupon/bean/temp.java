/*
 * Declares an empty public class in the bean package, with no fields or methods.
 */
package com.ralranix.agri.v4.market.http.coupon.bean;

public class temp {
}
