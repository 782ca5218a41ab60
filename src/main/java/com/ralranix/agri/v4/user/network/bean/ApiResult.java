/*
 * Immutable response envelope with an integer status and a message, both fixed at construction;
 * subclasses add a payload and reuse these two getters.
 */
package com.ralranix.agri.v4.user.network.bean;

public class ApiResult {
    private final int status;
    private final String message;

    public ApiResult(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }

    public final int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "ApiResult(status=" + status + ", message='" + message + "')";
    }
}
