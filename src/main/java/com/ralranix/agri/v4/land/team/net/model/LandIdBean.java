/*
 * Pairs two string identifiers, id and geoGuid. Each starts empty, and each setter refuses null.
 */
package com.ralranix.agri.v4.land.team.net.model;

import kotlin.jvm.internal.Intrinsics;

public final class LandIdBean {
    /**
     * Kept separate from id; nothing here derives or checks one against the other.
     */
    private String geoGuid = "";
    private String id = "";

    public final String getGeoGuid() {
        return this.geoGuid;
    }

    public final String getId() {
        return this.id;
    }

    public final void setGeoGuid(String geoGuid) {
        Intrinsics.checkNotNullParameter(geoGuid, "<set-?>");
        this.geoGuid = geoGuid;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }
}
