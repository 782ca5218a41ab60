/*
 * Adds a typed payload to the status-and-message result; unlike the two inherited final fields,
 * the payload can be replaced later through its setter, and toString prints all three values.
 */
package com.ralranix.agri.v4.traffic.network.bean;

public final class ApiResultData<T> extends ApiResult {
    private T data;

    public ApiResultData(int status, String message, T t) {
        super(status, message);
        this.data = t;
    }

    public final T getData() {
        return this.data;
    }

    public final void setData(T t) {
        this.data = t;
    }

    @Override
    public String toString() {
        return "ApiResultData(status=" + getStatus() + ", message='" + getMessage() + "', data=" + this.data + ')';
    }
}
