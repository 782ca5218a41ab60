/*
 * Holds one snapshot of device telemetry as a ModuleStatus subclass. Either setData overload
 * copies all fourteen fields from a protocol object (TpsDeviceStatus or TpsStatus) and then calls
 * the inherited updateTime, so a full refresh always ends with that call. The one-field setters
 * write a single value and never reach updateTime. Getters return whatever was last written, and
 * every field reads as zero until its first write.
 */
package com.ralranix.agri.v4.survey.air.ui.work.model;

import com.ralranix.agri.v4.survey.air.detail.status.ModuleStatus;
import com.ralranix.session.protocol.tps.model.TpsDeviceStatus;
import com.ralranix.session.protocol.tps.model.TpsStatus;

public final class DeviceStatus extends ModuleStatus {
    /**
     * Positions, targets and speeds are held as doubles and the mode, status, error and version
     * codes as ints; no range or unit check is made when any of them is written.
     */
    private double altitude;
    private int controlMode;
    private double downSpeed;
    private int fcErrorStatus;
    private double groundSpeed;
    private double height;
    private double latitude;
    private double longitude;
    private int mode;
    private int status;
    private double targetAltitude;
    private double targetLatitude;
    private double targetLongitude;
    private int version;

    public final double getAltitude() {
        return this.altitude;
    }

    public final int getControlMode() {
        return this.controlMode;
    }

    public final double getDownSpeed() {
        return this.downSpeed;
    }

    public final int getFcErrorStatus() {
        return this.fcErrorStatus;
    }

    public final double getGroundSpeed() {
        return this.groundSpeed;
    }

    public final double getHeight() {
        return this.height;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final int getMode() {
        return this.mode;
    }

    public final int getStatus() {
        return this.status;
    }

    public final double getTargetAltitude() {
        return this.targetAltitude;
    }

    public final double getTargetLatitude() {
        return this.targetLatitude;
    }

    public final double getTargetLongitude() {
        return this.targetLongitude;
    }

    public final int getVersion() {
        return this.version;
    }

    public final void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public final void setControlMode(int controlMode) {
        this.controlMode = controlMode;
    }

    /**
     * Copies every field from the TpsDeviceStatus in one pass, in the same order as the TpsStatus
     * overload below; a null argument throws NullPointerException at the first getter, before any
     * field changes.
     */
    public final void setData(TpsDeviceStatus tpsStatus) {
        this.version = tpsStatus.getVersion();
        this.mode = tpsStatus.getMode();
        this.controlMode = tpsStatus.getControlMode();
        this.status = tpsStatus.getStatus();
        this.latitude = tpsStatus.getLatitude();
        this.longitude = tpsStatus.getLongitude();
        this.altitude = tpsStatus.getAltitude();
        this.targetLatitude = tpsStatus.getTargetLatitude();
        this.targetLongitude = tpsStatus.getTargetLongitude();
        this.targetAltitude = tpsStatus.getTargetAltitude();
        this.groundSpeed = tpsStatus.getGroundSpeed();
        this.downSpeed = tpsStatus.getDownSpeed();
        this.height = tpsStatus.getHeight();
        this.fcErrorStatus = tpsStatus.getFcErrorStatus();
        // Runs only after all fourteen assignments, so it follows a complete copy; if any getter
        // throws first, later fields stay as they were and this call is skipped.
        updateTime();
    }

    /**
     * Like the other one-field setters, this leaves updateTime uncalled, so only the setData
     * overloads reach it.
     */
    public final void setDownSpeed(double downSpeed) {
        this.downSpeed = downSpeed;
    }

    public final void setFcErrorStatus(int fcErrorStatus) {
        this.fcErrorStatus = fcErrorStatus;
    }

    public final void setGroundSpeed(double groundSpeed) {
        this.groundSpeed = groundSpeed;
    }

    public final void setHeight(double height) {
        this.height = height;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTargetAltitude(double targetAltitude) {
        this.targetAltitude = targetAltitude;
    }

    public final void setTargetLatitude(double targetLatitude) {
        this.targetLatitude = targetLatitude;
    }

    public final void setTargetLongitude(double targetLongitude) {
        this.targetLongitude = targetLongitude;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    /**
     * Builds the text by plain concatenation, listing thirteen fields in setData's copy order from
     * version through height.
     */
    @Override
    public String toString() {
        return "DeviceStatus(version=" + this.version + ", mode=" + this.mode + ", controlMode=" + this.controlMode + ", status=" + this.status + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", altitude=" + this.altitude + ", targetLatitude=" + this.targetLatitude + ", targetLongitude=" + this.targetLongitude + ", targetAltitude=" + this.targetAltitude + ", groundSpeed=" + this.groundSpeed + ", downSpeed=" + this.downSpeed + ", height=" + this.height + ")";
    }

    /**
     * Same field-by-field mapping as the TpsDeviceStatus overload, reading from TpsStatus instead;
     * the two must be edited together so both sources fill the fields the same way, and a null
     * argument throws before any field is written.
     */
    public final void setData(TpsStatus tpsStatus) {
        this.version = tpsStatus.getVersion();
        this.mode = tpsStatus.getMode();
        this.controlMode = tpsStatus.getControlMode();
        this.status = tpsStatus.getStatus();
        this.latitude = tpsStatus.getLatitude();
        this.longitude = tpsStatus.getLongitude();
        this.altitude = tpsStatus.getAltitude();
        this.targetLatitude = tpsStatus.getTargetLatitude();
        this.targetLongitude = tpsStatus.getTargetLongitude();
        this.targetAltitude = tpsStatus.getTargetAltitude();
        this.groundSpeed = tpsStatus.getGroundSpeed();
        this.downSpeed = tpsStatus.getDownSpeed();
        this.height = tpsStatus.getHeight();
        this.fcErrorStatus = tpsStatus.getFcErrorStatus();
        updateTime();
    }
}
