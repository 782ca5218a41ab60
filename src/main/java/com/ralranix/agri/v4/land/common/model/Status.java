/*
 * Enum of three states, LOADING, SUCCESS and ERROR, declared in that order, so their ordinals are
 * 0, 1 and 2.
 */
package com.ralranix.agri.v4.land.common.model;

public enum Status {
    LOADING,
    SUCCESS,
    ERROR;
}
