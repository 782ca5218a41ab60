/*
 * Holds one vehicle state snapshot: latitude, longitude and altitude as doubles, attitude, speed
 * and heading as integers, power, radio and satellite readings, mode and warning codes, a time
 * value and two strings. Every field is public and starts at 0 or an empty string; setters store
 * values as given, with no scaling or range checks, so units are whatever the writer supplies.
 */
package app.telemetry.vehicle;

public final class VehicleState extends TimestampedRecord {
    public static final Companion Companion = new Companion();

    public int batteryLevel;

    public double altitude;

    public int gear;

    public double latitude;

    public int armState;

    public int statusCode;
    public double longitude;
    public int throttle;

    public int flightMode;

    /**
     * timeMs is a long, unlike the int fields around it, and has a setter but no getter, so it is
     * read through the field.
     */
    public long timeMs;

    public int heading;

    public int speed;

    public int satellites;

    public int rssi;

    public int failsafe;

    public int mode;

    public int warningLevel;

    public int yaw;

    public int pitch;

    public int voltage;

    /**
     * message and label both start empty. setMessage accepts any string, including null, so
     * getMessage can return null once set; label has no accessor here and is used only through its
     * public field.
     */
    public String message = "";
    /** The name of the RTK station in use, "" when none. */
    public String label = "";

    public static final class Companion {
        public Companion() {
        }
    }

    /**
     * Most fields have only a setter; among the numbers only altitude, rssi, latitude, longitude,
     * heading and mode also have getters.
     */
    public final void setArmState(int value) {
        this.armState = value;
    }

    public final void setMode(int value) {
        this.mode = value;
    }

    public final void setVoltage(int value) {
        this.voltage = value;
    }

    public final void setSatellites(int value) {
        this.satellites = value;
    }

    public final void setFailsafe(int value) {
        this.failsafe = value;
    }

    public final double getAltitude() {
        return this.altitude;
    }

    public final int getRssi() {
        return this.rssi;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final int getHeading() {
        return this.heading;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getMode() {
        return this.mode;
    }

    public final void setAltitude(double value) {
        this.altitude = value;
    }

    public final void setRssi(int value) {
        this.rssi = value;
    }

    public final void setFlightMode(int value) {
        this.flightMode = value;
    }

    public final void setBatteryLevel(int value) {
        this.batteryLevel = value;
    }

    public final void setTimeMs(long value) {
        this.timeMs = value;
    }

    public final void setLatitude(double value) {
        this.latitude = value;
    }

    public final void setLongitude(double value) {
        this.longitude = value;
    }

    public final void setWarningLevel(int value) {
        this.warningLevel = value;
    }

    public final void setPitch(int value) {
        this.pitch = value;
    }

    public final void setYaw(int value) {
        this.yaw = value;
    }

    public final void setHeading(int value) {
        this.heading = value;
    }

    public final void setSpeed(int value) {
        this.speed = value;
    }

    public final void setStatusCode(int value) {
        this.statusCode = value;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setGear(int value) {
        this.gear = value;
    }

    public final void setThrottle(int value) {
        this.throttle = value;
    }
}
