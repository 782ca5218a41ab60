/*
 * Represents a mutable plane point with double coordinates, usable as a PlanePoint and passable
 * through a Parcel, serialization or clone. negate, offset and both set overloads change this
 * instance through the setters instead of returning a new point. Any holder of the same Point
 * therefore sees the change.
 */
package com.ralranix.support.geo;

import android.os.Parcel;
import android.os.Parcelable;

import app.geo.PlanePoint;

import java.io.Serializable;

public final class Point implements PlanePoint, Parcelable, Serializable, Cloneable {

    private double x;
    private double y;


    public Point() {
    }

    @Override
    public void setX(double value) {
        this.x = value;
    }

    @Override
    public void setY(double value) {
        this.y = value;
    }


    /**
     * Converts the platform's integer point; the int coordinates widen to double exactly.
     */
    public Point(android.graphics.Point p) {
        this();
        setX(p.x);
        setY(p.y);
    }

    public Point(double x/* = 0.0*/, double y/* = 0.0*/) {
        this();
        setX(x);
        setY(y);
    }


    @Override
    public double getX() {
        return x;
    }

    @Override
    public double getY() {
        return y;
    }

    /**
     * Mirrors the point through the origin in place; for example, (3, -2) becomes (-3, 2).
     */
    public final void negate() {
        setX(-getX());
        setY(-getY());
    }


    /**
     * Shifts the point in place; for example, (1, 2) offset by (0.5, -2) becomes (1.5, 0).
     */
    public final void offset(double dx, double dy) {
        setX(+getX() + dx);
        setY(getY() + dy);
    }


    /**
     * Copies the coordinates from p; a null p throws NullPointerException.
     */
    public final void set(Point p) {
        setX(p.getX());
        setY(p.getY());
    }


    public final void set(double x, double y) {
        setX(x);
        setY(y);
    }


    /**
     * Folds each coordinate's bit pattern into a 31-based hash; (0, 0) hashes to 961.
     */
    @Override
    public int hashCode() {
        long temp;
        temp = Double.doubleToLongBits(getX());
        int result = 31 + ((int) (temp ^ (temp >>> 32)));
        temp = Double.doubleToLongBits(getY());
        result = 31 * result + ((int) (temp ^ (temp >>> 32)));
        return result;
    }

    /**
     * Needs the exact class and compares with Double.compare, matching the bit-pattern hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !Point.class.equals(o.getClass())) return false;


        final Point that = (Point) o;

        if (Double.compare(that.getX(), this.getX()) != 0) return false;
        return !(Double.compare(that.getY(), getY()) != 0);
    }


    @Override
    public String toString() {
        return "{x=" + getX() + ", y=" + getY() + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(getX());
        out.writeDouble(getY());
    }

    public static final CREATOR CREATOR = new CREATOR();

    public static final class CREATOR implements Parcelable.Creator<Point> {
        @Override
        public Point createFromParcel(Parcel parcel) {
            return new Point(parcel);
        }

        @Override
        public Point[] newArray(int size) {
            return new Point[size];
        }
    }

    /**
     * Reads x then y, the order writeToParcel writes them.
     */
    public Point(Parcel parcel) {
        this();
        setX(parcel.readDouble());
        setY(parcel.readDouble());
    }

    /**
     * Cloneable is implemented, so super.clone copies both fields; the catch branch rebuilds the
     * point from the getters.
     */
    @Override
    public Point clone() {
        try {
            return (Point) super.clone();
        } catch (CloneNotSupportedException e) {
            return new Point(this.getX(), this.getY());
        }
    }
}
