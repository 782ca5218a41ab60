/*
 * An update failure that carries a message and an error code, which defaults to 0.
 */
package com.ralranix.agri.v4.operation.device.update.exception;

import com.ralranix.support.basecompat.exception.XAException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 更新异常
 *
 */
public final class UpdateException extends XAException {
    /**
     * Default-argument bridge. When mask has the 2 bit set, the given code is ignored and 0 is
     * used; for example, mask 2 with code 5 yields code 0.
     */
    public /* synthetic */ UpdateException(String message, int code, int mask, DefaultConstructorMarker marker) {
        this(message, (mask & 2) != 0 ? 0 : code);
    }

    public UpdateException(String message) {
        this(message, 0);
    }

    public UpdateException(String message, int code) {
        super(code, message);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
