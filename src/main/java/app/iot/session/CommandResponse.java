/*
 * Mutable holder for one call's outcome: status code, message, decoded result, raw body and a
 * timestamp, all filled in through setters. A new instance has code 0, an empty message and an
 * empty body, so isSuccess stays false until a code of exactly 200 is set.
 */
package app.iot.session;

import f.n.j.transport.Result2;
import kotlin.jvm.internal.Intrinsics;

public final class CommandResponse<RESULT> implements Result2<RESULT> {
    public byte[] body;
    public int code;
    public String message;
    public RESULT result;
    public long timestamp;

    public CommandResponse() {
        this.message = "";
        this.body = new byte[0];
    }

    @Override
    public int getCode() {
        return this.code;
    }

    @Override
    public boolean isSuccess() {
        return getCode() == 200;
    }

    public final byte[] getBody() {
        return this.body;
    }

    public final void setBody(byte[] body) {
        Intrinsics.checkNotNullParameter(body, "<set-?>");
        this.body = body;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    public final void setResult(RESULT result) {
        this.result = result;
    }

    @Override
    public RESULT getData() {
        return this.result;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Leaves out body and timestamp; the result is printed through its own toString, or as
        // null.
        return "Response( code=" + getCode() + ", message='" + getMessage() + "', result=" + this.result + ")";
    }
}
