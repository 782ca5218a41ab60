/*
 * Carries five string fields and a renderObstacles flag through plain getters and setters. The
 * strings are device location, user location, uuid, work path and work uuid. The strings start as
 * null and the flag starts as false.
 */
package com.ralranix.agri.v4.survey.air.http.flymap.bean;

public final class PointCloudParam {
    private String deviceLocation;
    /**
     * A primitive boolean, so it reads false until it is set, while the string fields read null.
     */
    private boolean renderObstacles;
    private String userLocation;
    private String uuid;
    private String workPath;
    private String workUuid;

    public final String getDeviceLocation() {
        return this.deviceLocation;
    }

    public final boolean getRenderObstacles() {
        return this.renderObstacles;
    }

    public final String getUserLocation() {
        return this.userLocation;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final String getWorkPath() {
        return this.workPath;
    }

    public final String getWorkUuid() {
        return this.workUuid;
    }

    public final void setDeviceLocation(String deviceLocation) {
        this.deviceLocation = deviceLocation;
    }

    public final void setRenderObstacles(boolean renderObstacles) {
        this.renderObstacles = renderObstacles;
    }

    public final void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public final void setWorkPath(String workPath) {
        this.workPath = workPath;
    }

    public final void setWorkUuid(String workUuid) {
        this.workUuid = workUuid;
    }
}
