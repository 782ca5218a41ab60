/*
 * Shapes a land list as a three-level tree. lists holds Year groups, each Year holds Month groups
 * in lands, and each Month holds LandSummaryBean items in list. All lists start empty, their
 * setters refuse null, and the getters return the live lists.
 */
package com.ralranix.agri.v4.land.team.net.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Land List
 */
public final class PersonalLandListBean {

    /**
     * Stored separately from the tree. Nothing here computes it from the items, so it can differ
     * from how many LandSummaryBean entries the tree actually holds.
     */
    private int count;
    private List<Year> lists = new ArrayList<>();

    /**
     * 以年分组
     */
    public static final class Year {
        /**
         * Despite its name, this holds Month groups, not land items.
         */
        private List<Month> lands = new ArrayList<>();
        /**
         * Plain int, 0 until set; no range is checked.
         */
        private int year;

        public final List<Month> getLands() {
            return this.lands;
        }

        public final int getYear() {
            return this.year;
        }

        public final void setLands(List<Month> lands) {
            Intrinsics.checkNotNullParameter(lands, "<set-?>");
            this.lands = lands;
        }

        public final void setYear(int year) {
            this.year = year;
        }
    }

    /**
     * 以月份分组
     */
    public static final class Month {
        private List<LandSummaryBean> list = new ArrayList<>();
        /**
         * Plain int, 0 until set, with no range check, so any month numbering the caller uses is
         * kept as is.
         */
        private int month;

        public final List<LandSummaryBean> getList() {
            return this.list;
        }

        public final int getMonth() {
            return this.month;
        }

        public final void setList(List<LandSummaryBean> list) {
            Intrinsics.checkNotNullParameter(list, "<set-?>");
            this.list = list;
        }

        public final void setMonth(int month) {
            this.month = month;
        }
    }

    /**
     * 具体land信息
     */
    public static final class LandSummaryBean {
        /**
         * Starts null, and setAddress accepts null, unlike guid and name, which start empty and
         * reject null.
         */
        private String address;
        /**
         * Area for this single entry; nothing adds these up into a group total.
         */
        private double bound_area_size;
        /**
         * Both timestamps are plain longs, and nothing enforces that updated_at is not earlier
         * than created_at.
         */
        private long created_at;
        private String guid = "";
        private String name = "";
        private int type;
        private long updated_at;

        public final String getAddress() {
            return this.address;
        }

        public final double getBound_area_size() {
            return this.bound_area_size;
        }

        public final long getCreated_at() {
            return this.created_at;
        }

        public final String getGuid() {
            return this.guid;
        }

        public final String getName() {
            return this.name;
        }

        public final int getType() {
            return this.type;
        }

        public final long getUpdated_at() {
            return this.updated_at;
        }

        public final void setAddress(String address) {
            this.address = address;
        }

        public final void setBound_area_size(double bound_area_size) {
            this.bound_area_size = bound_area_size;
        }

        public final void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public final void setGuid(String guid) {
            Intrinsics.checkNotNullParameter(guid, "<set-?>");
            this.guid = guid;
        }

        public final void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }

        public final void setType(int type) {
            this.type = type;
        }

        public final void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }
    }

    public final int getCount() {
        return this.count;
    }

    public final List<Year> getLists() {
        return this.lists;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setLists(List<Year> lists) {
        Intrinsics.checkNotNullParameter(lists, "<set-?>");
        this.lists = lists;
    }
}
