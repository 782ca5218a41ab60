package com.ralranix.account.network.exception;

/**
 * A land or team API call that failed: the server's (or a local) status code and its message.
 * The GIS and agri API exceptions extend it; callers read code and message for their toasts.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
