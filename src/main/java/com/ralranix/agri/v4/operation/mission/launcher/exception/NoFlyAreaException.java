/*
 * Final XAException subtype that forwards an integer error code and message to its parent
 * constructor.
 */
package com.ralranix.agri.v4.operation.mission.launcher.exception;

import com.ralranix.support.basecompat.exception.XAException;

import kotlin.jvm.internal.Intrinsics;

public final class NoFlyAreaException extends XAException {
    public NoFlyAreaException(int errorCode, String msg) {
        super(errorCode, msg);
        // A null msg fails this Kotlin runtime check.
        Intrinsics.checkNotNullParameter(msg, "message");
    }
}
