/*
 * Reply frame holding a nonce, timestamp, numeric code and message text; isSuccessful compares
 * code with IotResponseCode.STATUS_OK.
 */
package com.ralranix.emulator.model.iot;

public final class IotFrameResponse {
    private String nonce = "";
    private long timestamp;
    private int code;
    private String msg = "";

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final String getNonce() {
        return this.nonce;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * True only for code 200. Any other value, including the default 0 of an unset code, counts as
     * failure.
     */
    public final boolean isSuccessful() {
        return this.code == IotResponseCode.STATUS_OK;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "IotFrameResponse(nonce='" + this.nonce + "', timestamp=" + this.timestamp + ", code=" + this.code + ", msg='" + this.msg + "')";
    }
}
