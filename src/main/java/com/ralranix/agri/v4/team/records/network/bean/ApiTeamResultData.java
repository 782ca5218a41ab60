/*
 * Adds a typed data payload to the code-and-message envelope. Unlike code and msg, the payload can
 * be replaced after construction through setData, and toString includes it after the message.
 */
package com.ralranix.agri.v4.team.records.network.bean;

public final class ApiTeamResultData<T> extends ApiTeamResult {
    private T data;

    public ApiTeamResultData(int code, String msg, T data) {
        super(code, msg);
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
        return "ApiResultData(code=" + this.getCode() + ", msg='" + this.getMsg() + "', data=" + this.data + ')';
    }
}
