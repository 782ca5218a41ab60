/*
 * Holds a path as an ordered list of plain latitude, longitude and altitude points, with readable
 * toString output for the list and for each point. Unlike OptimizeObstaclePathBean.Point, its
 * points carry no segment or flag.
 */
package com.ralranix.agri.v4.operation.mission.api.model;

import java.util.ArrayList;
import java.util.List;

public final class OptimizePathBean {
    /**
     * Starts as an empty list rather than null.
     */
    private List<Point> points = new ArrayList();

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

        @Override
        public String toString() {
            double lng = this.lng;
            double lat = this.lat;
            double alt = this.alt;
            // A point at lng 120.5, lat 30.2, alt 3.0 prints Point(lng=120.5, lat=30.2, alt=3.0).
            return "Point(lng=" + lng + ", lat=" + lat + ", alt=" + alt + ")";
        }
    }

    public final List<Point> getPoints() {
        return this.points;
    }

    public final void setPoints(List<Point> points) {
        this.points = points;
    }

    @Override
    public String toString() {
        // Each element prints through Point.toString inside the list's brackets, and an empty list
        // prints as points=[].
        return "OptimizePathBean(points=" + this.points + ")";
    }
}
