/*
 * Pairs a task type string with a Gson JsonObject of task details; both start non-null and both
 * setters reject null.
 */
package com.ralranix.agri.v4.land.common.net.model;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class Record {
    private String taskType = "";
    private JsonObject taskInfo = new JsonObject();

    /**
     * Returns the stored JsonObject itself, so any change a caller makes to it also shows up in
     * this record.
     */
    public final JsonObject getTaskInfo() {
        return this.taskInfo;
    }

    public final String getTaskType() {
        return this.taskType;
    }

    public final void setTaskInfo(JsonObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "<set-?>");
        this.taskInfo = jsonObject;
    }

    public final void setTaskType(String taskType) {
        Intrinsics.checkNotNullParameter(taskType, "<set-?>");
        this.taskType = taskType;
    }
}
