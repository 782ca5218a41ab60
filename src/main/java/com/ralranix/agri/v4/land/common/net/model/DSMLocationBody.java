package com.ralranix.agri.v4.land.common.net.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DSMLocationBody {
    private final double lat;
    private final double lng;

    public DSMLocationBody(double d, double d2) {
        this.lat = d;
        this.lng = d2;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    /**
     * Default-argument bridge: mask bit 1 zeroes lat and bit 2 zeroes lng. For example, mask 1
     * with (5, 6) gives (0, 6).
     */
    public DSMLocationBody(double d, double d2, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this((i2 & 1) != 0 ? 0.0d : d, (i2 & 2) != 0 ? 0.0d : d2);
    }

    /**
     * Mask 3 sets both bits, giving (0.0, 0.0).
     */
    public DSMLocationBody() {
        this(0.0d, 0.0d, 3, null);
    }
}
