/*
 * Pairs a station id with a device id; dev_id starts as "" so a new instance returns "" rather
 * than null until set otherwise.
 */
package com.ralranix.agri.v4.operation.device.uav.rtk.api.model;

public final class RTKRentStationId {
    private int station_id;
    private String dev_id = "";

    public final String getDev_id() {
        return this.dev_id;
    }

    public final int getStation_id() {
        return this.station_id;
    }

    public final void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    public final void setStation_id(int station_id) {
        this.station_id = station_id;
    }
}
