package app.net.api.header;

import i.n.c.i_2;

public final class DeviceHeader extends Header2 {
    public DeviceHeader(String value) {
        super("Device", value);
        i_2.e(value, "value");
    }

    public DeviceHeader(String appVersion, String osVersion) {
        this("APP=" + appVersion + ";OS=" + osVersion);
        i_2.e(appVersion, "appVersion");
        i_2.e(osVersion, "osVersion");
    }
}
