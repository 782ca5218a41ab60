/*
 * Wraps a response's numeric status, message and typed payload. getBody and getNotNullBody turn it
 * into either the payload or an exception, and getNotNullBody also rejects a null payload.
 */
package com.ralranix.agri.v4.land.personal.net.model;

import com.ralranix.account.network.exception.AuthApiException;
import com.ralranix.operation.land.net.model.LandApiException;

import kotlin.jvm.internal.Intrinsics;

public final class AgriApiResult<T> {
    private int status;
    /**
     * Never null: the field starts empty and setMessage rejects null, so either exception always
     * receives a non-null message.
     */
    private String message = "";
    private T data;

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    public final T getData() {
        return this.data;
    }

    public final void setData(T data) {
        this.data = data;
    }

    /**
     * Status 200 returns data as it is, even when data is null. Status 4302 or 4305 throws
     * AuthApiException. Any other status, for example 500, throws LandApiException carrying that
     * status and message.
     */
    public final T getBody() throws LandApiException {
        int status = this.status;
        String message = this.message;
        if (status == 200) {
            return this.data;
        }
        if (status == 4302 || status == 4305) {
            throw new AuthApiException(status, message);
        }
        throw new LandApiException(status, message);
    }

    /**
     * Follows the same status rules as getBody, except that a 200 with null data throws
     * LandApiException(10001, "empty body"), so any value returned is non-null.
     */
    public final T getNotNullBody() throws LandApiException {
        int status = this.status;
        String message = this.message;
        if (status != 200) {
            if (status != 4302) {
                if (status != 4305) {
                    throw new LandApiException(status, message);
                }
            }
            throw new AuthApiException(status, message);
        } else if (this.data != null) {
            return this.data;
        } else {
            throw new LandApiException(10001, "empty body");
        }
    }
}
