/*
 * Mutable record of a name, a uuid and a work uuid, together with a GeoPoint2 point list. The
 * strings start empty and their setters reject null.
 */
package com.ralranix.agri.v4.land.common.model;

import app.geo.GeoPoint2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class HDMapOverlayData {
    /**
     * The reference is final and has no setter, so callers fill the list through getPoints, which
     * returns this live list and not a copy.
     */
    private final List<GeoPoint2> points = new ArrayList();
    private String uuid = "";
    private String workUuid = "";
    private String name = "";

    public final String getName() {
        return this.name;
    }

    public final List<GeoPoint2> getPoints() {
        return this.points;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final String getWorkUuid() {
        return this.workUuid;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setUuid(String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "<set-?>");
        this.uuid = uuid;
    }

    public final void setWorkUuid(String workUuid) {
        Intrinsics.checkNotNullParameter(workUuid, "<set-?>");
        this.workUuid = workUuid;
    }
}
