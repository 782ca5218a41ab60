/*
 * Holds shape fields: a two-element center array, a hull list of Point, a label that defaults to
 * "obstacles", and height and radius as nullable Integer values. The getters return the stored
 * array and list themselves, so changes made through them alter this object.
 */
package com.ralranix.agri.v4.survey.air.http.flymap.bean;

import java.util.ArrayList;

public final class Data {
    private double[] center = new double[2];
    /**
     * Height and radius stay null until they are set.
     */
    private Integer height;
    private ArrayList<Point> hull = new ArrayList<>();
    private String label = "obstacles";
    private Integer radius;

    public final double[] getCenter() {
        return this.center;
    }

    public final Integer getHeight() {
        return this.height;
    }

    public final ArrayList<Point> getHull() {
        return this.hull;
    }

    public final String getLabel() {
        return this.label;
    }

    public final Integer getRadius() {
        return this.radius;
    }

    public final void setCenter(double[] center) {
        this.center = center;
    }

    public final void setHeight(Integer height) {
        this.height = height;
    }

    public final void setHull(ArrayList<Point> hull) {
        this.hull = hull;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setRadius(Integer radius) {
        this.radius = radius;
    }
}
