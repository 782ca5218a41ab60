/*
 * Holds a task progress report that arrives as UTF-8 JSON. setBuffer parses it with the shared
 * Gson into a temporary MsTaskState and copies all five fields across. Unlike the other JSON
 * models here, any failure is caught and logged instead of thrown, so callers never get an
 * exception from setBuffer and must judge success by the field values.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.ms.model;

import androidx.annotation.Keep;

import com.ralranix.session.core.BufferDeserializable;

import app.core.GsonHolder;
import app.util5.Logger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

@Keep
public final class MsTaskState implements BufferDeserializable {

    private String taskUuid = "";

    /**
     * dataType and process start at 0 and keep that value when the JSON omits them. A non-numeric
     * value such as "abc" makes the whole parse fail.
     */
    private int dataType;

    private int process;

    private String msg = "";

    private String code = "";

    public final String getCode() {
        return this.code;
    }

    public final int getDataType() {
        return this.dataType;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final int getProcess() {
        return this.process;
    }

    public final String getTaskUuid() {
        return this.taskUuid;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        String json = new String(buffer, Charsets.UTF_8);
        Intrinsics.stringPlus("setBuffer: json = ", json);
        try {
            // Parsing and copying both sit inside the try block. A parse failure therefore leaves
            // all five fields untouched, and so does an empty input that makes fromJson return
            // null, because the NullPointerException from the first copy is caught as well.
            MsTaskState msTaskState = GsonHolder.instance.getGson().fromJson(json, MsTaskState.class);
            this.taskUuid = msTaskState.taskUuid;
            this.dataType = msTaskState.dataType;
            this.process = msTaskState.process;
            this.msg = msTaskState.msg;
            this.code = msTaskState.code;
        } catch (Exception e) {
            // The exception message can be null; String.valueOf turns it into the text "null" so
            // the log call always gets a string.
            Logger.instance.logLongDebug("dkl", String.valueOf(e.getMessage()));
        }
    }

    public final void setCode(String code) {
        Intrinsics.checkNotNullParameter(code, "<set-?>");
        this.code = code;
    }

    public final void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public final void setMsg(String msg) {
        Intrinsics.checkNotNullParameter(msg, "<set-?>");
        this.msg = msg;
    }

    public final void setProcess(int process) {
        this.process = process;
    }

    public final void setTaskUuid(String taskUuid) {
        Intrinsics.checkNotNullParameter(taskUuid, "<set-?>");
        this.taskUuid = taskUuid;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MsTaskState(taskUuid='");
        sb.append(this.taskUuid);
        sb.append("', dataType=");
        sb.append(this.dataType);
        sb.append(", process=");
        sb.append(this.process);
        sb.append(", msg='");
        sb.append(this.msg);
        sb.append("', code='");
        sb.append(this.code);
        sb.append("')");
        return sb.toString();
    }
}
