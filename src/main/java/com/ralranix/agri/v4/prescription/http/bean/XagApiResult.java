/*
 * Immutable generic wrapper for an API reply: an integer status, a message and a typed payload,
 * all set once in the constructor and then only read.
 */
package com.ralranix.agri.v4.prescription.http.bean;

import androidx.annotation.Keep;

@Keep
public final class XagApiResult<T> {
    private final T data;
    private final String message;
    private final int status;

    public XagApiResult(int status, String message, T data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public final T getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getStatus() {
        return this.status;
    }
}
