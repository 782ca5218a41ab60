/*
 * Wraps one API reply as a status code, a payload of type T and a message, filled in through the
 * setters. getBody and getNotNullBody turn the status into either the payload or a checked
 * exception. Status 200 yields the payload. The five token, login and client statuses from
 * ApiException raise ApiAuthFailException, and any other status raises ApiException with the
 * stored status and message. getNotNullBody also rejects a 200 reply whose payload is null.
 */
package com.ralranix.session.protocol.iot.api;

import com.ralranix.session.protocol.iot.api.exception.ApiAuthFailException;
import com.ralranix.session.protocol.iot.api.exception.ApiException;

public final class IotAgriApiResult<T> {
    private T data;
    private int status;
    /**
     * Starts as an empty string, so an ApiException built from an unset message carries "" rather
     * than null unless setMessage(null) was called.
     */
    private String message = "";


    /**
     * The auth cases use the no-argument ApiAuthFailException constructor, so the thrown code is
     * always 4003 and the message "auth fail", not the real status. For example, status 4302
     * surfaces as code 4003. A null payload with status 200 is returned as is.
     */
    public final T getBody() throws ApiAuthFailException, ApiException {
        switch (status) {
            case 200:
                return data;
            case ApiException.STATUS_ERR_ACCESS_TOKEN:
                throw new ApiAuthFailException();
            case ApiException.STATUS_ERR_REFRESH_TOKEN:
                throw new ApiAuthFailException();
            case ApiException.STATUS_ERR_LOGIN:
                throw new ApiAuthFailException();
            case ApiException.STATUS_ERR_LOGIN_EXPIRED:
                throw new ApiAuthFailException();
            case ApiException.STATUS_ERR_CLIENT_EXPIRED:
                throw new ApiAuthFailException();
            default:
                // Also reached when status was never set, since the int field defaults to 0, which
                // gives ApiException(0, message).
                throw new ApiException(status, message);
        }
    }

    public final T getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    /**
     * Unlike getBody, each auth failure keeps its actual status as the exception code, so 4302
     * surfaces as code 4302 with "auth fail".
     */
    public final T getNotNullBody() throws ApiAuthFailException, ApiException {
        switch (status) {
            case 200:
                break;
            case ApiException.STATUS_ERR_ACCESS_TOKEN:
                throw new ApiAuthFailException(ApiException.STATUS_ERR_ACCESS_TOKEN, "auth fail");
            case ApiException.STATUS_ERR_REFRESH_TOKEN:
                throw new ApiAuthFailException(ApiException.STATUS_ERR_REFRESH_TOKEN, "auth fail");
            case ApiException.STATUS_ERR_LOGIN:
                throw new ApiAuthFailException(ApiException.STATUS_ERR_LOGIN, "auth fail");
            case ApiException.STATUS_ERR_LOGIN_EXPIRED:
                throw new ApiAuthFailException(ApiException.STATUS_ERR_LOGIN_EXPIRED, "auth fail");
            case ApiException.STATUS_ERR_CLIENT_EXPIRED:
                throw new ApiAuthFailException(ApiException.STATUS_ERR_CLIENT_EXPIRED, "auth fail");
            default:
                throw new ApiException(status, message);
        }
        // Runs only after the switch has fallen through on 200, so a successful status with no
        // payload becomes ApiException with code 10001 instead of returning null.
        if (null == data) {
            throw new ApiException(ApiException.STATUS_ERR_EMPTY_BODY, "empty body");
        }

        return data;
    }

    public final int getStatus() {
        return status;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
