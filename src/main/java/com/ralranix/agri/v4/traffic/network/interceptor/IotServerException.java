/*
 * IOException carrying an HTTP status and an error text; getMessage() is fixed at construction as
 * String.valueOf(errorMsg), so a later setErrorMsg changes getErrorMsg() but not getMessage().
 */
package com.ralranix.agri.v4.traffic.network.interceptor;

import java.io.IOException;

public final class IotServerException extends IOException {
    private final int httpCode;
    private String errorMsg;

    public IotServerException(int httpCode, String errorMsg) {
        super(String.valueOf(errorMsg));
        this.httpCode = httpCode;
        this.errorMsg = errorMsg;
    }

    public final String getErrorMsg() {
        return this.errorMsg;
    }

    public final int getHttpCode() {
        return this.httpCode;
    }

    public final void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
