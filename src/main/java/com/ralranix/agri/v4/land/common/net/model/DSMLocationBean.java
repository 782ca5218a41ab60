/*
 * Holds three double readings, max, nextMax and min, with plain getters and setters and a toString
 * that prints all three.
 */
package com.ralranix.agri.v4.land.common.net.model;

public final class DSMLocationBean {
    private double max;
    private double nextMax;
    private double min;

    public DSMLocationBean() {
        // All three start at Double.MIN_VALUE, the smallest positive double rather than zero, so a
        // bean that is never filled reports that tiny value for each reading.
        double d = Double.MIN_VALUE;
        this.nextMax = d;
        this.max = d;
        this.min = d;
    }

    public final double getMax() {
        return this.max;
    }

    public final double getMin() {
        return this.min;
    }

    public final double getNextMax() {
        return this.nextMax;
    }

    public final void setMax(double max) {
        this.max = max;
    }

    public final void setMin(double min) {
        this.min = min;
    }

    public final void setNextMax(double nextMax) {
        this.nextMax = nextMax;
    }

    @Override
    public String toString() {
        return "(max=" + this.max + ", nextMax=" + this.nextMax + "，min=" + this.min + ")";
    }
}
