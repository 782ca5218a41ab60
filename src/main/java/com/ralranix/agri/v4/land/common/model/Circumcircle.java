/*
 * Plain mutable record of a circle: a centre latitude, a centre longitude and a radius, all
 * doubles that start at 0.0.
 */
package com.ralranix.agri.v4.land.common.model;

public final class Circumcircle {
    private double centerLat;
    private double centerLng;
    /**
     * Nothing ties the radius to the centre, so a negative or NaN value is stored as given.
     */
    private double radius;

    public final double getCenterLat() {
        return this.centerLat;
    }

    public final double getCenterLng() {
        return this.centerLng;
    }

    public final double getRadius() {
        return this.radius;
    }

    public final void setCenterLat(double centerLat) {
        this.centerLat = centerLat;
    }

    public final void setCenterLng(double centerLng) {
        this.centerLng = centerLng;
    }

    public final void setRadius(double radius) {
        this.radius = radius;
    }
}
