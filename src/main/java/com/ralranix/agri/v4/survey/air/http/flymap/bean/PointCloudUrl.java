/*
 * Holds one page URL string; it starts empty, so the getter returns non-null until a setter passes
 * null.
 */
package com.ralranix.agri.v4.survey.air.http.flymap.bean;

public final class PointCloudUrl {
    private String pointCloudPageUrl = "";

    public final String getPointCloudPageUrl() {
        return this.pointCloudPageUrl;
    }

    public final void setPointCloudPageUrl(String pointCloudPageUrl) {
        this.pointCloudPageUrl = pointCloudPageUrl;
    }
}
