/*
 * Holds a land parcel record whose centre coordinates and update time can arrive under two sets of
 * fields: camel-case centerLat, centerLng, modifiedTime and underscore center_lat, center_lng,
 * updated_at. update() folds the camel-case values into the underscore fields and fills a blank
 * guid from gis_data, so values set through the camel-case setters reach the underscore getters
 * only after it runs. Tags and images start as empty lists; gis_data, remark and the project id
 * and name start null.
 */
package com.ralranix.operation.land.net.model;

import java.util.ArrayList;
import java.util.List;

public final class LandBean {

    private long id;

    /**
     * Camel-case twins of center_lat and center_lng; update() copies each one across only when it
     * is not 0.
     */
    private double centerLat;
    private double centerLng;

    /**
     * Stays 0.0 until set; update() does not change it.
     */
    private double bound_area_size;

    private double center_lat;

    private double center_lng;

    /**
     * Replaced in update() by modifiedTime whenever modifiedTime is above 0.
     */
    private long updated_at;

    /**
     * May be null; update() reads its guid only when this bean's own guid is blank.
     */
    private LandGisBean gis_data;
    private String guid = "";
    private String name = "";
    private long modifiedTime;
    /**
     * Starts at 2; nothing in this class reads or checks it.
     */
    private int projectType = 2;
    private String projectId;
    private String projectName;
    /**
     * Element type is the nested LandBean.Tag, not model.Tag from the other package.
     */
    private List<Tag> tags = new ArrayList();
    private String remark;
    private List<Image> image = new ArrayList();

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final double getBound_area_size() {
        return this.bound_area_size;
    }

    public final void setBound_area_size(double bound_area_size) {
        this.bound_area_size = bound_area_size;
    }

    public final double getCenter_lat() {
        return this.center_lat;
    }

    public final void setCenter_lat(double center_lat) {
        this.center_lat = center_lat;
    }

    public final double getCenter_lng() {
        return this.center_lng;
    }

    public final void setCenter_lng(double center_lng) {
        this.center_lng = center_lng;
    }

    public final long getUpdated_at() {
        return this.updated_at;
    }

    public final void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public final String getGuid() {
        return this.guid;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final List<Tag> getTags() {
        return this.tags;
    }

    public final void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final List<Image> getImage() {
        return this.image;
    }

    public final void setImage(List<Image> image) {
        this.image = image;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final LandGisBean getGis_data() {
        return this.gis_data;
    }

    public final void setGis_data(LandGisBean landGisBean) {
        this.gis_data = landGisBean;
    }

    public final double getCenterLat() {
        return this.centerLat;
    }

    public final void setCenterLat(double centerLat) {
        this.centerLat = centerLat;
    }

    public final double getCenterLng() {
        return this.centerLng;
    }

    public final void setCenterLng(double centerLng) {
        this.centerLng = centerLng;
    }

    public final long getModifiedTime() {
        return this.modifiedTime;
    }

    public final void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public final int getProjectType() {
        return this.projectType;
    }

    public final void setProjectType(int projectType) {
        this.projectType = projectType;
    }

    public final String getProjectId() {
        return this.projectId;
    }

    public final void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public final String getProjectName() {
        return this.projectName;
    }

    public final void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * Uses the LandDetailBean label and leaves out centerLat, centerLng, center_lat, center_lng,
     * modifiedTime and the project fields; Tag and Image do not override toString, so list items
     * print in Object's default form.
     */
    public final String toString() {
        return "LandDetailBean(id=" + this.id + ", guid='" + this.guid + "', name='" + this.name + "', bound_area_size=" + this.bound_area_size + ", updated_at=" + this.updated_at + ", tags=" + this.tags + ", remark='" + this.remark + "', image=" + this.image + ", gis_data=" + this.gis_data + ")";
    }

    /**
     * Run before reading updated_at, center_lat, center_lng or guid when values came in through
     * the camel-case fields. For example modifiedTime 700 with updated_at 500 leaves updated_at at
     * 700, while modifiedTime 0 or -5 leaves it at 500.
     */
    public final void update() {
        long modifiedTime = this.modifiedTime;

        if (modifiedTime > 0L) {
            this.updated_at = modifiedTime;
        }

        // A NaN latitude passes the non-zero test and is copied, while an exact 0.0 never replaces
        // center_lat, so this path cannot reset it to 0.
        double centerLat = this.centerLat;

        // Any non-zero value is copied, so only 0 leaves center_lat unchanged.
        if (centerLat != (double)0.0F) {
            this.center_lat = centerLat;
        }

        double centerLng = this.centerLng;

        // Same rule as the latitude: any non-zero value replaces center_lng.
        if (centerLng != (double)0.0F) {
            this.center_lng = centerLng;
        }

        // Null and the empty string both count as blank; a guid made of spaces is kept as it is.
        String guid = this.guid;
        boolean isGuidEmpty;
        if (guid != null && guid.length() != 0) {
            isGuidEmpty = false;
        } else {
            isGuidEmpty = true;
        }

        if (isGuidEmpty) {
            // With guid "" and a gis_data guid of "g1", guid becomes "g1"; if gis_data or its guid
            // is null it becomes "", so after update() guid is never null.
            LandGisBean gisData = this.gis_data;
            String gisGuid = "";

            if (gisData != null) {
                String guid1 = gisData.getGuid();
                if (guid1 != null) {
                    gisGuid = guid1;
                }
            }

            this.guid = gisGuid;
        }

    }

    /**
     * Same two fields and defaults as model.Tag, but this one does not implement Serializable.
     */
    public static final class Tag {
        private String guid = "";
        private String name = "";

        public final String getGuid() {
            return this.guid;
        }

        public final void setGuid(String guid) {
            this.guid = guid;
        }

        public final String getName() {
            return this.name;
        }

        public final void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Both strings default to empty, not null.
     */
    public static final class Image {
        private String guid = "";
        private String origin_url = "";

        public final String getGuid() {
            return this.guid;
        }

        public final void setGuid(String guid) {
            this.guid = guid;
        }

        public final String getOrigin_url() {
            return this.origin_url;
        }

        public final void setOrigin_url(String origin_url) {
            this.origin_url = origin_url;
        }
    }
}
