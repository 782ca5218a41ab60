/*
 * Signals a failed device authentication. It carries a numeric code and a non-null message, both
 * passed to XAException.
 */
package com.ralranix.agri.v4.operation.device.update.exception;

import com.ralranix.support.basecompat.exception.XAException;

import kotlin.jvm.internal.Intrinsics;

/**
 * 设备认证失败异常
 *
 */
public final class DeviceAuthFailException extends XAException {
    public DeviceAuthFailException(int code, String message) {
        super(code, message);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
