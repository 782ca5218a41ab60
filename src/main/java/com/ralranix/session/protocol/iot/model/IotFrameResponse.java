/*
 * Reply frame with an int code, a message, a nonce and a long timestamp. isSuccessful reduces the
 * code to a pass or fail check, and toString prints all four fields.
 */
package com.ralranix.session.protocol.iot.model;

public final class IotFrameResponse {
    /**
     * Defaults to 0, so a response whose code was never set reports failure.
     */
    private int code;
    private String msg = "";
    private String nonce = "";
    private long timestamp;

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

    public final boolean isSuccessful() {
        // Only exactly 200 counts as success. Any other value, such as 0 or 201, returns false.
        return this.code == 200;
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
        // The message is wrapped in quotes and closed together with the parenthesis, for example
        // "IotFrameResponse(nonce='n', timestamp=5, code=200, msg='ok')".
        StringBuilder sb = new StringBuilder();
        sb.append("IotFrameResponse(nonce='");
        sb.append(this.nonce);
        sb.append("', timestamp=");
        sb.append(this.timestamp);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", msg='");
        sb.append(this.msg);
        sb.append("')");
        return sb.toString();
    }
}
