/*
 * Holds the inputs for generating a path: boundary, obstacle and no-spray polygons, device and
 * start positions, two safe distances, a spray width, an optional direction and a tag. The outer
 * bean owns lists of the nested Polygon and Point types, and each Polygon owns its ordered Point
 * list, where Point carries only latitude and longitude. Lists start empty and the tag starts as
 * an empty string, so on a new bean only direction is null.
 */
package com.ralranix.agri.v4.operation.mission.api.model;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class StanderPathParamV3Bean {

    /**
     * The only boxed field: it starts null, so a caller can leave the direction unset, whereas the
     * double fields always hold a number.
     */
    private Integer direction;
    /**
     * Defaults are 1.5 for both safe distances and 3.0 for spray_wide; no setter checks the range,
     * so zero or negative values are stored as given.
     */
    private double obstacle_safe_distance = 1.5;
    private double bounds_safe_distance = 1.5;
    private double spray_wide = 3.0;
    private List<Polygon> bounds = new ArrayList<>();
    private List<Polygon> obstacles = new ArrayList<>();
    /**
     * Uses the same Polygon type as bounds and obstacles, so the three lists are told apart only
     * by which field holds them.
     */
    private List<Polygon> no_sprays = new ArrayList<>();
    /**
     * device_position and start_position are lists, so each may hold any number of points,
     * including none.
     */
    private List<Point> device_position = new ArrayList<>();
    private List<Point> start_position = new ArrayList<>();
    private String tag = "";

    public final List<Polygon> getBounds() {
        return bounds;
    }

    public final double getBounds_safe_distance() {
        return bounds_safe_distance;
    }

    public final List<Point> getDevice_position() {
        return device_position;
    }

    public final Integer getDirection() {
        return direction;
    }

    public final List<Polygon> getNo_sprays() {
        return no_sprays;
    }

    public final double getObstacle_safe_distance() {
        return obstacle_safe_distance;
    }

    public final List<Polygon> getObstacles() {
        return obstacles;
    }

    public final double getSpray_wide() {
        return spray_wide;
    }

    public final List<Point> getStart_position() {
        return start_position;
    }

    public final String getTag() {
        return tag;
    }

    /**
     * Setters keep the caller's list reference without copying, and the getters above return that
     * same list, so edits through either side are shared.
     */
    public final void setBounds(List<Polygon> bounds) {
        this.bounds = bounds;
    }

    public final void setBounds_safe_distance(double bounds_safe_distance) {
        this.bounds_safe_distance = bounds_safe_distance;
    }

    public final void setDevice_position(List<Point> device_position) {
        this.device_position = device_position;
    }

    public final void setDirection(Integer direction) {
        this.direction = direction;
    }

    public final void setNo_sprays(List<Polygon> no_sprays) {
        this.no_sprays = no_sprays;
    }

    public final void setObstacle_safe_distance(double obstacle_safe_distance) {
        this.obstacle_safe_distance = obstacle_safe_distance;
    }

    public final void setObstacles(List<Polygon> obstacles) {
        this.obstacles = obstacles;
    }

    public final void setSpray_wide(double spray_wide) {
        this.spray_wide = spray_wide;
    }

    public final void setStart_position(List<Point> start_position) {
        this.start_position = start_position;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public static final class Point {

        private double lat;
        private double lng;

        public final double getLat() {
            return lat;
        }

        public final double getLng() {
            return lng;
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
            return points;
        }

        public final void setPoints(List<Point> points) {
            this.points = points;
        }
    }
}
