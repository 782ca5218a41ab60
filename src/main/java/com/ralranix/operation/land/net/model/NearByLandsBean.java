/*
 * Holds a list of lands, each with a guid, name, area, update time and a border made of nested
 * point lists, and builds readable text for them. toString on the holder prints the list, which in
 * turn calls NearByLand.toString and Point.toString for each element.
 */
package com.ralranix.operation.land.net.model;

import java.util.ArrayList;
import java.util.List;

public final class NearByLandsBean {
    private List<NearByLand> lands = new ArrayList<NearByLand>();

    public final List<NearByLand> getLands() {
        return this.lands;
    }

    public final void setLands(List<NearByLand> lands) {
        this.lands = lands;
    }

    @Override
    public String toString() {
        return "NearByLandsBean(lands=" + this.lands + ')';
    }

    /**
     * A separate type from LandGisBean.Point, with only lat, lng and alt and no source, time or
     * base fields.
     */
    public static final class Point {
        private double alt;
        private double lat;
        private double lng;

        public final void setAlt(double alt) {
            this.alt = alt;
        }

        public final void setLat(double lat) {
            this.lat = lat;
        }

        public final void setLng(double lng) {
            this.lng = lng;
        }

        public final double getAlt() {
            return this.alt;
        }

        public final double getLat() {
            return this.lat;
        }

        public final double getLng() {
            return this.lng;
        }

        @Override
        public String toString() {
            // Prints lat, then lng, then alt; for lat=1.5, lng=2.5 and alt=0, the result is
            // Point(lat=1.5, lng=2.5, alt=0.0).
            return "Point(lat=" + this.lat + ", lng=" + this.lng + ", alt=" + this.alt + ')';
        }
    }

    public static final class NearByLand {
        private String guid = "";
        private String name = "";
        private double bounds_area_size;
        private long updated_at;
        /**
         * The outer list holds separate point sequences, and each inner list holds one sequence;
         * both levels are stored by reference when set.
         */
        private List<List<Point>> border_gis_data = new ArrayList<List<Point>>();

        public final void setGuid(String guid) {
            this.guid = guid;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setBounds_area_size(double bounds_area_size) {
            this.bounds_area_size = bounds_area_size;
        }

        public final void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }

        public final void setBorder_gis_data(List<List<Point>> border_gis_data) {
            this.border_gis_data = border_gis_data;
        }

        public final String getGuid() {
            return this.guid;
        }

        public final String getName() {
            return this.name;
        }

        public final double getBounds_area_size() {
            return this.bounds_area_size;
        }

        public final long getUpdated_at() {
            return this.updated_at;
        }

        public final List<List<Point>> getBorder_gis_data() {
            return this.border_gis_data;
        }

        @Override
        public String toString() {
            // updated_at is not printed. A land with guid g, name n, area 2.0 and one border of
            // one point gives NearByLand(guid='g', name='n', bounds_area_size=2.0,
            // border_gis_data='[[Point(...)]]').
            return "NearByLand(guid='" + this.guid + "', name='" + this.name + "', bounds_area_size=" + this.bounds_area_size + ", border_gis_data='" + this.border_gis_data + "')";
        }
    }

}
