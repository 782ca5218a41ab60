/*
 * Holds the summary data of one project group as a mutable bean: who created and last changed it
 * and when, a deleted flag, counts and area totals, and a min/max latitude and longitude box. id
 * and projectName start as "" and have null-checked setters. The other strings start as null and
 * take null. None of the setters checks ranges or consistency between fields.
 */
package com.ralranix.operation.land.model;

import kotlin.jvm.internal.Intrinsics;

public final class LandGroup {
    private long createTime;
    private String creator;
    private String creatorId;
    private boolean deleted;
    /**
     * A double, while geoObjectMarkAreaSum is an int and holds only whole numbers. Each sum is
     * stored as given and is not computed here.
     */
    private double geoObjectAreaSum;
    private int geoObjectMarkAreaSum;
    private int geoObjectMarkSum;
    private int geoObjectSum;
    private String id = "";
    /**
     * The four box edges start at 0.0 and are stored independently. Nothing checks that minLat is
     * at most maxLat, or minLng at most maxLng.
     */
    private double maxLat;
    private double maxLng;
    private double minLat;
    private double minLng;
    private long modifiedTime;
    private String modifier;
    private String modifierId;
    /**
     * Like creator, creatorId, modifier and modifierId, this field starts as null and its setter
     * accepts null, so readers must handle null.
     */
    private String orgId;
    private String projectName = "";
    private int projectStatus;
    private int projectType;

    public final long getCreateTime() {
        return this.createTime;
    }

    public final String getCreator() {
        return this.creator;
    }

    public final String getCreatorId() {
        return this.creatorId;
    }

    /**
     * A plain flag that starts false. Setting it to true changes no other field here.
     */
    public final boolean getDeleted() {
        return this.deleted;
    }

    public final double getGeoObjectAreaSum() {
        return this.geoObjectAreaSum;
    }

    public final int getGeoObjectMarkAreaSum() {
        return this.geoObjectMarkAreaSum;
    }

    public final int getGeoObjectMarkSum() {
        return this.geoObjectMarkSum;
    }

    public final int getGeoObjectSum() {
        return this.geoObjectSum;
    }

    public final String getId() {
        return this.id;
    }

    public final double getMaxLat() {
        return this.maxLat;
    }

    public final double getMaxLng() {
        return this.maxLng;
    }

    public final double getMinLat() {
        return this.minLat;
    }

    public final double getMinLng() {
        return this.minLng;
    }

    public final long getModifiedTime() {
        return this.modifiedTime;
    }

    public final String getModifier() {
        return this.modifier;
    }

    public final String getModifierId() {
        return this.modifierId;
    }

    public final String getOrgId() {
        return this.orgId;
    }

    public final String getProjectName() {
        return this.projectName;
    }

    public final int getProjectStatus() {
        return this.projectStatus;
    }

    public final int getProjectType() {
        return this.projectType;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setCreator(String creator) {
        this.creator = creator;
    }

    public final void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public final void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public final void setGeoObjectAreaSum(double geoObjectAreaSum) {
        this.geoObjectAreaSum = geoObjectAreaSum;
    }

    public final void setGeoObjectMarkAreaSum(int geoObjectMarkAreaSum) {
        this.geoObjectMarkAreaSum = geoObjectMarkAreaSum;
    }

    public final void setGeoObjectMarkSum(int geoObjectMarkSum) {
        this.geoObjectMarkSum = geoObjectMarkSum;
    }

    public final void setGeoObjectSum(int geoObjectSum) {
        this.geoObjectSum = geoObjectSum;
    }

    /**
     * Rejects null before assigning, so id stays a String and starts as "" until it is set.
     */
    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setMaxLat(double maxLat) {
        this.maxLat = maxLat;
    }

    public final void setMaxLng(double maxLng) {
        this.maxLng = maxLng;
    }

    public final void setMinLat(double minLat) {
        this.minLat = minLat;
    }

    public final void setMinLng(double minLng) {
        this.minLng = minLng;
    }

    public final void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public final void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public final void setModifierId(String modifierId) {
        this.modifierId = modifierId;
    }

    public final void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * The only null-checked setter besides setId, so projectName never becomes null through it.
     */
    public final void setProjectName(String projectName) {
        Intrinsics.checkNotNullParameter(projectName, "<set-?>");
        this.projectName = projectName;
    }

    public final void setProjectStatus(int projectStatus) {
        this.projectStatus = projectStatus;
    }

    public final void setProjectType(int projectType) {
        this.projectType = projectType;
    }
}
