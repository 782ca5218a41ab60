/*
 * Mutable request bean holding a land polygon as WKT, a zoom-style level, an algorithm name, a
 * data-source name, a user id and a four-number search range; every field has a getter and a
 * setter. All fields except landWkt start with a non-null default.
 */
package com.ralranix.agri.v4.prescription.http.bean;

public final class PrescriptionCreateParam {

    private int level = 18;
    /**
     * Has no default, so it stays null until setLandWkt is called.
     */
    private String landWkt;
    private String visualAlgorithm = "cvi";
    private String queryDataSource = "PlantProtectionFlyMap";
    private String userUid = "";
    /**
     * Starts as four zeros. The getter returns this same array and the setter stores the caller's
     * array, so changes made through either reference are visible here.
     */
    private double[] searchDataRange = new double[4];

    public final String getLandWkt() {
        return landWkt;
    }

    public final int getLevel() {
        return level;
    }

    public final String getUserUid() {
        return userUid;
    }

    public final void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public final String getQueryDataSource() {
        return queryDataSource;
    }

    public final void setQueryDataSource(String queryDataSource) {
        this.queryDataSource = queryDataSource;
    }

    public final String getVisualAlgorithm() {
        return visualAlgorithm;
    }

    public final void setVisualAlgorithm(String visualAlgorithm) {
        this.visualAlgorithm = visualAlgorithm;
    }

    public final double[] getSearchDataRange() {
        return searchDataRange;
    }

    public final void setSearchDataRange(double[] searchDataRange) {
        this.searchDataRange = searchDataRange;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setLandWkt(String landWkt) {
        this.landWkt = landWkt;
    }
}
