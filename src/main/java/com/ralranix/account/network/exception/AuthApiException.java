package com.ralranix.account.network.exception;

/**
 * An auth API call that failed: the HTTP or result status, and the server's message (its error
 * JSON when it sent one), which ErrorMapper turns into text for the user.
 */
public class AuthApiException extends RuntimeException {
    private final int code;

    public AuthApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
