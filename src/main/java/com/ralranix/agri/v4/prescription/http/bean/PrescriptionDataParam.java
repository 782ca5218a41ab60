/*
 * Request bean pairing a uuid with a four-number search range; both fields are readable and
 * writable.
 */
package com.ralranix.agri.v4.prescription.http.bean;

public final class PrescriptionDataParam {

    private String uuid = "";
    /**
     * Starts as four zeros; the setter stores the caller's array without copying it.
     */
    private double[] searchDataRange = new double[4];

    public final double[] getSearchDataRange() {
        return searchDataRange;
    }

    public final String getUuid() {
        return uuid;
    }

    public final void setSearchDataRange(double[] searchDataRange) {
        this.searchDataRange = searchDataRange;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
