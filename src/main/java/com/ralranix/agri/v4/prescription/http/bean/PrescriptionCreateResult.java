/*
 * Bean carrying the uuid returned when a prescription is created.
 */
package com.ralranix.agri.v4.prescription.http.bean;

public final class PrescriptionCreateResult {

    /**
     * Starts empty rather than null.
     */
    private String uuid = "";

    public final String getUuid() {
        return uuid;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
