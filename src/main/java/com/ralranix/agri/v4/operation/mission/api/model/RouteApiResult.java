/*
 * Wraps a route API reply: a status code, a message and a typed data payload. getBody hands out
 * the data only when the status is 200, and getNotNullBody builds on it to reject a null payload
 * as well.
 */
package com.ralranix.agri.v4.operation.mission.api.model;

import com.ralranix.agri.v4.operation.device.api.exception.ApiException;

public final class RouteApiResult<T> {
    private T data;
    private String message = "";
    private int status;

    /**
     * Any status other than 200 throws ApiException with that status and message, including the
     * default 0 of a reply whose status was never set. For example, status 404 with message not
     * found throws ApiException(404, not found).
     */
    public final T getBody() throws ApiException {
        int status = this.status;
        String message = this.message;
        if (status == 200) {
            return this.data;
        }
        throw new ApiException(status, message);
    }

    /**
     * Returns the data without checking the status.
     */
    public final T getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * Calls getBody first, so a non-200 status throws before the null check. A 200 reply with null
     * data throws ApiException with code 10001 and message empty body.
     */
    public final T getNotNullBody() throws ApiException {
        T body = getBody();
        if (body != null) {
            return body;
        }
        throw new ApiException(10001, "empty body");
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
