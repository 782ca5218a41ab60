/*
 * Holds a position fix with satellite count, signal and mode codes, stamped through the inherited
 * timestamp.
 */
package app.uav.telemetry.state;

import app.survey.device.TimestampedBase;

public final class PositionState extends TimestampedBase {
    public int routeIndex;
    /**
     * Coordinates are doubles, so they can hold fractional values that MissionState's int takeoff
     * and home fields cannot.
     */
    public double longitude;
    /**
     * status, satellites, signal and controlMode have setters but no getters, so they are read
     * through the public fields.
     */
    public int status;
    public double latitude;
    public int satellites;
    public int mode;
    public int signal;
    public int controlMode;
    public double altitude;

    /**
     * Getters and setters are plain field access with no range checks, so a reader sees exactly
     * the last value assigned.
     */
    public final double getAltitude() { return this.altitude; }

    public final int getRouteIndex() { return this.routeIndex; }

    public final double getLongitude() { return this.longitude; }

    public final double getLatitude() { return this.latitude; }

    public final int getMode() { return this.mode; }

    public final void setAltitude(double altitude) { this.altitude = altitude; }

    public final void setRouteIndex(int i) { this.routeIndex = i; }

    public final void setLongitude(double longitude) { this.longitude = longitude; }

    public final void setLatitude(double latitude) { this.latitude = latitude; }

    public final void setControlMode(int i) { this.controlMode = i; }

    public final void setSignal(int i) { this.signal = i; }

    public final void setSatellites(int i) { this.satellites = i; }

    public final void setMode(int i) { this.mode = i; }

    public final void setStatus(int i) { this.status = i; }
}
