/*
 * Mutable station record with a name, description, ids, position, fix_mode, sim_rssi, utc and
 * work_mode, each behind a plain getter and setter. No field has an initial value, so the strings
 * are null and the numbers 0 until set, and the class has no toString. It spells its field
 * fix_mode where RTKStation uses fix_mod, so the accessor names differ when values are copied
 * between the two types.
 */
package com.ralranix.agri.v4.survey.air.http.rtk.bean;

public final class StationBean {
    private double alt;
    /**
     * Of the station types here, only this one carries a description field.
     */
    private String description;
    private String dev_id;
    private int fix_mode;
    private double lat;
    private double lng;
    private String name;
    private int sim_rssi;
    private int station_id;
    private long utc;
    private int work_mode;

    public final double getAlt() {
        return this.alt;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getDev_id() {
        return this.dev_id;
    }

    public final int getFix_mode() {
        return this.fix_mode;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public final String getName() {
        return this.name;
    }

    public final int getSim_rssi() {
        return this.sim_rssi;
    }

    public final int getStation_id() {
        return this.station_id;
    }

    public final long getUtc() {
        return this.utc;
    }

    public final int getWork_mode() {
        return this.work_mode;
    }

    public final void setAlt(double alt) {
        this.alt = alt;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    public final void setFix_mode(int fix_mode) {
        this.fix_mode = fix_mode;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSim_rssi(int sim_rssi) {
        this.sim_rssi = sim_rssi;
    }

    public final void setStation_id(int station_id) {
        this.station_id = station_id;
    }

    public final void setUtc(long utc) {
        this.utc = utc;
    }

    public final void setWork_mode(int work_mode) {
        this.work_mode = work_mode;
    }
}
