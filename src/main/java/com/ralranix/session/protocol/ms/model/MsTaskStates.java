/*
 * Decodes a JSON task record that carries a list of MsDataProcess entries alongside an identifier,
 * a message and a code. setBuffer parses the UTF-8 text with the shared Gson instance into a
 * temporary object and copies all four fields, taking over its list. toString prints the scalar
 * fields followed by every list entry.
 */
package com.ralranix.session.protocol.ms.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.ralranix.session.core.BufferDeserializable;

import protocol.ms.data.MsDataProcess;

import app.core.GsonHolder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

@Keep
public final class MsTaskStates implements BufferDeserializable {

    private String taskUuid = "";
    private String msg = "";
    private String code = "";
    /**
     * Starts as an empty list, so getData returns a usable list before any decode. setData and
     * setBuffer swap in another list reference instead of copying elements, so the caller and this
     * object share that list.
     */
    private ArrayList<MsDataProcess> data = new ArrayList<>();

    @NotNull
    public final String getCode() {
        return code;
    }
    @NotNull
    public final ArrayList<MsDataProcess> getData() {
        return data;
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
        MsTaskStates msState = GsonHolder.instance.getGson().fromJson(json, MsTaskStates.class);
        this.taskUuid = msState.taskUuid;
        this.data = msState.data;
        this.msg = msState.msg;
        this.code = msState.code;

    }

    public final void setCode(@NotNull String code) {
        Intrinsics.checkNotNullParameter(code, "<set-?>");
        this.code = code;
    }

    public final void setData(@NotNull ArrayList<MsDataProcess> data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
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
        StringBuffer sb = new StringBuffer();
        // Each entry is rendered by its own toString and appended in list order; an empty list
        // adds nothing after "data = ".
        for (MsDataProcess msDataProcess : data) {
            sb.append(msDataProcess);
        }

        return "MsTaskState(taskUuid='" + taskUuid + "', msg='" + msg + "', code='" + code + "',data = " + sb ;
    }
}
