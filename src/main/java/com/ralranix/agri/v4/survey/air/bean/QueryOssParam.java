/*
 * Holds request fields for data type, work uuid, limit and marker. The first two are set through a
 * constructor. limit and marker stay null until their setters run.
 */
package com.ralranix.agri.v4.survey.air.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class QueryOssParam {

    private String dataType;
    private String limit;
    private String marker;
    private String workUuid;

    /**
     * Leaves limit and marker null, so a caller must set them before they carry any value.
     */
    public QueryOssParam(String dataType, String workUuid) {
        this.dataType = dataType;
        this.workUuid = workUuid;
    }

    public final String getDataType() {
        return this.dataType;
    }

    public final String getLimit() {
        return this.limit;
    }

    public final String getMarker() {
        return this.marker;
    }

    public final String getWorkUuid() {
        return this.workUuid;
    }

    public final void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public final void setLimit(String limit) {
        this.limit = limit;
    }

    public final void setMarker(String marker) {
        this.marker = marker;
    }

    public final void setWorkUuid(String workUuid) {
        this.workUuid = workUuid;
    }

    // Bit 0 of the mask selects the default data type "dom".
    public QueryOssParam(String dataType, String workUuid, int defaultsMask, DefaultConstructorMarker constructorMarker) {
        // A mask of 1 or 3 gives dataType "dom" whatever was passed, while 0 or 2 keeps the passed
        // value. Higher bits are ignored, and the marker argument is not used.
        this((defaultsMask & 1) != 0 ? "dom" : dataType, workUuid);
    }
}
