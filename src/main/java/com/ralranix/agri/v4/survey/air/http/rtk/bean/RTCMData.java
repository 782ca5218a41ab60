/*
 * Holds one device's correction payload: a device id, a numeric station id and a string-to-string
 * map of entries, with plain accessors and a toString for logging.
 */
package com.ralranix.agri.v4.survey.air.http.rtk.bean;

import java.util.HashMap;

public final class RTCMData {
    private String dev_id;
    /**
     * The map is stored by reference exactly as passed to setRtcm, so later changes the caller
     * makes to it show up here; it is null until set.
     */
    private HashMap<String, String> rtcm;
    private long station_id;

    public final String getDev_id() {
        return this.dev_id;
    }

    public final HashMap<String, String> getRtcm() {
        return this.rtcm;
    }

    public final long getStation_id() {
        return this.station_id;
    }

    public final void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    public final void setRtcm(HashMap<String, String> rtcm) {
        this.rtcm = rtcm;
    }

    public final void setStation_id(long station_id) {
        this.station_id = station_id;
    }

    @Override
    public String toString() {
        return "{dev_id='" + this.dev_id + "', station_id=" + this.station_id + ", rtcm=" + this.rtcm + '}';
    }
}
