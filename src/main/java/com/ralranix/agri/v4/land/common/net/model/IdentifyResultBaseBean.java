package com.ralranix.agri.v4.land.common.net.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Common fields of an identification result. The class is left non-final so IdentifyResultLandBean
 * can add obstacles. Strings start as "", createTime and identificationArea as 0, so none of these
 * fields is null on a new bean.
 */
public class IdentifyResultBaseBean {
    private long createTime;
    private double identificationArea;
    private String version = "";
    private String uuid = "";
    private String name = "";
    private String workUuid = "";
    private String userId = "";
    private String sn = "";
    private String identificationRange = "";
    private String identificationType = "";
    private String source = "";

    public final long getCreateTime() {
        return this.createTime;
    }

    /**
     * 0 is returned both for a real zero area and for one never set; no separate unset marker
     * exists.
     */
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

    public final void setCreateTime(long j) {
        this.createTime = j;
    }

    public final void setIdentificationArea(double d) {
        this.identificationArea = d;
    }

    public final void setIdentificationRange(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.identificationRange = str;
    }

    public final void setIdentificationType(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.identificationType = str;
    }

    public final void setName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.name = str;
    }

    public final void setSn(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.sn = str;
    }

    public final void setSource(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.source = str;
    }

    public final void setUserId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.userId = str;
    }

    public final void setUuid(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.uuid = str;
    }

    public final void setVersion(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.version = str;
    }

    public final void setWorkUuid(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.workUuid = str;
    }
}
