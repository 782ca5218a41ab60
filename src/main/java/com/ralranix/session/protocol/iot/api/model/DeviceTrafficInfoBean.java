/*
 * Read-only holder for three long values taken from the JSON keys device_used, time and total
 * through Gson's SerializedName. With no setters, the fields get values only from deserialization
 * or keep the default 0.
 */
package com.ralranix.session.protocol.iot.api.model;

import com.google.gson.annotations.SerializedName;

public final class DeviceTrafficInfoBean {
    @SerializedName("device_used")
    private long deviceUsed;
    @SerializedName("time")
    private long time;
    @SerializedName("total")
    private long total;

    public final long getDeviceUsed() {
        return deviceUsed;
    }

    public final long getTime() {
        return time;
    }

    public final long getTotal() {
        return total;
    }
}
