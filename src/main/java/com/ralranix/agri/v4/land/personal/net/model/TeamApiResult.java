/*
 * Wraps a response as an integer code, a message and a payload of type T. Before any setter runs,
 * code is 0, msg is empty and data is null, so callers should check data before use.
 */
package com.ralranix.agri.v4.land.personal.net.model;

public final class TeamApiResult<T> {
    private int code;

    private String msg = "";
    private T data;

    public final int getCode() {
        return code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final String getMsg() {
        return msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final T getData() {
        return data;
    }

    public final void setData(T data) {
        this.data = data;
    }
}
