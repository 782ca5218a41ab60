/*
 * Wraps a team API reply: the inherited code and message, plus a success flag and an optional
 * typed payload. getNotNullBody turns a failed or empty reply into a LandApiException.
 */
package com.ralranix.operation.land.net.team;

import com.ralranix.operation.land.net.model.LandApiException;

public final class ApiTeamData<T> extends ApiTeamResult {
    private T data;
    private final boolean success;

    public ApiTeamData(boolean success, int code, String msg, T data) {
        super(code, msg);
        this.success = success;
        this.data = data;
    }

    public final T getData() {
        return this.data;
    }

    /**
     * Success is checked before data, so a failed reply throws with the server message even when
     * data is present. A successful reply with null data throws "empty body". Both cases use code
     * 10001.
     */
    public final T getNotNullBody() {
        try {
            if (!this.success) {
                throw new LandApiException(10001, getMsg());
            } else if (this.data != null) {
                return this.data;
            } else {
                throw new LandApiException(10001, "empty body");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ApiTeamData(success='" + this.success + "', code=" + getCode() + ", msg='" + getMsg() + "', data=" + this.data + ")";
    }

    // Rethrows any throwable without declaring it, as Kotlin code does.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The return type is RuntimeException so callers can write throw sneakyThrow(...), which
        // tells the compiler the branch ends there.
        throw (E) thrown;
    }
}
