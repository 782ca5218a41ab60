/*
 * Mutable record for one HD map entry: uuid, work uuid, name, user id, task type, a work range
 * string, a double area size and a long work time. Every string field starts empty and its setter
 * rejects null through the Kotlin intrinsic check, so the string getters never return null; the
 * numbers start at zero.
 */
package com.ralranix.agri.v4.land.common.model;

import kotlin.jvm.internal.Intrinsics;

public final class HDMap {
    private double areaSize;
    /**
     * A long with no unit fixed by this class; it starts at 0 and is stored as given.
     */
    private long workTime;
    private String taskType = "";
    private String uuid = "";
    private String workUuid = "";
    private String name = "";
    private String userId = "";
    /**
     * Kept as raw text; this class neither parses nor checks its format, and an empty string is
     * the default.
     */
    private String workRange = "";

    public final double getAreaSize() {
        return this.areaSize;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTaskType() {
        return this.taskType;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final String getWorkRange() {
        return this.workRange;
    }

    public final long getWorkTime() {
        return this.workTime;
    }

    public final String getWorkUuid() {
        return this.workUuid;
    }

    public final void setAreaSize(double areaSize) {
        this.areaSize = areaSize;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setTaskType(String taskType) {
        Intrinsics.checkNotNullParameter(taskType, "<set-?>");
        this.taskType = taskType;
    }

    public final void setUserId(String userId) {
        Intrinsics.checkNotNullParameter(userId, "<set-?>");
        this.userId = userId;
    }

    public final void setUuid(String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "<set-?>");
        this.uuid = uuid;
    }

    public final void setWorkRange(String workRange) {
        Intrinsics.checkNotNullParameter(workRange, "<set-?>");
        this.workRange = workRange;
    }

    public final void setWorkTime(long workTime) {
        this.workTime = workTime;
    }

    public final void setWorkUuid(String workUuid) {
        Intrinsics.checkNotNullParameter(workUuid, "<set-?>");
        this.workUuid = workUuid;
    }
}
