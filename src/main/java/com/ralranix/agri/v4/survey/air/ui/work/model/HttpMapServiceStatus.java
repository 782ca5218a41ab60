/*
 * Holds the progress of a map-processing job as reported by an HTTP WorkProgress bean. setData
 * copies the completion percentage, numeric status, status text, uuid and three time strings, then
 * calls updateTime(). A null bean leaves everything unchanged. reset clears only progress, status
 * and msg, so the uuid and the time strings survive it.
 */
package com.ralranix.agri.v4.survey.air.ui.work.model;

import com.ralranix.agri.v4.survey.air.detail.status.ModuleStatus;
import com.ralranix.agri.v4.survey.air.http.flymap.bean.WorkProgress;

import kotlin.jvm.internal.Intrinsics;

public final class HttpMapServiceStatus extends ModuleStatus {

    private int porgress;
    private int status;
    private String msg = "";
    /**
     * uuid and the three time strings start as null, unlike msg, which starts as the empty string.
     */
    private String uuid;
    private String startWaitingTime;
    private String startExecutionTime;
    private String createTime;

    public final String getCreateTime() {
        return this.createTime;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final int getPorgress() {
        return this.porgress;
    }

    public final String getStartExecutionTime() {
        return this.startExecutionTime;
    }

    public final String getStartWaitingTime() {
        return this.startWaitingTime;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getUuid() {
        return this.uuid;
    }

    /**
     * Only the three progress fields are cleared; uuid, createTime, startWaitingTime and
     * startExecutionTime keep their previous values.
     */
    public final void reset() {
        this.porgress = 0;
        this.status = 0;
        this.msg = "";
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setData(WorkProgress workProgress) {
        // A null bean returns early, so no field changes and updateTime() is not called.
        if (workProgress == null) {
            return;
        }
        // Both values are narrowed with an (int) cast. If the source value is fractional, it
        // truncates toward zero, so 99.9 is stored as 99.
        this.porgress = (int) workProgress.getCompletionPercentage();
        this.status = (int) workProgress.getStatusNumber();
        // msg receives the bean's status text, while status above holds the numeric code.
        this.msg = workProgress.getStatus();
        this.uuid = workProgress.getUuid();
        this.startWaitingTime = workProgress.getStartWaitingTime();
        this.startExecutionTime = workProgress.getStartExecutionTime();
        this.createTime = workProgress.getCreateTime();
        // updateTime() runs only on a non-null bean, after all seven fields are set.
        updateTime();
    }

    public final void setMsg(String msg) {
        Intrinsics.checkNotNullParameter(msg, "<set-?>");
        this.msg = msg;
    }

    public final void setPorgress(int porgress) {
        this.porgress = porgress;
    }

    public final void setStartExecutionTime(String startExecutionTime) {
        this.startExecutionTime = startExecutionTime;
    }

    public final void setStartWaitingTime(String startWaitingTime) {
        this.startWaitingTime = startWaitingTime;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "HttpMapServiceStatus(porgress=" + this.porgress + ", status=" + this.status + ", msg='" + this.msg + "', uuid=" + this.uuid + ", startWaitingTime=" + this.startWaitingTime + ", startExecutionTime=" + this.startExecutionTime + ", createTime=" + this.createTime + ')';
    }
}
