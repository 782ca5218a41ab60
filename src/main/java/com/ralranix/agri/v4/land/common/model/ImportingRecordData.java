/*
 * Mutable record for one item being imported: a uuid, a work name, a status text and a
 * description, plus an int percent, a double work area and a long work time. Every string starts
 * empty and its setter rejects null; the numbers start at zero.
 */
package com.ralranix.agri.v4.land.common.model;

import kotlin.jvm.internal.Intrinsics;

public final class ImportingRecordData {
    /**
     * No range check, so values outside 0 to 100 are stored as given.
     */
    private int percent;
    private double workArea;
    private long workTime;
    private String uuid = "";
    private String workName = "";
    /**
     * Free text, not the Status enum; any non-null string is accepted.
     */
    private String status = "";
    private String description = "";

    public final String getDescription() {
        return this.description;
    }

    public final int getPercent() {
        return this.percent;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final double getWorkArea() {
        return this.workArea;
    }

    public final String getWorkName() {
        return this.workName;
    }

    public final long getWorkTime() {
        return this.workTime;
    }

    public final void setDescription(String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final void setPercent(int percent) {
        this.percent = percent;
    }

    public final void setStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public final void setUuid(String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "<set-?>");
        this.uuid = uuid;
    }

    public final void setWorkArea(double workArea) {
        this.workArea = workArea;
    }

    public final void setWorkName(String workName) {
        Intrinsics.checkNotNullParameter(workName, "<set-?>");
        this.workName = workName;
    }

    public final void setWorkTime(long workTime) {
        this.workTime = workTime;
    }
}
