/*
 * Describes one item: a Data value plus source, version and wkt strings. source defaults to
 * "artificial" and the other strings to empty.
 */
package com.ralranix.agri.v4.survey.air.http.flymap.bean;

public final class AddFruitItemParam {
    /**
     * Each item gets its own Data instance unless setData replaces it.
     */
    private Data data = new Data();
    private String source = "artificial";
    private String version = "";
    private String wkt = "";

    public final Data getData() {
        return this.data;
    }

    public final String getSource() {
        return this.source;
    }

    public final String getVersion() {
        return this.version;
    }

    public final String getWkt() {
        return this.wkt;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final void setWkt(String wkt) {
        this.wkt = wkt;
    }
}
