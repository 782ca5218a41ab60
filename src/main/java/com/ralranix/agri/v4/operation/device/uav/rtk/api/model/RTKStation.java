/*
 * Mutable record of one station: name, dev_id, id, mode, position, utc, fix, signal, sharecode and
 * status values, plus a flag that lives only in memory. Every field is read and written through a
 * matching final accessor with no validation, and toString prints a subset for logs.
 */
package com.ralranix.agri.v4.operation.device.uav.rtk.api.model;

public final class RTKStation {
    /**
     * name and dev_id start as "", so a fresh instance returns "" rather than null; the setters
     * still accept null.
     */
    private String name = "";
    private String dev_id = "";
    private int station_id;
    private int work_mode;
    /**
     * lng, lat and alt default to 0.0, so an unset position cannot be told apart from real zero
     * coordinates.
     */
    private double lng;
    private double lat;
    private double alt;
    /**
     * utc is a long and stays 0 until setUtc runs.
     */
    private long utc;
    private int fix_mod;
    private int sim_rssi;
    /**
     * Unlike name and dev_id, sharecode has no initialiser and stays null until set.
     */
    private String sharecode;
    /**
     * status and status2 are independent ints; neither setter touches the other.
     */
    private int status;
    private int status2;
    private int coolect_type;
    /**
     * transient, so Java serialization, and Gson under its default settings, skip it: it is never
     * written out and reads back as false after a round trip, so callers set it with
     * setLocalDevice.
     */
    private transient boolean isLocalDevice;

    public final double getAlt() {
        return this.alt;
    }

    public final int getCoolect_type() {
        return this.coolect_type;
    }

    public final String getDev_id() {
        return this.dev_id;
    }

    public final int getFix_mod() {
        return this.fix_mod;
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

    public final String getSharecode() {
        return this.sharecode;
    }

    public final int getSim_rssi() {
        return this.sim_rssi;
    }

    public final int getStation_id() {
        return this.station_id;
    }

    public final int getStatus() {
        return this.status;
    }

    public final int getStatus2() {
        return this.status2;
    }

    public final long getUtc() {
        return this.utc;
    }

    public final int getWork_mode() {
        return this.work_mode;
    }

    public final boolean isLocalDevice() {
        return this.isLocalDevice;
    }

    public final void setAlt(double alt) {
        this.alt = alt;
    }

    public final void setCoolect_type(int coolect_type) {
        this.coolect_type = coolect_type;
    }

    public final void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    public final void setFix_mod(int fix_mod) {
        this.fix_mod = fix_mod;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

    public final void setLocalDevice(boolean isLocalDevice) {
        this.isLocalDevice = isLocalDevice;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSharecode(String sharecode) {
        this.sharecode = sharecode;
    }

    public final void setSim_rssi(int sim_rssi) {
        this.sim_rssi = sim_rssi;
    }

    public final void setStation_id(int station_id) {
        this.station_id = station_id;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setStatus2(int status2) {
        this.status2 = status2;
    }

    public final void setUtc(long utc) {
        this.utc = utc;
    }

    public final void setWork_mode(int work_mode) {
        this.work_mode = work_mode;
    }

    @Override
    public String toString() {
        // Omits status, status2, coolect_type and isLocalDevice; sharecode prints as null when
        // unset.
        return "{name='" + this.name + "', dev_id='" + this.dev_id + "', station_id=" + this.station_id + ", work_mode=" + this.work_mode + ", lng=" + this.lng + ", lat=" + this.lat + ", alt=" + this.alt + ", utc=" + this.utc + ", fix_mod=" + this.fix_mod + ", sim_rssi=" + this.sim_rssi + ", sharecode=" + this.sharecode + "}";
    }
}
