/*
 * Mutable request bean with the same fields and defaults as PrescriptionCreateParam: WKT land
 * polygon, level 18, algorithm "cvi", a data-source name, an empty user id and a four-number
 * search range. Nothing is validated when a value is set.
 */
package com.ralranix.agri.v4.prescription.http.bean;

public final class PrescriptionImageParam {

    private int level = 18;
    /**
     * The only field with no default, so it is null until setLandWkt is called.
     */
    private String landWkt;
    private String visualAlgorithm = "cvi";
    private String queryDataSource = "PlantProtectionFlyMap";
    private String userUid = "";
    /**
     * Four zeros by default. The getter returns this array itself and the setter keeps the
     * caller's reference, so callers share one array with the bean.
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
