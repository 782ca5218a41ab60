/*
 * Keeps the latest flight-controller data reply as plain ints, plus one long, extending
 * ModuleStatus. setFcDataReply refreshes twenty-two of the twenty-three fields from an FCDataReply
 * in one pass, while stationID changes only through its own setter. Two derived checks, isOnTheAir
 * and isRtkMode, compare flightStatus and fixMode with fixed numbers. Every field reads zero until
 * written.
 */
package com.ralranix.agri.v4.survey.air.ui.work.model;

import com.ralranix.agri.v4.survey.air.detail.status.ModuleStatus;
import com.ralranix.agri.v4.survey.air.session.protocol.f8.model.FCDataReply;

public final class FcData extends ModuleStatus {
    /**
     * Coordinates, heights and speeds are stored as ints exactly as received; this class does no
     * scaling, so callers see the raw values.
     */
    private int absoluteHeight;
    private int diffAge;
    private int downSpeed;
    private int fixMode;
    private int flightMode;
    private int flightStatus;
    /**
     * flightTime is the only long field; the other twenty-two are ints.
     */
    private long flightTime;
    private int groundSpeed;
    private int heading;
    private int headingAccuracy;
    private int height;
    private int homeLatitude;
    private int homeLongitude;
    private int latitude;
    private int longitude;
    private int rcRSSI;
    private int rcType;
    private int satelliteAccuracy;
    private int satelliteNumber;
    private int sensorState;
    private int sonarEnabled;
    /**
     * stationID is not part of setFcDataReply; it keeps its value across reply updates.
     */
    private int stationID;
    private int voltage;

    public final int getAbsoluteHeight() {
        return this.absoluteHeight;
    }

    public final int getDiffAge() {
        return this.diffAge;
    }

    public final int getDownSpeed() {
        return this.downSpeed;
    }

    public final int getFixMode() {
        return this.fixMode;
    }

    public final int getFlightMode() {
        return this.flightMode;
    }

    public final int getFlightStatus() {
        return this.flightStatus;
    }

    public final long getFlightTime() {
        return this.flightTime;
    }

    public final int getGroundSpeed() {
        return this.groundSpeed;
    }

    public final int getHeading() {
        return this.heading;
    }

    public final int getHeadingAccuracy() {
        return this.headingAccuracy;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getHomeLatitude() {
        return this.homeLatitude;
    }

    public final int getHomeLongitude() {
        return this.homeLongitude;
    }

    public final int getLatitude() {
        return this.latitude;
    }

    public final int getLongitude() {
        return this.longitude;
    }

    public final int getRcRSSI() {
        return this.rcRSSI;
    }

    public final int getRcType() {
        return this.rcType;
    }

    public final int getSatelliteAccuracy() {
        return this.satelliteAccuracy;
    }

    public final int getSatelliteNumber() {
        return this.satelliteNumber;
    }

    public final int getSensorState() {
        return this.sensorState;
    }

    public final int getSonarEnabled() {
        return this.sonarEnabled;
    }

    public final int getStationID() {
        return this.stationID;
    }

    public final int getVoltage() {
        return this.voltage;
    }

    /**
     * True when flightStatus exceeds 1: values 0 and 1 give false, 2 or higher gives true, and
     * negative values give false.
     */
    public final boolean isOnTheAir() {
        return this.flightStatus > 1;
    }

    /**
     * True only for fixMode exactly 6; 5 or 7, for example, gives false, and no other value is
     * accepted.
     */
    public final boolean isRtkMode() {
        return this.fixMode == 6;
    }

    public final void setAbsoluteHeight(int absoluteHeight) {
        this.absoluteHeight = absoluteHeight;
    }

    public final void setDiffAge(int diffAge) {
        this.diffAge = diffAge;
    }

    public final void setDownSpeed(int downSpeed) {
        this.downSpeed = downSpeed;
    }

    /**
     * Copies twenty-two fields from the reply, everything except stationID, with no checks or
     * conversion; the RC getters use the reply's upper-case RC spelling. A null reply throws
     * NullPointerException before flightTime, the first field, is written. The inherited
     * updateTime is not called here.
     */
    public final void setFcDataReply(FCDataReply data) {
        this.flightTime = data.getFlightTime();
        this.rcType = data.getRCType();
        this.rcRSSI = data.getRCRSSI();
        this.flightMode = data.getFlightMode();
        // isOnTheAir reads this value, so its answer follows each new reply.
        this.flightStatus = data.getFlightStatus();
        this.diffAge = data.getDiffAge();
        this.headingAccuracy = data.getHeadingAccuracy();
        this.sensorState = data.getSensorState();
        this.satelliteNumber = data.getSatelliteNumber();
        this.satelliteAccuracy = data.getSatelliteAccuracy();
        this.homeLongitude = data.getHomeLongitude();
        this.homeLatitude = data.getHomeLatitude();
        this.longitude = data.getLongitude();
        this.latitude = data.getLatitude();
        this.height = data.getHeight();
        this.heading = data.getHeading();
        this.groundSpeed = data.getGroundSpeed();
        this.downSpeed = data.getDownSpeed();
        this.voltage = data.getVoltage();
        this.absoluteHeight = data.getAbsoluteHeight();
        // fixMode is refreshed here as well, so isRtkMode reflects the latest reply right after
        // this call.
        this.fixMode = data.getFixMode();
        this.sonarEnabled = data.getSonarEnabled();
    }

    /**
     * Direct setters such as this one change a single field between replies; the next
     * setFcDataReply overwrites it, except for stationID.
     */
    public final void setFixMode(int fixMode) {
        this.fixMode = fixMode;
    }

    public final void setFlightMode(int flightMode) {
        this.flightMode = flightMode;
    }

    public final void setFlightStatus(int flightStatus) {
        this.flightStatus = flightStatus;
    }

    public final void setFlightTime(long flightTime) {
        this.flightTime = flightTime;
    }

    public final void setGroundSpeed(int groundSpeed) {
        this.groundSpeed = groundSpeed;
    }

    public final void setHeading(int heading) {
        this.heading = heading;
    }

    public final void setHeadingAccuracy(int headingAccuracy) {
        this.headingAccuracy = headingAccuracy;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setHomeLatitude(int homeLatitude) {
        this.homeLatitude = homeLatitude;
    }

    public final void setHomeLongitude(int homeLongitude) {
        this.homeLongitude = homeLongitude;
    }

    public final void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public final void setRcRSSI(int rcRSSI) {
        this.rcRSSI = rcRSSI;
    }

    public final void setRcType(int rcType) {
        this.rcType = rcType;
    }

    public final void setSatelliteAccuracy(int satelliteAccuracy) {
        this.satelliteAccuracy = satelliteAccuracy;
    }

    public final void setSatelliteNumber(int satelliteNumber) {
        this.satelliteNumber = satelliteNumber;
    }

    public final void setSensorState(int sensorState) {
        this.sensorState = sensorState;
    }

    public final void setSonarEnabled(int sonarEnabled) {
        this.sonarEnabled = sonarEnabled;
    }

    /**
     * The only way stationID ever moves from its initial zero.
     */
    public final void setStationID(int stationID) {
        this.stationID = stationID;
    }

    public final void setVoltage(int voltage) {
        this.voltage = voltage;
    }
}
