/*
 * Carries one serial number for stopping a share; the checked constructor and the setter reject
 * null, and the no-argument constructor yields an empty serial number.
 */
package com.ralranix.agri.v4.operation.device.api.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StopShareDeviceParamBean {

    private String serial_number;

    public StopShareDeviceParamBean(String serial_number) {
        Intrinsics.checkNotNullParameter(serial_number, "serial_number");
        this.serial_number = serial_number;
    }

    // Default-arguments constructor: bit 1 of mask replaces serial_number with "".
    public StopShareDeviceParamBean(String serial_number, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : serial_number);
    }

    public final String getSerial_number() {
        return this.serial_number;
    }

    public final void setSerial_number(String serial_number) {
        Intrinsics.checkNotNullParameter(serial_number, "<set-?>");
        this.serial_number = serial_number;
    }

    public StopShareDeviceParamBean() {
        // Mask 1 makes the delegate ignore the null passed and supply "", so the checking
        // constructor receives an empty string.
        this((String) null, 1, (DefaultConstructorMarker) null);
    }
}
