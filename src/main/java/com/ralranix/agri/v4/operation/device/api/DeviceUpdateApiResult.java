/*
 * Response envelope like AgriApiResult, but the status field is named code. getBody and
 * getNotNullBody map a code of 200 to the payload. Codes 4301 to 4305 map to ApiAuthFailException,
 * and any other code maps to ApiException with the stored message. Only getNotNullBody treats a
 * null payload as an error.
 */
package com.ralranix.agri.v4.operation.device.api;

import com.ralranix.agri.v4.operation.device.api.exception.ApiAuthFailException;
import com.ralranix.agri.v4.operation.device.api.exception.ApiException;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceUpdateApiResult<T> {
    /**
     * data结构:
     * {
     *      code:0
     *      data:T
     *      message:""
     * }
     */

    private int code;

    /**
     * Starts empty and setMessage refuses null; it is the text given to ApiException for codes
     * that are neither 200 nor auth codes.
     */
    private String message = "";

    private T data;


    /**
     * A code of 200 returns the payload, which may be null. The auth codes use mask 3, so the
     * thrown exception always has code 4003 and message "auth fail"; for example, code 4305 gives
     * 4003. An unset code of 0 falls to the default branch and throws ApiException(0, message).
     */
    public final T getBody() throws ApiAuthFailException, ApiException {
        int code = this.code;
        String message = this.message;
        switch (code){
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
            default:throw new ApiException(code,message);
        }
    }

    /**
     * The auth codes use mask 2, so the exception keeps the incoming code. For example, 4303 gives
     * ApiAuthFailException(4303, "auth fail"). After a 200, a null payload throws ApiException
     * with code 10001 and message "empty body".
     */
    public final T getNotNullBody() throws ApiAuthFailException, ApiException {
        int code = this.code;
        String message = this.message;
        if (code != 200) {
            switch (code) {
                case ApiException.STATUS_ERR_ACCESS_TOKEN:
                    throw new ApiAuthFailException(code, null, 2, null);
                case ApiException.STATUS_ERR_REFRESH_TOKEN:
                    throw new ApiAuthFailException(code, null, 2, null);
                case ApiException.STATUS_ERR_LOGIN:
                    throw new ApiAuthFailException(code, null, 2, null);
                case ApiException.STATUS_ERR_LOGIN_EXPIRED:
                    throw new ApiAuthFailException(code, null, 2, null);
                case ApiException.STATUS_ERR_CLIENT_EXPIRED:
                    throw new ApiAuthFailException(code, null, 2, null);
                default:
                    throw new ApiException(code, message);
            }
        }
        if(null == data){
            throw new ApiException(ApiException.STATUS_ERR_EMPTY_BODY,"empty body");
        }
        return data;
    }

    /**
     * Returns the raw code without mapping; only the body accessors interpret it.
     */
    public final int getCode() {
        return code;
    }

    public final T getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }



    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message,"<set-?>");
        this.message = message;
    }

}
