/*
 * Holds one route's GIS data. With no setter, gis_data stays null unless filled reflectively, as
 * JSON deserialization does.
 */
package com.ralranix.agri.v4.operation.mission.api.model;

public final class RouteDetailBean {
    private RouteGisBean gis_data;

    public final RouteGisBean getGis_data() {
        return this.gis_data;
    }
}
