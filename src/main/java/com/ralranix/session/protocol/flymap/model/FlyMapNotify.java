/*
 * Decodes a UTF-8 JSON progress notification into a process type, stage type, progress value,
 * message, error code and upload state. setBuffer parses with the shared Gson instance into a
 * temporary object and copies all six fields into this one, so a single instance can be reused for
 * successive notifications.
 */
package com.ralranix.session.protocol.flymap.model;

import com.ralranix.session.core.BufferDeserializable;

import app.core.GsonHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

public final class FlyMapNotify implements BufferDeserializable {
    /**
     * Under Gson's default naming these capitalized field names are matched against the JSON keys,
     * so renaming a field changes which key it is read from.
     */
    private int Error;
    private int MsUploadstate;
    @NotNull
    private String Msg = "";
    private int Process;
    private int ProcessType;
    private int StageType;

    public final int getError() {
        return this.Error;
    }

    public final int getMsUploadstate() {
        return this.MsUploadstate;
    }

    @NotNull
    public final String getMsg() {
        return this.Msg;
    }

    public final int getProcess() {
        return this.Process;
    }

    public final int getProcessType() {
        return this.ProcessType;
    }

    public final int getStageType() {
        return this.StageType;
    }

    @Override
    public void setBuffer(@NotNull byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // The bytes are decoded as UTF-8 before parsing; missing keys leave zero or the empty
        // message, and an empty buffer yields a null result so the copies below throw
        // NullPointerException.
        FlyMapNotify flyMapNotify = (FlyMapNotify) GsonHolder.instance.getGson().fromJson(new String(buffer, Charsets.UTF_8), FlyMapNotify.class);
        this.ProcessType = flyMapNotify.ProcessType;
        this.StageType = flyMapNotify.StageType;
        this.Process = flyMapNotify.Process;
        this.Msg = flyMapNotify.Msg;
        this.Error = flyMapNotify.Error;
        this.MsUploadstate = flyMapNotify.MsUploadstate;
    }

    public final void setError(int error) {
        this.Error = error;
    }

    public final void setMsUploadstate(int msUploadstate) {
        this.MsUploadstate = msUploadstate;
    }

    public final void setMsg(@NotNull String msg) {
        Intrinsics.checkNotNullParameter(msg, "<set-?>");
        this.Msg = msg;
    }

    public final void setProcess(int process) {
        this.Process = process;
    }

    public final void setProcessType(int processType) {
        this.ProcessType = processType;
    }

    public final void setStageType(int stageType) {
        this.StageType = stageType;
    }

    @Override
    @NotNull
    public String toString() {
        // Lists the fields in the same order setBuffer copies them, and quotes Msg so an empty
        // message is still visible.
        StringBuilder sb = new StringBuilder();
        sb.append("FlyMapNotify(ProcessType=");
        sb.append(this.ProcessType);
        sb.append(", StageType=");
        sb.append(this.StageType);
        sb.append(", Process=");
        sb.append(this.Process);
        sb.append(", Msg='");
        sb.append(this.Msg);
        sb.append("', Error=");
        sb.append(this.Error);
        sb.append(", MsUploadstate=");
        sb.append(this.MsUploadstate);
        sb.append(')');
        return sb.toString();
    }
}
