/*
 * Declares an empty final class with no fields or methods.
 */
package com.ralranix.agri.v4.user.network.bean;

public final class UserApiBean {}
