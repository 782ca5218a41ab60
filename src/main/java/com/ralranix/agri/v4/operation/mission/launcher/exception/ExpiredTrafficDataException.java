package com.ralranix.agri.v4.operation.mission.launcher.exception;

import com.ralranix.support.basecompat.exception.XAException;

import i.n.c.Intrinsics;

/**
 * Carries an error code and message for expired traffic data; no extra state.
 */
public final class ExpiredTrafficDataException extends XAException {

    public ExpiredTrafficDataException(int errorCode, String message) {
        super(errorCode, message);
        Intrinsics.e(message, "message");
    }
}
