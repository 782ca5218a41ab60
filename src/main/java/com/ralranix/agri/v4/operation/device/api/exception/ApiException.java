/*
 * Checked exception that carries an integer code, plus the status constants that both result
 * wrappers use to choose between returning a payload and throwing.
 */
package com.ralranix.agri.v4.operation.device.api.exception;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ApiException extends Exception{

    /**
     * Companion has no fields or methods; it is only a shared instance.
     */
    public static final ApiExceptionCompanion Companion = new ApiExceptionCompanion(null);

    /**
     * Set by getNotNullBody in both result wrappers when a 200 response has a null payload.
     */
    public final static int STATUS_ERR_EMPTY_BODY = 10001;

    /**
     * 4301 to 4305 are the statuses that both result wrappers turn into ApiAuthFailException
     * instead of ApiException.
     */
    public final static int STATUS_ERR_ACCESS_TOKEN = 4301;

    public final static int STATUS_ERR_REFRESH_TOKEN = 4302;

    public final static int STATUS_ERR_LOGIN = 4303;

    /**
     * 登录已过期
     */
    public final static int STATUS_ERR_LOGIN_EXPIRED = 4304;

    /**
     * client_id已失效
     */
    public final static int STATUS_ERR_CLIENT_EXPIRED = 4305;

    private final int code;

    /**
     * The message must not be null; checkMessage throws before the base constructor if it is.
     */
    public ApiException(int code,String message) {
        super(checkMessage(message));
        this.code = code;
    }

    public final int getCode() {
        return code;
    }



    private static String checkMessage(String message) {
        Intrinsics.checkNotNullParameter(message,"message");
        return message;
    }

    public static final class ApiExceptionCompanion {
        public ApiExceptionCompanion() {
        }

        public ApiExceptionCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
