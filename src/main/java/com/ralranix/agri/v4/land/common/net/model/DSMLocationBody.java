/*
 * Immutable latitude and longitude pair, built either from explicit values or as (0.0, 0.0)
 * through the mask constructor.
 */
package com.ralranix.agri.v4.land.common.net.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DSMLocationBody {
    private final double lat;
    private final double lng;

    public DSMLocationBody(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public DSMLocationBody(double lat, double lng, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each mask bit swaps one argument for 0.0, bit 1 for lat and bit 2 for lng; the no-arg
        // constructor passes 3, which gives (0.0, 0.0).
        this((mask & 1) != 0 ? 0.0d : lat, (mask & 2) != 0 ? 0.0d : lng);
    }

    public DSMLocationBody() {
        this(0.0d, 0.0d, 3, null);
    }
}
