/*
 * Final XAException subtype that passes an integer error code and message straight to its parent.
 */
package com.ralranix.agri.v4.operation.mission.iot;

import com.ralranix.support.basecompat.exception.XAException;

import kotlin.jvm.internal.Intrinsics;

public final class IotFileCheckException extends XAException {

    public IotFileCheckException(int errorCode, String message) {
        super(errorCode, message);
        // A null message fails the Kotlin runtime parameter check.
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
