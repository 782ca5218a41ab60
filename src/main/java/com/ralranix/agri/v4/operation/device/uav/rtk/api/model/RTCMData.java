/*
 * Bean carrying one RTCM payload with the device and station ids it belongs to; toString prints
 * all three fields.
 */
package com.ralranix.agri.v4.operation.device.uav.rtk.api.model;

import java.util.HashMap;

public final class RTCMData {

    private String dev_id;
    /**
     * Any number of entries fits; setRtcm keeps the caller's map itself and getRtcm returns it, so
     * edits through either reference show here.
     */
    private HashMap<String, String> rtcm;//rtcm长度不固定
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
        return "{dev_id='" + this.dev_id + "', station_id=" + this.station_id + ", rtcm=" + this.rtcm + "}";
    }
}
