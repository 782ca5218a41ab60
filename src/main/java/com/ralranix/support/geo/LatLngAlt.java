/*
 * Holds a mutable latitude, longitude and altitude triple with Parcel support, serialization,
 * cloning, and equals and hashCode over all three doubles. The Parcel is written and read in
 * latitude, longitude, altitude order. Adding a field therefore means changing writeToParcel, the
 * Parcel constructor, equals and hashCode together.
 */
package com.ralranix.support.geo;

import android.os.Parcel;
import android.os.Parcelable;

import app.geo.GeoPoint2;
import app.geo.GeoPoint3D;

import java.io.Serializable;

public final class LatLngAlt implements GeoPoint3D, Parcelable, Serializable, Cloneable {

    /**
     * Parcelable factory, looked up by the field name CREATOR when LatLngAlt values are read back
     * from a Parcel.
     */
    public static final CREATOR CREATOR = new CREATOR();

    public static final class CREATOR implements Parcelable.Creator<LatLngAlt> {
        @Override
        public LatLngAlt createFromParcel(Parcel parcel) {
            return new LatLngAlt(parcel);
        }

        @Override
        public LatLngAlt[] newArray(int size) {
            return new LatLngAlt[size];
        }

    }

    @Override
    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    private double latitude;
    private double longitude;
    private double altitude;

    public LatLngAlt() {
    }

    public LatLngAlt(double latitude/* = 0.0*/, double longitude/* = 0.0*/, double altitude/* = 0.0*/) {
        this();
        setLatitude(latitude);
        setLongitude(longitude);
        setAltitude(altitude);
    }

    /**
     * Builds from a two-coordinate point with altitude fixed at 0.0. Java picks between this and
     * the GeoPoint3D overload by the argument's declared type.
     */
    public LatLngAlt(GeoPoint2 latLng) {
        this(latLng.getLatitude(), latLng.getLongitude(), 0.0);
    }


    /**
     * Copies all three coordinates once; later changes to the source are not reflected.
     */
    public LatLngAlt(GeoPoint3D latLngAlt) {
        this(latLngAlt.getLatitude(), latLngAlt.getLongitude(), latLngAlt.getAltitude());
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }


    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Uses the same 31-based mixing as the two-coordinate type, with altitude folded in last. Two
     * points that differ only in altitude therefore usually hash differently; (0, 0, 0) gives 961
     * * 31 = 29791.
     */
    @Override
    public int hashCode() {
        long temp;
        temp = Double.doubleToLongBits(getLatitude());
        int result = 31 + ((int) (temp ^ (temp >>> 32)));
        temp = Double.doubleToLongBits(getLongitude());
        result = 31 * result + ((int) (temp ^ (temp >>> 32)));
        temp = Double.doubleToLongBits(getAltitude());
        result = 31 * result + ((int) (temp ^ (temp >>> 32)));
        return result;
    }

    /**
     * All three coordinates must match by Double.compare, so NaN equals NaN and 0.0 differs from
     * -0.0. The exact-class check means a LatLngAlt never equals a LatLng, even when latitude and
     * longitude are the same.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !LatLngAlt.class.equals(o.getClass())) return false;
        final LatLngAlt that = (LatLngAlt) o;
        if (Double.compare(that.getLatitude(), this.getLatitude()) != 0) return false;
        if (Double.compare(that.getLongitude(), this.getLongitude()) != 0) return false;
        return !(Double.compare(that.getAltitude(), getAltitude()) != 0);
    }

    @Override
    public String toString() {
        return "{lat=" + getLatitude() + ", lng=" + getLongitude() + ", alt=" + getAltitude() + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeDouble(getLatitude());
        dest.writeDouble(getLongitude());
        dest.writeDouble(getAltitude());
    }

    /**
     * Reads the three doubles in the order writeToParcel wrote them; altitude comes last.
     */
    public LatLngAlt(Parcel parcel) {
        this();
        setLatitude(parcel.readDouble());
        setLongitude(parcel.readDouble());
        setAltitude(parcel.readDouble());
    }

    /**
     * Cloneable is implemented, so super.clone copies the three primitive fields; the catch branch
     * rebuilds an equal instance from the getters.
     */
    @Override
    public LatLngAlt clone() {
        try {
            return (LatLngAlt) super.clone();
        } catch (CloneNotSupportedException e) {
            return new LatLngAlt(this.getLatitude(), this.getLongitude(), this.getAltitude());
        }
    }
}
