/*
 * Receives a computed path through Gson: one round line, reference lines with their points and
 * transition points, air lines with their point sequences, and one safe point. The class names
 * eight flag values, 0 to 7, and four segment values, 0 to 3, as constants, while Point stores
 * flag and segment as plain ints with no check against them. The lists start empty and the nested
 * line types get their field defaults through implicit no-argument constructors, so those defaults
 * hold when JSON keys are missing. roundLines and safePoint stay null unless the JSON provides
 * them.
 */
package com.ralranix.agri.v4.operation.mission.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class StanderPathResultBeanV3 {

    /**
     * Companion holds no members and has a private constructor, so this field is its only
     * instance.
     */
    public static final Companion Companion = new Companion();
    /**
     * Flag values run from 0 to 7 with no gaps; a Point whose JSON omits flag keeps 0, which
     * equals FLAG_ENTRY, and 7 matches the default flag of SegmentPathParamV3Bean.AirLinePoint.
     */
    public static final int FLAG_ACTION = 1;
    public static final int FLAG_ENTRY = 0;
    public static final int FLAG_GUIDE = 7;
    public static final int FLAG_LEFT_ACTION = 5;
    public static final int FLAG_NO_SPRAY = 4;
    public static final int FLAG_OBSTACLE = 3;
    public static final int FLAG_RIGHT_ACTION = 6;
    public static final int FLAG_TRANS = 2;
    /**
     * SEGMENT_WORK is 1 and SEGMENT_GOHOME is 2, so the numeric order differs from the order of
     * declaration; a missing segment reads as 0, the same as SEGMENT_ENTRY.
     */
    public static final int SEGMENT_ENTRY = 0;
    public static final int SEGMENT_GOHOME = 2;
    public static final int SEGMENT_ROUND = 3;
    public static final int SEGMENT_WORK = 1;

    /**
     * A single object that is null until deserialized or set, whereas the lists below start empty.
     */
    @SerializedName("round_lines")
    private RoundLine roundLines;
    @SerializedName("ref_lines")
    private List<RefLine> refLines = new ArrayList<>();
    /**
     * Read from air_lines; each AirLine carries its own index and an ordered segs list of Point.
     */
    @SerializedName("air_lines")
    private List<AirLine> airLines = new ArrayList<>();
    @SerializedName("safe_point")
    private SafePoint safePoint;

    public static final class Companion {

        private Companion() {
        }
    }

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
         * Prints lng before lat; a point with lng=120.5, lat=30.2, alt=3.0, segment=1, flag=5
         * gives Point(lng=120.5, lat=30.2, alt=3.0, segment=1, flag=5).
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

    public static final class RefLine {

        /**
         * index starts at -1, so an entry whose JSON lacks index reads differently from one with a
         * real index 0.
         */
        private int index = -1;
        private List<Point> points = new ArrayList<>();
        /**
         * Read from trans_points; it is a separate list from points but uses the same Point type.
         */
        @SerializedName("trans_points")
        private List<Point> transPoints = new ArrayList<>();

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

    public static final class AirLine {

        /**
         * As in RefLine, index starts at -1 and segs starts empty when the JSON omits them.
         */
        private int index = -1;
        private List<Point> segs = new ArrayList<>();

        public final int getIndex() {
            return this.index;
        }

        public final List<Point> getSegs() {
            return this.segs;
        }

        public final void setIndex(int index) {
            this.index = index;
        }

        public final void setSegs(List<Point> segs) {
            this.segs = segs;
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
     * Holds only lng, lat and alt, with no flag or segment; toString prints them in lng, lat, alt
     * order.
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

    /**
     * Getters return the stored lists themselves and the setters below store the given reference
     * without copying, so changes through either side show up in this bean.
     */
    public final List<AirLine> getAirLines() {
        return this.airLines;
    }

    public final List<RefLine> getRefLines() {
        return this.refLines;
    }

    public final RoundLine getRoundLines() {
        return this.roundLines;
    }

    public final SafePoint getSafePoint() {
        return this.safePoint;
    }

    public final void setAirLines(List<AirLine> airLines) {
        this.airLines = airLines;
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
}
