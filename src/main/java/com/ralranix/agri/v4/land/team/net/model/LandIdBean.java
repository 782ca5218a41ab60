package com.ralranix.agri.v4.land.team.net.model;

import i.n.c.i_2;

public final class LandIdBean {
    /**
     * Holds an id together with a geo guid. Both start empty, not null.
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
        i_2.e(geoGuid, "<set-?>");
        this.geoGuid = geoGuid;
    }

    public final void setId(String id) {
        i_2.e(id, "<set-?>");
        this.id = id;
    }
}
