/*
 * Carries the arguments for sharing a device: a serial number, an expiry value, a phone string and
 * a coupon flag. The four-argument constructor and the String setters reject null, so both Strings
 * are never null. The no-argument constructor routes through the mask constructor to fill in
 * defaults.
 */
package com.ralranix.agri.v4.operation.device.api.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShareDeviceParamBean {

    private String serial_number;
    private long use_expire_at;
    private String phone;
    private boolean is_share_coupon;

    public ShareDeviceParamBean(String serial_number, long use_expire_at, String phone, boolean is_share_coupon) {
        Intrinsics.checkNotNullParameter(serial_number, "serial_number");
        Intrinsics.checkNotNullParameter(phone, "phone");
        this.serial_number = serial_number;
        this.use_expire_at = use_expire_at;
        this.phone = phone;
        this.is_share_coupon = is_share_coupon;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with its default.
    public ShareDeviceParamBean(String serial_number, long use_expire_at, String phone, boolean is_share_coupon, int mask, DefaultConstructorMarker marker) {
        // Null arguments passed for masked slots are replaced before the checking constructor
        // runs, so they never reach its null check. The default for use_expire_at is 100, not 0.
        this((mask & 1) != 0 ? "" : serial_number, (mask & 2) != 0 ? 100L : use_expire_at, (mask & 4) == 0 ? phone : "", (mask & 8) != 0 ? false : is_share_coupon);
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getSerial_number() {
        return this.serial_number;
    }

    public final long getUse_expire_at() {
        return this.use_expire_at;
    }

    public final boolean is_share_coupon() {
        return this.is_share_coupon;
    }

    public final void setPhone(String phone) {
        Intrinsics.checkNotNullParameter(phone, "<set-?>");
        this.phone = phone;
    }

    public final void setSerial_number(String serial_number) {
        Intrinsics.checkNotNullParameter(serial_number, "<set-?>");
        this.serial_number = serial_number;
    }

    public final void setUse_expire_at(long use_expire_at) {
        this.use_expire_at = use_expire_at;
    }

    public final void set_share_coupon(boolean is_share_coupon) {
        this.is_share_coupon = is_share_coupon;
    }

    public ShareDeviceParamBean() {
        // Mask 15 sets bits 1, 2, 4 and 8, so the result is serial_number "", use_expire_at 100
        // (the 0 passed is discarded), phone "" and is_share_coupon false.
        this((java.lang.String) null, 0, (java.lang.String) null, false, 15, (DefaultConstructorMarker) null);
    }
}
