/*
 * Holds the latest controller telemetry for one aircraft in public fields, filled by
 * UavStatusMapper.updateDevice and timestamped through the inherited base.
 */
package app.uav.telemetry.detail;

import app.survey.device.TimestampedBase;

public final class DeviceStatusState extends TimestampedBase {
    public int controlMode;
    public int mode;
    public int status;
    /**
     * Starts at -1 rather than 0, so a reader can tell that no device update has set it yet.
     */
    public long tagRouteIndex = -1L;
    public double latitude;
    /**
     * heading, yaw, roll, pitch and airspeed have getters but no setters, and updateDevice does
     * not write them; they stay 0.0 unless code assigns the public fields directly.
     */
    public double heading;
    public double height;
    public double groundSpeed;
    public double downSpeed;
    public double yaw;
    public double targetAltitude;
    public double airspeed;
    public double longitude;
    public double targetLatitude;
    public double altitude;
    public double roll;
    public double pitch;
    public double targetLongitude;

    public final double getHeading() { return this.heading; }

    public final double getRoll() { return this.roll; }

    public final double getPitch() { return this.pitch; }

    public final double getLatitude() { return this.latitude; }

    public final double getLongitude() { return this.longitude; }

    public final double getYaw() { return this.yaw; }

    public final double getAirspeed() { return this.airspeed; }

    /**
     * Setters are plain assignments with no range checks, so updateDevice passes the message
     * values through unchanged.
     */
    public final void setAltitude(double v) { this.altitude = v; }

    public final void setControlMode(int v) { this.controlMode = v; }

    public final void setDownSpeed(double v) { this.downSpeed = v; }

    public final void setGroundSpeed(double v) { this.groundSpeed = v; }

    public final void setHeight(double v) { this.height = v; }

    public final void setLatitude(double v) { this.latitude = v; }

    public final void setLongitude(double v) { this.longitude = v; }

    public final void setMode(int v) { this.mode = v; }

    public final void setStatus(int v) { this.status = v; }

    public final void setTagRouteIndex(long v) { this.tagRouteIndex = v; }

    public final void setTargetAltitude(double v) { this.targetAltitude = v; }

    public final void setTargetLatitude(double v) { this.targetLatitude = v; }

    public final void setTargetLongitude(double v) { this.targetLongitude = v; }
}
