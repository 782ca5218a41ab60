/*
 * Mutable record of a station's listing state: identity (dev_id, station_id, name, sharecode),
 * position as lat, lng and alt, timing and status numbers, and three flags kept beside that data.
 * Each field has a plain getter and setter, and no method checks values or relates one field to
 * another. dev_id and name start as empty strings, and toString leaves out several fields.
 */
package com.ralranix.agri.v4.survey.air.http.rtk.bean;

public final class RTKStation {
    private double alt;
    private int coolect_type;
    /**
     * Starts as "" so a fresh object yields an empty string here, but setDev_id accepts null and
     * stores it.
     */
    private String dev_id = "";
    private int fix_mod;
    /**
     * Marked transient, so Java serialization skips it and a restored object reads false; its
     * getter is isLocalDevice rather than a get-prefixed name.
     */
    private transient boolean isLocalDevice;
    private double lat;
    private double lng;
    private String name = "";
    private boolean selectItem;
    private boolean selectLinking;
    /**
     * Unlike dev_id and name, sharecode has no initial value and stays null until set.
     */
    private String sharecode;
    private int sim_rssi;
    private int station_id;
    private int status;
    private int status2;
    private long utc;
    private int work_mode;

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

    /**
     * The two selection flags use get-prefixed boolean getters, while isLocalDevice uses the is
     * prefix, so code that finds accessors by naming convention sees them differently.
     */
    public final boolean getSelectItem() {
        return this.selectItem;
    }

    public final boolean getSelectLinking() {
        return this.selectLinking;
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

    public final void setSelectItem(boolean selectItem) {
        this.selectItem = selectItem;
    }

    public final void setSelectLinking(boolean selectLinking) {
        this.selectLinking = selectLinking;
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
        // Omits coolect_type, status, status2, selectItem, selectLinking and isLocalDevice, so two
        // objects differing only in those print the same.
        return "{name='" + this.name + "', dev_id='" + this.dev_id + "', station_id=" + this.station_id + ", work_mode=" + this.work_mode + ", lng=" + this.lng + ", lat=" + this.lat + ", alt=" + this.alt + ", utc=" + this.utc + ", fix_mod=" + this.fix_mod + ", sim_rssi=" + this.sim_rssi + ", sharecode=" + this.sharecode + '}';
    }
}
