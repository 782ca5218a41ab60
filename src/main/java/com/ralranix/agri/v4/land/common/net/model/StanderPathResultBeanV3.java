/*
 * Models a route result with air lines and reference lines, each an indexed list of points, plus
 * an optional round line and an optional safe point. Every Point carries lng, lat and alt along
 * with a segment code and a flag code, and the SEGMENT_ and FLAG_ constants name those code
 * values. The SerializedName annotations let Gson map snake_case JSON keys such as air_lines and
 * trans_points onto these camelCase fields. List fields start empty and reject null in their
 * setters, while roundLines and safePoint stay null until set.
 */
package com.ralranix.agri.v4.land.common.net.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class StanderPathResultBeanV3 {
    public static final Companion Companion = new Companion(null);
    /**
     * Flag codes 0 through 7, each value used once; they are listed by name rather than by value,
     * so match on the number and not on the order they appear in.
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
     * Segment codes 0 through 3, also listed by name rather than value: entry 0, work 1, go-home
     * 2, round 3.
     */
    public static final int SEGMENT_ENTRY = 0;
    public static final int SEGMENT_GOHOME = 2;
    public static final int SEGMENT_ROUND = 3;
    public static final int SEGMENT_WORK = 1;
    @SerializedName("air_lines")
    private List<AirLine> airLines = new ArrayList<>();
    @SerializedName("ref_lines")
    private List<RefLine> refLines = new ArrayList<>();
    @SerializedName("round_lines")
    private RoundLine roundLines;
    @SerializedName("safe_point")
    private SafePoint safePoint;

    /**
     * One air line: the index stays -1 until set, and segs holds the line's points in list order.
     */
    public static final class AirLine {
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
            Intrinsics.checkNotNullParameter(segs, "<set-?>");
            this.segs = segs;
        }
    }

    /**
     * Holds no state; the constructor that takes a marker only delegates to the private no-arg
     * constructor.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Point type shared by every line kind. Its numeric fields default to 0, so a point that is
     * never set has flag FLAG_ENTRY and segment SEGMENT_ENTRY.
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

        @Override
        public String toString() {
            // Prints lng before lat, for example Point(lng=113.2, lat=23.1, alt=5.0, segment=1,
            // flag=1).
            return "Point(lng=" + this.lng + ", lat=" + this.lat + ", alt=" + this.alt + ", segment=" + this.segment + ", flag=" + this.flag + ")";
        }
    }

    /**
     * Reference line with its own index, defaulting to -1, its main points, and a separate
     * transPoints list mapped from the trans_points key.
     */
    public static final class RefLine {
        private int index = -1;
        private List<Point> points = new ArrayList<>();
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
            Intrinsics.checkNotNullParameter(points, "<set-?>");
            this.points = points;
        }

        public final void setTransPoints(List<Point> transPoints) {
            Intrinsics.checkNotNullParameter(transPoints, "<set-?>");
            this.transPoints = transPoints;
        }
    }

    /**
     * Wraps the round line's points in one object; the list starts empty.
     */
    public static final class RoundLine {
        private List<Point> points = new ArrayList<>();

        public final List<Point> getPoints() {
            return this.points;
        }

        public final void setPoints(List<Point> points) {
            Intrinsics.checkNotNullParameter(points, "<set-?>");
            this.points = points;
        }
    }

    /**
     * Coordinate with an altitude but no segment or flag; all three values default to 0.0.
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

        @Override
        public String toString() {
            return "SafePoint(lng=" + this.lng + ", lat=" + this.lat + ", alt=" + this.alt + ")";
        }
    }

    public final List<AirLine> getAirLines() {
        return this.airLines;
    }

    public final List<RefLine> getRefLines() {
        return this.refLines;
    }

    /**
     * May return null, so callers need to check it before reading its points.
     */
    public final RoundLine getRoundLines() {
        return this.roundLines;
    }

    public final SafePoint getSafePoint() {
        return this.safePoint;
    }

    public final void setAirLines(List<AirLine> airLines) {
        Intrinsics.checkNotNullParameter(airLines, "<set-?>");
        this.airLines = airLines;
    }

    public final void setRefLines(List<RefLine> refLines) {
        Intrinsics.checkNotNullParameter(refLines, "<set-?>");
        this.refLines = refLines;
    }

    /**
     * Unlike the list setters, this one accepts null, which clears the round line.
     */
    public final void setRoundLines(RoundLine roundLine) {
        this.roundLines = roundLine;
    }

    public final void setSafePoint(SafePoint safePoint2) {
        this.safePoint = safePoint2;
    }
}
