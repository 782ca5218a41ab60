/*
 * Wraps one LandBody.GisData, which starts null and can be set back to null.
 */
package com.ralranix.agri.v4.land.personal.net.model;

public final class LandCovertBody {
    private LandBody.GisData gis_data;

    public final LandBody.GisData getGis_data() {
        return this.gis_data;
    }

    public final void setGis_data(LandBody.GisData gisData) {
        this.gis_data = gisData;
    }
}
