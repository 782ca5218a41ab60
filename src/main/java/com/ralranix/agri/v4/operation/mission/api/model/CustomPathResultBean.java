/*
 * Holds the result of a custom path request: reference lines, each with an index, its own points
 * and a separate list of trans points, plus one safe point. Gson's SerializedName maps the JSON
 * keys ref_lines, safe_point and trans_points onto the camelCase fields. The toString methods on
 * the point types turn the values into readable text.
 */
package com.ralranix.agri.v4.operation.mission.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class CustomPathResultBean {
    @SerializedName("ref_lines")
    private List<RefLine> refLines = new ArrayList();
    @SerializedName("safe_point")
    private SafePoint safePoint;

    /**
     * Has the same fields as CustomPathParamBean.AirLinePoint, but flag starts at 0 here instead
     * of 7.
     */
    public static final class Point {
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
         * Prints lng before lat. A point with lng 120.5, lat 30.2, alt 2.0, segment 1 and flag 7
         * prints Point(lng=120.5, lat=30.2, alt=2.0, segment=1, flag=7).
         */
        @Override
        public String toString() {
            double lng = this.lng;
            double lat = this.lat;
            double alt = this.alt;
            return "Point(lng=" + lng + ", lat=" + lat + ", alt=" + alt + ", segment=" + this.segment + ", flag=" + this.flag + ")";
        }
    }

    public static final class RefLine {
        /**
         * Starts at -1 rather than 0, so a line whose index was never set or read differs from one
         * at index 0.
         */
        private int index = -1;
        private List<Point> points = new ArrayList();
        /**
         * Kept apart from points, so the two lists of the same line can differ in length and
         * content.
         */
        @SerializedName("trans_points")
        private List<Point> transPoints = new ArrayList();

        public final int getIndex() {
            return this.index;
        }

        public final List<Point> getPoints() {
            return this.points;
        }

        public final List<Point> getTransPoints() {
            return this.transPoints;
        }

        public final void setIndex(int index) {
            this.index = index;
        }

        public final void setPoints(List<Point> points) {
            this.points = points;
        }

        public final void setTransPoints(List<Point> transPoints) {
            this.transPoints = transPoints;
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

        /**
         * A safe point at lng 120.5, lat 30.2, alt 5.0 prints SafePoint(lng=120.5, lat=30.2,
         * alt=5.0).
         */
        @Override
        public String toString() {
            double lng = this.lng;
            double lat = this.lat;
            double alt = this.alt;
            return "SafePoint(lng=" + lng + ", lat=" + lat + ", alt=" + alt + ")";
        }
    }

    public final List<RefLine> getRefLines() {
        return this.refLines;
    }

    /**
     * May return null, as noted on the field.
     */
    public final SafePoint getSafePoint() {
        return this.safePoint;
    }

    public final void setRefLines(List<RefLine> refLines) {
        this.refLines = refLines;
    }

    public final void setSafePoint(SafePoint safePoint) {
        this.safePoint = safePoint;
    }
}
