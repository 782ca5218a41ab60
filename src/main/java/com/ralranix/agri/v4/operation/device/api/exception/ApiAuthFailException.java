/*
 * Checked exception for authentication failures that carries an integer code. The mask constructor
 * fills the defaults: code 4003 and message "auth fail".
 */
package com.ralranix.agri.v4.operation.device.api.exception;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ApiAuthFailException extends Exception {
    private final int code;

    public ApiAuthFailException(int code,String message) {
        super(checkMessage(message));
        this.code = code;

    }

    public final int getCode() {
        return code;
    }

    private static String checkMessage(String message) {
        Intrinsics.checkNotNullParameter(message,"message");
        return message;
    }

    /**
     * Bit 1 of mask swaps in code 4003 and bit 2 swaps in "auth fail". Mask 3 uses both defaults,
     * while mask 2 keeps the caller's code. The marker is ignored.
     */
    public ApiAuthFailException(int code, String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 4003 : code, (mask & 2) != 0 ? "auth fail" : message);
    }

    /**
     * Equivalent to ApiAuthFailException(4003, "auth fail").
     */
    public ApiAuthFailException() {
        this(0, null, 3, null);
    }
}
