/*
 * Immutable envelope of an integer code and a msg string; it mirrors ApiResult with different
 * field names, and ApiTeamData builds on it.
 */
package com.ralranix.agri.v4.user.network.bean;

public class ApiTeamResult {
    private final int code;
    private final String msg;

    public ApiTeamResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ApiResult(code=" + code + ", msg='" + msg + "')";
    }
}
