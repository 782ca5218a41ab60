/*
 * Wraps one route GIS object, which has no setter and defaults to null.
 */
package com.ralranix.operation.land.net.model;

public final class RouteDetailBean {
    private RouteGisBean gis_data;

    public final RouteGisBean getGis_data() {
        return this.gis_data;
    }
}
