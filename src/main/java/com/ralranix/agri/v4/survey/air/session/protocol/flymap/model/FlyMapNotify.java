/*
 * Receives a progress notification as UTF-8 JSON and holds its process type, stage type, progress
 * value, message, error code and an upload state. setBuffer parses the bytes into a temporary
 * instance with the shared Gson and copies all six fields onto this one. toString lists them for
 * logs.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.flymap.model;

import androidx.annotation.Keep;

import app.core.GsonHolder;

import com.ralranix.session.core.BufferDeserializable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

@Keep
public final class FlyMapNotify implements BufferDeserializable {
    /**
     * The field names start with capitals and Gson matches JSON keys to field names. Renaming a
     * field, even only its case, changes which key it reads, unless the shared Gson sets a naming
     * policy.
     */
    private int Error;
    private int MsUploadstate;

    /**
     * Starts as an empty string so getMsg is non-null before any buffer; a missing Msg key leaves
     * that value in place.
     */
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

    /**
     * Parses and copies in one step, because Gson cannot populate this existing instance. A new
     * field must also be added to the copy list here, and an empty buffer makes fromJson return
     * null so the first copy throws.
     */
    @Override
    public void setBuffer(@NotNull byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        FlyMapNotify flyMapNotify = (FlyMapNotify) GsonHolder.INSTANCE.getGson().fromJson(new String(buffer, Charsets.UTF_8), FlyMapNotify.class);
        this.ProcessType = flyMapNotify.ProcessType;
        this.StageType = flyMapNotify.StageType;
        this.Process = flyMapNotify.Process;
        this.Msg = flyMapNotify.Msg;
        this.Error = flyMapNotify.Error;
        this.MsUploadstate = flyMapNotify.MsUploadstate;
    }

    @NotNull
    public String toString() {
        return "FlyMapNotify(ProcessType=" + this.ProcessType + ", StageType=" + this.StageType + ", Process=" + this.Process + ", Msg='" + this.Msg + "', Error=" + this.Error + ", MsUploadstate=" + this.MsUploadstate + ")";
    }
}
