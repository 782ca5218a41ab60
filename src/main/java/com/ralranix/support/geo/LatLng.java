/*
 * Holds a mutable latitude and longitude pair that can be passed through a Parcel, serialized,
 * cloned and compared by value. writeToParcel and the Parcel constructor use the same order,
 * latitude then longitude. equals uses Double.compare and hashCode uses the double bit patterns,
 * so the two stay consistent.
 */
package com.ralranix.support.geo;

import android.os.Parcel;
import android.os.Parcelable;

import app.geo.GeoPoint2;

import java.io.Serializable;

public final class LatLng implements GeoPoint2, Parcelable, Serializable, Cloneable {

    public static final CREATOR CREATOR = new CREATOR();

    public static final class CREATOR implements Parcelable.Creator<LatLng> {

        @Override
        public LatLng createFromParcel(Parcel parcel) {
            return new LatLng(parcel);
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    }

    private double latitude;
    private double longitude;

    public LatLng() {
    }

    /**
     * Copies both coordinates once; later changes to the source point are not reflected here.
     */
    public LatLng(GeoPoint2 latLng) {
        this(latLng.getLatitude(), latLng.getLongitude());
    }


    public LatLng(double latitude/* = 0.0*/, double longitude/* = 0.0*/) {
        this();
        setLatitude(latitude);
        setLongitude(longitude);
    }


    @Override
    public void setLatitude(double value) {
        this.latitude = value;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public void setLongitude(double value) {
        this.longitude = value;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    /**
     * Folds each coordinate's 64-bit pattern by XORing its halves. For (0.0, 0.0) both patterns
     * are zero, giving 31 and then 31 * 31 = 961.
     */
    @Override
    public int hashCode() {
        long temp;
        temp = Double.doubleToLongBits(getLatitude());
        int result = 31 + ((int) (temp ^ (temp >>> 32)));
        temp = Double.doubleToLongBits(getLongitude());
        result = 31 * result + ((int) (temp ^ (temp >>> 32)));
        return result;
    }

    /**
     * Requires the exact class and compares with Double.compare, so NaN equals NaN while 0.0 and
     * -0.0 are different.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !LatLng.class.equals(o.getClass())) return false;

        final LatLng that = (LatLng) o;

        if (Double.compare(that.getLatitude(), this.getLatitude()) != 0) return false;
        if (Double.compare(that.getLongitude(), this.getLongitude()) != 0) return false;
        return true;
    }

    @Override
    public String toString() {
        return "{lat=" + getLatitude() + ", lng=" + getLongitude() + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeDouble(getLatitude());
        dest.writeDouble(getLongitude());
    }


    /**
     * Must read in the order writeToParcel wrote: latitude, then longitude.
     */
    public LatLng(Parcel parcel) {
        this();
        setLatitude(parcel.readDouble());
        setLongitude(parcel.readDouble());
    }

    /**
     * The class implements Cloneable, so super.clone returns a field copy; the catch branch builds
     * an equal instance from the getters.
     */
    @Override
    public LatLng clone() {
        try {
            return (LatLng) super.clone();
        } catch (CloneNotSupportedException e) {
            return new LatLng(this.getLatitude(), this.getLongitude());
        }
    }
}
