/*
 * Mutable bean describing one station: name, coordinates, id, satellite count, voltage and several
 * int codes, plus online, dev_id, status, work_mode and sharecode. Its first eleven fields match
 * RemoteStationInfoBean in name and order, and the last five are extra. Accessors are final
 * pass-throughs with no validation, and toString prints every field except sharecode.
 */
package com.ralranix.agri.v4.operation.device.uav.rtk.api.model;

public final class RTKStationInfo {
    /**
     * name and dev_id start as "", so fresh instances return "" rather than null; sharecode has no
     * initialiser and starts null.
     */
    private String name = "";
    /**
     * Coordinates default to 0.0, so an instance never populated reports a position at 0,0 with
     * altitude 0.
     */
    private double longitude;
    private double latitude;
    /**
     * station_id is an int, while RTCMData stores it as a long, so ids past the int range cannot
     * be held here.
     */
    private int station_id;
    private double altitude;
    private int satellite_number;
    private int voltage;
    private int sim_state;
    private int sim_rssi;
    private int erro_code;
    private int coolect_type;
    /**
     * Defaults to false, so an instance never updated reads as offline.
     */
    private boolean online;
    private String dev_id = "";
    /**
     * status and work_mode are plain ints with no range checks; any value passed to the setters is
     * stored as given.
     */
    private int status;
    private int work_mode;
    private String sharecode;

    public final double getAltitude() {
        return this.altitude;
    }

    public final int getCoolect_type() {
        return this.coolect_type;
    }

    public final String getDev_id() {
        return this.dev_id;
    }

    public final int getErro_code() {
        return this.erro_code;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean getOnline() {
        return this.online;
    }

    public final int getSatellite_number() {
        return this.satellite_number;
    }

    public final String getSharecode() {
        return this.sharecode;
    }

    public final int getSim_rssi() {
        return this.sim_rssi;
    }

    public final int getSim_state() {
        return this.sim_state;
    }

    public final int getStation_id() {
        return this.station_id;
    }

    public final int getStatus() {
        return this.status;
    }

    public final int getVoltage() {
        return this.voltage;
    }

    public final int getWork_mode() {
        return this.work_mode;
    }

    public final void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public final void setCoolect_type(int coolect_type) {
        this.coolect_type = coolect_type;
    }

    public final void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    public final void setErro_code(int erro_code) {
        this.erro_code = erro_code;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOnline(boolean online) {
        this.online = online;
    }

    public final void setSatellite_number(int satellite_number) {
        this.satellite_number = satellite_number;
    }

    public final void setSharecode(String sharecode) {
        this.sharecode = sharecode;
    }

    public final void setSim_rssi(int sim_rssi) {
        this.sim_rssi = sim_rssi;
    }

    public final void setSim_state(int sim_state) {
        this.sim_state = sim_state;
    }

    public final void setStation_id(int station_id) {
        this.station_id = station_id;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public final void setWork_mode(int work_mode) {
        this.work_mode = work_mode;
    }

    @Override
    public String toString() {
        // Starts with station_id and prints name and dev_id inside quotes; sharecode is the one
        // field left out, and a null name or dev_id prints as 'null' inside the quotes.
        return "RTKStationInfo(station_id=" + this.station_id + ", name='" + this.name + "', longitude=" + this.longitude + ", latitude=" + this.latitude + ", altitude=" + this.altitude + ", satellite_number=" + this.satellite_number + ", voltage=" + this.voltage + ", sim_state=" + this.sim_state + ", sim_rssi=" + this.sim_rssi + ", erro_code=" + this.erro_code + ", coolect_type=" + this.coolect_type + ", online=" + this.online + ", dev_id='" + this.dev_id + "', status=" + this.status + ", work_mode=" + this.work_mode + ')';
    }
}
