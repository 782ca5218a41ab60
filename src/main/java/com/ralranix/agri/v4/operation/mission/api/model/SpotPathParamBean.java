/*
 * Holds a tag plus two lists of latitude/longitude points, one in device_position and one in
 * points, using a nested Point type that has no altitude. Both lists start empty and the tag
 * starts as an empty string; the getters return the live lists, and the setters store the caller's
 * list without copying it.
 */
package com.ralranix.agri.v4.operation.mission.api.model;

import java.util.ArrayList;
import java.util.List;

public final class SpotPathParamBean {

    /**
     * A list rather than a single value, so it may hold zero, one or many positions.
     */
    private List<Point> device_position = new ArrayList<>();
    private List<Point> points = new ArrayList<>();
    private String tag = "";

    public final List<Point> getDevice_position() {
        return this.device_position;
    }

    public final List<Point> getPoints() {
        return this.points;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setDevice_position(List<Point> device_position) {
        this.device_position = device_position;
    }

    public final void setPoints(List<Point> points) {
        this.points = points;
    }

    public final void setTag(String tag) {
        this.tag = tag;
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
}
