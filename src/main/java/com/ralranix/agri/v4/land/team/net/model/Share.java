package com.ralranix.agri.v4.land.team.net.model;

/**
 * Has no fields or methods, so instances carry no data.
 */
public final class Share {
}
