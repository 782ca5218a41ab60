/*
 * Final XAException subtype that passes its integer error code and message to the parent, letting
 * callers catch this case by type.
 */
package com.ralranix.agri.v4.operation.mission.launcher.exception;

import com.ralranix.support.basecompat.exception.XAException;

import kotlin.jvm.internal.Intrinsics;

public final class NotEnoughTrafficDataException extends XAException {

    public NotEnoughTrafficDataException(int errorCode, String message) {
        super(errorCode, message);
        // A null message is rejected here by the Kotlin check.
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
