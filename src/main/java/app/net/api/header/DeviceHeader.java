/*
 * Supplies a fixed Device header, either from a ready value or built from the app and OS versions.
 */
package app.net.api.header;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceHeader extends Header2 {
    public DeviceHeader(String value) {
        super("Device", value);
        Intrinsics.checkNotNullParameter(value, "value");
    }

    public DeviceHeader(String appVersion, String osVersion) {
        // For example, app version 2.1 and OS version 13 give the value APP=2.1;OS=13.
        this("APP=" + appVersion + ";OS=" + osVersion);
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(osVersion, "osVersion");
    }
}
