/*
 * Immutable station record holding a name, a device id, station and work mode numbers, and an
 * altitude, latitude and longitude. All values are fixed at construction and exposed through
 * getters only.
 */
package com.ralranix.agri.v4.land.common.net.model;

import kotlin.jvm.internal.Intrinsics;

public final class RTKStationBean {
    private final double alt;
    private final String dev_id;
    private final double lat;
    private final double lng;
    private final String name;
    private final int station_id;
    private final int work_mode;

    /**
     * Only name and devId are checked for null, and the check for devId reports it as dev_id.
     * Numeric values are stored as given, with no range checks on coordinates or modes.
     */
    public RTKStationBean(String name, String devId, int stationId, int workMode, double alt, double lat, double lng) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(devId, "dev_id");
        this.name = name;
        this.dev_id = devId;
        this.station_id = stationId;
        this.work_mode = workMode;
        this.alt = alt;
        this.lat = lat;
        this.lng = lng;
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
