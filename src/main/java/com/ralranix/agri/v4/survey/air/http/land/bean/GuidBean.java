/*
 * Wraps one guid string, which starts empty rather than null until set.
 */
package com.ralranix.agri.v4.survey.air.http.land.bean;

public final class GuidBean {


    private String guid = "";


    public final String getGuid() {
        return guid;
    }


    public final void setGuid(String guid) {
        this.guid = guid;
    }
}
