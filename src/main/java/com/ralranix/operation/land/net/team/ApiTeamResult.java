/*
 * A base reply holding a status code and message, both fixed at construction. ApiTeamData extends
 * it with a success flag and a payload.
 */
package com.ralranix.operation.land.net.team;

public class ApiTeamResult {
    private final int code;
    private final String msg;

    public ApiTeamResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    @Override
    public String toString() {
        return "ApiResult(code=" + this.code + ", msg='" + this.msg + "')";
    }
}
