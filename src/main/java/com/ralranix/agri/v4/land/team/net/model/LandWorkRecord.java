/*
 * Carries one summary row for a piece of land: a date string, an area total, group counts and
 * three long time values. String fields start empty and reject null through their setters. Numeric
 * fields start at zero and are stored as given.
 */
package com.ralranix.agri.v4.land.team.net.model;

import kotlin.jvm.internal.Intrinsics;

public final class LandWorkRecord {
    /**
     * Kept as plain text. Nothing here parses it or checks it against the long time fields below.
     */
    private String dateStr = "";
    /**
     * Stored as given. Nothing in this class sums it from other records.
     */
    private double areaSum;
    private String geoName = "";
    private String geoObjectId = "";
    /**
     * Both counts are doubles rather than integers, and no relation between groupNum and
     * groupWorkNum is enforced, so either may exceed the other.
     */
    private double groupNum;
    private double groupWorkNum;
    /**
     * Same three time bounds as in LandWorkLog, with no ordering checked between them.
     */
    private long maxEndDate;
    private long maxStartDate;
    private long minStartDate;

    public final double getAreaSum() {
        return this.areaSum;
    }

    public final String getDateStr() {
        return this.dateStr;
    }

    public final String getGeoName() {
        return this.geoName;
    }

    public final String getGeoObjectId() {
        return this.geoObjectId;
    }

    public final double getGroupNum() {
        return this.groupNum;
    }

    public final double getGroupWorkNum() {
        return this.groupWorkNum;
    }

    public final long getMaxEndDate() {
        return this.maxEndDate;
    }

    public final long getMaxStartDate() {
        return this.maxStartDate;
    }

    public final long getMinStartDate() {
        return this.minStartDate;
    }

    public final void setAreaSum(double areaSum) {
        this.areaSum = areaSum;
    }

    public final void setDateStr(String dateStr) {
        Intrinsics.checkNotNullParameter(dateStr, "<set-?>");
        this.dateStr = dateStr;
    }

    public final void setGeoName(String geoName) {
        Intrinsics.checkNotNullParameter(geoName, "<set-?>");
        this.geoName = geoName;
    }

    public final void setGeoObjectId(String geoObjectId) {
        Intrinsics.checkNotNullParameter(geoObjectId, "<set-?>");
        this.geoObjectId = geoObjectId;
    }

    public final void setGroupNum(double groupNum) {
        this.groupNum = groupNum;
    }

    public final void setGroupWorkNum(double groupWorkNum) {
        this.groupWorkNum = groupWorkNum;
    }

    public final void setMaxEndDate(long maxEndDate) {
        this.maxEndDate = maxEndDate;
    }

    public final void setMaxStartDate(long maxStartDate) {
        this.maxStartDate = maxStartDate;
    }

    public final void setMinStartDate(long minStartDate) {
        this.minStartDate = minStartDate;
    }
}
