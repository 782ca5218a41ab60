/*
 * Holds a page index and a page size, both 0 until set, with no range checks. QueryResultParam and
 * QueryTaskParam embed it.
 */
package com.ralranix.agri.v4.survey.air.bean;

public final class Page {

    private int pageIndex;
    private int pageSize;

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
