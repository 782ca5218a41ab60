/*
 * Immutable pair of a numeric server status and a message, with a toString that prints both fields
 * so a result can be logged in readable form.
 */
package com.ralranix.agri.v4.traffic.network.bean;

public class ApiResult {
    private final int status;
    private final String message;

    public ApiResult(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getStatus() {
        return this.status;
    }

    @Override
    public String toString() {
        return "ApiResult(status=" + this.status + ", message='" + this.message + "')";
    }
}
