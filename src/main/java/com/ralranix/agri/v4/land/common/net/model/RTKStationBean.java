package com.ralranix.agri.v4.land.common.net.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable: every field is final and set once, in the constructor.
 */
public final class RTKStationBean {
    private final double alt;
    private final String dev_id;
    private final double lat;
    private final double lng;
    private final String name;
    private final int station_id;
    private final int work_mode;

    /**
     * Argument order is name, dev_id, station_id, work_mode, then alt before lat and lng. Swapping
     * the three doubles still compiles.
     */
    public RTKStationBean(String str, String str2, int i2, int i3, double d, double d2, double d3) {
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(str2, "dev_id");
        this.name = str;
        this.dev_id = str2;
        this.station_id = i2;
        this.work_mode = i3;
        this.alt = d;
        this.lat = d2;
        this.lng = d3;
    }

    public final double getAlt() {
        return this.alt;
    }

    public final String getDev_id() {
        return this.dev_id;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public final String getName() {
        return this.name;
    }

    public final int getStation_id() {
        return this.station_id;
    }

    public final int getWork_mode() {
        return this.work_mode;
    }
}
