/*
 * A checked exception that carries an integer code beside its message, read back through getCode;
 * the no-argument form gives code 0 and the message error.
 */
package com.ralranix.support.basecompat.exception;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class XAException extends Exception{
    private final int code;

    public XAException() {
        this(0, "error");
    }

    public XAException(int code, String message) {
        super(checkMessage(message));
        this.code = code;
    }

    /**
     * Fails on a null message through Kotlin's parameter check before super receives it.
     */
    private static String checkMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        return message;
    }

    public final int getCode() {
        return this.code;
    }

    // Default-argument bridge: mask bit 1 selects the default code, bit 2 the default message
    public XAException(int code, String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : code, (mask & 2) != 0 ? "error" : message);
    }
}
