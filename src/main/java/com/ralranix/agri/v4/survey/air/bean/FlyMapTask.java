/*
 * Describes one flight task record: identifying strings, a nested UavInfo and DataStatus, and work
 * area, path, range and time values. Setters store values without validation. Nested objects are
 * held by reference, so changes made through getDataStatus or getUavInfo alter this task. toString
 * joins most fields and calls toString on the nested objects.
 */
package com.ralranix.agri.v4.survey.air.bean;

public final class FlyMapTask {

    private DataStatus dataStatus;
    /**
     * This is the only field given a non-null default; setModal can replace it with any string,
     * including null.
     */
    private String modal = "field";
    private String name;
    private String sn;

    private String thumbnailKey;
    private UavInfo uavInfo;

    private String userId;

    private String uuid;
    /**
     * Stored as a double while workTime is a long; this class fixes no unit for either.
     */
    private double workArea;

    private String workPath;
    private String workRange;
    private long workTime;

    public final DataStatus getDataStatus() {
        return this.dataStatus;
    }

    public final String getModal() {
        return this.modal;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSn() {
        return this.sn;
    }

    public final String getThumbnailKey() {
        return this.thumbnailKey;
    }

    public final UavInfo getUavInfo() {
        return this.uavInfo;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final double getWorkArea() {
        return this.workArea;
    }

    public final String getWorkPath() {
        return this.workPath;
    }

    public final String getWorkRange() {
        return this.workRange;
    }

    public final long getWorkTime() {
        return this.workTime;
    }

    public final void setDataStatus(DataStatus dataStatus) {
        this.dataStatus = dataStatus;
    }

    public final void setModal(String modal) {
        this.modal = modal;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSn(String sn) {
        this.sn = sn;
    }

    public final void setThumbnailKey(String thumbnailKey) {
        this.thumbnailKey = thumbnailKey;
    }

    public final void setUavInfo(UavInfo uavInfo) {
        this.uavInfo = uavInfo;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public final void setWorkArea(double workArea) {
        this.workArea = workArea;
    }

    public final void setWorkPath(String workPath) {
        this.workPath = workPath;
    }

    public final void setWorkRange(String workRange) {
        this.workRange = workRange;
    }

    public final void setWorkTime(long workTime) {
        this.workTime = workTime;
    }

    @Override
    public String toString() {
        // modal is left out entirely, and dataStatus and workArea come last rather than in
        // declaration order.
        StringBuilder sb = new StringBuilder();
        sb.append("FlyMapTask(name=");
        sb.append(this.name);
        sb.append(", sn=");
        sb.append(this.sn);
        sb.append(", thumbnailKey=");
        sb.append(this.thumbnailKey);
        sb.append(", uavInfo=");
        // A null nested object appends as "null". UavInfo defines no toString of its own, so it
        // prints in Object's default class-name-and-hash form.
        sb.append(this.uavInfo);
        sb.append(", userId=");
        sb.append(this.userId);

        sb.append(", uuid=");
        sb.append(this.uuid);

        sb.append(", workPath=");
        sb.append(this.workPath);
        sb.append(", workRange=");
        sb.append(this.workRange);
        sb.append(", workTime=");
        sb.append(this.workTime);
        sb.append(", dataStatus=");
        // DataStatus has its own toString, so its four flags appear inline, e.g.
        // dataStatus=DataStatus(dom=true, pointCloud=false, obstacles=false, land=true).
        sb.append(this.dataStatus);
        sb.append(", workArea=");
        sb.append(this.workArea);
        sb.append(")");
        return sb.toString();
    }
}
