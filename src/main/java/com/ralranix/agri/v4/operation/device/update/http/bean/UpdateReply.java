/*
 * Wraps a server reply as a numeric code, a message and a typed data payload, and treats only code
 * 200 as success.
 */
package com.ralranix.agri.v4.operation.device.update.http.bean;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class UpdateReply<T> {
    private int code;

    private String message = "";

    /**
     * Null until setData assigns it.
     */
    private T data;

    public final int getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * Only exactly 200 counts as success; the default code 0 reads as failure.
     */
    public final boolean isSuccess() {
        return this.code == 200;
    }

    public final void setCode(int i) {
        this.code = i;
    }

    public final void setData(T t) {
        this.data = t;
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    @Override
    public String toString() {
        return "UpdateReply(code=" + this.code + ", message='" + this.message + "', data=" + this.data + ')';
    }
}
