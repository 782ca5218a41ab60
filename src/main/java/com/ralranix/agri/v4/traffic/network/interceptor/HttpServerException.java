/*
 * IOException that carries an HTTP status code plus a server error code and message. Its exception
 * message is String.valueOf(errorMsg), so a null message becomes the text "null"; the setters
 * change only the stored fields and never getMessage(), so the two can differ after construction.
 */
package com.ralranix.agri.v4.traffic.network.interceptor;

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

    public final String getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMsg() {
        return this.errorMsg;
    }

    public final int getHttpCode() {
        return this.httpCode;
    }

    public final void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public final void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
