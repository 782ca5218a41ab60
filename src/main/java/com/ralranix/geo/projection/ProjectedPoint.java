package com.ralranix.geo.projection;

/**
 * A point on the local plane of a LocalProjection, in metres east (x) and north (y) of its origin.
 */
public final class ProjectedPoint {
    private final double x;
    private final double y;

    public ProjectedPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
