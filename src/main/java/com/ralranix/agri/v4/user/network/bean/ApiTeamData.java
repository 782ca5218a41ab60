/*
 * Combines ApiTeamResult's fixed code and msg with a success string and a typed payload; only the
 * payload can change after construction, through setData.
 */
package com.ralranix.agri.v4.user.network.bean;

public final class ApiTeamData<T> extends ApiTeamResult {
    private final String success;
    private T data;

    /**
     * success is held as a String rather than a boolean, so its text is stored exactly as given.
     */
    public ApiTeamData(String success, int code, String msg, T data) {
        super(code, msg);
        this.success = success;
        this.data = data;
    }

    public final T getData() {
        return data;
    }

    public final String getSuccess() {
        return success;
    }

    public final void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // code and msg come from the parent's getters because its fields are private.
        return "ApiTeamData(success='" + success + "', code=" + getCode() + ", msg='" + getMsg() + "', data=" + data + ")";
    }
}
