/*
 * Mutable holder for one record's outline as a GeoPoint2 list; getPoints returns the live list for
 * in-place edits, and setPoints swaps the reference after a null check.
 */
package com.ralranix.agri.v4.land.common.model;

import app.geo.GeoPoint2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class Record {
    private List<GeoPoint2> points = new ArrayList<GeoPoint2>();

    public final List<GeoPoint2> getPoints() {
        return this.points;
    }

    public final void setPoints(List<GeoPoint2> points) {
        Intrinsics.checkNotNullParameter(points, "<set-?>");
        this.points = points;
    }
}
