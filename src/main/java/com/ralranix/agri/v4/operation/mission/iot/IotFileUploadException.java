/*
 * Final XAException subtype that forwards an integer error code and message to the parent
 * constructor.
 */
package com.ralranix.agri.v4.operation.mission.iot;

import com.ralranix.support.basecompat.exception.XAException;

import kotlin.jvm.internal.Intrinsics;

public final class IotFileUploadException extends XAException {

    public IotFileUploadException(int errorCode, String message) {
        super(errorCode, message);
        // A null message is rejected by the Kotlin runtime check.
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
