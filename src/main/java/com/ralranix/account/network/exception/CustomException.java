package com.ralranix.account.network.exception;

/**
 * A failure the app raises itself, with a code and the message to show as it is.
 */
public class CustomException extends RuntimeException {
    private final int code;

    public CustomException(int code, String message) {
        super(message);
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
