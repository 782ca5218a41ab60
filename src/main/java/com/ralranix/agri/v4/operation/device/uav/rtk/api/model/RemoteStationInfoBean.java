/*
 * Bean holding a station's name, coordinates, id, satellite count, voltage and int codes, field
 * for field the first eleven members of RTKStationInfo but without online, dev_id, status,
 * work_mode or sharecode. Accessors only store or return their value, and toString prints every
 * field.
 */
package com.ralranix.agri.v4.operation.device.uav.rtk.api.model;

public final class RemoteStationInfoBean {
    /**
     * No initialiser, so name is null until set, unlike RTKStationInfo whose name starts as "".
     */
    private String name;
    /**
     * longitude, latitude and altitude default to 0.0, so an unset position cannot be told apart
     * from a real one at zero.
     */
    private double longitude;
    private double latitude;
    private int station_id;
    private double altitude;
    private int satellite_number;
    /**
     * voltage and the other int readings are stored as given, with no range checks; zero is also
     * the unset value.
     */
    private int voltage;
    private int sim_state;
    private int sim_rssi;
    private int erro_code;
    private int coolect_type;

    public final double getAltitude() {
        return this.altitude;
    }

    public final int getCoolect_type() {
        return this.coolect_type;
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

    public final int getSatellite_number() {
        return this.satellite_number;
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

    public final int getVoltage() {
        return this.voltage;
    }

    public final void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public final void setCoolect_type(int coolect_type) {
        this.coolect_type = coolect_type;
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

    public final void setSatellite_number(int satellite_number) {
        this.satellite_number = satellite_number;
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

    public final void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    @Override
    public String toString() {
        // Labels longitude, latitude and altitude as lng, lat and alt, and moves station_id and
        // satellite_number ahead of the coordinates; a null name prints as 'null'.
        return "RemoteStationInfoBean{name='" + this.name + "', station_id=" + this.station_id + ", satellite_number=" + this.satellite_number + ", lng=" + this.longitude + ", lat=" + this.latitude + ", alt=" + this.altitude + ", voltage=" + this.voltage + ", sim_state=" + this.sim_state + ", sim_rssi=" + this.sim_rssi + ", erro_code=" + this.erro_code + ", coolect_type=" + this.coolect_type + '}';
    }
}
