/*
 * Request body for extending a device share: a serial number and a new use_expire_at value. The
 * mask constructor supplies defaults for both.
 */
package com.ralranix.agri.v4.operation.device.api.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 延长共享时间
 */
public final class DelayShareDeviceParamBean {
    private String serial_number;
    private long use_expire_at;

    /**
     * Requires a non-null serial number; use_expire_at is stored as given, with no range check.
     */
    public DelayShareDeviceParamBean(String serial_number, long use_expire_at) {
        Intrinsics.checkNotNullParameter(serial_number, "serial_number");
        this.serial_number = serial_number;
        this.use_expire_at = use_expire_at;
    }

    public final String getSerial_number() {
        return serial_number;
    }

    public final long getUse_expire_at() {
        return use_expire_at;
    }

    public final void setSerial_number(String serial_number) {
        Intrinsics.checkNotNullParameter(serial_number, "<set-?>");
        this.serial_number = serial_number;
    }

    public final void setUse_expire_at(long use_expire_at) {
        this.use_expire_at = use_expire_at;
    }

    /**
     * Bit 1 of mask replaces the serial number with an empty string and bit 2 replaces
     * use_expire_at with 100. The marker is ignored.
     */
    public DelayShareDeviceParamBean(String serial_number, long use_expire_at, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : serial_number, (mask & 2) != 0 ? 100 : use_expire_at);
    }

    /**
     * Mask 3 yields serial number "" and use_expire_at 100. The null argument is replaced before
     * the null check runs, so this does not throw.
     */
    public DelayShareDeviceParamBean() {
        this(null, 0, 3, null);
    }
}
