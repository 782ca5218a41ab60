/*
 * Describes one identification result: string identifiers, a name, a type, a range and a source,
 * plus a numeric area and a long creation time, each with a getter and a setter. Every string
 * field starts as empty text and every string setter rejects null, so the getters never return
 * null on an object built and filled through this class. The class is open, so the land result can
 * add an obstacle list on top of these same fields.
 */
package com.ralranix.agri.v4.land.common.net.model;

import kotlin.jvm.internal.Intrinsics;

public class IdentifyResultBaseBean {
    /**
     * Defaults to 0; the value is kept exactly as set, with no unit conversion or range check.
     */
    private long createTime;
    /**
     * Defaults to 0.0; the setter stores any double unchanged, including a negative value or NaN.
     */
    private double identificationArea;
    private String version = "";
    private String uuid = "";
    private String name = "";
    private String workUuid = "";
    private String userId = "";
    private String sn = "";
    /**
     * Range and type are stored as raw text; nothing here parses or checks their format.
     */
    private String identificationRange = "";
    private String identificationType = "";
    private String source = "";

    public final long getCreateTime() {
        return this.createTime;
    }

    public final double getIdentificationArea() {
        return this.identificationArea;
    }

    public final String getIdentificationRange() {
        return this.identificationRange;
    }

    public final String getIdentificationType() {
        return this.identificationType;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSn() {
        return this.sn;
    }

    public final String getSource() {
        return this.source;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final String getVersion() {
        return this.version;
    }

    public final String getWorkUuid() {
        return this.workUuid;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setIdentificationArea(double identificationArea) {
        this.identificationArea = identificationArea;
    }

    /**
     * As with every string setter here, a null argument fails before the field is assigned, so the
     * previous value, empty by default, stays in place.
     */
    public final void setIdentificationRange(String identificationRange) {
        Intrinsics.checkNotNullParameter(identificationRange, "<set-?>");
        this.identificationRange = identificationRange;
    }

    public final void setIdentificationType(String identificationType) {
        Intrinsics.checkNotNullParameter(identificationType, "<set-?>");
        this.identificationType = identificationType;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setSn(String sn) {
        Intrinsics.checkNotNullParameter(sn, "<set-?>");
        this.sn = sn;
    }

    public final void setSource(String source) {
        Intrinsics.checkNotNullParameter(source, "<set-?>");
        this.source = source;
    }

    public final void setUserId(String userId) {
        Intrinsics.checkNotNullParameter(userId, "<set-?>");
        this.userId = userId;
    }

    public final void setUuid(String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "<set-?>");
        this.uuid = uuid;
    }

    public final void setVersion(String version) {
        Intrinsics.checkNotNullParameter(version, "<set-?>");
        this.version = version;
    }

    public final void setWorkUuid(String workUuid) {
        Intrinsics.checkNotNullParameter(workUuid, "<set-?>");
        this.workUuid = workUuid;
    }
}
