/*
 * Final XAException subtype that forwards an integer error code and message to the parent
 * constructor unchanged.
 */
package com.ralranix.agri.v4.operation.mission.launcher.exception;

import com.ralranix.support.basecompat.exception.XAException;

import kotlin.jvm.internal.Intrinsics;

public final class UavMovedException extends XAException {

    public UavMovedException(int errorCode, String message) {
        super(errorCode, message);
        // The Kotlin runtime check throws when message is null.
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
