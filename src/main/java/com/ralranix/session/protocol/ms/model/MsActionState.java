/*
 * Holds a JSON reply that carries a task identifier, a code and a message. setBuffer decodes the
 * incoming bytes as UTF-8 text and has the shared Gson instance build a temporary object of this
 * class. It then copies the three fields into this object, and the getters return them.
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
public final class MsActionState implements BufferDeserializable {
    private String taskUuid = "";
    private String code = "";
    private String msg = "";

    @NotNull
    public final String getCode() {
        return code;
    }

    @NotNull
    public final String getMsg() {
        return msg;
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
        // Gson fills a throwaway instance and its fields are copied over, because the deserializer
        // contract fills an existing object. If parsing throws, the exception reaches the caller
        // before any field is assigned.
        MsActionState msState = GsonHolder.instance.getGson().fromJson(json, MsActionState.class);
        this.taskUuid = msState.taskUuid;
        this.msg = msState.msg;
        this.code = msState.code;

    }

    public final void setCode(@NotNull String code) {
        Intrinsics.checkNotNullParameter(code, "<set-?>");
        this.code = code;
    }

    public final void setMsg(@NotNull String msg) {
        Intrinsics.checkNotNullParameter(msg, "<set-?>");
        this.msg = msg;
    }

    public final void setTaskUuid(@NotNull String taskUuid) {
        Intrinsics.checkNotNullParameter(taskUuid, "<set-?>");
        this.taskUuid = taskUuid;
    }

    @Override
    @NotNull
    public String toString() {
        return "MsActionState(taskUuid='" + taskUuid + "', code='" + code + "', msg='" + msg + "')";
    }
}
