/*
 * Pairs a guid with an origin_url string; both start empty rather than null, and the setters store
 * whatever they are passed, null included.
 */
package com.ralranix.agri.v4.survey.air.http.land.bean;

public final class LandImageBean {


    private String guid = "";
    private String origin_url = "";


    public final String getGuid() {
        return guid;
    }


    public final void setGuid(String guid) {
        this.guid = guid;
    }


    public final String getOrigin_url() {
        return origin_url;
    }


    public final void setOrigin_url(String origin_url) {
        this.origin_url = origin_url;
    }
}
