/*
 * Holds the input for a custom path request: numbered air lines made of flagged, segmented points,
 * boundary and obstacle polygons with a safe distance for each, the device position, a list of
 * safe points and a tag. The nested types are plain holders that the outer bean links only through
 * its fields and lists. Every getter returns the stored object itself, and every setter stores the
 * reference it is given. Lists filled after being fetched, or after being passed to a setter,
 * therefore show up in the bean.
 */
package com.ralranix.agri.v4.operation.mission.api.model;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class and its
 * members, so the snake_case field names stay as written in the built app.
 */
@Keep
public final class CustomPathParamBean {
    /**
     * Starts as an empty list rather than null, so a bean with no air lines added still has a list
     * to read or append to.
     */
    private List<AirLine> air_lines = new ArrayList<>();
    private List<Polygon> bounds = new ArrayList<>();
    /**
     * Both the boundary and obstacle margins start at 1.5 unless set. OptimizePathParamBean starts
     * its obstacle margin at 2.0 instead.
     */
    private double bounds_safe_distance = 1.5;
    /**
     * Starts as a Point with every coordinate at 0.0, so it is non-null unless a caller sets null.
     */
    private Point device_position = new Point();
    private double obstacle_safe_distance = 1.5;
    private List<Polygon> obstacles = new ArrayList<>();
    /**
     * Starts empty, and holds whole Point values with altitude, not bare coordinates.
     */
    private List<Point> safe_point = new ArrayList<>();
    /**
     * Starts as an empty string rather than null.
     */
    private String tag = "";

    /**
     * Pairs an index number, 0 unless set, with the ordered points of one air line.
     */
    public static final class AirLine {
        private int index;
        /**
         * Points are kept in list order, and each point names its own segment number.
         */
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

    public static final class AirLinePoint {
        private double alt;
        /**
         * Starts at 7 rather than 0, so each new point carries 7 until setFlag changes it.
         * CustomPathResultBean.Point starts its flag at 0.
         */
        private int flag = 7;
        private double lat;
        private double lng;
        /**
         * Stays 0 unless set, so every point of a line built without setSegment shares segment 0.
         */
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

    /**
     * Coordinate holder with no flag or segment, used for the device position, the safe points and
     * the polygon corners.
     */
    public static final class Point {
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
    }

    /**
     * A polygon given as corner points in list order. The same type serves both bounds and
     * obstacles.
     */
    public static final class Polygon {
        private List<Point> points = new ArrayList<>();

        public final List<Point> getPoints() {
            return this.points;
        }

        public final void setPoints(List<Point> points) {
            this.points = points;
        }
    }

    /**
     * Returns the live list, not a copy, so adding to it changes what the bean holds.
     */
    public final List<AirLine> getAir_lines() {
        return this.air_lines;
    }

    public final List<Polygon> getBounds() {
        return this.bounds;
    }

    public final double getBounds_safe_distance() {
        return this.bounds_safe_distance;
    }

    public final Point getDevice_position() {
        return this.device_position;
    }

    public final double getObstacle_safe_distance() {
        return this.obstacle_safe_distance;
    }

    public final List<Polygon> getObstacles() {
        return this.obstacles;
    }

    public final List<Point> getSafe_point() {
        return this.safe_point;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setAir_lines(List<AirLine> air_lines) {
        this.air_lines = air_lines;
    }

    public final void setBounds(List<Polygon> bounds) {
        this.bounds = bounds;
    }

    public final void setBounds_safe_distance(double bounds_safe_distance) {
        this.bounds_safe_distance = bounds_safe_distance;
    }

    /**
     * Stores the given Point by reference, so later changes to that Point are seen through this
     * bean. Passing null makes getDevice_position return null.
     */
    public final void setDevice_position(Point device_position) {
        this.device_position = device_position;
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
}
