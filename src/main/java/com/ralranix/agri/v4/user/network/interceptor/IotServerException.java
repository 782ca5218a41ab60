/*
 * IOException carrying an HTTP status and an error message, with no separate error code;
 * setErrorMsg changes only this field, not the text getMessage() returns.
 */
package com.ralranix.agri.v4.user.network.interceptor;

import java.io.IOException;

public final class IotServerException extends IOException {
    private final int httpCode;
    private String errorMsg;

    public IotServerException(int httpCode, String errorMsg) {
        super(errorMsg);
        this.httpCode = httpCode;
        this.errorMsg = errorMsg;
    }

    public final String getErrorMsg() {
        return errorMsg;
    }

    public final int getHttpCode() {
        return httpCode;
    }

    public final void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
