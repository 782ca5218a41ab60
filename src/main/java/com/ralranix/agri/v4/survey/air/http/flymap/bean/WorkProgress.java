/*
 * Holds the progress of one work item: completion percentage and status number as doubles, plus
 * status text, three time strings and a uuid. toString reports only the percentage, the status
 * number and the status, so the times and the uuid never appear in that text.
 */
package com.ralranix.agri.v4.survey.air.http.flymap.bean;

public final class WorkProgress {
    private double completionPercentage;
    private String createTime;
    private String startExecutionTime;
    private String startWaitingTime;
    /**
     * Status starts empty, while the other string fields start null.
     */
    private String status = "";
    /**
     * Held as a double, so toString prints it with a decimal point, e.g. 2.0.
     */
    private double statusNumber;
    private String uuid;

    public final double getCompletionPercentage() {
        return this.completionPercentage;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final String getStartExecutionTime() {
        return this.startExecutionTime;
    }

    public final String getStartWaitingTime() {
        return this.startWaitingTime;
    }

    public final String getStatus() {
        return this.status;
    }

    public final double getStatusNumber() {
        return this.statusNumber;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setCompletionPercentage(double completionPercentage) {
        this.completionPercentage = completionPercentage;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setStartExecutionTime(String startExecutionTime) {
        this.startExecutionTime = startExecutionTime;
    }

    public final void setStartWaitingTime(String startWaitingTime) {
        this.startWaitingTime = startWaitingTime;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setStatusNumber(double statusNumber) {
        this.statusNumber = statusNumber;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // A fresh instance gives WorkProgress(completionPercentage=0.0, statusNumber=0.0,
        // status='').
        return "WorkProgress(completionPercentage=" + this.completionPercentage + ", statusNumber=" + this.statusNumber + ", status='" + this.status + "')";
    }
}
