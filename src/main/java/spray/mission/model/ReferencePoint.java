/*
 * A mutable point record with latitude, longitude, altitude, an index and a pointType, one getter
 * and setter per field, and no check on any value.
 */
package spray.mission.model;

public final class ReferencePoint {
    public double altitude;
    public int index;
    public double latitude;
    public double longitude;
    /**
     * Every field starts at 0 until set, so an unset point sits at latitude 0, longitude 0; this
     * class gives pointType values no meaning.
     */
    public int pointType;

    public final double getAltitude() {
        return this.altitude;
    }

    public final int getIndex() {
        return this.index;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final int getPointType() {
        return this.pointType;
    }

    public final void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setPointType(int pointType) {
        this.pointType = pointType;
    }
}
