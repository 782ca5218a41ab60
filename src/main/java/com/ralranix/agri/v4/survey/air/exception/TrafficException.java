/*
 * Exception that forwards a message and a numeric code to XAException; the one-argument
 * constructor uses code 0.
 */
package com.ralranix.agri.v4.survey.air.exception;

import com.ralranix.support.basecompat.exception.XAException;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TrafficException extends XAException {
    public TrafficException(String message) {
        this(message, 0);
    }

    public TrafficException(String message, int code) {
        super(code, message);
    }

    // 未传入 code 时默认为 0
    public TrafficException(String message, int code, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask marks code as omitted, so with mask 2 the code passed in is ignored.
        this(message, (mask & 2) != 0 ? 0 : code);
    }
}
