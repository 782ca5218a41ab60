/*
 * IOException that carries an HTTP status together with a server error code and message. The
 * exception message is String.valueOf(errorMsg), so a null errorMsg reads as "null".
 */
package com.ralranix.agri.v4.team.records.network.interceptor;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.IOException;

public final class HttpServerException extends IOException {
    private final int httpCode;
    private String errorCode;
    private String errorMsg;

    public HttpServerException(int httpCode, String errorCode, String errorMsg) {
        super(String.valueOf(errorMsg));
        this.httpCode = httpCode;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    // Default-argument constructor: bit 2 of mask replaces errorCode with an empty string
    public HttpServerException(int httpCode,  String errorCode, String errorMsg, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 2 with errorCode "E1" stores "", while mask 0 keeps "E1"; other mask
        // bits have no effect here.
        this(httpCode, (mask & 2) != 0 ? "" : errorCode, errorMsg);
    }

    public final String getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMsg() {
        return this.errorMsg;
    }

    public final int getHttpCode() {
        return this.httpCode;
    }

    public final void setErrorCode( String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Changing errorMsg later does not change getMessage(), which was fixed when the exception was
     * built.
     */
    public final void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
