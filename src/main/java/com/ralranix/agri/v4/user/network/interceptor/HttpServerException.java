/*
 * IOException carrying an HTTP status plus a server error code and message. errorMsg is also
 * passed to IOException, so getMessage() keeps returning the constructor's text even after
 * setErrorMsg changes the field.
 */
package com.ralranix.agri.v4.user.network.interceptor;

import java.io.IOException;

public final class HttpServerException extends IOException {
    private final int httpCode;
    private String errorCode;
    private String errorMsg;

    public HttpServerException(int httpCode, String errorCode, String errorMsg) {
        super(errorMsg);
        this.httpCode = httpCode;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public HttpServerException(int httpCode, String errorMsg) {
        // The two-argument form stores an empty string, not null, as the error code.
        this(httpCode, "", errorMsg);
    }

    public final String getErrorCode() {
        return errorCode;
    }

    public final String getErrorMsg() {
        return errorMsg;
    }

    public final int getHttpCode() {
        return httpCode;
    }

    public final void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public final void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
