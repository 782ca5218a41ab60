/*
 * Holds a path as one ordered list of points, each with coordinates plus segment and flag numbers,
 * and prints them readably. Its Point matches CustomPathResultBean.Point field for field but is a
 * separate type. Values move between the two types only by copying each field.
 */
package com.ralranix.agri.v4.operation.mission.api.model;

import java.util.ArrayList;
import java.util.List;

public final class OptimizeObstaclePathBean {
    /**
     * Starts empty rather than null, so toString prints points=[] for a bean with no points.
     */
    private List<Point> points = new ArrayList();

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
         * Prints lng before lat, so the first number shown is the longitude.
         */
        @Override
        public String toString() {
            double lng = this.lng;
            double lat = this.lat;
            double alt = this.alt;
            return "Point(lng=" + lng + ", lat=" + lat + ", alt=" + alt + ", segment=" + this.segment + ", flag=" + this.flag + ")";
        }
    }

    public final List<Point> getPoints() {
        return this.points;
    }

    public final void setPoints(List<Point> points) {
        this.points = points;
    }

    /**
     * Relies on the list's own toString, which calls Point.toString for each element. Two points
     * print as OptimizeObstaclePathBean(points=[Point(...), Point(...)]).
     */
    @Override
    public String toString() {
        return "OptimizeObstaclePathBean(points=" + this.points + ")";
    }
}
