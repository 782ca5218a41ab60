/*
 * Carries a serial number and a new name for a device update. Both are non-null Strings, enforced
 * by the two-argument constructor and by both setters.
 */
package com.ralranix.agri.v4.operation.device.api.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateDeviceParamBean {

    private String serial_number;
    private String name;

    public UpdateDeviceParamBean(String serial_number, String name) {
        Intrinsics.checkNotNullParameter(serial_number, "serial_number");
        Intrinsics.checkNotNullParameter(name, "name");
        this.serial_number = serial_number;
        this.name = name;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with "".
    public UpdateDeviceParamBean(String serial_number, String name, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : serial_number, (mask & 2) != 0 ? "" : name);
    }

    public final String getName() {
        return this.name;
    }

    public final String getSerial_number() {
        return this.serial_number;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setSerial_number(String serial_number) {
        Intrinsics.checkNotNullParameter(serial_number, "<set-?>");
        this.serial_number = serial_number;
    }

    public UpdateDeviceParamBean() {
        // Mask 3 sets bits 1 and 2, so both null arguments are swapped for "" before the checking
        // constructor runs, giving serial_number "" and name "".
        this((String) null, (String) null, 3, (DefaultConstructorMarker) null);
    }
}
