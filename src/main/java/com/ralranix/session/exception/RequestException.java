/*
 * A checked exception that pairs a message with an integer code, which getCode reads back.
 */
package com.ralranix.session.exception;

public final class RequestException extends java.lang.Exception {
    private final int code;

    public final int getCode() {
        return this.code;
    }

    public RequestException(int code, String message) {
        super(message);
        this.code = code;
    }

}
