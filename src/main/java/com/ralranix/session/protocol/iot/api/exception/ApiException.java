/*
 * Checked exception carrying a numeric code alongside its message, plus the status constants that
 * IotAgriApiResult matches against reply statuses.
 */
package com.ralranix.session.protocol.iot.api.exception;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ApiException extends Exception {
    /**
     * Companion holds no members. Its marker constructor only delegates to the no-argument one.
     */
    public static final Companion Companion = new Companion(null);
    public static final int STATUS_ERR_ACCESS_TOKEN = 4301;
    public static final int STATUS_ERR_CLIENT_EXPIRED = 4305;
    /**
     * Not a server status. IotAgriApiResult.getNotNullBody uses it for a 200 reply whose payload
     * is null.
     */
    public static final int STATUS_ERR_EMPTY_BODY = 10001;
    public static final int STATUS_ERR_LOGIN = 4303;
    public static final int STATUS_ERR_LOGIN_EXPIRED = 4304;
    public static final int STATUS_ERR_REFRESH_TOKEN = 4302;
    /**
     * Set once in the constructor and exposed through getCode, separate from the message text.
     */
    private final int code;

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final int getCode() {
        return this.code;
    }

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
