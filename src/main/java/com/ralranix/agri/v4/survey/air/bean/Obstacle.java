/*
 * Describes one identified obstacle record with string identifiers, type, range, source and
 * version, plus an integer create time and identification area. Every String field starts as an
 * empty string rather than null, so a new instance can be read without null checks. That holds
 * only until a setter stores null. No toString, equals or hashCode is defined, so two instances
 * compare equal only when they are the same object.
 */
package com.ralranix.agri.v4.survey.air.bean;

public final class Obstacle {

    /**
     * Held as an int, unlike the long in DomFile and the Long in RuntimeInfo, so values above
     * 2147483647 cannot be stored.
     */
    private int createTime;
    /**
     * Whole numbers only, unlike the double workArea in FlyMapTask and areaSize in Plane.
     */
    private int identificationArea;
    private String identificationRange = "";

    private String identificationType = "";
    private String name = "";

    private String sn = "";

    private String source = "";

    private String userId = "";

    private String uuid = "";
    private String version = "";
    private String workUuid = "";

    public final int getCreateTime() {
        return this.createTime;
    }

    public final int getIdentificationArea() {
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

    public final void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public final void setIdentificationArea(int identificationArea) {
        this.identificationArea = identificationArea;
    }

    /**
     * Every setter stores what it is given, so passing null undoes the empty-string default for
     * that field.
     */
    public final void setIdentificationRange(String identificationRange) {
        this.identificationRange = identificationRange;
    }

    public final void setIdentificationType(String identificationType) {
        this.identificationType = identificationType;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSn(String sn) {
        this.sn = sn;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final void setWorkUuid(String workUuid) {
        this.workUuid = workUuid;
    }
}
