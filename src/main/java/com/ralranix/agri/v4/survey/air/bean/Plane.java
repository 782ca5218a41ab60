/*
 * Holds a list of LatLng points and a separately stored areaSize that is never computed from those
 * points.
 */
package com.ralranix.agri.v4.survey.air.bean;

import com.ralranix.support.geo.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Not final, unlike the other records here, so it can be subclassed, though its accessors are
 * final.
 */
public class Plane {

    private double areaSize;
    private List<LatLng> points = new ArrayList<>();

    public final double getAreaSize() {
        return this.areaSize;
    }

    public final List<LatLng> getPoints() {
        return this.points;
    }

    public final void setAreaSize(double areaSize) {
        this.areaSize = areaSize;
    }

    public final void setPoints(List<LatLng> points) {
        this.points = points;
    }
}
