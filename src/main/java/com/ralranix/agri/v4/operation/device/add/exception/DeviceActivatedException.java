/*
 * Exception for the device-add flow that carries an integer code and a message to XAException. The
 * static helper null-checks the message before the base constructor runs.
 */
package com.ralranix.agri.v4.operation.device.add.exception;

import com.ralranix.support.basecompat.exception.XAException;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceActivatedException extends XAException {
    public DeviceActivatedException(int code, String message) {
        super(code, checkMessage(message));
    }

    private static String checkMessage(String message) {
        Intrinsics.checkNotNullParameter(message,"message");
        return message;
    }
}
