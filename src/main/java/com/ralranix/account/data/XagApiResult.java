/*
 * Immutable reply envelope for every AuthApi call: numeric status, message and typed data payload,
 * all fixed by the constructor and only read afterwards.
 */
package com.ralranix.account.data;

import androidx.annotation.Keep;

@Keep
public final class XagApiResult<T> {
    private final int status;
    private final String message;
    private final T data;

    public XagApiResult(int status, String message, T data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public final int getStatus() {
        return status;
    }
    public final String getMessage() {
        return message;
    }
    public final T getData() {
        return data;
    }
}
