/*
 * Pairs a uuid with a Page; both start null and are stored without checks.
 */
package com.ralranix.agri.v4.survey.air.bean;

public final class QueryTaskParam {

    private Page page;
    private String uuid;

    public final Page getPage() {
        return this.page;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setPage(Page page) {
        this.page = page;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
