/*
 * Keeps the uuid, message and status text of one map-service task. The fields are filled in bulk
 * by setMsTaskInfo from an MsTaskInfo, or one at a time through the setters. reset sets all three
 * back to the empty string, and toString prefixes a label written as escaped non-ASCII text.
 */
package com.ralranix.agri.v4.survey.air.ui.work.model;

import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsTaskInfo;

import kotlin.jvm.internal.Intrinsics;

public final class MapServiceTaskInfo {

    private String taskUuid = "";
    private String msg = "";
    private String status = "";

    public final String getMsg() {
        return this.msg;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTaskUuid() {
        return this.taskUuid;
    }

    public final void reset() {
        this.taskUuid = "";
        this.msg = "";
        this.status = "";
    }

    /**
     * Overwrites all three fields in one call. A null argument throws before any change.
     */
    public final void setMsTaskInfo(MsTaskInfo msTaskInfo) {
        Intrinsics.checkNotNullParameter(msTaskInfo, "datas");
        this.taskUuid = msTaskInfo.getTaskUuid();
        this.msg = msTaskInfo.getMsg();
        this.status = msTaskInfo.getStatus();
    }

    public final void setMsg(String msg) {
        Intrinsics.checkNotNullParameter(msg, "<set-?>");
        this.msg = msg;
    }

    public final void setStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public final void setTaskUuid(String taskUuid) {
        Intrinsics.checkNotNullParameter(taskUuid, "<set-?>");
        this.taskUuid = taskUuid;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an empty field prints as ''.
        return "MS\u4efb\u52a1\u72b6\u6001:(" + "taskUuid='" + this.taskUuid + "', msg='" + this.msg + "', status='" + this.status + "')";
    }
}
