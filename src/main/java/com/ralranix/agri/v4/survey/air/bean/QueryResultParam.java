/*
 * Collects filter values for a query: work uuid, name, identification type, source, version, a
 * create-time window given as start and end strings, and a Page. Every field starts null,
 * including page, and setters store values without checks. identificationType, name, source,
 * version and workUuid share their names with fields of Obstacle.
 */
package com.ralranix.agri.v4.survey.air.bean;

public final class QueryResultParam {

    /**
     * Both time bounds are plain strings, so neither their format nor start-before-end order is
     * checked here.
     */
    private String endCreateTime;
    private String identificationType;
    private String name;

    /**
     * Null until setPage is called. getPage returns the same Page object, so changing it changes
     * this query's paging.
     */
    private Page page;

    private String source;
    private String startCreateTime;
    private String version;

    private String workUuid;

    public final String getEndCreateTime() {
        return this.endCreateTime;
    }

    public final String getIdentificationType() {
        return this.identificationType;
    }

    public final String getName() {
        return this.name;
    }

    public final Page getPage() {
        return this.page;
    }

    public final String getSource() {
        return this.source;
    }

    public final String getStartCreateTime() {
        return this.startCreateTime;
    }

    public final String getVersion() {
        return this.version;
    }

    public final String getWorkUuid() {
        return this.workUuid;
    }

    public final void setEndCreateTime(String endCreateTime) {
        this.endCreateTime = endCreateTime;
    }

    public final void setIdentificationType(String identificationType) {
        this.identificationType = identificationType;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPage(Page page) {
        this.page = page;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setStartCreateTime(String startCreateTime) {
        this.startCreateTime = startCreateTime;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final void setWorkUuid(String workUuid) {
        this.workUuid = workUuid;
    }
}
