/*
 * Response envelope holding an integer status, a message and a typed payload. getBody and
 * getNotNullBody turn the status into either the payload or an exception. Status 200 passes, the
 * five token, login and client codes from ApiException become ApiAuthFailException, and any other
 * status becomes ApiException with the stored message. getNotNullBody also rejects a null payload.
 */
package com.ralranix.agri.v4.operation.device.api;

import com.ralranix.agri.v4.operation.device.api.exception.ApiAuthFailException;
import com.ralranix.agri.v4.operation.device.api.exception.ApiException;

import kotlin.jvm.internal.Intrinsics;

public final class AgriApiResult<T> {

    /**
     * Zero until set. Zero is not 200, so an unset status makes both body accessors throw
     * ApiException with code 0.
     */
    private int status;

    /**
     * Starts empty and setMessage refuses null, so the default ApiException branch gets a non-null
     * message unless the field is changed another way.
     */
    private String message = "";

    private T data;

    /**
     * Returns the payload for status 200 even when it is null. The auth codes go through the mask
     * constructor with mask 3, so the exception always gets code 4003 and message "auth fail",
     * whatever the status. For example, status 4302 gives code 4003.
     */
    public final T getBody() throws ApiAuthFailException, ApiException {
        int status = this.status;
        String message = this.message;
        switch (status){
            case 200: return data;
            case ApiException.STATUS_ERR_ACCESS_TOKEN:
                throw new ApiAuthFailException(0, null, 3, null);
            case ApiException.STATUS_ERR_REFRESH_TOKEN:
                throw new ApiAuthFailException(0, null, 3, null);
            case ApiException.STATUS_ERR_LOGIN:
                throw new ApiAuthFailException(0, null, 3, null);
            case ApiException.STATUS_ERR_LOGIN_EXPIRED:
                throw new ApiAuthFailException(0, null, 3, null);
            case ApiException.STATUS_ERR_CLIENT_EXPIRED:
                throw new ApiAuthFailException(0, null, 3, null);
            default:throw new ApiException(status,message);
        }
    }

    /**
     * Uses mask 2 for the auth codes, so the real status is kept as the exception code. For
     * example, 4301 gives ApiAuthFailException(4301, "auth fail"). A 200 response whose payload is
     * null throws ApiException with STATUS_ERR_EMPTY_BODY, which is 10001.
     */
    public final T getNotNullBody() throws ApiAuthFailException, ApiException {
        int status = this.status;
        String message = this.message;
        if (status != 200) {
            switch (status) {
                case ApiException.STATUS_ERR_ACCESS_TOKEN:
                    throw new ApiAuthFailException(status, null, 2, null);
                case ApiException.STATUS_ERR_REFRESH_TOKEN:
                    throw new ApiAuthFailException(status, null, 2, null);
                case ApiException.STATUS_ERR_LOGIN:
                    throw new ApiAuthFailException(status, null, 2, null);
                case ApiException.STATUS_ERR_LOGIN_EXPIRED:
                    throw new ApiAuthFailException(status, null, 2, null);
                case ApiException.STATUS_ERR_CLIENT_EXPIRED:
                    throw new ApiAuthFailException(status, null, 2, null);
                default:
                    throw new ApiException(status, message);
            }
        }
        if(null == data){
            throw new ApiException(ApiException.STATUS_ERR_EMPTY_BODY,"empty body");
        }
        return data;
    }

    public final T getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    public final int getStatus() {
        return status;
    }



    public final void setData(T data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message,"<set-?>");
        this.message = message;
    }

    public final void setStatus(int status) {
        this.status = status;
    }


}
