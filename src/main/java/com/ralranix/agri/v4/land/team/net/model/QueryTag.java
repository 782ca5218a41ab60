/*
 * Holds modifyTime, pageNo and pageSize, all as strings that start null and accept null. Callers
 * must format any numeric paging values themselves.
 */
package com.ralranix.agri.v4.land.team.net.model;

/**
 * Tag query parameters
 */
public final class QueryTag {
    private String modifyTime;
    /**
     * Kept as a String, so no numeric validation or default page size is applied here.
     */
    private String pageNo;
    private String pageSize;

    public final String getModifyTime() {
        return this.modifyTime;
    }

    public final String getPageNo() {
        return this.pageNo;
    }

    public final String getPageSize() {
        return this.pageSize;
    }

    public final void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public final void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public final void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
