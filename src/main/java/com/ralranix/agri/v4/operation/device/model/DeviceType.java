/*
 * Maps device kinds to integer codes and back: each constant stores its code, isType compares two
 * constants by code, allTypes lists the four constants, and Companion.fromType turns a code into a
 * constant, falling back to UNKNOWN for any code other than 1, 2 or 3.
 */
package com.ralranix.agri.v4.operation.device.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 设备类型定义
 */
public enum DeviceType {
    UAV_P(1),
    UAV_V(2),
    ACS2(3),
    /**
     * UNKNOWN carries code 0, but fromType also returns it for every unmatched code, such as 7 or
     * -1.
     */
    UNKNOWN(0);
    ;

    public static final Companion Companion = new Companion(null);
    private final int type;

    private DeviceType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Compares stored codes rather than identity; since the four codes all differ, the result
     * matches ==. A null argument throws from the Kotlin null check.
     */
    public final boolean isType(DeviceType superXDeviceEnum) {
        Intrinsics.checkNotNullParameter(superXDeviceEnum, "superXDeviceEnum");
        return superXDeviceEnum.type == this.type;
    }

    public static final DeviceType[] allTypes() {
        return new DeviceType[]{UAV_P, UAV_V, ACS2, UNKNOWN};
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns UAV_P for code 1, UAV_V for code 2, ACS2 for code 3 and UNKNOWN for any other code.
         */
        public final DeviceType fromType(int type) {
            DeviceType deviceType = UAV_P;
            if (type != deviceType.getType()) {
                deviceType = UAV_V;
                if (type != deviceType.getType()) {
                    deviceType = ACS2;
                    if (type != deviceType.getType()) {
                        deviceType = UNKNOWN;
                    }
                }
            }
            return deviceType;
        }
    }
}
