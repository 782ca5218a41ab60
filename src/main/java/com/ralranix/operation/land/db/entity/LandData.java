/*
 * Describes one land record that is both a Room row in the "lands" table and a Gson-mapped JSON
 * object, so each field is at once a database column and a JSON key. Fields with @SerializedName
 * read and write the snake_case key named there, and the rest use the field name itself. The
 * class-level type converters let Room store the tag and image lists in columns. Callers fill it
 * through setters and read it through getters, and no method derives one field from another.
 */
package com.ralranix.operation.land.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.ralranix.operation.land.model.LandImage;
import com.ralranix.operation.land.model.Tag;

import app.land.converter.LandImageConverter;
import app.land.converter.TagConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Because the converters are declared on the class, they apply to every field of this entity and
 * not only to tags and images; a new field of a type Room cannot store needs its own converter.
 */
@Entity(tableName = "lands")
@TypeConverters({LandImageConverter.class, TagConverter.class})
public final class LandData {
    @SerializedName("bounds_area_size")
    private double boundsAreaSize;

    @SerializedName("center_lat")
    private double centerLat;

    @SerializedName("center_lng")
    private double centerLng;

    @SerializedName("create_at")
    private long createAt;

    @SerializedName("gis_data")
    private String gis;

    @PrimaryKey
    private long id;

    private String projectId;
    private String projectName;

    // The column default of 2 covers rows written by SQL that omit this column, while the field
    // initializer covers objects made in Java or by Gson when the JSON has no projectType key;
    // change both together.
    @ColumnInfo(defaultValue = "2")
    private int projectType = 2;
    private String remark;
    private int type;

    // The JSON key here is updated_at, unlike update_at in RouteData; keep each as written so it
    // matches its JSON.
    @SerializedName("updated_at")
    private long updatedAt;
    // guid, name and groupId start as empty strings rather than null for objects built in code or
    // parsed from JSON that lacks those keys.
    private String guid = "";
    private String name = "";
    private List<Tag> tags = new ArrayList();
    private List<LandImage> images = new ArrayList();

    @SerializedName("group_id")
    private String groupId = "";

    public final double getBoundsAreaSize() {
        return this.boundsAreaSize;
    }

    public final double getCenterLat() {
        return this.centerLat;
    }

    public final double getCenterLng() {
        return this.centerLng;
    }

    public final long getCreateAt() {
        return this.createAt;
    }

    public final String getGis() {
        return this.gis;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getGuid() {
        return this.guid;
    }

    public final long getId() {
        return this.id;
    }

    // Returns the stored list itself, not a copy, so changes made through it change this entity.
    public final List<LandImage> getImages() {
        return this.images;
    }

    public final String getName() {
        return this.name;
    }

    public final String getProjectId() {
        return this.projectId;
    }

    public final String getProjectName() {
        return this.projectName;
    }

    public final int getProjectType() {
        return this.projectType;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final List<Tag> getTags() {
        return this.tags;
    }

    public final int getType() {
        return this.type;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    public final void setBoundsAreaSize(double boundsAreaSize) {
        this.boundsAreaSize = boundsAreaSize;
    }

    public final void setCenterLat(double centerLat) {
        this.centerLat = centerLat;
    }

    public final void setCenterLng(double centerLng) {
        this.centerLng = centerLng;
    }

    public final void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public final void setGis(String gis) {
        this.gis = gis;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImages(List<LandImage> images) {
        this.images = images;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public final void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public final void setProjectType(int projectType) {
        this.projectType = projectType;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
