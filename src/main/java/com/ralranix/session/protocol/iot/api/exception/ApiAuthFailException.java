/*
 * Checked exception for authentication failures that carries an int code next to the message. The
 * no-argument form fills in code 4003 and message "auth fail".
 */
package com.ralranix.session.protocol.iot.api.exception;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ApiAuthFailException extends Exception {
    private final int code;

    public final int getCode() {
        return this.code;
    }

    public ApiAuthFailException() {
        // Mask 3 sets both bits, so the code and message given here are ignored and replaced by
        // 4003 and "auth fail".
        this(0, null, 3, null);
    }

    public ApiAuthFailException(int code, String message) {
        super(message);
        this.code = code;
    }

    // Mask bit 0x1 selects the default code, bit 0x2 the default message.
    public ApiAuthFailException(int code, String message, int mask, DefaultConstructorMarker marker) {
        // The marker argument is never read. Only the mask decides which defaults apply.
        this((mask & 1) != 0 ? 4003 : code, (mask & 2) != 0 ? "auth fail" : message);
    }
}
