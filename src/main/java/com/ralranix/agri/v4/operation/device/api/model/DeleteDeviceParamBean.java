/*
 * Request body naming the device to delete by serial number, which may not be null.
 */
package com.ralranix.agri.v4.operation.device.api.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteDeviceParamBean {
    private String serial_number;

    public DeleteDeviceParamBean(String serial_number) {
        Intrinsics.checkNotNullParameter(serial_number, "serial_number");
        this.serial_number = serial_number;
    }

    public final String getSerial_number() {
        return serial_number;
    }

    public final void setSerial_number(String serial_number) {
        Intrinsics.checkNotNullParameter(serial_number, "<set-?>");
        this.serial_number = serial_number;
    }

    /**
     * Bit 1 of mask swaps in an empty serial number; the marker is ignored.
     */
    public DeleteDeviceParamBean(String serial_number, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : serial_number);
    }

    /**
     * Mask 1 replaces the null argument with "", so it never reaches the null check.
     */
    public DeleteDeviceParamBean() {
        this(null, 1, null);
    }
}
