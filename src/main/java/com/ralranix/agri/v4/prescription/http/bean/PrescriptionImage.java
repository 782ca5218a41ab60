/*
 * Bean describing one image: a key, a URL, an algorithm name and the bounds minX, minY, maxX,
 * maxY. The setters are independent and do not check that each min is at most its max.
 */
package com.ralranix.agri.v4.prescription.http.bean;

public final class PrescriptionImage {

    /**
     * String fields start empty, so an unset value is "" rather than null.
     */
    private String key = "";
    /**
     * Bounds default to 0.0 until they are set, so an unset image has a zero-size box at the
     * origin.
     */
    private double maxX;
    private double maxY;
    private double minX;
    private double minY;
    private String url = "";
    private String visualAlgorithm = "";

    public final String getKey() {
        return key;
    }

    public final double getMaxX() {
        return maxX;
    }

    public final double getMaxY() {
        return maxY;
    }

    public final double getMinX() {
        return minX;
    }

    public final double getMinY() {
        return minY;
    }

    public final String getUrl() {
        return url;
    }

    public final String getVisualAlgorithm() {
        return visualAlgorithm;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setMaxX(double maxX) {
        this.maxX = maxX;
    }

    public final void setMaxY(double maxY) {
        this.maxY = maxY;
    }

    public final void setMinX(double minX) {
        this.minX = minX;
    }

    public final void setMinY(double minY) {
        this.minY = minY;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setVisualAlgorithm(String visualAlgorithm) {
        this.visualAlgorithm = visualAlgorithm;
    }
}
