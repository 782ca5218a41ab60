/*
 * Decodes a JSON task record with an identifier, a status string and a message. setBuffer reads
 * the bytes as UTF-8 text and lets the shared Gson instance build a temporary MsTaskInfo. It then
 * copies taskUuid, status and msg into this object for the getters.
 */
package com.ralranix.session.protocol.ms.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.ralranix.session.core.BufferDeserializable;

import app.core.GsonHolder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

@Keep
public final class MsTaskInfo implements BufferDeserializable {
    private String taskUuid = "";
    private String status = "";
    private String msg = "";

    @NotNull
    public final String getMsg() {
        return msg;
    }

    @NotNull
    public final String getStatus() {
        return status;
    }

    @NotNull
    public final String getTaskUuid() {
        return taskUuid;
    }

    @Override
    public void setBuffer(@NonNull byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        String json = new String(buffer, Charsets.UTF_8);
        String message = "setBuffer: json = "+json;
        // The parsed copy serves only as the source for the three assignments below; if parsing
        // throws, none of them runs.
        MsTaskInfo msState = GsonHolder.instance.getGson().fromJson(json, MsTaskInfo.class);
        this.taskUuid = msState.taskUuid;
        this.status = msState.status;
        this.msg = msState.msg;

    }

    public final void setMsg(@NotNull String msg) {
        Intrinsics.checkNotNullParameter(msg, "<set-?>");
        this.msg = msg;
    }

    public final void setStatus(@NotNull String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public final void setTaskUuid(@NotNull String taskUuid) {
        Intrinsics.checkNotNullParameter(taskUuid, "<set-?>");
        this.taskUuid = taskUuid;
    }

    @Override
    @NotNull
    public String toString() {
        return "MsTaskInfo(taskUuid='" + taskUuid + "', status='" + status + "', msg='" + msg + "')";
    }
}
