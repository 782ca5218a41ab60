/*
 * Bean pairing an image URL with its key; both start empty rather than null.
 */
package com.ralranix.agri.v4.prescription.http.bean;

public final class PrescriptionImageUrl {

    private String url = "";
    private String key = "";

    public final String getKey() {
        return key;
    }

    public final String getUrl() {
        return url;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
