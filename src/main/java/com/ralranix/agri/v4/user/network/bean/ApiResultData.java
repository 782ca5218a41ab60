/*
 * Extends the status-and-message envelope with a typed payload, which, unlike the inherited
 * fields, can be replaced after construction through setData.
 */
package com.ralranix.agri.v4.user.network.bean;

public final class ApiResultData<T> extends ApiResult {
    private T data;

    public ApiResultData(int status, String message, T data) {
        super(status, message);
        this.data = data;
    }

    public final T getData() {
        return data;
    }

    public final void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Status and message are read through the inherited getters because the parent's fields
        // are private.
        return "ApiResultData(status=" + getStatus() + ", message='" + getMessage() + "', data=" + data + ")";
    }
}
