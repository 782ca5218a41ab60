/*
 * Final XAException subtype that hands its integer error code and message unchanged to the parent
 * constructor.
 */
package com.ralranix.agri.v4.operation.mission.iot;

import com.ralranix.support.basecompat.exception.XAException;

import kotlin.jvm.internal.Intrinsics;

public final class IotFilePathAchieveException extends XAException {

    public IotFilePathAchieveException(int errorCode, String message) {
        super(errorCode, message);
        // The Kotlin runtime check throws when message is null.
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
