/*
 * Carries a single land_guid string that starts empty, so getLand_guid returns non-null until a
 * setter stores null.
 */
package com.ralranix.agri.v4.survey.air.http.land.bean;

public final class LandGuidBean {


    private String land_guid = "";


    public final String getLand_guid() {
        return land_guid;
    }


    public final void setLand_guid(String land_guid) {
        this.land_guid = land_guid;
    }
}
