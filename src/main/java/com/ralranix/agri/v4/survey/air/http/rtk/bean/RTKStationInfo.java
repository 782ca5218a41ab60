/*
 * Mutable snapshot of a station's reported state: identity, position as latitude, longitude and
 * altitude, satellite, voltage and SIM readings, an error code, an online flag and status numbers.
 * Each field has a plain getter and setter, with no checks or links between fields. Only dev_id
 * has an initial value (""), so name and sharecode stay null until set. The position fields are
 * spelled out in full, unlike lat, lng and alt in RTKStation and StationBean, so copying between
 * these types has to map field by field.
 */
package com.ralranix.agri.v4.survey.air.http.rtk.bean;

public final class RTKStationInfo {
    private double altitude;
    private int coolect_type;
    private String dev_id = "";
    /**
     * Like the other int fields, erro_code reads 0 until set, so 0 here cannot tell an unset field
     * apart from a value of zero.
     */
    private int erro_code;
    private double latitude;
    private double longitude;
    private String name;
    /**
     * online is a primitive boolean, so an unset value reads false rather than unknown.
     */
    private boolean online;
    private int satellite_number;
    private String sharecode;
    private int sim_rssi;
    private int sim_state;
    private int station_id;
    private int status;
    private int voltage;
    private int work_mode;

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
        // Covers every field except sharecode and quotes only name and dev_id, so a null name
        // prints as 'null'; unlike the other station types, it uses a parenthesised form led by
        // the class name.
        return "RTKStationInfo(station_id=" + this.station_id + ", name='" + this.name + "', longitude=" + this.longitude + ", latitude=" + this.latitude + ", altitude=" + this.altitude + ", satellite_number=" + this.satellite_number + ", voltage=" + this.voltage + ", sim_state=" + this.sim_state + ", sim_rssi=" + this.sim_rssi + ", erro_code=" + this.erro_code + ", coolect_type=" + this.coolect_type + ", online=" + this.online + ", dev_id='" + this.dev_id + "', status=" + this.status + ", work_mode=" + this.work_mode + ')';
    }
}
