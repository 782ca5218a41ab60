/*
 * Holds an action result that arrives as UTF-8 JSON. setBuffer decodes the bytes to text, has the
 * shared Gson parse it into a temporary MsActionState, and then copies taskUuid, msg and code onto
 * this object. @Keep stops code shrinking from renaming the fields, and the JSON keys rely on
 * those names. Every field starts as an empty string.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.ms.model;

import androidx.annotation.Keep;

import com.ralranix.session.core.BufferDeserializable;

import app.core.GsonHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

@Keep
public final class MsActionState implements BufferDeserializable {

    private String taskUuid = "";

    private String code = "";

    private String msg = "";

    public final String getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final String getTaskUuid() {
        return this.taskUuid;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        String json = new String(buffer, Charsets.UTF_8);
        Intrinsics.stringPlus("setBuffer: json = ", json);
        // Parsing finishes before any field is copied, so malformed JSON throws out of setBuffer
        // with this object unchanged. A key missing from the JSON keeps its default:
        // {"taskUuid":"a1"} gives code "" and msg "". A key set explicitly to null copies null in,
        // even though the setters refuse null.
        MsActionState msActionState = GsonHolder.instance.getGson().fromJson(json, MsActionState.class);
        this.taskUuid = msActionState.taskUuid;
        this.msg = msActionState.msg;
        this.code = msActionState.code;
    }

    public final void setCode(String code) {
        Intrinsics.checkNotNullParameter(code, "<set-?>");
        this.code = code;
    }

    public final void setMsg(String msg) {
        Intrinsics.checkNotNullParameter(msg, "<set-?>");
        this.msg = msg;
    }

    public final void setTaskUuid(String taskUuid) {
        Intrinsics.checkNotNullParameter(taskUuid, "<set-?>");
        this.taskUuid = taskUuid;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MsActionState(taskUuid='");
        sb.append(this.taskUuid);
        sb.append("', code='");
        sb.append(this.code);
        sb.append("', msg='");
        sb.append(this.msg);
        sb.append("')");
        return sb.toString();
    }
}
