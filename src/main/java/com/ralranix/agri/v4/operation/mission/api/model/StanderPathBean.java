/*
 * Holds a path as an ordered list of WayPoint entries plus a list of SafePointInfo wrappers, each
 * of which wraps one SafePoint with altitude. WayPoint carries latitude, longitude, altitude and
 * int segment and flag values, all zero until set. The toString methods nest: the outer one prints
 * both lists, List.toString calls each element's toString, and SafePointInfo prints its SafePoint,
 * so logging the bean prints the whole tree. The class has no serialization annotations, and its
 * lists start empty.
 */
package com.ralranix.agri.v4.operation.mission.api.model;

import java.util.ArrayList;
import java.util.List;

public final class StanderPathBean {

    private List<WayPoint> points = new ArrayList<>();
    /**
     * Each entry wraps a single SafePoint rather than holding coordinates directly.
     */
    private List<SafePointInfo> safe_point = new ArrayList<>();

    public final List<WayPoint> getPoints() {
        return this.points;
    }

    public final List<SafePointInfo> getSafe_point() {
        return this.safe_point;
    }

    public final void setPoints(List<WayPoint> points) {
        this.points = points;
    }

    public final void setSafe_point(List<SafePointInfo> safe_point) {
        this.safe_point = safe_point;
    }

    /**
     * With one waypoint and one safe point the output reads
     * StanderPathBean(points=[WayPoint(lng=1.0, lat=2.0, alt=3.0, segment=1, flag=1)],
     * safe_point=[SafePointInfo(points=SafePoint(lng=1.0, lat=2.0, alt=0.0))]); a list set to null
     * prints as null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StanderPathBean(points=");
        sb.append(this.points);
        sb.append(", safe_point=");
        sb.append(this.safe_point);
        sb.append(")");
        return sb.toString();
    }

    public static final class WayPoint {

        private double alt;
        private int flag;
        private double lat;
        private double lng;
        private int segment;

        public final double getAlt() {
            return this.alt;
        }

        public final int getFlag() {
            return this.flag;
        }

        public final double getLat() {
            return this.lat;
        }

        public final double getLng() {
            return this.lng;
        }

        public final int getSegment() {
            return this.segment;
        }

        public final void setAlt(double alt) {
            this.alt = alt;
        }

        public final void setFlag(int flag) {
            this.flag = flag;
        }

        public final void setLat(double lat) {
            this.lat = lat;
        }

        public final void setLng(double lng) {
            this.lng = lng;
        }

        public final void setSegment(int segment) {
            this.segment = segment;
        }

        /**
         * Prints lng first, then lat, alt, segment and flag, so a freshly created WayPoint prints
         * WayPoint(lng=0.0, lat=0.0, alt=0.0, segment=0, flag=0).
         */
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("WayPoint(lng=");
            sb.append(this.lng);
            sb.append(", lat=");
            sb.append(this.lat);
            sb.append(", alt=");
            sb.append(this.alt);
            sb.append(", segment=");
            sb.append(this.segment);
            sb.append(", flag=");
            sb.append(this.flag);
            sb.append(")");
            return sb.toString();
        }
    }

    public static final class SafePointInfo {

        /**
         * Despite its plural name this field holds one SafePoint; it starts null, which toString
         * prints as SafePointInfo(points=null).
         */
        private SafePoint points;

        public final SafePoint getPoints() {
            return this.points;
        }

        public final void setPoints(SafePoint points) {
            this.points = points;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("SafePointInfo(points=");
            sb.append(this.points);
            sb.append(")");
            return sb.toString();
        }
    }

    public static final class SafePoint {

        private double alt;
        private double lat;
        private double lng;

        public final double getAlt() {
            return this.alt;
        }

        public final double getLat() {
            return this.lat;
        }

        public final double getLng() {
            return this.lng;
        }

        public final void setAlt(double alt) {
            this.alt = alt;
        }

        public final void setLat(double lat) {
            this.lat = lat;
        }

        public final void setLng(double lng) {
            this.lng = lng;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("SafePoint(lng=");
            sb.append(this.lng);
            sb.append(", lat=");
            sb.append(this.lat);
            sb.append(", alt=");
            sb.append(this.alt);
            sb.append(")");
            return sb.toString();
        }
    }
}
