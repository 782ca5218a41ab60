/*
 * Defines the GIS API error type, an ApiException with an integer code and a non-null message,
 * whose toString prints both after the class name.
 */
package com.ralranix.agri.v4.land.common.net.exception;

import com.ralranix.account.network.exception.ApiException;

import kotlin.jvm.internal.Intrinsics;

/**
 *  GIS异常
 */
public final class GisApiException extends ApiException {
    public GisApiException(int code, String message) {
        super(code, message);
        Intrinsics.checkNotNullParameter(message, "message");
    }

    @Override
    public String toString() {
        return "GisApiException: code=" + getCode() + ", message=" + getMessage();
    }
}
