/*
 * Mutable record of one location fix, filled field by field by the provider and printed as a
 * single line by toString.
 */
package location.client;

public final class LocationInfo {

    /**
     * AmapLocationProvider fills this and longitude with WGS degrees after the GCJ conversion, not
     * with the SDK's raw values.
     */
    public double latitude;
    public double longitude;
    public double altitude;
    public float accuracy;
    public String city;
    public int locationType;
    /**
     * Starts at -1 rather than 0. The other fields keep Java defaults (zero, or null for city)
     * until they are set.
     */
    public int gpsAccuracyStatus = -1;
    public long time;
    public int satellites;
    public float speed;
    public float bearing;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setGpsAccuracyStatus(int gpsAccuracyStatus) {
        this.gpsAccuracyStatus = gpsAccuracyStatus;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setSatellites(int satellites) {
        this.satellites = satellites;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    /**
     * Prints every field, including the ones that have only setters, so a fix can be logged whole.
     */
    @Override
    public String toString() {
        return "Location(lat=" + latitude +
                ", lng=" + longitude +
                ", alt=" + altitude +
                ", accuracy=" + accuracy +
                ", city=" + city +
                ", locationType=" + locationType +
                ", gpsAccuracyStatus=" + gpsAccuracyStatus +
                ", time=" + time +
                ", satellites=" + satellites +
                ", speed=" + speed +
                ", bearing=" + bearing +
                ")";

    }
}
