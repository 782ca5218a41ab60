/*
 * Decodes a JSON progress record for a task: an identifier, two integers named dataType and
 * process, a message and a code. setBuffer parses the UTF-8 text with the shared Gson instance
 * into a temporary object and copies all five fields over. Unlike the other JSON models here, it
 * catches a parse failure and logs it rather than throwing.
 */
package com.ralranix.session.protocol.ms.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.ralranix.session.core.BufferDeserializable;

import app.util5.Logger;

import app.core.GsonHolder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

@Keep
public final class MsTaskState implements BufferDeserializable {
    private String taskUuid = "";
    /**
     * The two int fields start at 0 and stay 0 until a successful setBuffer or a setter changes
     * them.
     */
    private int dataType;
    private int process;
    private String msg = "";
    private String code = "";

    @NotNull
    public final String getCode() {
        return code;
    }

    public final int getDataType() {
        return dataType;
    }

    @NotNull
    public final String getMsg() {
        return msg;
    }

    public final int getProcess() {
        return process;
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
        try {
            // Every assignment reads from the parsed object. A throw from fromJson, or a null
            // result failing on the first read, therefore leaves all five fields as they were.
            MsTaskState state = GsonHolder.instance.getGson().fromJson(json, MsTaskState.class);
            this.taskUuid = state.taskUuid;
            this.dataType = state.dataType;
            this.process = state.process;
            this.msg = state.msg;
            this.code = state.code;
        } catch (Exception e) {
            // The message is logged under the tag "dkl"; String.valueOf turns a null message into
            // the text "null".
            Logger.instance.logLongDebug("dkl", String.valueOf(e.getMessage()));
        }
    }

    public final void setCode(@NotNull String code) {
        Intrinsics.checkNotNullParameter(code, "<set-?>");
        this.code = code;
    }

    public final void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public final void setMsg(@NotNull String msg) {
        Intrinsics.checkNotNullParameter(msg, "<set-?>");
        this.msg = msg;
    }

    public final void setProcess(int process) {
        this.process = process;
    }

    public final void setTaskUuid(@NotNull String taskUuid) {
        Intrinsics.checkNotNullParameter(taskUuid, "<set-?>");
        this.taskUuid = taskUuid;
    }

    @Override
    @NotNull
    public String toString() {
        return "MsTaskState(taskUuid='" + taskUuid + "', dataType=" + dataType + ", process=" + process + ", msg='" + msg + "', code='" + code + "')";
    }
}
