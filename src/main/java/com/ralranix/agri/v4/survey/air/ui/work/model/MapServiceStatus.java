/*
 * Plain holder for a map-service task state: task uuid, data type, progress, message and code.
 * setMsState overwrites all five fields from an MsTaskState, and reset returns the strings to the
 * empty string and the ints to zero. Unlike the ModuleStatus-based classes beside it, this class
 * keeps no update time.
 */
package com.ralranix.agri.v4.survey.air.ui.work.model;

import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsTaskState;

import kotlin.jvm.internal.Intrinsics;

public final class MapServiceStatus {

    /**
     * The three strings start as the empty string, and their setters reject null.
     */
    private String taskUuid = "";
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

    public final void reset() {
        this.taskUuid = "";
        this.dataType = 0;
        this.process = 0;
        this.msg = "";
        this.code = "";
    }

    public final void setCode(String code) {
        Intrinsics.checkNotNullParameter(code, "<set-?>");
        this.code = code;
    }

    public final void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * Copies each value as given with no validation. A null argument throws before any field
     * changes.
     */
    public final void setMsState(MsTaskState msTaskState) {
        Intrinsics.checkNotNullParameter(msTaskState, "it");
        this.taskUuid = msTaskState.getTaskUuid();
        this.dataType = msTaskState.getDataType();
        this.process = msTaskState.getProcess();
        this.msg = msTaskState.getMsg();
        this.code = msTaskState.getCode();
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
}
