/*
 * Holds one land group as a row of the Room table "landGroup", keyed by a string id. It has no
 * @SerializedName or converter annotations, so each column name matches its field name, and Room
 * stores each primitive or String field directly. The group carries project name, type and status,
 * creator and modifier details, counts and sums of geo objects, and four latitude and longitude
 * limits. The accessors only read and write fields, and nothing here computes the sums or limits
 * from other data.
 */
package com.ralranix.operation.land.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "landGroup")
public final class LandGroupData {
    private long createTime;
    private String creator;
    private String creatorId;
    /**
     * Room stores this boolean as an integer 0 or 1 and maps it through getDeleted and setDeleted,
     * so renaming the field means renaming both accessors.
     */
    private boolean deleted;
    /**
     * This area sum is a double while the mark area sum below is an int, so only whole numbers fit
     * in the latter; a value such as 12.5 must be rounded by the caller before
     * setGeoObjectMarkAreaSum.
     */
    private double geoObjectAreaSum;
    private int geoObjectMarkAreaSum;
    private int geoObjectMarkSum;
    private int geoObjectSum;
    /**
     * The four limits are stored as given, and no setter checks that a min value stays below its
     * max.
     */
    private double maxLat;
    private double maxLng;
    private double minLat;
    private double minLng;
    private long modifiedTime;
    private String modifier;
    private String modifierId;
    private String orgId;
    private int projectStatus;
    /**
     * Defaults to 0 when unset, unlike LandData, whose projectType starts at 2.
     */
    private int projectType;

    @PrimaryKey
    @NonNull
    private String id = "";
    private String projectName = "";

    public final long getCreateTime() {
        return this.createTime;
    }

    public final String getCreator() {
        return this.creator;
    }

    public final String getCreatorId() {
        return this.creatorId;
    }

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

    public final void setId(String id) {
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

    public final void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public final void setProjectStatus(int projectStatus) {
        this.projectStatus = projectStatus;
    }

    public final void setProjectType(int projectType) {
        this.projectType = projectType;
    }
}
