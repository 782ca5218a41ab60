/*
 * Holds an error code and an optional message. Unlike ApiTeamResult, it extends nothing and
 * accepts a null message.
 */
package com.ralranix.agri.v4.land.team.net.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ApiTeamErrorResult {
    private final int code;
    private final String message;

    public ApiTeamErrorResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        return "ApiTeamErrorResult(code=" + this.code + ", message='" + this.message + "')";
    }

    /**
     * A default-argument constructor: when bit 2 of the mask is set, the message is replaced by
     * null. For example, mask 2 with message "x" gives message null.
     */
    public /* synthetic */ ApiTeamErrorResult(int code, String message, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(code, (mask & 2) != 0 ? null : message);
    }
}
