/*
 * Holds a land record: id, guid, name, area, remark, GIS data, images and tags. The centre
 * coordinates and the modification time are each stored twice, once in a camelCase field and once
 * in a snake_case field. setCenterLat, setCenterLng and setModifiedTime write both fields of their
 * pair, while the snake_case setters write only their own field. update() copies from the
 * camelCase side. The String and list fields start non-null and their setters throw on null, but
 * remark and gis_data may stay null.
 */
package com.ralranix.agri.v4.land.team.net.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class LandBean {
    private double bounds_area_size;
    private double centerLat;
    private double centerLng;
    private double center_lat;
    private double center_lng;
    /**
     * Null until setGis_data is called.
     */
    private LandGisBean gis_data;
    private long id;
    private long modifiedTime;
    /**
     * The only String field with no default and no null check in its setter.
     */
    private String remark;
    private long updated_at;
    private String guid = "";
    private String name = "";
    /**
     * Both lists start empty, and the getters return these same list objects, so a caller's
     * changes alter this bean.
     */
    private List<Image> image = new ArrayList();
    private List<Tag> tags = new ArrayList();

    /**
     * An image entry with a guid and an origin URL; both start as empty strings and their setters
     * throw on null.
     */
    public static final class Image {
        private String guid = "";
        private String origin_url = "";

        public final String getGuid() {
            return this.guid;
        }

        public final String getOrigin_url() {
            return this.origin_url;
        }

        public final void setGuid(String guid) {
            Intrinsics.checkNotNullParameter(guid, "<set-?>");
            this.guid = guid;
        }

        public final void setOrigin_url(String originUrl) {
            Intrinsics.checkNotNullParameter(originUrl, "<set-?>");
            this.origin_url = originUrl;
        }
    }

    /**
     * A tag entry with a guid and a name; both start as empty strings and their setters throw on
     * null.
     */
    public static final class Tag {
        private String guid = "";
        private String name = "";

        public final String getGuid() {
            return this.guid;
        }

        public final String getName() {
            return this.name;
        }

        public final void setGuid(String guid) {
            Intrinsics.checkNotNullParameter(guid, "<set-?>");
            this.guid = guid;
        }

        public final void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }
    }

    public final double getBounds_area_size() {
        return this.bounds_area_size;
    }

    public final double getCenterLat() {
        return this.centerLat;
    }

    public final double getCenterLng() {
        return this.centerLng;
    }

    public final double getCenter_lat() {
        return this.center_lat;
    }

    public final double getCenter_lng() {
        return this.center_lng;
    }

    public final LandGisBean getGis_data() {
        return this.gis_data;
    }

    public final String getGuid() {
        return this.guid;
    }

    public final long getId() {
        return this.id;
    }

    public final List<Image> getImage() {
        return this.image;
    }

    public final long getModifiedTime() {
        return this.modifiedTime;
    }

    public final String getName() {
        return this.name;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final List<Tag> getTags() {
        return this.tags;
    }

    public final long getUpdated_at() {
        return this.updated_at;
    }

    public final void setBounds_area_size(double boundsAreaSize) {
        this.bounds_area_size = boundsAreaSize;
    }

    /**
     * Writes both latitude fields, so afterwards getCenterLat and getCenter_lat agree;
     * setCenterLat(23.1) makes both return 23.1.
     */
    public final void setCenterLat(double centerLat) {
        this.center_lat = centerLat;
        this.centerLat = centerLat;
    }

    public final void setCenterLng(double centerLng) {
        this.center_lng = centerLng;
        this.centerLng = centerLng;
    }

    /**
     * Changes only center_lat; a later update() with a non-zero centerLat overwrites this value.
     */
    public final void setCenter_lat(double centerLat) {
        this.center_lat = centerLat;
    }

    public final void setCenter_lng(double centerLng) {
        this.center_lng = centerLng;
    }

    public final void setGis_data(LandGisBean landGisBean) {
        this.gis_data = landGisBean;
    }

    public final void setGuid(String guid) {
        Intrinsics.checkNotNullParameter(guid, "<set-?>");
        this.guid = guid;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImage(List<Image> image) {
        Intrinsics.checkNotNullParameter(image, "<set-?>");
        this.image = image;
    }

    /**
     * Writes both timestamps; setUpdated_at writes only updated_at, and update() with a positive
     * modifiedTime overwrites it. Example: setUpdated_at(500) followed by update() with a
     * modifiedTime of 100 leaves updated_at at 100.
     */
    public final void setModifiedTime(long modifiedTime) {
        this.updated_at = modifiedTime;
        this.modifiedTime = modifiedTime;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setTags(List<Tag> tags) {
        Intrinsics.checkNotNullParameter(tags, "<set-?>");
        this.tags = tags;
    }

    public final void setUpdated_at(long updatedAt) {
        this.updated_at = updatedAt;
    }

    @Override
    public String toString() {
        // Leaves out all four coordinate fields and modifiedTime.
        return "LandDetailBean(id=" + this.id + ", guid='" + this.guid + "', name='" + this.name + "', bounds_area_size=" + this.bounds_area_size + ", updated_at=" + this.updated_at + ", tags=" + this.tags + ", remark='" + this.remark + "', image=" + this.image + ", gis_data=" + this.gis_data + ')';
    }

    /**
     * Copies the camelCase coordinates into the snake_case fields when they are non-zero, and
     * modifiedTime into updated_at when it is positive. Example: centerLat 23.1 and center_lat 0
     * leave center_lat at 23.1 afterwards. A centerLat of -33.9 is copied as well; a centerLat of 0
     * leaves center_lat as it was. The same rule applies to longitude.
     */
    public final void update() {
        long modified = this.modifiedTime;
        if (modified > 0) {
            this.updated_at = modified;
        }
        double lat = this.centerLat;
        // -0.0 also compares equal to 0.0, so it is skipped as well.
        if (lat != 0.0) {
            this.center_lat = lat;
        }
        double lng = this.centerLng;
        if (lng != 0.0) {
            this.center_lng = lng;
        }
    }
}
