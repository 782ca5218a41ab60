/*
 * Unchecked exception that pairs a server status code with its message; ApiResult throws it, and
 * toString shows both.
 */
package com.ralranix.faceverify.bean;

public final class HttpServerException extends RuntimeException {
    private final int code;

    public HttpServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    @Override
    public String toString() {
        return "Http Exception: code=" + this.code + ", message=" + getMessage();
    }
}
