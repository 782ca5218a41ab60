/*
 * Exception type that carries a message plus an integer code and passes both to XAException, code
 * first. The message must be non-null, and the one-argument form uses code 0.
 */
package com.ralranix.agri.v4.market.coroutine;

import com.ralranix.support.basecompat.exception.XAException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CouponException extends XAException {
    public CouponException(String message, int code) {
        super(code, message);
        Intrinsics.checkNotNullParameter(message, "message");
    }

    public CouponException(String message) {
        this(message, 0);
    }

    // Default-argument constructor: code falls back to 0 when its mask bit is set.
    public CouponException(String message, int code, int mask,
                           DefaultConstructorMarker marker) {
        // For example, mask 2 gives code 0, while mask 0 keeps the given code.
        this(message, (mask & 2) != 0 ? 0 : code);
    }
}
