/*
 * Carries path-planning request data: boundary and obstacle polygons with their two safe
 * distances, existing air lines made of points with altitude, flag and segment, safe points, a tag
 * and a recovery switch. The outer bean owns lists of the nested Polygon, AirLine and Point types,
 * and each AirLine in turn owns its AirLinePoint entries, so the object is a plain tree with no
 * shared state and no required call order. Every list starts empty and the tag starts as an empty
 * string, so a new bean has no null members until a setter stores one.
 */
package com.ralranix.agri.v4.operation.mission.api.model;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class SegmentPathParamV3Bean {

    /**
     * Starts false; it is read through is_recovery() and written through set_recovery() rather
     * than a getX/setX pair.
     */
    private boolean is_recovery;
    private String tag = "";
    /**
     * Both margins default to 1.5, and no setter checks their range, so zero or negative values
     * are stored as given.
     */
    private double obstacle_safe_distance = 1.5;
    private double bounds_safe_distance = 1.5;
    /**
     * Each list is created empty here and the getters return the live list, so callers can add
     * polygons, lines or points in place without calling a setter.
     */
    private List<Polygon> bounds = new ArrayList<>();
    private List<Polygon> obstacles = new ArrayList<>();
    private List<AirLine> air_lines = new ArrayList<>();
    private List<Point> safe_point = new ArrayList<>();

    public final List<AirLine> getAir_lines() {
        return air_lines;
    }

    public final List<Polygon> getBounds() {
        return bounds;
    }

    public final double getBounds_safe_distance() {
        return bounds_safe_distance;
    }

    public final double getObstacle_safe_distance() {
        return obstacle_safe_distance;
    }

    public final List<Polygon> getObstacles() {
        return obstacles;
    }

    public final List<Point> getSafe_point() {
        return safe_point;
    }

    public final String getTag() {
        return tag;
    }

    public final boolean is_recovery() {
        return is_recovery;
    }

    /**
     * Setters store the given list reference itself, not a copy, so later changes made by the
     * caller show up in this bean, and passing null replaces the empty default.
     */
    public final void setAir_lines(List<AirLine> air_lines) {
        this.air_lines = air_lines;
    }

    public final void setBounds(List<Polygon> bounds) {
        this.bounds = bounds;
    }

    public final void setBounds_safe_distance(double bounds_safe_distance) {
        this.bounds_safe_distance = bounds_safe_distance;
    }

    public final void setObstacle_safe_distance(double obstacle_safe_distance) {
        this.obstacle_safe_distance = obstacle_safe_distance;
    }

    public final void setObstacles(List<Polygon> obstacles) {
        this.obstacles = obstacles;
    }

    public final void setSafe_point(List<Point> safe_point) {
        this.safe_point = safe_point;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void set_recovery(boolean is_recovery) {
        this.is_recovery = is_recovery;
    }

    /**
     * One air line: an int index that starts at 0 when never set, plus its ordered AirLinePoint
     * entries.
     */
    public static final class AirLine {

        private int index;
        private List<AirLinePoint> segs = new ArrayList<>();

        public final int getIndex() {
            return this.index;
        }

        public final List<AirLinePoint> getSegs() {
            return this.segs;
        }

        public final void setIndex(int index) {
            this.index = index;
        }

        public final void setSegs(List<AirLinePoint> segs) {
            this.segs = segs;
        }
    }

    public static final class Point {

        private double lat;
        private double lng;

        public final double getLat() {
            return this.lat;
        }

        public final double getLng() {
            return this.lng;
        }

        public final void setLat(double lat) {
            this.lat = lat;
        }

        public final void setLng(double lng) {
            this.lng = lng;
        }
    }

    public static final class Polygon {

        private List<Point> points = new ArrayList<>();

        public final List<Point> getPoints() {
            return this.points;
        }

        public final void setPoints(List<Point> points) {
            this.points = points;
        }
    }

    public static final class AirLinePoint {

        private double alt;
        /**
         * flag starts at 7, the same number as StanderPathResultBeanV3.FLAG_GUIDE, while segment
         * starts at 0 and alt, lat and lng start at 0.0.
         */
        private int flag = 7;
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
    }
}
