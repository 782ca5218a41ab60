/*
 * A checked exception that carries an integer code along with a non-null message. Its toString
 * writes both as "TeamLandException(code=N):message".
 */
package com.ralranix.agri.v4.land.team.exception;

import kotlin.jvm.internal.Intrinsics;

public final class TeamLandException extends Exception {
    private final int code;

    public TeamLandException(int code, String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    @Override
    public String toString() {
        return "TeamLandException(code=" + this.code + "):" + getMessage();
    }
}
