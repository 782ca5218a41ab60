/*
 * Final XAException subtype that forwards an integer error code and message, distinguishable from
 * other XAException kinds by type.
 */
package com.ralranix.agri.v4.operation.mission.launcher.exception;

import com.ralranix.support.basecompat.exception.XAException;

import kotlin.jvm.internal.Intrinsics;

public final class LowTrafficDataException extends XAException {

    public LowTrafficDataException(int errorCode, String message) {
        super(errorCode, message);
        // A null message fails this runtime check.
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
