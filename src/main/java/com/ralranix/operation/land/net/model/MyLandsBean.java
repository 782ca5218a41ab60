/*
 * Holds a list of land summaries along with a count and a time value, plus the summary type
 * itself. The outer holder exposes only getters. Its list is created empty and final, so only its
 * contents change, while count and current_time have no setter and stay 0 in the shown code.
 */
package com.ralranix.operation.land.net.model;

import java.util.ArrayList;
import java.util.List;

public final class MyLandsBean {
    /**
     * Final and returned live by getLists, so callers fill or clear it in place; the reference
     * itself never changes.
     */
    private final List<LandDescBean> lists = new ArrayList<LandDescBean>();
    /**
     * Not derived from lists.size(); the two can differ, since nothing here updates count when the
     * list changes.
     */
    private int count;
    private long current_time;

    public final int getCount() {
        return this.count;
    }

    public final List<LandDescBean> getLists() {
        return this.lists;
    }

    public final long getCurrent_time() {
        return this.current_time;
    }

    /**
     * Summarises one land with a center point and an area. address has no initializer and may be
     * null, while name and guid start as empty strings.
     */
    public static final class LandDescBean {
        private double bound_area_size;
        private String name = "";
        private String guid = "";
        private String address;
        private double center_lat;
        private double center_lng;
        /**
         * created_at and updated_at are raw longs stored as given; nothing here orders or compares
         * them.
         */
        private long created_at;
        private long id;
        private int type;
        private long updated_at;

        public final void setName(String name) {
            this.name = name;
        }

        public final void setGuid(String guid) {
            this.guid = guid;
        }

        public final void setAddress(String address) {
            this.address = address;
        }

        public final void setBound_area_size(double bound_area_size) {
            this.bound_area_size = bound_area_size;
        }

        public final void setCenter_lat(double center_lat) {
            this.center_lat = center_lat;
        }

        public final void setCenter_lng(double center_lng) {
            this.center_lng = center_lng;
        }

        public final void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }

        public final void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final void setType(int type) {
            this.type = type;
        }

        public final String getName() {
            return this.name;
        }

        public final String getGuid() {
            return this.guid;
        }

        public final String getAddress() {
            return this.address;
        }

        public final double getBound_area_size() {
            return this.bound_area_size;
        }

        public final double getCenter_lat() {
            return this.center_lat;
        }

        public final double getCenter_lng() {
            return this.center_lng;
        }

        public final long getUpdated_at() {
            return this.updated_at;
        }

        public final long getCreated_at() {
            return this.created_at;
        }

        public final long getId() {
            return this.id;
        }

        public final int getType() {
            return this.type;
        }
    }

}
