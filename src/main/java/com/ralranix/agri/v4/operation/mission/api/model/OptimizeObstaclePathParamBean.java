/*
 * Holds the input for a path between two points A and B that avoids obstacles. A and B are given
 * as separate latitude and longitude numbers, alongside the obstacle polygons and one obstacle
 * safe distance. SerializedName maps the camelCase fields to snake_case keys such as point_a_lat.
 * The endpoints carry no altitude, while the obstacle corners do.
 */
package com.ralranix.agri.v4.operation.mission.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class OptimizeObstaclePathParamBean {
    @SerializedName("obstacle_safe_distance")
    private double obstacleSafeDistance = 1.5d;
    /**
     * Unannotated, so its key is simply the field name obstacles.
     */
    private List<Obstacle> obstacles = new ArrayList();
    /**
     * The A and B coordinates default to 0.0, so an endpoint left unset reads as latitude 0,
     * longitude 0.
     */
    @SerializedName("point_a_lat")
    private double pointALat;
    @SerializedName("point_a_lng")
    private double pointALng;
    @SerializedName("point_b_lat")
    private double pointBLat;
    @SerializedName("point_b_lng")
    private double pointBLng;

    /**
     * One obstacle, given as a polygon of corner points in list order.
     */
    public static final class Obstacle {
        private List<Point> points = new ArrayList();

        public final List<Point> getPoints() {
            return this.points;
        }

        public final void setPoints(List<Point> points) {
            this.points = points;
        }
    }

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

    public final double getObstacleSafeDistance() {
        return this.obstacleSafeDistance;
    }

    /**
     * Returns the live list, so obstacles added through it go straight into this bean.
     */
    public final List<Obstacle> getObstacles() {
        return this.obstacles;
    }

    public final double getPointALat() {
        return this.pointALat;
    }

    public final double getPointALng() {
        return this.pointALng;
    }

    public final double getPointBLat() {
        return this.pointBLat;
    }

    public final double getPointBLng() {
        return this.pointBLng;
    }

    public final void setObstacleSafeDistance(double obstacleSafeDistance) {
        this.obstacleSafeDistance = obstacleSafeDistance;
    }

    public final void setObstacles(List<Obstacle> obstacles) {
        this.obstacles = obstacles;
    }

    public final void setPointALat(double pointALat) {
        this.pointALat = pointALat;
    }

    public final void setPointALng(double pointALng) {
        this.pointALng = pointALng;
    }

    public final void setPointBLat(double pointBLat) {
        this.pointBLat = pointBLat;
    }

    public final void setPointBLng(double pointBLng) {
        this.pointBLng = pointBLng;
    }
}
