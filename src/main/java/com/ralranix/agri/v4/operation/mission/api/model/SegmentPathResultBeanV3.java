/*
 * Receives a computed path result through Gson: a single round line, a list of reference lines
 * each with its own points and transition points, and one safe point. The @SerializedName keys map
 * snake_case JSON names onto camelCase fields, while fields without the annotation use their own
 * names as keys. The lists start empty, but roundLines and safePoint start null and stay null when
 * the JSON omits them, so readers must check them before use. All path data uses the nested Point
 * type, which adds altitude, an int flag and an int segment to latitude and longitude.
 */
package com.ralranix.agri.v4.operation.mission.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class SegmentPathResultBeanV3 {

    /**
     * A single object, not a list, despite the plural name; it is null until deserialized or set.
     */
    @SerializedName("round_lines")
    private RoundLine roundLines;
    /**
     * Starts as an empty list, so a response without ref_lines still gives an iterable value; an
     * explicit JSON null in that key would replace it with null.
     */
    @SerializedName("ref_lines")
    private List<RefLine> refLines = new ArrayList<>();
    @SerializedName("safe_point")
    private SafePoint safePoint;

    public final List<RefLine> getRefLines() {
        return this.refLines;
    }

    public final RoundLine getRoundLines() {
        return this.roundLines;
    }

    public final SafePoint getSafePoint() {
        return this.safePoint;
    }

    public final void setRefLines(List<RefLine> refLines) {
        this.refLines = refLines;
    }

    public final void setRoundLines(RoundLine roundLines) {
        this.roundLines = roundLines;
    }

    public final void setSafePoint(SafePoint safePoint) {
        this.safePoint = safePoint;
    }

    /**
     * Every field starts at 0 or 0.0, so a missing flag or segment in the JSON reads back as 0.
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
         * Prints lng before lat; with lng=120.5, lat=30.2, alt=2.0, segment=1, flag=1 the result
         * is Point(lng=120.5, lat=30.2, alt=2.0, segment=1, flag=1).
         */
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Point(lng=");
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

    /**
     * index uses -1 as its unset value and both lists start empty; Gson calls this no-argument
     * constructor, so these defaults remain when the keys are absent.
     */
    public static final class RefLine {

        private int index;
        private List<Point> points;
        /**
         * Read from trans_points; it is held in its own list, apart from points, using the same
         * Point type.
         */
        @SerializedName("trans_points")
        private List<Point> transPoints;

        public RefLine() {
            this.index = -1;
            this.points = new ArrayList<>();
            this.transPoints = new ArrayList<>();
        }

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

    public static final class RoundLine {

        private List<Point> points = new ArrayList<>();

        public final List<Point> getPoints() {
            return this.points;
        }

        public final void setPoints(List<Point> points) {
            this.points = points;
        }
    }

    /**
     * Unlike Point it has no flag or segment; toString prints lng, lat and alt in that order.
     */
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
