/*
 * Holds the input for optimizing a path through a list of waypoints, kept inside boundary polygons
 * and away from obstacle polygons, with a safe distance for each and a tag. Waypoints carry
 * altitude, while polygon corners carry only latitude and longitude. The snake_case field names
 * are used directly with no SerializedName, unlike OptimizeObstaclePathParamBean.
 */
package com.ralranix.agri.v4.operation.mission.api.model;

import java.util.ArrayList;
import java.util.List;

public final class OptimizePathParamBean {
    /**
     * Bounds and obstacles share one Polygon type, and both lists start empty rather than null.
     */
    private List<Polygon> bounds = new ArrayList();
    /**
     * The boundary margin starts at 1.5 and the obstacle margin at 2.0, so the two differ unless a
     * caller sets them.
     */
    private double bounds_safe_distance = 1.5d;
    private double obstacle_safe_distance = 2.0d;
    private List<Polygon> obstacles = new ArrayList();
    /**
     * Starts as an empty string rather than null.
     */
    private String tag = "";
    private List<WayPoint> waypoints = new ArrayList();

    /**
     * A corner point with only latitude and longitude, so polygons here hold no altitude.
     */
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
        private List<Point> points = new ArrayList();

        public final List<Point> getPoints() {
            return this.points;
        }

        public final void setPoints(List<Point> points) {
            this.points = points;
        }
    }

    /**
     * A waypoint with latitude, longitude and altitude, each 0.0 until set.
     */
    public static final class WayPoint {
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

    public final List<Polygon> getBounds() {
        return this.bounds;
    }

    public final double getBounds_safe_distance() {
        return this.bounds_safe_distance;
    }

    public final double getObstacle_safe_distance() {
        return this.obstacle_safe_distance;
    }

    public final List<Polygon> getObstacles() {
        return this.obstacles;
    }

    public final String getTag() {
        return this.tag;
    }

    /**
     * Returns the live list, and the waypoint order is the order of this list.
     */
    public final List<WayPoint> getWaypoints() {
        return this.waypoints;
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

    public final void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Stores the list reference as given, so later edits to that list are seen here.
     */
    public final void setWaypoints(List<WayPoint> waypoints) {
        this.waypoints = waypoints;
    }
}
