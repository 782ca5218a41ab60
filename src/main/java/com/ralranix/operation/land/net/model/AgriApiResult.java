/*
 * Wraps a response's status code, message and typed data, and turns the status into either the
 * data or a thrown exception. getBody and getNotNullBody share the same status mapping; the second
 * also rejects a null payload.
 */
package com.ralranix.operation.land.net.model;

import com.ralranix.account.network.exception.AuthApiException;

public final class AgriApiResult<T> {
    private T data;

    private int status;
    private String message = "";

    public AgriApiResult() {
    }

    /**
     * Status 200 returns data even when it is null; 4302 and 4305 throw AuthApiException; any
     * other status throws LandApiException carrying the same status and message.
     */
    public final T getBody() throws LandApiException {
        int status = this.status;
        String msg = this.message;

        switch(status) {
        case 4302:
        case 4305:
            throw new AuthApiException(status, msg);
        case 200:
            return this.data;
        default:
            throw new LandApiException(status, msg);
        }
    }

    /**
     * Same mapping as getBody, except status 200 with null data throws LandApiException with code
     * 10001, the number LandApiException names ERRCODE_RESPONSE_BODY_ILLEGAL.
     */
    public final T getNotNullBody() throws LandApiException {
        int status = this.status;
        String msg = this.message;

        switch(status) {
        case 4302:
        case 4305:
            throw new AuthApiException(status, msg);
        case 200:
            if (this.data == null) {
                throw new LandApiException(10001, "empty body");
            }

            return this.data;
        default:
            throw new LandApiException(status, msg);
        }
    }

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
        this.message = message;
    }

    public final T getData() {
        return this.data;
    }

    public final void setData(T data) {
        this.data = data;
    }
}
