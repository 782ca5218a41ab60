/*
 * Wraps a response status, message and data, and turns any status other than 200 into an
 * exception. getBody returns the data for 200 even when it is null, and rethrows failures without
 * declaring them. getNotNullBody declares its exceptions and also rejects a null body. Statuses
 * 4301 to 4305 give ApiAuthFailException, and every other status except 200 gives ApiException.
 */
package com.ralranix.agri.v4.survey.air.http.agri.bean;

import com.ralranix.session.protocol.iot.api.exception.ApiAuthFailException;
import com.ralranix.session.protocol.iot.api.exception.ApiException;

public final class AgriApiResult<T> {
    private T data;
    /**
     * Starts empty and is handed to ApiException as it is.
     */
    private String message = "";
    private int status;

    public final T getBody() {
        try {
            int status = this.status;
            String message = this.message;
            // For 200 the data comes back as it is, so a missing body is returned as null.
            if (status == 200) {
                return this.data;
            }
            if (status == 4301) {
                // Each of 4301 to 4305 throws the same exception; getBody passes 0 and mask 3,
                // while getNotNullBody passes the status and mask 2.
                throw new ApiAuthFailException(0, null, 3, null);
            } else if (status == 4302) {
                throw new ApiAuthFailException(0, null, 3, null);
            } else if (status == 4303) {
                throw new ApiAuthFailException(0, null, 3, null);
            } else if (status == 4304) {
                throw new ApiAuthFailException(0, null, 3, null);
            }else if (status != 4305) {
                throw new ApiException(status, message);
            } else {
                throw new ApiAuthFailException(0, null, 3, null);
            }
        } catch (Throwable thrown) {
            // Lets the checked exceptions escape a method that declares no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public final T getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final T getNotNullBody() throws ApiAuthFailException, ApiException {
        int status = this.status;
        String message = this.message;
        if (status != 200) {
            if (status == 4301) {
                throw new ApiAuthFailException(status, null, 2, null);
            } else if (status == 4302) {
                throw new ApiAuthFailException(status, null, 2, null);
            } else if (status == 4303) {
                throw new ApiAuthFailException(status, null, 2, null);
            } else if (status == 4304) {
                throw new ApiAuthFailException(status, null, 2, null);
            }else if (status != 4305) {
                throw new ApiException(status, message);
            } else {
                throw new ApiAuthFailException(status, null, 2, null);
            }
        } else {
            T data = this.data;
            if (data != null) {
                return data;
            }
            // Status 200 with null data is reported as ApiException with code 10001 and the
            // message "empty body".
            throw new ApiException(10001, "empty body");
        }
    }

    public final int getStatus() {
        return this.status;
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

    // 不声明 throws 地重新抛出受检异常
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
