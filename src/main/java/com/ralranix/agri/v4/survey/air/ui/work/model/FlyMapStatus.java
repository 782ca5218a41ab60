/*
 * Holds the latest fly-map notification as mutable state on a ModuleStatus: process type, stage
 * type, progress, message and error. setFlyMapStatus copies a whole FlyMapNotify in one pass and
 * then calls updateTime(). The single-field setters change one value and do not make that call.
 * reset sets every int back to zero and msg to the empty string, and toString prints the two type
 * codes in hexadecimal.
 */
package com.ralranix.agri.v4.survey.air.ui.work.model;

import com.ralranix.agri.v4.survey.air.detail.status.ModuleStatus;
import com.ralranix.agri.v4.survey.air.session.protocol.flymap.model.FlyMapNotify;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

public final class FlyMapStatus extends ModuleStatus {

    private int processType;
    private int stageType;
    private int process;
    private int error;

    /**
     * msg starts as the empty string rather than null, so getMsg has a value before any
     * notification arrives or after reset.
     */
    private String msg = "";

    public final int getError() {
        return this.error;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final int getProcess() {
        return this.process;
    }

    public final int getProcessType() {
        return this.processType;
    }

    public final int getStageType() {
        return this.stageType;
    }

    public final void reset() {
        this.processType = 0;
        this.stageType = 0;
        this.process = 0;
        this.msg = "";
        this.error = 0;
    }

    public final void setError(int error) {
        this.error = error;
    }

    public final void setFlyMapStatus(FlyMapNotify flyMapNotify) {
        // A null notification throws here, before any field is overwritten.
        Intrinsics.checkNotNullParameter(flyMapNotify, "it");
        this.processType = flyMapNotify.getProcessType();
        this.stageType = flyMapNotify.getStageType();
        this.process = flyMapNotify.getProcess();
        // A processType of 106 discards the incoming progress and forces 100. A notify with
        // processType 106 and process 40 stores 100; any other type keeps 40.
        if (this.processType == 106) {
            this.process = 100;
        }
        this.msg = flyMapNotify.getMsg();
        this.error = flyMapNotify.getError();
        // updateTime() runs only after every field has been assigned.
        updateTime();
    }

    public final void setMsg(String msg) {
        Intrinsics.checkNotNullParameter(msg, "<set-?>");
        this.msg = msg;
    }

    public final void setProcess(int process) {
        this.process = process;
    }

    public final void setProcessType(int processType) {
        this.processType = processType;
    }

    public final void setStageType(int stageType) {
        this.stageType = stageType;
    }

    @Override
    public String toString() {
        // Radix 16 gives lowercase hex with no prefix: a processType of 106 prints as "6a" and 255
        // as "ff". checkRadix rejects any radix outside 2..36.
        String processTypeHex = Integer.toString(this.processType, CharsKt.checkRadix(16));
        Intrinsics.checkNotNullExpressionValue(processTypeHex, "java.lang.Integer.toStri\u2026(this, checkRadix(radix))");
        String stageTypeHex = Integer.toString(this.stageType, CharsKt.checkRadix(16));
        Intrinsics.checkNotNullExpressionValue(stageTypeHex, "java.lang.Integer.toStri\u2026(this, checkRadix(radix))");
        // The output starts with "FlyMapNotify(", not the class name, so log searches for this
        // object must use that prefix.
        return "FlyMapNotify(" + "ProcessType=" + processTypeHex + ", StageType=" + stageTypeHex + ", Process=" + this.process + ", Msg='" + this.msg + "', Error=" + this.error + ')';
    }
}
