/*
 * Carries one work log entry for a piece of land: a name, an object id, an area, a work guid and
 * three long time values. String fields start empty and their setters throw on null. Numeric
 * fields start at zero.
 */
package com.ralranix.agri.v4.land.team.net.model;

import kotlin.jvm.internal.Intrinsics;

public final class LandWorkLog {
    private String geoName = "";
    private String geoObjectId = "";
    /**
     * These three values are stored exactly as set. No code here checks that minStartDate is at
     * most maxStartDate, or that maxEndDate comes after either.
     */
    private long maxEndDate;
    private long maxStartDate;
    private long minStartDate;
    private String workGuid = "";
    /**
     * Double area, 0.0 until set; setGeoArea accepts any value, including negatives.
     */
    private double geoArea;

    public final double getGeoArea() {
        return this.geoArea;
    }

    public final String getGeoName() {
        return this.geoName;
    }

    public final String getGeoObjectId() {
        return this.geoObjectId;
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

    public final String getWorkGuid() {
        return this.workGuid;
    }

    public final void setGeoArea(double geoArea) {
        this.geoArea = geoArea;
    }

    public final void setGeoName(String geoName) {
        Intrinsics.checkNotNullParameter(geoName, "<set-?>");
        this.geoName = geoName;
    }

    public final void setGeoObjectId(String geoObjectId) {
        Intrinsics.checkNotNullParameter(geoObjectId, "<set-?>");
        this.geoObjectId = geoObjectId;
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

    public final void setWorkGuid(String workGuid) {
        Intrinsics.checkNotNullParameter(workGuid, "<set-?>");
        this.workGuid = workGuid;
    }
}
