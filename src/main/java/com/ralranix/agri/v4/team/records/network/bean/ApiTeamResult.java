/*
 * Read-only response envelope that holds a numeric code and a message. toString prints both with
 * the message quoted, for example ApiResult(code=0, msg='ok').
 */
package com.ralranix.agri.v4.team.records.network.bean;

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
        return "ApiResult(code=" + this.code + ", msg='" + this.msg + '\'' + ')';
    }
}
