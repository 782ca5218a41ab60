/*
 * Collects the input for a path request: boundary, obstacle and no-spray polygons, device and
 * start positions as point lists, an optional direction, a tag, two safety distances and a spray
 * width. The nested Point holds a lat/lng pair, and a Polygon holds an ordered list of Points as
 * its vertices. Every list and string field starts non-null and its setter rejects null, while
 * direction alone may be null. The @Keep annotation keeps the class and its members from being
 * removed or renamed during code shrinking.
 */
package com.ralranix.agri.v4.land.common.net.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class StanderPathParamV3Bean {
    /**
     * Each list field starts as its own empty ArrayList, so callers can add to the returned list
     * directly without setting a new one first.
     */
    private List<Polygon> bounds = new ArrayList<>();
    /**
     * Both safety distances default to 1.5 and the spray width defaults to 3.0; the setters store
     * any double as given, with no check for zero or negative values.
     */
    private double bounds_safe_distance = 1.5d;
    /**
     * Declared as a list of points; nothing here limits how many points it may hold.
     */
    private List<Point> device_position = new ArrayList<>();
    /**
     * A boxed Integer left null by default; it is the only field without a non-null default, and
     * its setter accepts null.
     */
    private Integer direction;
    private List<Polygon> no_sprays = new ArrayList<>();
    private List<Polygon> obstacles = new ArrayList<>();
    private double obstacle_safe_distance = 1.5d;
    private List<Point> start_position = new ArrayList<>();
    private String tag = "";
    private double spray_wide = 3.0d;

    /**
     * A single coordinate; lat and lng both default to 0.0, so a Point that is never set sits at
     * (0, 0).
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

    /**
     * One area as a list of Points; the list starts empty, so a fresh Polygon has no vertices.
     */
    public static final class Polygon {
        private List<Point> points = new ArrayList<>();

        public final List<Point> getPoints() {
            return this.points;
        }

        public final void setPoints(List<Point> points) {
            Intrinsics.checkNotNullParameter(points, "<set-?>");
            this.points = points;
        }
    }

    public final List<Polygon> getBounds() {
        return this.bounds;
    }

    public final double getBounds_safe_distance() {
        return this.bounds_safe_distance;
    }

    public final List<Point> getDevice_position() {
        return this.device_position;
    }

    public final Integer getDirection() {
        return this.direction;
    }

    public final List<Polygon> getNo_sprays() {
        return this.no_sprays;
    }

    public final double getObstacle_safe_distance() {
        return this.obstacle_safe_distance;
    }

    public final List<Polygon> getObstacles() {
        return this.obstacles;
    }

    public final double getSpray_wide() {
        return this.spray_wide;
    }

    public final List<Point> getStart_position() {
        return this.start_position;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setBounds(List<Polygon> bounds) {
        Intrinsics.checkNotNullParameter(bounds, "<set-?>");
        this.bounds = bounds;
    }

    public final void setBounds_safe_distance(double boundsSafeDistance) {
        this.bounds_safe_distance = boundsSafeDistance;
    }

    public final void setDevice_position(List<Point> devicePosition) {
        Intrinsics.checkNotNullParameter(devicePosition, "<set-?>");
        this.device_position = devicePosition;
    }

    /**
     * Accepts null, which clears any direction set earlier.
     */
    public final void setDirection(Integer direction) {
        this.direction = direction;
    }

    public final void setNo_sprays(List<Polygon> noSprays) {
        Intrinsics.checkNotNullParameter(noSprays, "<set-?>");
        this.no_sprays = noSprays;
    }

    public final void setObstacle_safe_distance(double obstacleSafeDistance) {
        this.obstacle_safe_distance = obstacleSafeDistance;
    }

    public final void setObstacles(List<Polygon> obstacles) {
        Intrinsics.checkNotNullParameter(obstacles, "<set-?>");
        this.obstacles = obstacles;
    }

    public final void setSpray_wide(double sprayWide) {
        this.spray_wide = sprayWide;
    }

    public final void setStart_position(List<Point> startPosition) {
        Intrinsics.checkNotNullParameter(startPosition, "<set-?>");
        this.start_position = startPosition;
    }

    public final void setTag(String tag) {
        Intrinsics.checkNotNullParameter(tag, "<set-?>");
        this.tag = tag;
    }
}
