/*
 * Defines the farmland API error type. It is an ApiException that carries an integer code and a
 * message, and its toString prints both after the class name. It also offers a code constant for a
 * response body that is not acceptable.
 */
package com.ralranix.agri.v4.land.common.net.exception;

import androidx.annotation.Keep;

import com.ralranix.account.network.exception.ApiException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * @Description: 农田异常
 */
@Keep
public class AgriApiException extends ApiException {
    public static final Companion Companion = new Companion(null);
    public static final int ERRCODE_RESPONSE_BODY_ILLEGAL = 10001;

    public AgriApiException(int code, String message) {
        super(code, message);
        // The superclass receives the message before this check runs, so a null message is only
        // rejected here, with an exception that names the message parameter.
        Intrinsics.checkNotNullParameter(message, "message");
    }

    @Override
    public String toString() {
        return "AgriApiException: code=" + getCode() + ", message=" + getMessage();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
