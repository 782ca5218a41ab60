/*
 * Final XAException subtype taking an integer error code and message, both handed to the parent
 * constructor.
 */
package com.ralranix.agri.v4.operation.mission.launcher.exception;

import com.ralranix.support.basecompat.exception.XAException;

import kotlin.jvm.internal.Intrinsics;

public final class MissionException extends XAException {
    public MissionException(int errorCode, String msg) {
        super(errorCode, msg);
        // The check reports the parameter as "message" even though it is named msg.
        Intrinsics.checkNotNullParameter(msg, "message");
    }
}
