package com.ralranix.account.network.exception;

/**
 * A server answer outside 2xx: its HTTP code and status message.
 */
public class HttpServerException extends RuntimeException {
    private final int code;

    public HttpServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
