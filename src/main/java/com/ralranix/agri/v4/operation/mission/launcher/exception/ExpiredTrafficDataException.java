/*
 * Final XAException subtype that passes its integer error code and message to the parent, so
 * callers can catch it by type.
 */
package com.ralranix.agri.v4.operation.mission.launcher.exception;

import com.ralranix.support.basecompat.exception.XAException;

import kotlin.jvm.internal.Intrinsics;

public final class ExpiredTrafficDataException extends XAException {

    public ExpiredTrafficDataException(int errorCode, String message) {
        super(errorCode, message);
        // The Kotlin runtime check throws if message is null.
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
