/*
 * Read-only holder whose three long fields are filled by Gson from the JSON keys device_used, time
 * and total; it has no setters, so values arrive only through deserialization.
 */
package com.ralranix.agri.v4.traffic.network.bean.traffic;

import com.google.gson.annotations.SerializedName;

public final class DeviceTrafficInfoBean {
    @SerializedName("device_used")
    private long deviceUsed;
    @SerializedName("time")
    private long time;
    @SerializedName("total")
    private long total;

    public final long getDeviceUsed() {
        return this.deviceUsed;
    }

    public final long getTime() {
        return this.time;
    }

    public final long getTotal() {
        return this.total;
    }
}
