/*
 * Holds one RTK module snapshot as sixteen plain values behind matching getters and setters:
 * fifteen ints and one long. Nothing here converts, validates or cross-checks the values. Unlike
 * the bulk update methods of the other status models in this package, no method in this class
 * calls updateTime from ModuleStatus, so any refresh of that inherited state is left to the
 * caller.
 */
package com.ralranix.agri.v4.survey.air.ui.work.model;

import com.ralranix.agri.v4.survey.air.detail.status.ModuleStatus;

public final class RTKStatus extends ModuleStatus {
    private int altitude;
    private int device;
    private int diffAge;
    /**
     * iTOW is the only long field, so it can hold values past Integer.MAX_VALUE (2147483647) that
     * an int field would overflow. Its setter takes a long for the same reason.
     */
    private long iTOW;
    /**
     * This class applies no scaling to latitude, longitude or altitude, so readers get back
     * exactly the int that was set.
     */
    private int latitude;
    private int longitude;
    private int netRSSI;
    private int netRTCM;
    private int netRTKStatus;
    private int RTCM;
    private int rfChannel;
    private int rfRSSI;
    private int rfRTCM;
    private int rtkMask;
    private int stationID;
    private int week;

    /**
     * Each getter returns the stored value as is. A field that was never set reads 0, because Java
     * zero-initialises int and long fields.
     */
    public final int getAltitude() {
        return altitude;
    }

    public final int getDevice() {
        return device;
    }

    public final int getDiffAge() {
        return diffAge;
    }

    public final long getITOW() {
        return iTOW;
    }

    public final int getLatitude() {
        return latitude;
    }

    public final int getLongitude() {
        return longitude;
    }

    public final int getNetRSSI() {
        return netRSSI;
    }

    public final int getNetRTCM() {
        return netRTCM;
    }

    public final int getNetRTKStatus() {
        return netRTKStatus;
    }

    public final int getRTCM() {
        return RTCM;
    }

    public final int getRfChannel() {
        return rfChannel;
    }

    public final int getRfRSSI() {
        return rfRSSI;
    }

    public final int getRfRTCM() {
        return rfRTCM;
    }

    public final int getRtkMask() {
        return rtkMask;
    }

    public final int getStationID() {
        return stationID;
    }

    public final int getWeek() {
        return week;
    }

    public final void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    public final void setDevice(int device) {
        this.device = device;
    }

    public final void setDiffAge(int diffAge) {
        this.diffAge = diffAge;
    }

    public final void setITOW(long iTOW) {
        this.iTOW = iTOW;
    }

    public final void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public final void setNetRSSI(int netRSSI) {
        this.netRSSI = netRSSI;
    }

    public final void setNetRTCM(int netRTCM) {
        this.netRTCM = netRTCM;
    }

    public final void setNetRTKStatus(int netRTKStatus) {
        this.netRTKStatus = netRTKStatus;
    }

    /**
     * The parameter rtcm differs from the field RTCM only by case, so the assignment needs no this
     * qualifier. Renaming the parameter to RTCM would turn the line into a self-assignment that
     * leaves the field unchanged.
     */
    public final void setRTCM(int rtcm) {
        RTCM = rtcm;
    }

    public final void setRfChannel(int rfChannel) {
        this.rfChannel = rfChannel;
    }

    public final void setRfRSSI(int rfRSSI) {
        this.rfRSSI = rfRSSI;
    }

    public final void setRfRTCM(int rfRTCM) {
        this.rfRTCM = rfRTCM;
    }

    public final void setRtkMask(int rtkMask) {
        this.rtkMask = rtkMask;
    }

    public final void setStationID(int stationID) {
        this.stationID = stationID;
    }

    public final void setWeek(int week) {
        this.week = week;
    }
}
