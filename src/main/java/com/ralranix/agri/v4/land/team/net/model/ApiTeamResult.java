/*
 * A base response that pairs an integer code with a non-null message; ApiTeamData extends it with
 * a success flag and a payload.
 */
package com.ralranix.agri.v4.land.team.net.model;

import kotlin.jvm.internal.Intrinsics;

public class ApiTeamResult {
    private final int code;
    private final String msg;

    public ApiTeamResult(int code, String msg) {
        // A null msg throws here, so getMsg never returns null.
        Intrinsics.checkNotNullParameter(msg, "msg");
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
