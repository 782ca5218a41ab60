/*
 * A response wrapper that adds a success flag and a typed payload to the code and message held by
 * ApiTeamResult.
 */
package com.ralranix.agri.v4.land.team.net.model;

import kotlin.jvm.internal.Intrinsics;

public final class ApiTeamData<T> extends ApiTeamResult {
    /**
     * May be null, and it is the only field that can change after construction, through setData.
     */
    private T data;
    private final boolean success;

    public ApiTeamData(boolean success, int code, String msg, T data) {
        super(code, msg);
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.success = success;
        this.data = data;
    }

    public final T getData() {
        return this.data;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Puts success in single quotes even though it is a boolean, giving for example
        // success='true'.
        return "ApiTeamData(success='" + this.success + "', code=" + getCode() + ", msg='" + getMsg() + "', data=" + this.data + ')';
    }
}
